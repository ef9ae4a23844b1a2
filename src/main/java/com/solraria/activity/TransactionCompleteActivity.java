/*
 * Shows the details of one finished order. postOnCreate binds the views, makes the status bar
 * transparent, reads the order id from the launching Intent and calls initData. initData fetches
 * the order with the session token and fills the image and text views from the parsed
 * MyOrderDetails. The myOrderDetails field stays null until that request returns code "200", and
 * the dial click reads it, so contacting the organization does nothing before loading succeeds.
 * Scrolling calls onScrollChanged, which fades the title bar from transparent to white over the
 * first 90 of scroll offset and swaps the back icon and status bar mode to match.
 */
package com.solraria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.solraria.model.MyOrderDetails;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TextViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易完成
 */
public class TransactionCompleteActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.iv_product)
    CustomRoundAngleImageView ivProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_organizationname)
    TextView tvOrganizationname;
    @BindView(R.id.tv_organizationadress)
    TextView tvOrganizationadress;
    @BindView(R.id.rl_contactus)
    RelativeLayout rlContactus;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_fuzhi)
    TextView tvFuzhi;
    @BindView(R.id.tv_placetime)
    TextView tvPlacetime;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_couponprice)
    TextView tvCouponprice;
    @BindView(R.id.tv_realprice)
    TextView tvRealprice;

    /**
     * Shown while the order request runs and dismissed in both onSuccess and onFailure.
     */
    private CustomProgressDialog customProgressDialog;

    /**
     * Null until the order request returns code "200"; the contact-us click checks it before
     * dialing.
     */
    private MyOrderDetails myOrderDetails;

    /**
     * Order id taken from the "id" extra, sent as orderId and passed on to PostReviewActivity.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transactioncompleteorder;
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(TransactionCompleteActivity.this, false);
        // Must run before initListeners and initData, since both use the bound scrollview and text
        // views, which are null until this call.
        ButterKnife.bind(this);

        StatusBarUtil.setTransparentForWindow(TransactionCompleteActivity.this);
        StatusBarUtil.setPaddingTop(TransactionCompleteActivity.this, rlTitle);
        // The title bar starts in the same state as the y <= 0 branch of onScrollChanged:
        // transparent bar, white title, light back icon.
        ivBack.setBackgroundResource(R.mipmap.back);
        initListeners();
        // getExtras returns null when the launching Intent carries no extras, so every caller must
        // put the "id" string.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");//订单id
        initData();
    }

    /**
     * One handler for the three clickable views; the binding class forwards each view's click
     * here.
     */
    @OnClick({R.id.back, R.id.rl_contactus, R.id.tv_fuzhi})
    public void onVeiwClicked(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_contactus:
                // 订单详情尚未加载时无联系电话
                if (myOrderDetails == null) {
                    break;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + myOrderDetails.getContactUs()));
                startActivity(intent);
                break;
            case R.id.tv_fuzhi:
                TextViewUtils.addDefaultScreenArea(tvFuzhi, 20, 20, 20, 20);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", "" + tvOrderno.getText().toString().trim()));
                Toast.makeText(TransactionCompleteActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private void initListeners() {
        // Registers this activity so onScrollChanged receives the scroll view's offsets.
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Splits the vertical offset y into three ranges: at or above the top, the first 90, and
        // beyond 90.
        if (y <= 0) {   //设置标题的背景颜色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(TransactionCompleteActivity.this);
        } else if (y > 0 && y <= 90) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            // Worked example: y = 45 gives scale 0.5 and alpha 127.5, cast to 127, a half-opaque
            // white bar; y = 90 gives alpha 255, fully opaque, matching the next branch.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            // From the first pixel of fade onward, the title, back icon and status bar use the
            // same dark variants as the y > 90 branch.
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(TransactionCompleteActivity.this);
        } else {    //滑动到banner下面设置普通颜色
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(TransactionCompleteActivity.this);
        }
    }

    private void initData() {
        // Shows the dialog only if it is not already visible.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The only request parameter is orderId; the map goes to the GET call together with the
        // token.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderId", id);

        String json = new Gson().toJson(paramMap);
        Map<String, Object> jsonMapResult1 = JSON.parseObject(String.valueOf(json));
        // The empty-string prefix turns a null token into the text "null" instead of passing null.
        MyOkHttp.get().get(TransactionCompleteActivity.this, ApiServer.GETORDERSUSERSORDERS, "" + Session.getInstance().getToken(), paramMap,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        // Dismissed first, so the dialog closes whatever code the server returns.
                        if (customProgressDialog != null) customProgressDialog.dismiss();
                        // The result is read from the body's code field: "200" fills the page,
                        // "1004" means the login expired, and any other code shows the body's msg.
                        String code = response.getString("code");
                        if (code.equals("200")) {

                            JSONObject data = response.getJSONObject("data");
                            // Stored in the field so the dial click can read the contact number
                            // later.
                            myOrderDetails = JSON.parseObject(data.toString(), MyOrderDetails.class);

                            Glide.with(TransactionCompleteActivity.this).load("" + myOrderDetails.getProjectPics()).into(ivProduct);
                            // Each "" + prefix shows a missing field as the text null rather than
                            // passing null to setText.
                            tvProjectname.setText("" + myOrderDetails.getProjectName());
                            tvPrice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getEarnestPrice()));
                            tvNum.setText("X" + myOrderDetails.getQuantity());
                            tvOrganizationname.setText("" + myOrderDetails.getOrganizationName());
                            tvOrganizationadress.setText("" + myOrderDetails.getOrganizationAdress());

                            tvTime.setText("" + myOrderDetails.getCustomDefineDate());

                            tvOrderno.setText("" + myOrderDetails.getOrderNo());
                            tvPlacetime.setText("" + myOrderDetails.getPlaceTime());
                            tvPaytime.setText("" + myOrderDetails.getPayTime());
                            tvTotalprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getTotalPrice()));
                            tvCouponprice.setText("-￥" + NumUtils.doubleToString(myOrderDetails.getCouponPrice()));
                            tvRealprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getRealPrice()));

                            // An empty comment time means the order has not been reviewed yet, so
                            // the button opens PostReviewActivity with the same order id;
                            // otherwise it is greyed and no listener is set here.
                            if (TextUtils.isEmpty(myOrderDetails.getCommentTime())) {
                                tvBuynow.setText("去评价");
                                tvBuynow.setBackgroundResource(R.drawable.bt_lvse_shape);
                                tvBuynow.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", id);
                                        JumpActivityUtils.gotoBundleActivity(TransactionCompleteActivity.this, PostReviewActivity.class, bundle);
                                    }
                                });
                            } else {
                                tvBuynow.setText("已评价");
                                tvBuynow.setBackgroundResource(R.drawable.bt_e3e3e3_shape);
                            }
                        } else if (code.equals("1004")) {
                            // Login expired: this opens LoginActivity with isfinish set to "true"
                            // and does not finish this activity.
                            Toast.makeText(TransactionCompleteActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(TransactionCompleteActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(TransactionCompleteActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure only a generic toast is shown; the views keep their layout
                        // defaults and myOrderDetails stays null.
                        if (customProgressDialog != null) customProgressDialog.dismiss();
                        Toast.makeText(TransactionCompleteActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
