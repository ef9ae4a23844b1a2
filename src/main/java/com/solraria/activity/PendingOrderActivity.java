/*
 * Shows the details of one order, fetched from the server by the id passed in the launching
 * intent, and lets the user act on it. postOnCreate creates the loading dialog, binds the views,
 * reads the id, registers the scroll listener and then calls initData. initData sends the request,
 * and a successful reply fills myOrderDetails and every detail view, including a QR image decoded
 * from Base64. Clicks route through onVeiwClicked: buy-now and contact read myOrderDetails and so
 * do nothing until the request has succeeded, while refund uses only the intent id. Scrolling
 * fades the title bar from transparent to solid white.
 */
package com.solraria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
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
 * Implements the scroll listener so that onScrollChanged receives the scrollview's offsets once
 * initListeners registers this activity.
 */
public class PendingOrderActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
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
    @BindView(R.id.tv_requestarefund)
    TextView tvRequestarefund;
    @BindView(R.id.tv_organizationname)
    TextView tvOrganizationname;
    @BindView(R.id.tv_organizationadress)
    TextView tvOrganizationadress;
    @BindView(R.id.rl_contactus)
    RelativeLayout rlContactus;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_placetime)
    TextView tvPlacetime;
    @BindView(R.id.tv_paytime)
    TextView tvPaytime;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_realprice)
    TextView tvRealprice;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_couponprice)
    TextView tvCouponprice;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_fuzhi)
    TextView tvFuzhi;
    /**
     * Null until the order request returns code 200, and stays null after any other reply or a
     * failure.
     */
    private MyOrderDetails myOrderDetails;
    /**
     * Order id from the intent's "id" extra; it is sent as orderId and passed unchanged to the
     * refund screen.
     */
    private String id;
    private CustomProgressDialog customProgressDialog;
    @BindView(R.id.tv_receivecode)
    TextView tvReceivecode;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pendingorder;
    }

    @Override
    protected void postOnCreate() {
        // Created before initData runs, because initData shows it and both response callbacks
        // dismiss it.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Binding must come before the lines below, which read rlTitle, ivBack and scrollview.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);
        id = this.getIntent().getExtras().getString("id");
        initListeners();
        // Runs after the listener is registered, so the request starts only once the screen is
        // fully set up.
        initData();
    }

    @OnClick({R.id.back, R.id.tv_buynow, R.id.tv_fuzhi, R.id.tv_requestarefund, R.id.rl_contactus})
    public void onVeiwClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_buynow:
                if (myOrderDetails == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // The "" prefix turns the project id into a string for the bundle.
                bundle.putString("id", "" + myOrderDetails.getProjectId());
                JumpActivityUtils.gotoBundleActivity(PendingOrderActivity.this, ProjectDetailsActivity.class, bundle);
                break;
            case R.id.tv_fuzhi:
                TextViewUtils.addDefaultScreenArea(tvFuzhi, 20, 20, 20, 20);
                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed order number currently shown in tvOrderno, so before the load
                // completes it copies whatever placeholder text the layout holds.
                c.setPrimaryClip(ClipData.newPlainText("Label", "" + tvOrderno.getText().toString().trim()));
                Toast.makeText(PendingOrderActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_requestarefund:
                Bundle bundle2 = new Bundle();
                // Uses the intent id rather than the loaded details, so the refund screen opens
                // even if the order never loaded.
                bundle2.putString("id", id);
                JumpActivityUtils.gotoBundleActivity(PendingOrderActivity.this, RequestARefundActivity.class, bundle2);
                break;
            case R.id.rl_contactus:
                if (myOrderDetails == null) {
                    break;
                }
                // The DIAL action opens the dialer with the number filled in but does not place
                // the call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                phoneIntent.setData(Uri.parse("tel:" + myOrderDetails.getContactUs()));
                startActivity(phoneIntent);
                break;
            default:
                break;
        }
    }

    private void initListeners() {
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top of the page the title bar is transparent, with a white title and the white
        // back icon.
        if (y <= 0) {
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) {
            // 滚动距离处于0-90之间时，标题栏的不透明度随着滚动距离的增加而增加
            float scale = (float) y / 90;// 算出滚动距离与临界距离的比例
            float alpha = (255 * scale);
            // Continuing the example, 255 × 0.5 = 127.5, which the int cast truncates to 127,
            // giving a roughly half-opaque white bar.
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        } else {
            // Past 90 pixels the bar stays fully opaque white, matching the end of the fade.
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }


    private void initData() {
        // Shows the dialog only if it is not already visible, so repeated calls do not stack it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Gson gson = new Gson();
        Map<String, Object> mapTypes = new HashMap<String, Object>();
        mapTypes.put("orderId", id);
        String json = gson.toJson(mapTypes);
        Map maps = (Map) JSON.parse(String.valueOf(json));
        // The token is concatenated with "", so a null token is sent as the text "null".
        MyOkHttp.get().get(PendingOrderActivity.this, ApiServer.GETORDERSUSERSORDERS, "" + Session.getInstance().getToken(), mapTypes, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // 关闭加载动画
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The status code is read as a string and compared to "200", so a numeric 200 in
                // the JSON also matches via getString.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject object = response.getJSONObject("data");
                    // Parses the "data" object into MyOrderDetails with fastjson; every view below
                    // reads from this object.
                    myOrderDetails = JSON.parseObject(object.toString(), MyOrderDetails.class);
                    Glide.with(PendingOrderActivity.this).load("" + myOrderDetails.getProjectPics()).into(ivProduct);
                    tvProjectname.setText("" + myOrderDetails.getProjectName());
                    tvPrice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getProjectPrice()));
                    tvNum.setText("X" + myOrderDetails.getQuantity());
                    tvOrganizationname.setText("" + myOrderDetails.getOrganizationName());
                    tvOrganizationadress.setText("" + myOrderDetails.getOrganizationAdress());
                    tvTime.setText("" + myOrderDetails.getCustomDefineDate());
                    tvOrderno.setText("" + myOrderDetails.getOrderNo());
                    tvPlacetime.setText("" + myOrderDetails.getPlaceTime());
                    tvPaytime.setText("" + myOrderDetails.getPayTime());
                    tvTotalprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getTotalPrice()));
                    // The coupon amount is shown with a leading minus, as a deduction from the
                    // total.
                    tvCouponprice.setText("-￥" + NumUtils.doubleToString(myOrderDetails.getCouponPrice()));
                    tvRealprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getRealPrice()));
                    tvReceivecode.setText("商品消费核销码: " + myOrderDetails.getReceiveCode() + " ");
                    tvOrder.setText("订单编号: " + myOrderDetails.getOrderNo() + " ");
                    // Expects the qrcode value as comma-separated text, such as a data-URI header
                    // followed by Base64, and keeps the part between the first and second commas.
                    String src = myOrderDetails.getQrcode().split(",")[1];
                    byte[] decode = Base64.decode(src, Base64.DEFAULT);
                    // decodeByteArray returns null when the bytes are not an image, which leaves
                    // the QR view empty.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    ivQrcode.setImageBitmap(bitmap);
                } else if (code.equals("1004")) {
                    Toast.makeText(PendingOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PendingOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text, using the application context.
                    Toast.makeText(PendingOrderActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // 关闭加载动画
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(PendingOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
