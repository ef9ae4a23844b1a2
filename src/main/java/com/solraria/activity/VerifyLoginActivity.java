/*
 * Runs a login screen that signs in with a phone number and SMS code, and also finishes a WeChat
 * sign-in. postOnCreate binds the views and attaches one TextChange watcher to both inputs, so the
 * login button is enabled only while both fields hold text. onViewClicked routes taps. verifycode
 * posts an SMS request and starts a countdown, and login posts the phone, code and verify id to
 * USERSLOGIN. For WeChat, a tap sends a SendAuth request; onResume then reads the static type,
 * code and openId fields on WXEntryActivity, posts an openId login when type is "1", and resets
 * type afterwards. Both login paths store the returned LoginInfo in Session, open MainActivity and
 * finish.
 */
package com.solraria.activity;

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
import com.solraria.utils.TimeCountUtil;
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

public class VerifyLoginActivity extends BaseActivity {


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
    @BindView(R.id.et_verify)
    ClearEditText etVerify;
    @BindView(R.id.tv_verifycode)
    TextView tvVerifycode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_forgetpassword)
    LinearLayout llForgetpassword;
    @BindView(R.id.ll_passwordlogin)
    LinearLayout llPasswordlogin;
    @BindView(R.id.weixin_login)
    ImageView weixinLogin;
    @BindView(R.id.ll_weixinlogin)
    LinearLayout llWeixinlogin;
    @BindView(R.id.tv_loginxieyi)
    TextView tvLoginxieyi;
    @BindView(R.id.tv_loginyinsi)
    TextView tvLoginyinsi;
    /**
     * Assigned through UMVerifyHelper.getInstance in login and onResume, each time just before a
     * verify id is read from it.
     */
    private UMVerifyHelper umVerifyHelper;
    private String token;
    /**
     * Shown before each of the three requests and dismissed in both callbacks. The null checks
     * cover use before postOnCreate has created it.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(VerifyLoginActivity.this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // One watcher instance serves both fields, so a change in either one re-checks the lengths
        // of both.
        TextChange textChange = new TextChange();
        etPhone.addTextChangedListener(textChange);
        etVerify.addTextChangedListener(textChange);
        // Starts disabled because the watcher only reacts to later text changes, not to the
        // initial empty state.
        tvLogin.setEnabled(false);
    }


    /**
     * Recomputes the login button state on every edit. beforeTextChanged and afterTextChanged are
     * left empty because onTextChanged already sees the current text of both fields.
     */
    class TextChange implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // 手机号和验证码都已填写时才可登录
            boolean Sign = etPhone.getText().length() > 0 & etVerify.getText().length() > 0;
            // For example, a phone of "138" with an empty code gives false and disables the
            // button. Any non-empty code enables it. No format check happens here; login does that
            // on tap.
            if (Sign) {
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
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verifylogin;
    }


    @OnClick({R.id.back, R.id.ll_registered, R.id.tv_verifycode, R.id.tv_login, R.id.ll_forgetpassword, R.id.ll_passwordlogin, R.id.ll_weixinlogin, R.id.tv_loginxieyi, R.id.tv_loginyinsi})
    public void onViewClicked(View view) {
        // Declared outside the switch so the two web-page cases can share one variable.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_registered:
                JumpActivityUtils.gotoActivity(VerifyLoginActivity.this, RegisteredActivity.class);
                break;
            case R.id.tv_verifycode:
                verifycode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.ll_forgetpassword:
                JumpActivityUtils.gotoActivity(VerifyLoginActivity.this, ForgetPasswordActivity.class);
                break;
            case R.id.ll_passwordlogin:
                JumpActivityUtils.gotoActivity(VerifyLoginActivity.this, LoginActivity.class);
                break;
            case R.id.ll_weixinlogin:
                IWXAPI api = WXAPIFactory.createWXAPI(VerifyLoginActivity.this, ApiServer.APP_ID, true);
                // Without the WeChat client, the user sees a toast asking them to install it, and
                // the method returns before any request is built.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(VerifyLoginActivity.this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The app id is registered with the same IWXAPI instance before sendReq uses it.
                api.registerApp(ApiServer.APP_ID);
                SendAuth.Req wreq = new SendAuth.Req();
                // Requests user-info authorization. The answer is not handled in this method;
                // onResume picks it up through WXEntryActivity's static fields.
                wreq.scope = "snsapi_userinfo";
                wreq.state = "wechat_sdk_demo_test";
                api.sendReq(wreq);
                break;
            case R.id.tv_loginxieyi:
                // WebViewActivity receives the page to show under the "url" key.
                bundle = new Bundle();
                bundle.putString("url", "https://static.example/protocol/ServiceAgreement.html");
                JumpActivityUtils.gotoBundleActivity(VerifyLoginActivity.this, WebViewActivity.class,bundle);
                break;
            case R.id.tv_loginyinsi:
                bundle = new Bundle();
                bundle.putString("url", "https://static.example/protocol/UsePrivate.html");
                JumpActivityUtils.gotoBundleActivity(VerifyLoginActivity.this, WebViewActivity.class,bundle);
                break;
        }
    }

    /**
     * Checks the input in order: phone not blank, trimmed phone exactly 11 characters, code not
     * blank. Each failure shows a toast and returns before any network call. For example,
     * "13800138000" passes, but " 1380013800 " trims to 10 characters and is rejected.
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
        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        }
        umVerifyHelper = UMVerifyHelper.getInstance(VerifyLoginActivity.this, mTokenListener);
        // The verify id is sent as "alis". The ""+ concatenation turns a null id into the text
        // "null".
        String verifyId = umVerifyHelper.getVerifyId(VerifyLoginActivity.this);
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> temMap = new HashMap<>();
        temMap.put("account", etPhone.getText().toString().trim());
        temMap.put("loginType", "1");
        temMap.put("code", etVerify.getText().toString().trim());
        temMap.put("platform", "android");
        temMap.put("source", "1");
        temMap.put("alis",""+verifyId);
        // Serializes temMap with Gson and parses the text back with fastjson, so paramMap carries
        // the same string keys and values.
        Map<String, String> paramMap = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(temMap)));
        MyOkHttp.get().post(VerifyLoginActivity.this, ApiServer.USERSLOGIN, ApiServer.token, paramMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string. getString throws JSONException if the key is
                // absent, and onSuccess passes that exception on.
                String code = response.getString("code");
                if (code.equals("200")) {
                    LoginInfo verifyInfo = JSON.parseObject(response.getJSONObject("data").toString(), LoginInfo.class);
                    // The access token is stored with a "Bearer " prefix. The slide transition is
                    // applied right after finish so it animates this screen's exit.
                    Session.getInstance().login(verifyInfo, "Bearer " + verifyInfo.getAccessToken());
                    JumpActivityUtils.gotoActivity(VerifyLoginActivity.this, MainActivity.class);
                    VerifyLoginActivity.this.finish();
                    VerifyLoginActivity.this.overridePendingTransition(R.anim.activity_enter_from_right,
                            R.anim.activity_exit_to_left);
                } else {
                    // Any code other than "200" shows the server's msg text; the "" + keeps the
                    // argument a String.
                    Toast.makeText(VerifyLoginActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                // A transport or parse failure only dismisses the dialog and shows a generic
                // data-error toast, so the user can try again.
                Toast.makeText(VerifyLoginActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });


    }


    @Override
    protected void onResume() {

        // Only acts when WXEntryActivity.type equals "1". An empty code counts as a failed
        // authorization and shows a toast without making a request.
        if ("1".equals(WXEntryActivity.type)){
            if (TextUtils.isEmpty(WXEntryActivity.code)){
                Toast.makeText(getApplication(),"授权失败",Toast.LENGTH_SHORT).show();
            }else {
                umVerifyHelper = UMVerifyHelper.getInstance(VerifyLoginActivity.this, mTokenListener);
                String verifyId = umVerifyHelper.getVerifyId(VerifyLoginActivity.this);
                if (null != customProgressDialog && !customProgressDialog.isShowing()) {
                    customProgressDialog.show();
                }

                Map<String, String> temMap = new HashMap<>();
                // The WeChat openId takes the account field, with source "3". No SMS code or
                // loginType is sent.
                temMap.put("account", WXEntryActivity.openId);
                temMap.put("source","3");
                temMap.put("alis",verifyId);

                Map<String, String> paramMap = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(temMap)));
                MyOkHttp.get().post(VerifyLoginActivity.this, ApiServer.USERSLOGIN, ApiServer.token, paramMap, new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }

                        String code = response.getString("code");
                        // "200" logs in as the phone path does, but without the transition
                        // override. "1000" opens BindPhoneActivity with the openId, and this
                        // activity stays open.
                        if (code.equals("200")) {
                            LoginInfo verifyInfo = JSON.parseObject(response.getJSONObject("data").toString(), LoginInfo.class);
                            Session.getInstance().login(verifyInfo, "Bearer " + verifyInfo.getAccessToken());
                            JumpActivityUtils.gotoActivity(VerifyLoginActivity.this, MainActivity.class);
                            VerifyLoginActivity.this.finish();
                        }else if (code.equals("1000")){
                            Bundle bundle = new Bundle();
                            bundle.putString("openId",WXEntryActivity.openId);
                            JumpActivityUtils.gotoBundleActivity(VerifyLoginActivity.this, BindPhoneActivity.class,bundle);
                        } else {
                            Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (null != customProgressDialog) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();

                    }
                });



            }
        }
        // Reset on every resume, whichever branch ran, so a later resume does not post the same
        // WeChat login again.
        WXEntryActivity.type="0";

        super.onResume();
    }

    /**
     * Uses the same two phone checks as login but needs no code. It posts to USERSSMSCODE with
     * fixed app, messageType and source values and empty openId and email.
     */
    private void verifycode() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }

        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> temMap = new HashMap<>();
        temMap.put("app", "2");
        temMap.put("mobile", "" + etPhone.getText().toString().trim());
        temMap.put("messageType", "0");//消息类型
        temMap.put("source", "2");
        temMap.put("openId", "");
        temMap.put("email", "");
        Map<String, String> paramMap = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(temMap)));
        MyOkHttp.get().post(VerifyLoginActivity.this, ApiServer.USERSSMSCODE, ApiServer.token + "", paramMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // A 60000 ms run in 1000 ms ticks, about 60 steps, drives tvVerifycode. It
                    // starts only after the server returns "200".
                    TimeCountUtil countUtil = new TimeCountUtil(VerifyLoginActivity.this, 60000, 1000, tvVerifycode);
                    countUtil.start();
                    Toast.makeText(getApplication(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Passed to UMVerifyHelper.getInstance on both login paths. A failed token is logged with its
     * message under the tag "xxxxxx".
     */
    private UMTokenResultListener mTokenListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            VerifyLoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onTokenFailed(String s) {
            Log.e("xxxxxx", "onTokenFailed:" + s);
            VerifyLoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };
}
