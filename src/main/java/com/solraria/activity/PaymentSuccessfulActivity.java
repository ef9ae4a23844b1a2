/*
 * Shows the result screen for a paid order whose id arrives in the "orderid" extra. postOnCreate
 * binds the views, creates a progress dialog, reads the id and calls initData. initData requests
 * ApiServer.GETORDERSUSERSORDERS for that order with the session token, and on code "200" fills in
 * the project name and price. Code "1004" opens LoginActivity; other codes show the server's msg,
 * and a failed request shows a generic error. Both buttons leave this screen, either for
 * PendingOrderActivity with the id or for MainActivity with jumptype "shopFragment".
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
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MyOrderDetails;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付成功: shown after a paid order (extra "orderid"). Shows the paid project and amount, and
 * leads to the paid order's voucher (PendingOrderActivity) or back to the shop tab.
 */
public class PaymentSuccessfulActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_realprice)
    TextView tvRealprice;
    @BindView(R.id.tv_lookorder)
    TextView tvLookorder;
    @BindView(R.id.tv_backhome)
    TextView tvBackhome;

    /**
     * Created once in postOnCreate, shown for the duration of the request and dismissed in both
     * callbacks.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Read once from the intent and used both as the request's orderId and as the "id" passed to
     * PendingOrderActivity.
     */
    private String orderid;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymentsuccessful;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must come before initData, because the response callback writes to tvProjectname
        // and tvRealprice.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        orderid = getIntent().getStringExtra("orderid");
        // Runs after orderid is read, since the request parameter is built from it.
        initData();
    }

    @OnClick({R.id.back, R.id.tv_lookorder, R.id.tv_backhome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_lookorder://查看订单
                Bundle bundle = new Bundle();
                // The same order id is handed on under the key "id".
                bundle.putString("id", "" + orderid);
                JumpActivityUtils.gotoBundleActivity(PaymentSuccessfulActivity.this, PendingOrderActivity.class, bundle);
                // Finishing here means going back from the next screen skips this one.
                finish();
                break;
            case R.id.tv_backhome://返回首页
                Bundle bundle1 = new Bundle();
                // MainActivity receives jumptype "shopFragment" in its bundle, and this screen
                // closes.
                bundle1.putString("jumptype", "shopFragment");
                JumpActivityUtils.gotoBundleActivity(PaymentSuccessfulActivity.this, MainActivity.class, bundle1);
                finish();
                break;
        }
    }

    private void initData() {
        // Shows the dialog only if it is not already visible, so a second call does not show it
        // twice.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", "" + orderid);
        // The token is turned into a string by concatenation and passed with the single orderId
        // parameter.
        MyOkHttp.get().get(PaymentSuccessfulActivity.this, ApiServer.GETORDERSUSERSORDERS, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The dialog is dismissed before any branching, so it never outlives the request
                // whatever code comes back.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // getString throws JSONException if "code" is absent, which onSuccess declares.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // fastjson maps the "data" object onto MyOrderDetails by property name.
                    MyOrderDetails myOrderDetails = JSON.parseObject(data.toString(), MyOrderDetails.class);
                    tvProjectname.setText(myOrderDetails.getProjectName() + "");
                    // The price is formatted by NumUtils.doubleToString and prefixed with the
                    // full-width yuan sign.
                    tvRealprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getRealPrice()));
                } else if (code.equals("1004")) {
                    Toast.makeText(PaymentSuccessfulActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PaymentSuccessfulActivity.this, LoginActivity.class, bundle);
                } else {
                    // For any other code the server's msg is shown as it is.
                    Toast.makeText(PaymentSuccessfulActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On failure the text views keep whatever the layout put in them.
                Toast.makeText(PaymentSuccessfulActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
