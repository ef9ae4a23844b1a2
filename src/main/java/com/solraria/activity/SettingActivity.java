/*
 * Shows the settings list and routes each row click to its screen. The profile, phone, address and
 * logout rows are guarded by a login check built from the session's token and cached member. The
 * profile row hands the cached member's fields to PersonalDataActivity with request code 10, and
 * onActivityResult relays the returned nickname and avatar to this screen's caller. Logout asks
 * for confirmation first, then clears the session and opens LoginActivity. Feedback and the two
 * agreement pages open without login; the agreements use WebViewActivity with a url and title.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.model.MemberInfo;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

/**
 * 设置：个人资料、更换手机号、收货地址、意见反馈、协议，以及退出登录。
 * Started by MyFragment for result 11: after the profile is edited it answers 11 with
 * "nickname" and "avatarurl".
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_personaldata)
    LinearLayout llPersonaldata;
    @BindView(R.id.ll_changemobilenumber)
    LinearLayout llChangemobilenumber;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_xieyi)
    LinearLayout llXieyi;
    @BindView(R.id.ll_yinsi)
    LinearLayout llYinsi;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding follows the status bar setup; only the title needs a bound view in this method.
        ButterKnife.bind(this);
        title.setText("设置");
    }

    @OnClick({R.id.back, R.id.ll_personaldata, R.id.ll_changemobilenumber, R.id.ll_address, R.id.ll_feedback, R.id.ll_xieyi, R.id.ll_yinsi, R.id.tv_logout})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_personaldata://个人资料
                // Without login the click only opens LoginActivity, and the break leaves the
                // switch before the member, which would be null, is read.
                if (!isLogin()) {
                    gotoLogin();
                    break;
                }
                MemberInfo membUser = Session.getInstance().getMembUser();
                bundle = new Bundle();
                // Values are appended to "", so a null field arrives as the text "null"; avatarurl
                // is passed as it is and may be null.
                bundle.putString("nickname", "" + membUser.getNickName());
                bundle.putString("signature", "" + membUser.getCustomWord());
                bundle.putString("avatarurl", membUser.getAvatar());
                bundle.putString("birthday", "" + membUser.getBirthday());
                bundle.putString("sex", "" + membUser.getSex());
                // Request code 10; onActivityResult handles the reply by its result code.
                JumpActivityUtils.gotoActivityForResult(SettingActivity.this, PersonalDataActivity.class, bundle, 10);
                break;
            case R.id.ll_changemobilenumber://更换手机号
                if (!isLogin()) {
                    gotoLogin();
                    break;
                }
                JumpActivityUtils.gotoActivity(SettingActivity.this, ChangeMobileNumberActivity.class);
                break;
            case R.id.ll_address://收货地址
                if (!isLogin()) {
                    gotoLogin();
                    break;
                }
                JumpActivityUtils.gotoActivity(SettingActivity.this, AddressListActivity.class);
                break;
            case R.id.ll_feedback://意见反馈
                JumpActivityUtils.gotoActivity(SettingActivity.this, FeedBackActivity.class);
                break;
            case R.id.ll_xieyi:
                // The agreement rows send both url and title, so WebViewActivity keeps this title
                // instead of the page's own.
                bundle = new Bundle();
                bundle.putString("url", "https://static.example/protocol/ServiceAgreement.html");
                bundle.putString("title", "服务协议");
                JumpActivityUtils.gotoBundleActivity(SettingActivity.this, WebViewActivity.class, bundle);
                break;
            case R.id.ll_yinsi:
                bundle = new Bundle();
                bundle.putString("url", "https://static.example/protocol/UsePrivate.html");
                bundle.putString("title", "隐私政策");
                JumpActivityUtils.gotoBundleActivity(SettingActivity.this, WebViewActivity.class, bundle);
                break;
            case R.id.tv_logout://退出登录
                if (!isLogin()) {
                    Toast.makeText(SettingActivity.this, "您还未登录", Toast.LENGTH_SHORT).show();
                    break;
                }
                // setCancelable(false) means the dialog closes only through its two buttons.
                final AlertDialog alertDialog = new AlertDialog(SettingActivity.this).builder();
                alertDialog.setGone().setCancelable(false).setTitle("提示")
                        .setMsg("确定退出登录?")
                        .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                logout();
                            }
                        }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Both parts are required, so a token without a cached member, or a member without a token,
     * counts as logged out.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(Session.getInstance().getToken()) && Session.getInstance().getMembUser() != null;
    }

    /**
     * Sends the same isfinish "true" extra that RefundFailedActivity uses for an expired session;
     * settings stays open behind the login screen.
     */
    private void gotoLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("isfinish", "true");
        JumpActivityUtils.gotoBundleActivity(SettingActivity.this, LoginActivity.class, bundle);
    }

    /**
     * Session.logout drops the token, and cleanToken("") leaves it empty rather than null:
     * getToken() then answers "" and every screen treats the user as logged out.
     */
    private void logout() {
        Session.getInstance().logout();
        Session.getInstance().cleanToken("");
        Toast.makeText(getApplication(), "已退出登录", Toast.LENGTH_SHORT).show();
        // Unlike gotoLogin, no isfinish extra is sent, and settings finishes right after.
        JumpActivityUtils.gotoActivity(SettingActivity.this, LoginActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 个人资料修改后，把昵称和头像交给“我的”页面
        if (resultCode == 10 && data != null && data.getExtras() != null) {
            // Only the result code is tested, so any activity that returns 10 with extras is
            // relayed; a missing key is forwarded as null.
            Intent intent = new Intent();
            intent.putExtra("nickname", data.getExtras().getString("nickname"));
            intent.putExtra("avatarurl", data.getExtras().getString("avatarurl"));
            // setResult does not close this screen; the caller receives 11 only when the user
            // leaves settings.
            setResult(11, intent);
        }
    }
}
