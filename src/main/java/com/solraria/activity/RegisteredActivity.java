/*
 * Registration screen. The user enters a phone number, an SMS code and a password, and a shared
 * text watcher enables the register button only while all three fields hold text. The code button
 * checks the phone number and posts an SMS request; a countdown starts on tvVerifycode only when
 * the server answers code "200". The register button repeats the phone check, adds checks on code
 * and password, gets an id from UMVerifyHelper and posts the registration, then closes the screen
 * on "200". Each request shows the progress dialog and dismisses it in both callbacks, and any
 * other result is reported with a toast.
 */
package com.solraria.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.ClearEditText;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeCountUtil;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_verify)
    ClearEditText etVerify;
    @BindView(R.id.tv_verifycode)
    TextView tvVerifycode;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    private String token;
    /**
     * Obtained afresh on each registration attempt, with mTokenListener as its callback.
     */
    private UMVerifyHelper umVerifyHelper;

    /**
     * Created once in postOnCreate and shared by both requests; the null checks in the callbacks
     * guard against it not existing.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void postOnCreate() {
        // Must run first: the listener setup below touches etPhone, etVerify, etPassword and
        // tvRegistered, which are null until bound.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        customProgressDialog = CustomProgressDialog.createDialog(RegisteredActivity.this, false);
        // One watcher serves all three fields because it rereads every field on each change,
        // whichever field fired.
        TextChange textChange = new TextChange();
        etPhone.addTextChangedListener(textChange);
        etVerify.addTextChangedListener(textChange);
        etPassword.addTextChangedListener(textChange);
        // Starts disabled because the watcher fires only on edits; it stays off until each of the
        // three fields has received at least one character.
        tvRegistered.setEnabled(false);
    }

    /**
     * A single handler for the three clickable ids, dispatched by id; other ids fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.back, R.id.tv_verifycode,R.id.tv_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_verifycode:
                verifycode();
                break;
            case R.id.tv_registered:
                registered();
                break;

        }
    }

    /**
     * 验证码
     */
    private void verifycode() {
        // The trimmed phone must be non-empty and exactly 11 characters long, and only the length
        // is checked: " 13800138000 " passes after trimming, while "138 0013 8000" has length 13
        // and is rejected.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        } else if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }

        // Shown only if not already visible, so a repeat tap while a request is pending does not
        // show it twice.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Request body: the trimmed mobile plus fixed values, with openId and email sent as empty
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("app", "2");
        map.put("mobile", etPhone.getText().toString().trim() + "");
        map.put("messageType", "0");
        map.put("source", "1");
        map.put("openId", "");
        map.put("email", "");
        Gson gson = new Gson();
        // The map is turned into JSON text by Gson and parsed back by fastjson; for an object
        // literal fastjson returns its JSONObject, which implements Map, so the unchecked cast
        // succeeds.
        Map<String, String> params = (Map<String, String>) JSON.parse(gson.toJson(map));
        MyOkHttp.get().post(RegisteredActivity.this, ApiServer.USERSSMSCODE, ApiServer.token + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (response.getString("code").equals("200")) {
                    // The countdown on tvVerifycode is created only after the server accepts the
                    // send, so a rejected request does not start it.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(RegisteredActivity.this, 60000, 1000, tvVerifycode);
                    timeCountUtil.start();
                    Toast.makeText(getApplication(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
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

    /**
     * 注册
     */
    private void registered() {
        // The checks run in order and stop at the first failure. With an empty phone and an empty
        // password, for example, only the phone message appears.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        } else if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入验证码", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        // The id from getVerifyId is sent under the key "alis".
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener);
        String alis = umVerifyHelper.getVerifyId(this);
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString().trim() + "");
        map.put("code", etVerify.getText().toString().trim() + "");
        map.put("password", etPassword.getText().toString().trim() + "");
        map.put("source", "1");
        map.put("alis", alis + "");
        Gson gson = new Gson();
        Map<String, String> params = (Map<String, String>) JSON.parse(gson.toJson(map));
        MyOkHttp.get().post(RegisteredActivity.this, ApiServer.USERSREGISTER, ApiServer.token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Only a "200" closes the screen; any other code keeps the entered values so the
                // user can retry.
                if (response.getString("code").equals("200")) {
                    Toast.makeText(getApplication(), "注册成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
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

    /**
     * Keeps tvRegistered's enabled state and look in step with whether all three fields hold text.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Lengths are untrimmed here, so a field holding only spaces enables the button, yet
            // registered() rejects it after trimming.
            boolean hasPhone = etPhone.getText().length() > 0;
            boolean hasVerify = etVerify.getText().length() > 0;
            boolean hasPassword = etPassword.getText().length() > 0;
            // The non-short-circuit & evaluates all three flags, but the result is the same as
            // with &&: true only when every field is non-empty.
            boolean isClick = hasPhone & hasVerify & hasPassword;
            if (isClick) {
                tvRegistered.setEnabled(true);
                // The two states differ in enabled flag and background drawable; the text colour
                // is white in both.
                tvRegistered.setBackgroundResource(R.drawable.button_disabled);
                tvRegistered.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvRegistered.setEnabled(false);
                tvRegistered.setBackgroundResource(R.drawable.button_cccccc);
                tvRegistered.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    protected int getLayoutResId() {
        return (R.layout.activity_registered);
    }

    /**
     * Callback handed to UMVerifyHelper.getInstance; of the shown code, only a failure leaves a
     * trace, as a log line.
     */
    private UMTokenResultListener mTokenListener = new UMTokenResultListener() {

        @Override
        public void onTokenSuccess(final String ret) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onTokenFailed(final String ret) {
            Log.e("xxxxxx", "onTokenFailed:" + ret);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
}
