/*
 * Screen where the user enters a name and an account number to register a withdrawal account with
 * the server. postOnCreate binds the views, reads currentBalance and type from the launching
 * intent's extras, and attaches one TextChange watcher to both fields so the submit view is
 * enabled only while both hold text. A click on submit posts the two trimmed values with the
 * session token. On success it passes the same balance, type and account number on to
 * AlipayWithdrawalActivity and closes itself.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindAlipayAccountActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_accountnumber)
    EditText etAccountnumber;
    @BindView(R.id.tv_submint)
    TextView tvSubmint;
    /**
     * type and currentBalance are only carried through: nothing here reads them except to put them
     * in the bundle for AlipayWithdrawalActivity after a successful bind.
     */
    private String type;
    private CustomProgressDialog customProgressDialog;
    private double currentBalance;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bindalipayaccount;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // The launching intent must carry extras; a missing currentBalance key reads as 0.0 and a
        // missing type as null, and those values are passed on unchanged.
        currentBalance =  getIntent().getExtras().getDouble("currentBalance");
        type =  getIntent().getExtras().getString("type");
        TextChange change=new TextChange();
        etName.addTextChangedListener(change);
        etAccountnumber.addTextChangedListener(change);
        // Starts disabled because the watcher runs only once a field changes, and with both fields
        // empty there is nothing to submit.
        tvSubmint.setEnabled(false);

    }

    @OnClick({R.id.back, R.id.tv_submint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submint:
                submint();
                break;
        }
    }

    private void submint() {
        // Shown only if not already showing; both the success and the failure callback dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("finance", "0");
        // Both inputs are trimmed, so leading or trailing spaces typed by the user are not sent.
        params.put("receiptNumber", "" + etAccountnumber.getText().toString().trim());
        params.put("receiptUser", "" + etName.getText().toString().trim());
        // Round-trips the map through a Gson JSON string and fastjson's parser, so the request
        // gets a fastjson map holding the same three string entries.
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(params)));
        MyOkHttp.get().post(BindAlipayAccountActivity.this, ApiServer.USERSWITHDRAWALACCOUNT, "" + Session.getInstance().getToken(),
                map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        // The response's code field picks the branch: "200" is success, "1004"
                        // shows a login-expired toast and opens LoginActivity with isfinish set to
                        // "true", and any other code shows the server's msg text.
                        if (code.equals("200")) {
                            Toast.makeText(BindAlipayAccountActivity.this, "账号绑定成功", Toast.LENGTH_SHORT).show();
                            Bundle bundle=new Bundle();
                            bundle.putString("type",type);
                            bundle.putDouble("currentBalance",currentBalance);
                            // The account number is read from the field again when the response
                            // arrives, so it reflects what the field holds then.
                            bundle.putString("receiptNumber",""+etAccountnumber.getText().toString().trim());
                            JumpActivityUtils.gotoBundleActivity(BindAlipayAccountActivity.this, AlipayWithdrawalActivity.class,bundle);
                            finish();
                            // Applied right after finish so the switch to the withdrawal screen
                            // uses the right-enter and left-exit animations.
                            overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                        } else if (code.equals("1004")) {
                            Toast.makeText(BindAlipayAccountActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(BindAlipayAccountActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(BindAlipayAccountActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // Only dismisses the dialog and shows a generic error; the fields keep
                        // their text for another try.
                        Toast.makeText(BindAlipayAccountActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * One instance watches both fields, and each change re-checks both lengths, so editing either
     * field can enable or disable submit.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Lengths are taken before trimming, so a field holding only spaces counts as filled
            // here even though submint sends it trimmed.
            if (etName.getText().length()>0 && etAccountnumber.getText().length()>0) {
                tvSubmint.setEnabled(true);
                tvSubmint.setBackgroundResource(R.drawable.bt_f89e1d_shape);
                tvSubmint.setTextColor(getResources().getColor(R.color.white));

            } else {
                tvSubmint.setEnabled(false);
                tvSubmint.setBackgroundResource(R.drawable.bt_e3e3e3_shape);
                tvSubmint.setTextColor(getResources().getColor(R.color.c_9A9A9A
                ));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
