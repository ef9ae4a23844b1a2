/*
 * Lets the user confirm a points exchange. postOnCreate binds views, shows the product from the
 * intent and the no-address placeholder, then fetches the user's addresses to preselect one.
 * addressListInfo is the shared state: initAddress, the picker result in onActivityResult and
 * showAddress all read or replace it, and a submit click calls exchange only when both it and
 * productDetailsInfo are non-null. exchange posts the two ids with the session token; a 1004 code
 * from either request opens LoginActivity.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.solraria.model.AddressListInfo;
import com.solraria.model.ProductDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认兑换: exchanges the points-mall product passed as Serializable "productDetailsInfo" and sends
 * it to a shipping address. The default address (else the first) is preselected; the address row
 * opens AddressListActivity to pick another (request 17). A done exchange returns result 14 with
 * "success"="success" to ProductDetailsActivity.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_noaddress)
    TextView tvNoaddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_product)
    CustomRoundAngleImageView ivProduct;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created once in postOnCreate; shown only by exchange and dismissed in both of its callbacks.
     */
    private CustomProgressDialog customProgressDialog;
    private ProductDetailsInfo productDetailsInfo;
    /**
     * Null means no address is chosen: showAddress then shows the tv_noaddress hint, and submit is
     * refused with 请选择收货地址.
     */
    private AddressListInfo addressListInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before any bound field is read; showAddress below depends on it.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        // A missing productDetailsInfo extra yields null, which leaves the product views as laid
        // out and is caught later by the submit check.
        productDetailsInfo = (ProductDetailsInfo) getIntent().getExtras().getSerializable("productDetailsInfo");
        if (productDetailsInfo != null) {
            Glide.with(this).load("" + productDetailsInfo.getThumbUrl()).into(ivProduct);
            tvProductname.setText("" + productDetailsInfo.getName());
            // For example, a cost of 500 displays as 500积分.
            tvCost.setText(productDetailsInfo.getCost() + "积分");
        }
        // Runs before the request, so the no-address hint shows while initAddress is still
        // loading.
        showAddress();
        initAddress();
    }

    @OnClick({R.id.back, R.id.rl_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_address://选择收货地址
                Bundle bundle = new Bundle();
                bundle.putString("type", "select");
                // Request code 17 is matched in onActivityResult, and the picker's result code
                // must also be 17 for its choice to be used.
                JumpActivityUtils.gotoActivityForResult(this, AddressListActivity.class, bundle, 17);
                break;
            case R.id.tv_submit://立即兑换
                // The checks run in this order, so with neither a product nor an address only the
                // product message shows.
                if (productDetailsInfo == null) {
                    Toast.makeText(ConfirmOrderActivity.this, "商品信息有误", Toast.LENGTH_SHORT).show();
                } else if (addressListInfo == null) {
                    Toast.makeText(ConfirmOrderActivity.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    exchange();
                }
                break;
        }
    }

    private void showAddress() {
        if (addressListInfo == null) {
            tvNoaddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        } else {
            tvNoaddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            tvName.setText(addressListInfo.getAddressName() + "");
            tvPhone.setText(addressListInfo.getAddressMobile() + "");
            // Province, city, area and detail are joined with no separator between them.
            tvAddress.setText(addressListInfo.getProvince() + addressListInfo.getCity() + addressListInfo.getArea() + addressListInfo.getAddressDetail());
        }
    }

    /**
     * Preselects the default address, else the first one.
     */
    private void initAddress() {
        HashMap<String, Object> hashmap = new HashMap<>();
        // Serializing the empty HashMap with Gson and parsing it back with fastjson gives an empty
        // map, so the request carries only the token.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        MyOkHttp.get().get(this, ApiServer.USERSADDRESSES, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    List<AddressListInfo> addressListInfos = JSON.parseArray(jsonArray.toString(), AddressListInfo.class);
                    // Reset first, so an address from an earlier load is not kept when the new
                    // list no longer yields one.
                    addressListInfo = null;
                    for (AddressListInfo info : addressListInfos) {
                        // Any nonzero ifDefault counts as the default, and the first such entry
                        // wins. For example, flags [0, 1, 1] select the second entry, flags [0, 0]
                        // fall back to the first, and an empty list leaves null.
                        if (info.getIfDefault() != 0) {
                            addressListInfo = info;
                            break;
                        }
                    }
                    if (addressListInfo == null && addressListInfos.size() > 0) {
                        addressListInfo = addressListInfos.get(0);
                    }
                    showAddress();
                } else if (code.equals("1004")) {
                    Toast.makeText(ConfirmOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // Sends isfinish=true to LoginActivity; this screen does not call finish here.
                    JumpActivityUtils.gotoBundleActivity(ConfirmOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ConfirmOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(ConfirmOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void exchange() {
        // The isShowing check keeps show from being called on a dialog that is already visible.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        // Both ids are sent as strings, so an id of 42 goes as "42". onViewClicked has already
        // ensured that neither object is null.
        hashmap.put("productId", "" + productDetailsInfo.getId());
        hashmap.put("addressId", "" + addressListInfo.getId());
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        MyOkHttp.get().post(this, ApiServer.INTEGRALPRODUCTEXCHANGE, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissed before the code is read, so the dialog closes on every server reply,
                // including error codes.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(ConfirmOrderActivity.this, "兑换成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("success", "success");
                    // The caller receives result code 14 with success=success, and finish follows
                    // so the result is delivered.
                    setResult(14, intent);
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(ConfirmOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ConfirmOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ConfirmOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ConfirmOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 17 comes from this screen's address picker; other request codes are ignored
        // here.
        if (requestCode == 17) {
            // A pick must come back as result 17 with extras. If the addressListInfo key is
            // absent, the field becomes null and the hint shows.
            if (resultCode == 17 && data != null && data.getExtras() != null) {
                addressListInfo = (AddressListInfo) data.getExtras().getSerializable("addressListInfo");
                showAddress();
            } else {
                // Addresses may have been added, edited or deleted on the way; pick again.
                initAddress();
            }
        }
    }
}
