/*
 * Shows one redeemable product fetched from the server by its id and lets the user go on to
 * confirm an order for it. On creation it binds the views, reads the product id from the launching
 * intent and requests the details while a progress dialog is shown. A successful reply stores the
 * parsed product and fills the image, name, sales count and cost. The redeem button hands the
 * stored product to the order-confirmation screen, and when that screen reports success this
 * activity passes the result back to its own caller and closes.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.ProductDetailsInfo;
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

public class ProductDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_redeemnow)
    TextView tvRedeemnow;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_product)
    ImageView ivProduct;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_saledcnt)
    TextView tvSaledcnt;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    /**
     * Null until the details request succeeds; the redeem button passes whatever this holds at the
     * moment of the click.
     */
    private ProductDetailsInfo productDetailsInfo;
    /**
     * getExtras() is dereferenced directly, so the launching intent must carry extras with this
     * key.
     */
    private String productid;
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(ProductDetailsActivity.this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(ProductDetailsActivity.this);
        // Binding has to happen before initData, because the reply handler writes into the bound
        // views.
        ButterKnife.bind(this);
        // Created once and reused by initData; both reply callbacks dismiss it.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        productid = getIntent().getExtras().getString("productid");
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_productdetails;
    }

    @OnClick({R.id.back, R.id.tv_redeemnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The product is sent as a Serializable in the bundle, so ProductDetailsInfo must be
            // serializable.
            case R.id.tv_redeemnow:
                Bundle bundle = new Bundle();
                bundle.putSerializable("productDetailsInfo", productDetailsInfo);
                // Request code 14 has to match the check in onActivityResult for the confirmation
                // result to be forwarded.
                JumpActivityUtils.gotoActivityForResult(this, ConfirmOrderActivity.class, bundle, 14);
                break;
        }
    }

    private void initData() {
        // Shows the dialog only when it is not already visible, so a repeated load does not open
        // it twice.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The map is serialized with Gson and parsed back with fastjson, giving a Map with the
        // single productId entry; the "" + prefix turns a null id into the text "null".
        HashMap map = new HashMap();
        map.put("productId", "" + productid);
        String jsonString = String.valueOf(new Gson().toJson(map));
        Map map2 = (Map) JSON.parse(jsonString);
        // Sends the session token with the query; either callback dismisses the dialog first, so
        // it closes whatever the outcome.
        MyOkHttp.get().get(this, ApiServer.INTEGRALPRODUCTDETAIL, "" + Session.getInstance().getToken(), map2, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code field is read as a string: "200" fills the screen, "1004" sends the
                // user to log in, and any other value shows the server's msg text.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    productDetailsInfo = JSON.parseObject(data.toString(), ProductDetailsInfo.class);
                    Glide.with(ProductDetailsActivity.this).load("" + productDetailsInfo.getThumbUrl()).into(ivProduct);
                    tvName.setText("" + productDetailsInfo.getName());
                    tvSaledcnt.setText("兑换量: " + productDetailsInfo.getSaledCnt());
                    tvCost.setText(productDetailsInfo.getCost() + "积分");
                } else if (code.equals("1004")) {
                    Toast.makeText(ProductDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // Opens the login screen with isfinish set to "true"; this activity itself
                    // stays open.
                    JumpActivityUtils.gotoBundleActivity(ProductDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ProductDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ProductDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 14 with extras present; a missing extra or any value other than
        // "success" leaves this screen open.
        if (requestCode == 14 && data != null && data.getExtras() != null) {
            String success = data.getExtras().getString("success");
            if ("success".equals(success)) {
                Intent intent = new Intent();
                intent.putExtra("success", "success");
                // Returns result code 14 rather than RESULT_OK, so the caller has to test for that
                // code.
                setResult(14, intent);//保存数据给接收者
                finish();
            }
        }
    }
}
