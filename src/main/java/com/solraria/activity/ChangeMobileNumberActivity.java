/*
 * Lets the logged-in user move the account to a new mobile number confirmed by an SMS code.
 * postOnCreate shows the current number from the session and attaches one TextChange watcher to
 * both inputs, which enables the submit button only while both are non-empty. Tapping the code
 * button runs verifycode, which checks the new number's length, requests an SMS code and on
 * success starts a 60-second countdown on that button; tapping submit runs submint, which posts
 * the number and code and on success sends the user to LoginActivity. Each request shows the
 * progress dialog and dismisses it in both callbacks.
 */
package com.solraria.activity;

import android.os.Bundle;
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
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeCountUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMobileNumberActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_verifycode)
    TextView tvVerifycode;
    @BindView(R.id.et_verify)
    ClearEditText etVerify;
    @BindView(R.id.tv_submint)
    TextView tvSubmint;

    private CustomProgressDialog customProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_changemobilenumber;
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        //设置状态栏暗色模式
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(ChangeMobileNumberActivity.this);
        // The concatenation prints "null" if the stored user has no mobile; getMembUser itself
        // must not return null here.
        tvPhone.setText("" + Session.getInstance().getMembUser().getMobile());
        TextChange textChange = new TextChange();
        etPhone.addTextChangedListener(textChange);
        etVerify.addTextChangedListener(textChange);
        // Submit starts disabled, and only the watcher below enables it.
        tvSubmint.setEnabled(false);
    }

    @OnClick({R.id.back, R.id.tv_submint, R.id.tv_verifycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submint:
                submint();
                break;
            case R.id.tv_verifycode:
                verifycode();
                break;
        }
    }

    /**
     * Sends the fields as they are: the 11-character check in verifycode does not apply here, only
     * the non-empty rule kept by the watcher.
     */
    private void submint() {

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, String> commonParams = new HashMap<String, String>();
        commonParams.put("mobile", "" + etPhone.getText().toString().trim());
        commonParams.put("code", "" + etVerify.getText().toString().trim());
        Gson gson = new Gson();
        // The map is turned into a JSON string by Gson and parsed back by fastjson, giving the Map
        // that MyOkHttp.post receives.
        Map newparams = (Map) JSON.parse(String.valueOf(gson.toJson(commonParams)));
        MyOkHttp.get().post(this, ApiServer.USERSCURRENT, Session.getInstance().getToken() + "", newparams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // On success the user is sent to LoginActivity and this screen finishes with a
                // slide transition; the toast uses the application context, which stays valid
                // after finish.
                if (code.equals("200")) {
                    JumpActivityUtils.gotoActivity(ChangeMobileNumberActivity.this, LoginActivity.class);
                    finish();
                    overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    Toast.makeText(getApplication(), "手机号码更改成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(ChangeMobileNumberActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ChangeMobileNumberActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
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

    private void verifycode() {

        // Validation runs before any dialog or request: an empty field, or a trimmed value whose
        // length is not 11 such as the 5-character "12345", shows a toast and returns.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> commonParams = new HashMap<String, Object>();
        commonParams.put("app", "2");
        commonParams.put("mobile", "" + etPhone.getText().toString().trim());
        commonParams.put("source", 5);
        Gson gson = new Gson();
        Map newparams = (Map) JSON.parse(String.valueOf(gson.toJson(commonParams)));
        // This request uses the static ApiServer.token rather than the session token that submint
        // uses.
        MyOkHttp.get().post(this, ApiServer.USERSSMSCODE, "" + ApiServer.token, newparams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // The countdown starts only after the server accepted the request: 60000 ms in
                    // total with 1000 ms ticks, bound to the code button.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(ChangeMobileNumberActivity.this, 60000L, 1000L, tvVerifycode);
                    timeCountUtil.start();
                    Toast.makeText(getApplication(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Shared by both inputs, so an edit to either one re-evaluates both lengths.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean Sign1 = etPhone.getText().length() > 0;
            boolean Sign2 = etVerify.getText().length() > 0;
            // Both fields need at least one character: with a phone of "123" and an empty code the
            // button stays disabled and takes the bt_e3e3e3_shape background.
            if (Sign1 & Sign2) {
                tvSubmint.setEnabled(true);
                tvSubmint.setBackgroundResource(R.drawable.button_change_disabled);
                tvSubmint.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvSubmint.setEnabled(false);
                tvSubmint.setBackgroundResource(R.drawable.bt_e3e3e3_shape);
                tvSubmint.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
