/*
 * Shows the user's daily check-in status and lets them check in once a day. postOnCreate binds the
 * views and calls initData, which GETs the status and fills the screen: the last three digits of
 * the total count go into three text views, the submit button is enabled only when todayCheckIn is
 * 0, and a marker and a seek bar move by the consecutive-day count. Tapping submit posts the
 * check-in through inittodayCheckIn. On success, setSignIn shows a full-screen popup, and
 * dismissing it calls initData again so the screen shows the new state. Both requests share the
 * progress dialog and treat code 1004 as an expired login that opens LoginActivity.
 */
package com.solraria.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity {
    /**
     * Marker row whose left margin initData sets from lin_speed, so it lines up with the seek bar.
     */
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    /**
     * Submit button; it starts disabled, and only initData enables it, when the server reports no
     * check-in today.
     */
    @BindView(R.id.tv_everydaysignsubmit)
    TextView tvEverydaysignsubmit;
    /**
     * Ones, tens and hundreds digits of totalSignCount; the thousands digit is never put on
     * screen.
     */
    @BindView(R.id.tv_gewei)
    TextView tvGewei;
    @BindView(R.id.tv_shiwei)
    TextView tvShiwei;
    @BindView(R.id.tv_baiwei)
    TextView tvBaiwei;
    @BindView(R.id.tv_continuousday)
    TextView tvContinuousday;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    private CustomProgressDialog customProgressDialog;
    /**
     * Total check-ins from the last status response; only its lowest three digits reach the
     * screen.
     */
    private int totalSignCount;
    private int speed = 0;
    /**
     * Left margin in pixels for llDes, computed in initData from the consecutive-day count.
     */
    private int lin_speed = 0;
    /**
     * Server flag that is 0 when the user has not checked in today; onViewClicked submits only in
     * that case.
     */
    private int todayCheckIn;
    /**
     * Success popup built in setSignIn; its dismiss listener reloads the status.
     */
    private PopupWindow avatorPop;
    private int mScreenWidth;

    @Override
    protected void postOnCreate() {
        // Binding must come first, because the status-bar padding and button setup below use bound
        // views.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        // Stays disabled until the status response confirms today's check-in is still open, so no
        // submit can happen before the first load.
        tvEverydaysignsubmit.setEnabled(false);
        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = dm.widthPixels;
        initData();
    }

    private void initData() {
        // Shows the dialog only if it is not already up; both callbacks dismiss it, so each
        // request ends with it hidden.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> parameters = new HashMap<>();
        Gson gson = new Gson();
        String map_data = gson.toJson(parameters);
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter = (Map<String, Object>) JSON.parse(map_data);
        // GET with the session token; the handler fills the views once the response arrives.
        MyOkHttp.get().get(this, ApiServer.EVERYDAYSIGNINFO, "" + Session.getInstance().getToken(),
                parameters, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // code is read as a string: 200 is success, 1004 means the login expired,
                        // and anything else shows the server's msg.
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            totalSignCount = data.getInt("totalSignCount");
                            int continuousDay = data.getInt("continuousDay");
                            todayCheckIn = data.getInt("todayCheckIn");             //今日是否签到
                            System.err.println("个位bai " + totalSignCount % 10); //个位
                            System.err.println("十位 " + (totalSignCount % 100) / 10);//十位
                            System.err.println("百位du " + (totalSignCount % 1000) / 100);//百位
                            System.out.println("千位 " + (totalSignCount / 1000));//千位
                            // Digits come from integer arithmetic: 1234 gives 1234 % 10 = 4, 34 /
                            // 10 = 3 and 234 / 100 = 2.
                            tvGewei.setText("" + totalSignCount % 10);
                            tvShiwei.setText("" + (totalSignCount % 100) / 10);
                            tvBaiwei.setText("" + (totalSignCount % 1000) / 100);
                            // A value of 0 enables the button as 马上签到; any other value greys it
                            // out as already checked in.
                            if (todayCheckIn == 0) {
                                tvEverydaysignsubmit.setBackgroundResource(R.drawable.button_signin);
                                tvEverydaysignsubmit.setText("马上签到");
                                tvEverydaysignsubmit.setEnabled(true);
                            } else {
                                tvEverydaysignsubmit.setBackgroundResource(R.drawable.button_cccccc);
                                tvEverydaysignsubmit.setText("今日已签到");
                                tvEverydaysignsubmit.setEnabled(false);
                            }
                            tvContinuousday.setText("" + continuousDay);
                            // The offset is 105 px per day when speed is at most 60 (up to 6
                            // days), so 3 days gives 315; exactly 7 days adds 80, giving 7 * 105 +
                            // 80 = 815.
                            if (continuousDay == 0) {
                                lin_speed = 0;
                            } else {
                                int speed = continuousDay * 10;
                                if (speed <= 60) {
                                    lin_speed = continuousDay * (115 - 10);
                                } else if (speed == 70) {
                                    lin_speed = continuousDay * (115 - 10) + 80;
                                }
                            }
                            // The cast assumes llDes sits in a LinearLayout; only the left margin
                            // changes, so it moves horizontally.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llDes.getLayoutParams();
                            lp.setMargins(lin_speed, 0, 0, 0);
                            llDes.setLayoutParams(lp);
                            // Progress is ten units per day minus 2, so 3 days gives 28; the bar
                            // is disabled so the user cannot drag it.
                            seekbar.setProgress(continuousDay * 10 - 2);
                            seekbar.setEnabled(false);
                        } else if (code.equals("1004")) {
                            // Expired session: opens LoginActivity with isfinish set to true.
                            Toast.makeText(SignInActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(SignInActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(SignInActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // Transport failures show only a generic message, and the submit button
                        // keeps whatever state it had.
                        Toast.makeText(SignInActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        // Layout that holds every view bound in this activity.
        return R.layout.activity_signin;
    }

    @OnClick({R.id.back, R.id.tv_everydaysignsubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back always returns result code 15 with signin=success, whether or not a check-in
            // happened on this screen.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("signin", "success");
                setResult(15, intent);
                finish();
                break;
            case R.id.tv_everydaysignsubmit:
                // Submits only while todayCheckIn is 0; the click does not change the flag, and
                // only initData refreshes it.
                if (todayCheckIn == 0) {
                    tvEverydaysignsubmit.setEnabled(true);
                    inittodayCheckIn();
                } else {
                    tvEverydaysignsubmit.setEnabled(false);
                }
                break;
        }
    }

    /*
     * 签到
     * */
    private void inittodayCheckIn() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> parameters = new HashMap<>();
        Gson gson = new Gson();
        String map_data = gson.toJson(parameters);
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter = (Map<String, Object>) JSON.parse(map_data);
        // POST with the session token and the parameter map built from an empty map.
        MyOkHttp.get().post(this, ApiServer.EVERYDAYSIGNSUBMIT, "" + Session.getInstance().getToken(),
                parameter, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // Success only shows the popup; the status is reloaded later, when the
                            // popup is dismissed.
                            setSignIn();
                        } else if (code.equals("1004")) {
                            Toast.makeText(SignInActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(SignInActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(SignInActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(SignInActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //签到成功
    private void setSignIn() {
        // Inflated with the application context and no parent; the popup becomes the view's only
        // container.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_signin, null);
        TextView tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        // The close text dismisses the popup, which triggers the reload in onDismiss.
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });
        avatorPop = new PopupWindow(view, mScreenWidth, 600);
        // Outside touches dismiss the popup and are consumed; setOutsideTouchable below is what
        // lets ACTION_OUTSIDE events arrive.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Every way of dismissing the popup refetches the status: the close text, an outside
        // touch, or the back key, which works because the popup is focusable.
        avatorPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initData();
            }
        });
        avatorPop.setClippingEnabled(false);
        // MATCH_PARENT in both directions replaces the mScreenWidth by 600 size given to the
        // constructor.
        avatorPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x00323232));
        //设置软件盘弹出的mode
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This drawable replaces the ColorDrawable set a few lines above.
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Centred over layoutAll, whose window the popup attaches to.
        avatorPop.showAtLocation(layoutAll, Gravity.CENTER, 0, 0);
    }
}
