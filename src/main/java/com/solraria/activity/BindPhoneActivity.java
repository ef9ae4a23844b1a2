/*
 * Screen that links a phone number to the account whose openId came in the launching intent. The
 * user first asks for an SMS code with verifycode. bindphone then sends phone, code, password,
 * openId and a verify id from UMVerifyHelper to the register endpoint. On success the returned
 * login data is stored in Session with a Bearer token and the app moves to MainActivity. One
 * TextChange watcher on all three inputs toggles the bind button, and mTokenListener is the
 * callback handed to UMVerifyHelper.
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
import com.solraria.model.LoginInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.ClearEditText;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeCountUtil;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_verifycode)
    TextView tvVerifycode;
    @BindView(R.id.et_verify)
    ClearEditText etVerify;
    @BindView(R.id.tv_bindphone)
    TextView tvBindphone;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    private CustomProgressDialog customProgressDialog;
    private String openId;
    private UMVerifyHelper umVerifyHelper;
    private String token;

    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // The launching intent must carry extras; a missing openId key reads as null, and
        // bindphone then sends it as the text "null".
        openId = getIntent().getExtras().getString("openId");
        TextChange change=new TextChange();
        etPhone.addTextChangedListener(change);
        etVerify.addTextChangedListener(change);
        etPassword.addTextChangedListener(change);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindphone;
    }

    @OnClick({R.id.back, R.id.tv_verifycode, R.id.tv_bindphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_verifycode:
                verifycode();
                break;
            case R.id.tv_bindphone:
                bindphone();
                break;

        }
    }

    private void verifycode() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the trimmed length is checked: any 11 characters pass, while 10 or 12 stop here
        // with the correct-number toast.
        if (etPhone.getText().toString().trim().length() != 11) {
            Toast.makeText(getApplication(), "请输入正确的手机号码", Toast.LENGTH_LONG).show();
            return;
        }
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        // The SMS request carries fixed app, messageType and source values and empty openId and
        // email, and it is authorised with ApiServer.token rather than the Session token.
        params.put("app","2");
        params.put("mobile", "" + etPhone.getText().toString().trim());
        params.put("messageType", "0");
        params.put("source", "1");
        params.put("openId", "");
        params.put("email", "");
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(params)));
        MyOkHttp.get().post(BindPhoneActivity.this, ApiServer.USERSSMSCODE, "" + ApiServer.token, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int i, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Only after a "200" response is the code view handed to a TimeCountUtil built
                    // with 60000 ms and 1000 ms and started; on any other code no timer is
                    // created.
                    TimeCountUtil timeCountUtil = new TimeCountUtil(BindPhoneActivity.this, 60000L, 1000L, tvVerifycode);
                    timeCountUtil.start();
                    Toast.makeText(BindPhoneActivity.this.getApplication(), "验证码发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BindPhoneActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(BindPhoneActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindphone() {
        // Checks run in order and stop at the first failure, so one toast at most shows: phone
        // present, phone of 11 characters, code present, password present.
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
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            Toast.makeText(getApplication(), "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        // The helper is fetched with mTokenListener just before the verify id is read, and that id
        // is sent as alis; a null id would be sent as the text "null".
        umVerifyHelper = UMVerifyHelper.getInstance(this, mTokenListener);
        String alis = umVerifyHelper.getVerifyId(this);

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "" + etPhone.getText().toString().trim());
        params.put("code", "" + etVerify.getText().toString().trim());
        params.put("password", "" + etPassword.getText().toString().trim());
        // source is the fixed value "3" here, unlike the "1" sent with the SMS request.
        params.put("source", "3");
        params.put("openId", "" + openId);
        params.put("alis", "" + alis);
        params.put("email", "");
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(params)));
        // Authorised with ApiServer.token; the token that Session keeps comes from this call's
        // response, not from the request.
        MyOkHttp.get().post(BindPhoneActivity.this, ApiServer.USERSREGISTER, ApiServer.token, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int i, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(BindPhoneActivity.this.getApplication(), "手机号绑定成功", Toast.LENGTH_SHORT).show();
                    LoginInfo info = JSON.parseObject(response.getJSONObject("data").toString(), LoginInfo.class);
                    // The response's data must be a JSON object, or getJSONObject throws the
                    // JSONException that onSuccess declares. Session receives the parsed LoginInfo
                    // with its access token prefixed by "Bearer ".
                    Session.getInstance().login(info, "Bearer " + info.getAccessToken());
                    JumpActivityUtils.gotoActivity(BindPhoneActivity.this, MainActivity.class);
                    // Finishing removes the bind form from the back stack once MainActivity has
                    // been started.
                    finish();
                }else{
                    Toast.makeText(BindPhoneActivity.this.getApplication(), ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // A request failure only dismisses the dialog and shows a generic toast; Session
                // is left unchanged.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(BindPhoneActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each change re-checks all three fields, so the bind button is enabled only while every field
     * holds at least one character; lengths are taken before trimming.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (etPhone.getText().length()>0 &&  etVerify.getText().length()>0
            && etPassword.getText().length()>0) {
                tvBindphone.setEnabled(true);
                tvBindphone.setBackgroundResource(R.drawable.button_disabled);
                tvBindphone.setTextColor(getResources().getColor(R.color.white));
            }
        else {
            tvBindphone.setEnabled(false);
            tvBindphone.setBackgroundResource(R.drawable.button_cccccc);
            tvBindphone.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

//    创建回调
private UMTokenResultListener mTokenListener = new UMTokenResultListener() {

    @Override
    public void onTokenSuccess(String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


            }
        });

    }

    // bindphone does not wait for either callback, because it reads the verify id straight after
    // getInstance returns; a failure is only logged here.
    @Override
    public void onTokenFailed(String s) {
        Log.e("xxxxxx", "onTokenFailed:" + s);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }


};
}
