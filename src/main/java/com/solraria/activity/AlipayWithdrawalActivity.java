/*
 * Withdraws the whole balance passed in to the Alipay account passed in, in one confirm step.
 * postOnCreate reads three extras and shows the account and balance; the submit button posts type,
 * amount and account with the session token. The reply code then chooses the next screen: the
 * review screen on 200, login on 1004, otherwise a toast with the server's message. The progress
 * dialog is shown before the request and dismissed in both callbacks.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝提现: withdraws "currentBalance" to the bound Alipay account "receiptNumber". "type" says
 * whose money it is ("1" cloud shopkeeper earnings from MyWalletActivity, "2" welfare balance from
 * MyBalanceFragment) and is passed on to WithdrawalReviewActivity.
 */
public class AlipayWithdrawalActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_submint)
    TextView tvSubmint;

    private CustomProgressDialog customProgressDialog;
    /**
     * The "type" extra, forwarded unchanged to the server and to the review screen.
     */
    private String type;
    /**
     * The full balance from the caller; it is sent as the amount, so the user cannot choose a
     * smaller sum here.
     */
    private double currentBalance;
    private String receiptNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alipaywithdrawal;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        // getExtras() must not be null, so the caller must always supply a bundle; a missing
        // currentBalance reads as 0.0 and a missing string as null.
        type = getIntent().getExtras().getString("type");
        currentBalance = getIntent().getExtras().getDouble("currentBalance");
        receiptNumber = getIntent().getExtras().getString("receiptNumber");
        // Concatenation shows a null account as the text "null" rather than throwing.
        tvAccount.setText("" + receiptNumber);
        tvBalance.setText("￥" + NumUtils.doubleToString(currentBalance));
    }

    @OnClick({R.id.back, R.id.tv_submint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submint://确认提现
                submint();
                break;
        }
    }

    private void submint() {
        // Shows the dialog only if it is not already up; it does not stop a second request from
        // being sent.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "" + type);
        params.put("amount", currentBalance);
        params.put("receiptNumber", "" + receiptNumber);
        // The map is sent through Gson to JSON and back through fastjson so the request gets a
        // fastjson map; amount stays a number, e.g. 12.5, while type and account are strings.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(params)));
        MyOkHttp.get().post(AlipayWithdrawalActivity.this, ApiServer.USERSWITHDRAWAL, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string; if the key is absent, getString throws
                // JSONException, which onSuccess declares, and no branch runs.
                String code = response.getString("code");
                if (code.equals("200")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    // Passes type on so the review screen knows which balance was withdrawn, then
                    // finishes so Back does not come back to a withdrawal that was already
                    // submitted.
                    JumpActivityUtils.gotoBundleActivity(AlipayWithdrawalActivity.this, WithdrawalReviewActivity.class, bundle);
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(AlipayWithdrawalActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    // On this path the activity is not finished, so it stays under the login
                    // screen.
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AlipayWithdrawalActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AlipayWithdrawalActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // error_msg is not shown; every transport or parse failure gets the same generic
                // toast.
                Toast.makeText(AlipayWithdrawalActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
