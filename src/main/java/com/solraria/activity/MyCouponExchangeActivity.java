/*
 * Lets the user type a coupon code, checks it locally and posts it to the coupon endpoint with the
 * session token. A tap on the exchange button must pass two checks on the trimmed text.
 * confirmredemption then shows a progress dialog, sends the request and reacts to the response
 * code. Success sets the result and closes the screen, an expired login opens the login screen,
 * and any other code shows the server's message.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换优惠券: redeems a 12-character coupon code (same rule and request as MyCouponFragment's
 * input). Success returns result 16 with "success"="true" so MyCouponActivity shows the coupons.
 */
public class MyCouponExchangeActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_exchange)
    EditText etExchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;

    /**
     * Created once in postOnCreate and shown for the length of each request; both callbacks
     * dismiss it.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mycouponexchange;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
    }

    @OnClick({R.id.back, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_exchange:
                // Both checks use the trimmed text, so spaces around a code are ignored: "  "
                // counts as empty, and "ABC" fails the 12-character check.
                if (etExchange.getText().toString().trim().length() == 0) {
                    Toast.makeText(MyCouponExchangeActivity.this, "请输入兑换码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (etExchange.getText().toString().trim().length() != 12) {
                    Toast.makeText(MyCouponExchangeActivity.this, "请输入正确的兑换码", Toast.LENGTH_LONG).show();
                    return;
                }
                confirmredemption();
                break;
        }
    }

    private void confirmredemption() {
        // The isShowing guard stops a second tap during a request from calling show again.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("couponNo", etExchange.getText().toString().trim() + "");
        // Round-trips the map through Gson and fastjson to get the Map<String, Object> shape the
        // post method takes; the result holds the single key couponNo.
        Map<String, Object> params = JSON.parseObject(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().post(this, ApiServer.COUPONDELIVERYCOUPON, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(MyCouponExchangeActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("success", "true");
                    setResult(16, intent);
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(MyCouponExchangeActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MyCouponExchangeActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the response's msg field; getString throws
                    // JSONException if code or msg is absent.
                    Toast.makeText(MyCouponExchangeActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failed request only shows a toast; the typed code stays in the field, so the
                // user can tap again.
                Toast.makeText(MyCouponExchangeActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
