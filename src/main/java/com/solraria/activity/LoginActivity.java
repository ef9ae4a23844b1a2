/*
 * Password login screen. postOnCreate binds the views and reads the "isfinish" extra, and one
 * TextWatcher turns the login button on or off as the two fields are edited. A click on the button
 * runs login(), which checks the input and posts the account and password to ApiServer.USERSLOGIN.
 * WeChat login is started from the click handler, but its result is read in onResume from static
 * fields of WXEntryActivity and posted to the same endpoint with source "3". Both paths store the
 * returned LoginInfo in Session and then call loginSuccess; they share the one progress dialog
 * created in postOnCreate.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.solraria.model.LoginInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.ClearEditText;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录。Opened with extra "isfinish"="true" when a call answered 1004: after login it then
 * returns to the caller with result 1004 and extra "1004"="1004" instead of opening MainActivity.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_registered)
    LinearLayout llRegistered;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_forgetpassword)
    LinearLayout llForgetpassword;
    @BindView(R.id.ll_verifylogin)
    LinearLayout llVerifylogin;
    @BindView(R.id.ll_weixinlogin)
    LinearLayout llWeixinlogin;
    @BindView(R.id.weixin_login)
    ImageView weixinLogin;
    @BindView(R.id.tv_loginxieyi)
    TextView tvLoginxieyi;
    @BindView(R.id.tv_loginyinsi)
    TextView tvLoginyinsi;
    /**
     * Fetched again before each login request; its verify id is sent under the "alis" key, and
     * mTokenListener is passed in as its listener.
     */
    private UMVerifyHelper umVerifyHelper;
    /**
     * Created once in postOnCreate; each request shows it only if it is not already showing, and
     * each success or failure callback dismisses it.
     */
    private CustomProgressDialog customProgressDialog;
    // "true": 登录后返回调用页面
    private String isfinish;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void postOnCreate() {
        // Binding has to come first, because the listener and setEnabled calls below use the bound
        // fields, which are null until this runs.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(LoginActivity.this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Read once here; it is null when the caller passed no such extra.
        isfinish = getIntent().getStringExtra("isfinish");
        // One watcher serves both fields, so an edit in either one checks the lengths of both.
        TextChange textChange = new TextChange();
        etPhone.addTextChangedListener(textChange);
        etPassword.addTextChangedListener(textChange);
        // Starts disabled; only TextChange turns it on.
        tvLogin.setEnabled(false);
    }

    /**
     * Only onTextChanged does any work; it reads the current text of both fields rather than the
     * CharSequence it is given.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 手机号和密码都已填写时才可登录
            boolean sign = etPhone.getText().length() > 0 & etPassword.getText().length() > 0;
            // Example: phone "1" and password "" gives false, so the button is disabled with the
            // button_cccccc background; typing one character into the password gives true and
            // turns it back on.
            if (sign) {
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundResource(R.drawable.button_disabled);
                tvLogin.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvLogin.setEnabled(false);
                tvLogin.setBackgroundResource(R.drawable.button_cccccc);
                tvLogin.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * ButterKnife sends clicks on the eight listed ids here; each case finishes, opens another
     * screen, runs login(), or starts WeChat authorisation.
     */
    @OnClick({R.id.back, R.id.ll_registered, R.id.tv_login, R.id.ll_forgetpassword, R.id.ll_verifylogin, R.id.ll_weixinlogin, R.id.tv_loginxieyi, R.id.tv_loginyinsi})
    public void onViewClicked(View view) {
        // Shared by the two web-page cases, each of which fills a new Bundle.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_registered:
                JumpActivityUtils.gotoActivity(LoginActivity.this, RegisteredActivity.class);
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_forgetpassword:
                JumpActivityUtils.gotoActivity(LoginActivity.this, ForgetPasswordActivity.class);
                break;
            case R.id.ll_verifylogin:
                JumpActivityUtils.gotoActivity(LoginActivity.this, VerifyLoginActivity.class);
                break;
            case R.id.ll_weixinlogin:
                IWXAPI api = WXAPIFactory.createWXAPI(LoginActivity.this, ApiServer.APP_ID, true);
                // The auth result comes back through WXEntryActivity and is handled in onResume.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
                    // Returning here stops the handler before the app is registered or any request
                    // is sent.
                    return;
                }
                // Registers APP_ID with the WeChat SDK before sendReq, so the request goes out
                // under that id.
                api.registerApp(ApiServer.APP_ID);
                SendAuth.Req wreq = new SendAuth.Req();
                // Under WeChat OAuth, "snsapi_userinfo" asks for user-info authorisation, and
                // state is echoed back unchanged with the response.
                wreq.scope = "snsapi_userinfo";
                wreq.state = "wechat_sdk_demo_test";
                api.sendReq(wreq);
                break;
            case R.id.tv_loginxieyi:
                bundle = new Bundle();
                // Both agreement pages open in WebViewActivity, with the address and page title
                // passed under the keys "url" and "title".
                bundle.putString("url", "https://static.example/protocol/ServiceAgreement.html");
                bundle.putString("title", "服务协议");
                JumpActivityUtils.gotoBundleActivity(LoginActivity.this, WebViewActivity.class, bundle);
                break;
            case R.id.tv_loginyinsi:
                bundle = new Bundle();
                bundle.putString("url", "https://static.example/protocol/UsePrivate.html");
                bundle.putString("title", "隐私政策");
                JumpActivityUtils.gotoBundleActivity(LoginActivity.this, WebViewActivity.class, bundle);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, phone length
     * other than 11, empty password. trim removes only outer spaces, so "138 0000 0000" has length
     * 13 and gets "请输入正确的手机号码". A password made only of spaces counts as empty, and the password
     * is sent trimmed.
     */
    private void login() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        // The id returned by getVerifyId is only placed in the request map.
        umVerifyHelper = UMVerifyHelper.getInstance(LoginActivity.this, mTokenListener);
        String verifyId = umVerifyHelper.getVerifyId(LoginActivity.this);
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> temMap = new HashMap<>();
        temMap.put("account", etPhone.getText().toString().trim());
        // 0 = 密码登录 (VerifyLoginActivity sends 1 = 验证码登录)
        temMap.put("loginType", "0");
        temMap.put("password", etPassword.getText().toString().trim());
        temMap.put("platform", "android");
        temMap.put("source", "1");
        // String concatenation turns a null id into the text "null".
        temMap.put("alis", "" + verifyId);
        // Gson writes the map as a JSON object and fastjson parses it back; the unchecked cast
        // works because the parsed object is a fastjson JSONObject, which implements Map.
        Map<String, String> paramMap = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(temMap)));
        // Posts the map with ApiServer.token; exactly one of the two callbacks below closes the
        // dialog.
        MyOkHttp.get().post(LoginActivity.this, ApiServer.USERSLOGIN, ApiServer.token, paramMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissing before reading the response means the dialog is already closed if
                // getString throws JSONException.
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string: "200" logs the user in, and any other value
                // shows the server's "msg".
                String code = response.getString("code");
                if (code.equals("200")) {
                    LoginInfo loginInfo = JSON.parseObject(response.getJSONObject("data").toString(), LoginInfo.class);
                    // The access token is stored with a "Bearer " prefix, e.g. "abc" becomes
                    // "Bearer abc".
                    Session.getInstance().login(loginInfo, "Bearer " + loginInfo.getAccessToken());
                    Toast.makeText(getApplication(), "登录成功", Toast.LENGTH_SHORT).show();
                    loginSuccess();
                } else {
                    Toast.makeText(LoginActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                // Transport or parse failures all show the same toast; statusCode and error_msg
                // are not shown to the user.
                Toast.makeText(LoginActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With isfinish "true" the caller is resumed (result 1004 for the callers that wait for it);
     * otherwise the home page is opened.
     */
    private void loginSuccess() {
        // Comparing with the constant first means a missing extra (null) takes the else branch
        // instead of throwing.
        if ("true".equals(isfinish)) {
            Intent intent = new Intent();
            intent.putExtra("1004", "1004");
            setResult(1004, intent);
            finish();
        } else {
            JumpActivityUtils.gotoActivity(LoginActivity.this, MainActivity.class);
            finish();
            // Called right after finish so this screen closes with the right-to-left slide
            // animations.
            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        }
    }

    /**
     * Runs on every resume, including the first one, and acts only when WXEntryActivity.type is
     * "1".
     */
    @Override
    protected void onResume() {
        // 微信授权返回（WXEntryActivity 设置 type/code/openId）
        if ("1".equals(WXEntryActivity.type)) {
            // An empty code means no authorisation result: the user sees "授权失败" and no request is
            // sent.
            if (TextUtils.isEmpty(WXEntryActivity.code)) {
                Toast.makeText(getApplication(), "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                umVerifyHelper = UMVerifyHelper.getInstance(LoginActivity.this, mTokenListener);
                String verifyId = umVerifyHelper.getVerifyId(LoginActivity.this);
                if (null != customProgressDialog && !customProgressDialog.isShowing()) {
                    customProgressDialog.show();
                }
                Map<String, String> temMap = new HashMap<>();
                // The WeChat openId is sent as the account, with source "3" and neither loginType
                // nor password.
                temMap.put("account", WXEntryActivity.openId);
                temMap.put("source", "3");
                // Unlike the password path, the id is put in without concatenation.
                temMap.put("alis", verifyId);
                Map<String, String> paramMap = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(temMap)));
                MyOkHttp.get().post(LoginActivity.this, ApiServer.USERSLOGIN, ApiServer.token, paramMap, new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        // Success here stores the session and calls loginSuccess like the password
                        // path, but shows no "登录成功" toast.
                        if (code.equals("200")) {
                            LoginInfo loginInfo = JSON.parseObject(response.getJSONObject("data").toString(), LoginInfo.class);
                            Session.getInstance().login(loginInfo, "Bearer " + loginInfo.getAccessToken());
                            loginSuccess();
                        } else if (code.equals("1000")) {
                            // 该微信未绑定手机号
                            Bundle bundle = new Bundle();
                            bundle.putString("openId", WXEntryActivity.openId);
                            JumpActivityUtils.gotoBundleActivity(LoginActivity.this, BindPhoneActivity.class, bundle);
                        } else {
                            Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                        // Same generic toast as the password path; the failure details are not
                        // shown.
                        Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // Reset on every resume so the same openId is never posted twice.
        WXEntryActivity.type = "0";

        // The superclass resume runs after the WeChat result has been handled and type has been
        // reset.
        super.onResume();
    }

    /**
     * Token success is ignored and failures are only logged under the tag "LoginActivity"; login()
     * and onResume use the helper only for its verify id.
     */
    private UMTokenResultListener mTokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
        }

        @Override
        public void onTokenFailed(String s) {
            Log.e("LoginActivity", "onTokenFailed:" + s);
        }
    };
}
