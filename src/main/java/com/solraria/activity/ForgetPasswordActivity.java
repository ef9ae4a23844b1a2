/*
 * Resets a forgotten password with two server calls: one requests an SMS code for the entered
 * phone number, the other sends the phone, code and new password. One TextChange watcher is shared
 * by all three fields; it re-checks every field on each edit and toggles the submit button. Each
 * request validates input again and shows the shared progress dialog, which either callback
 * dismisses. A 200 code on the code request starts a TimeCountUtil on the code button, and a 200
 * on the reset closes the screen.
 */
package com.solraria.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：手机号 + 短信验证码 + 新密码。The submit button is enabled only while all three
 * fields are non-empty; on success the screen closes back to the login page.
 */
public class ForgetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.tv_submint)
    TextView tvSubmint;

    /**
     * A single dialog is created in postOnCreate and reused by both requests; it is shown only if
     * not already showing, so overlapping calls share it.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void postOnCreate() {
        // Binding must come before the listener setup below, which reads the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        customProgressDialog = CustomProgressDialog.createDialog(ForgetPasswordActivity.this, false);
        TextChange textChange = new TextChange();
        etPhone.addTextChangedListener(textChange);
        etVerify.addTextChangedListener(textChange);
        etPassword.addTextChangedListener(textChange);
        // Starts disabled because the watcher fires only on text changes; otherwise the empty form
        // would be clickable until the first edit.
        tvSubmint.setEnabled(false);
    }

    @OnClick({R.id.back, R.id.tv_verifycode, R.id.tv_submint})
    public void onViewClicked(View view) {
        // Only the three ids listed in @OnClick reach here; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_verifycode:
                verifycode();
                break;
            case R.id.tv_submint:
                submint();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void verifycode() {
        // Checks run on trimmed text, so spaces alone count as empty. The number must be exactly
        // 11 characters after trimming: "13800000000" passes, "1380000000" fails.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        } else if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        // Shown before the request and dismissed in both onSuccess and onFailure.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // "app", "source" and the empty openId and email are fixed values sent with every code
        // request.
        map.put("app", "2");
        map.put("mobile", etPhone.getText().toString().trim() + "");
        // 1 = 找回密码
        map.put("messageType", "1");
        map.put("source", "4");
        map.put("openId", "");
        map.put("email", "");
        // Round-trips the map through Gson and fastjson, giving a fastjson map with the same
        // string entries; the cast is unchecked.
        Map<String, String> params = (Map<String, String>) JSON.parse(new Gson().toJson(map));
        // Neither callback path has another place that closes the dialog, so each must keep its
        // dismiss call.
        MyOkHttp.get().post(ForgetPasswordActivity.this, ApiServer.USERSSMSCODE, ApiServer.token + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // getString throws JSONException if "code" is missing. Only the exact string "200"
                // counts as success; any other code shows the server's msg.
                if (response.getString("code").equals("200")) {
                    // A new countdown is started on the code button after each successful send,
                    // constructed with 60000, 1000 and the button view.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(ForgetPasswordActivity.this, 60000, 1000, tvVerifycode);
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
     * 重置密码
     */
    private void submint() {
        // Applies the same phone checks as verifycode, then requires the code and new password to
        // be non-empty after trimming. The first failing check shows its toast and stops.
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
            Toast.makeText(getApplication(), "请输入新密码", Toast.LENGTH_LONG).show();
            return;
        }
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString().trim() + "");
        map.put("code", etVerify.getText().toString().trim() + "");
        map.put("password", etPassword.getText().toString().trim() + "");
        // Same fastjson conversion as in verifycode.
        Map<String, String> params = (Map<String, String>) JSON.parse(new Gson().toJson(map));
        MyOkHttp.get().post(ForgetPasswordActivity.this, ApiServer.USERSRESETPASSWORD, ApiServer.token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                if (response.getString("code").equals("200")) {
                    Toast.makeText(getApplication(), "密码重置成功，请重新登录", Toast.LENGTH_SHORT).show();
                    // Closing returns to whatever screen opened this one; no result is passed
                    // back.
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
     * One instance serves all three fields; only onTextChanged does any work.
     */
    class TextChange implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Uses untrimmed lengths and the non-short-circuit &, so all three fields are read
            // every time. A field holding only spaces enables the button, and submint then rejects
            // it.
            boolean isClick = etPhone.getText().length() > 0 & etVerify.getText().length() > 0
                    & etPassword.getText().length() > 0;
            // Each branch sets the enabled flag, background and text color together, so the
            // button's look follows its state on every edit.
            if (isClick) {
                tvSubmint.setEnabled(true);
                tvSubmint.setBackgroundResource(R.drawable.button_disabled);
                tvSubmint.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvSubmint.setEnabled(false);
                tvSubmint.setBackgroundResource(R.drawable.button_cccccc);
                tvSubmint.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
