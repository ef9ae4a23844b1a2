/*
 * Collects a real name, ID card number, account number, mobile number and SMS code for shop-owner
 * certification, requests the SMS code, and submits the form to the server. postOnCreate binds the
 * views and attaches one shared TextWatcher to all five inputs; the watcher makes the submit
 * button clickable only while every field holds text. Every click arrives in onViewClicked, which
 * toggles the agreement flag, opens the agreement screen, or calls verifycode or submint, and
 * submitting is refused until the agreement is ticked. Both network calls show the shared progress
 * dialog, and each callback dismisses it first. A successful submission replaces the session
 * member's VIP list and returns to MainActivity.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.solraria.model.MemberInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.ClearEditText;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudShopOwnerCertificationActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_realname)
    ClearEditText etRealname;
    @BindView(R.id.et_idcardno)
    ClearEditText etIdcardno;
    @BindView(R.id.et_bankcardno)
    ClearEditText etBankcardno;
    @BindView(R.id.et_mobile)
    ClearEditText etMobile;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_submint)
    TextView tvSubmint;
    @BindView(R.id.iv_checkbox)
    ImageView ivCheckbox;
    @BindView(R.id.ll_checkbox)
    LinearLayout llCheckbox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    /**
     * Agreement state, held as the string "false" or "true". It starts at "false" to match the
     * checkbox_false image set in postOnCreate, each ll_checkbox click flips it, and the submit
     * click tests it.
     */
    private String check = "false";
    /**
     * Created once in postOnCreate and shared by both requests; every onSuccess and onFailure
     * callback dismisses it before doing anything else.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cloudshopownercertification;
    }

    @Override
    protected void postOnCreate() {
        // Binding must come first, because the @BindView fields used on the following lines are
        // null until bind runs.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setTransparentForWindow(this);
        // The window is made transparent, so the title bar gets top padding to keep its content
        // below the status bar.
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivCheckbox.setBackgroundResource(R.drawable.checkbox_false);
        // One watcher instance can serve all five fields because it re-reads every field rather
        // than looking at the changed text.
        TextChange watcher = new TextChange();
        etRealname.addTextChangedListener(watcher);
        etIdcardno.addTextChangedListener(watcher);
        etBankcardno.addTextChangedListener(watcher);
        etMobile.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        // The button starts disabled and only becomes clickable once the watcher sees all five
        // fields non-empty.
        tvSubmint.setClickable(false);
    }

    /**
     * Recomputes the submit button's state on each edit of any of the five fields; the before and
     * after hooks do nothing.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A field counts as filled if it has any character, spaces included. For example, a
            // name of a single space with the other four fields filled enables the button, and
            // submint then rejects that name after trimming.
            boolean allFilled = (etRealname.getText().length() > 0) & (etIdcardno.getText().length() > 0) & (etBankcardno.getText().length() > 0) & (etMobile.getText().length() > 0) & (etCode.getText().length() > 0);
            // Enabled look is an orange background with white text; the else branch restores the
            // grey background and grey text together with the disabled state.
            if (allFilled) {
                tvSubmint.setClickable(true);
                tvSubmint.setBackgroundResource(R.drawable.bt_ff8300_25_shape);
                tvSubmint.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvSubmint.setClickable(false);
                tvSubmint.setBackgroundResource(R.drawable.bt_e3e3e3_25_shape);
                tvSubmint.setTextColor(getResources().getColor(R.color.c_9A9A9A));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick({R.id.back, R.id.ll_checkbox, R.id.tv_code, R.id.tv_submint, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        // One handler serves all five clickable views, and it routes by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_checkbox:
                // Any value other than "false" counts as checked, so clicking from "true" sets it
                // back to "false" and swaps the image.
                if ("false".equals(check)) {
                    check = "true";
                    ivCheckbox.setBackgroundResource(R.drawable.checkbox_true);
                } else {
                    check = "false";
                    ivCheckbox.setBackgroundResource(R.drawable.checkbox_false);
                }
                break;
            case R.id.tv_code:
                verifycode();
                break;
            case R.id.tv_submint:
                // The agreement must be ticked before submint runs; an unticked box only shows a
                // toast and sends nothing.
                if ("false".equals(check)) {
                    Toast.makeText(this, "请阅读并同意实名认证服务协议", Toast.LENGTH_LONG).show();
                } else {
                    submint();
                }
                break;
            case R.id.tv_xieyi:
                Bundle bundle1 = new Bundle();
                // The agreement activity compares this exact title text to choose which image to
                // show, so the string here selects the agreement image there.
                bundle1.putString("title", "实名认证服务协议");
                JumpActivityUtils.gotoBundleActivity(this, CloudShopOwnewCertificationXieYiActivity.class, bundle1);
                break;
        }
    }

    //验证码接口
    private void verifycode() {
        // 非空验证
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the mobile field is checked before requesting a code; a blank or whitespace-only
        // number returns early above, before the dialog is shown.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // 构造请求参数
        Map<String, String> map = new HashMap<String, String>();
        // Request body for the SMS endpoint: fixed values for app, messageType and source, the
        // trimmed mobile number, and two empty entries.
        map.put("app", "2");
        map.put("mobile", etMobile.getText().toString().trim() + "");
        map.put("messageType", "0");
        map.put("source", "13");
        map.put("openId", "");
        map.put("email", "");
        //验证码
        Gson gson = new Gson();
        // The map is serialized with Gson and parsed back with fastjson, so paramsMap holds the
        // same six string entries as a fastjson map.
        String jsonStr = gson.toJson(map);
        Map<String, String> paramsMap = (Map<String, String>) JSON
                .parse(String.valueOf(jsonStr));
        MyOkHttp.get().post(CloudShopOwnerCertificationActivity.this, ApiServer.USERSSMSCODE, ApiServer.token + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject s) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Only code "200" starts the timer on tvCode (60000 ms total, 1000 ms step) and
                // confirms the send; any other code shows the server's msg text.
                if (s.getString("code").equals("200")) {
                    new TimeCountUtil(CloudShopOwnerCertificationActivity.this, 60000, 1000, tvCode).start();
                    Toast.makeText(getApplication(), "验证码发送成功", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getApplication(), s.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A transport failure shows a generic toast and starts no timer on tvCode.
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //提交信息
    private void submint() {
        // 非空验证
        if (TextUtils.isEmpty(etRealname.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入您的真实姓名", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etIdcardno.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入您的身份证号码", Toast.LENGTH_LONG).show();
            return;
        }

        // The trimmed ID number must be exactly 15 or 18 characters long. For example, 17
        // characters is rejected, while any 18 characters pass, because the content is not
        // inspected.
        if (etIdcardno.getText().toString().trim().length() != 15 && etIdcardno.getText().toString().trim().length() != 18) {
            Toast.makeText(getApplication(), "请输入正确的身份证号码", Toast.LENGTH_LONG).show();
            return;
        }

        // Only emptiness is checked for the account field; its format is left to the server.
        if (TextUtils.isEmpty(etBankcardno.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入您的支付宝账号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入您的手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only after all six checks pass, and each check returns early with its own toast;
        // the dialog is shown only if it is not already visible.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // 构造请求参数
        Map<String, String> map = new HashMap<String, String>();
        // Body keys for the certification endpoint; every value is the trimmed text of its field.
        map.put("realName", etRealname.getText().toString().trim() + "");
        map.put("idcardNo", etIdcardno.getText().toString().trim() + "");
        map.put("bankCardNo", etBankcardno.getText().toString().trim() + "");
        map.put("mobile", etMobile.getText().toString().trim() + "");
        map.put("code", etCode.getText().toString().trim() + "");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        Map<String, String> paramsMap = (Map<String, String>) JSON
                .parse(String.valueOf(jsonStr));
        MyOkHttp.get().post(CloudShopOwnerCertificationActivity.this, ApiServer.USERSAPPLYIDCARDCERTIFICATE, Session.getInstance().getToken() + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject s) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is read as a string: "200" means accepted, "1004" sends the user to
                // login, and anything else shows the server's msg.
                String code = s.getString("code");
                if (code.equals("200")) {
                    // Replaces the session member's VIP list with a single new entry of status 0,
                    // discarding any earlier entries.
                    List<MemberInfo.VipsBean> vipsBeans = new ArrayList<>();
                    MemberInfo.VipsBean vipsBean = new MemberInfo.VipsBean();
                    vipsBean.setStatus(0);
                    vipsBeans.add(vipsBean);
                    Session.getInstance().getMembUser().setVips(vipsBeans);
                    Bundle bundle = new Bundle();
                    // The jumptype extra is handed to MainActivity so it can choose what to show
                    // on arrival.
                    bundle.putString("jumptype","cloudShopkeeperFragment");
                    JumpActivityUtils.gotoBundleActivity(CloudShopOwnerCertificationActivity.this, MainActivity.class,bundle);
                    Toast.makeText(getApplication(), "尊敬的用户，您的云店主认证信息 已提交至康旅通后台，请您耐心等待！", Toast.LENGTH_SHORT).show();
                    // finish runs after MainActivity is started, and the slide-in-from-right
                    // animation is applied to this exit.
                    finish();
                    overridePendingTransition(R.anim.activity_enter_from_right,
                            R.anim.activity_exit_to_left);

                } else {
                    // On "1004" the login screen opens with isfinish set to "true", and this
                    // activity is not finished.
                    if (code.equals("1004")) {
                        Toast.makeText(CloudShopOwnerCertificationActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("isfinish","true");
                        JumpActivityUtils.gotoBundleActivity(CloudShopOwnerCertificationActivity.this, LoginActivity.class,bundle);
                    } else {
                        Toast.makeText(getApplication(), s.getString("msg") + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
