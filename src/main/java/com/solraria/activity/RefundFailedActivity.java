/*
 * Loads one order's detail from the server using the id extra and the session token. It then fills
 * the product, price, organisation, order number and time rows and the two refusal rows.
 * postOnCreate sets up the screen and starts initData. The response arrives in a
 * JsonResponseHandler callback that stores the parsed order in myOrderDetails, which the contact
 * row later reads for its phone number. Scrolling drives the title bar's background, text colour,
 * back icon and status bar mode through onScrollChanged.
 */
package com.solraria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order detail for a refused refund (order status "6", extra "id"). Like RefundSuccessfullyActivity
 * it fades the title bar in on scroll; it also shows the reviewer's remark ("approvalRemark") and
 * the refund review time ("refundTime") from the order detail.
 */
public class RefundFailedActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.iv_product)
    CustomRoundAngleImageView ivProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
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
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.rl_approval_remark)
    LinearLayout rlApprovalRemark;
    @BindView(R.id.ll_refund_time)
    LinearLayout llRefundTime;

    /**
     * Shown while the order request runs and dismissed in both callbacks.
     */
    private CustomProgressDialog customProgressDialog;
    private String id;
    /**
     * Null until a "200" response has been parsed; while it is null the contact row does nothing.
     */
    private MyOrderDetails myOrderDetails;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_refundfailed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(RefundFailedActivity.this, false);
        // Binds the views before the status bar, title and scroll listener setup below use them.
        ButterKnife.bind(this);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);
        title.setText("退款失败");
        //设置扩大点击区域
        TextViewUtils.addDefaultScreenArea(tvFuzhi, 20, 20, 20, 20);

        scrollview.setScrollViewListener(this);
        // The activity must be started with a Bundle, since getExtras() is used directly; the id
        // it holds becomes the orderId query parameter.
        id = getIntent().getExtras().getString("id");
        initData();
    }

    @OnClick({R.id.back, R.id.rl_contactus, R.id.tv_fuzhi})
    public void onVeiwClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_fuzhi:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the shown order number, trimmed; the "Label" text is only the clip's
                // description.
                ClipData plainText = ClipData.newPlainText("Label", tvOrderno.getText().toString().trim() + "");
                clipboardManager.setPrimaryClip(plainText);
                Toast.makeText(RefundFailedActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.rl_contactus:
                if (myOrderDetails != null) {
                    // ACTION_DIAL opens the dialler with the number filled in and does not place
                    // the call, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + myOrderDetails.getContactUs());
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top or overscrolled, the bar is fully transparent with a white title and the same
        // back icon postOnCreate sets.
        if (y <= 0) {
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) { //滑动距离不超过90时，背景透明度渐变
            // Alpha grows linearly over the first 90 units. For example, y = 45 gives scale 0.5
            // and alpha 127.5, which is cast to 127 for a half-opaque white, and y = 90 gives 255.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        } else {  //滑动超过90时设置普通颜色
            // Beyond 90 the bar stays solid white with the dark title and grey back icon, however
            // far the user scrolls.
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }

    //初始化数据
    private void initData() {
        // Shows the dialog only if it is not already up, so a repeated call does not stack
        // dialogs.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        // The token is appended to "", so a null token is sent as the text "null" rather than as
        // null.
        MyOkHttp.get().get(RefundFailedActivity.this, ApiServer.GETORDERSUSERSORDERS, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissed before the code is read, so the dialog closes even when getString
                // throws JSONException for a missing "code".
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject myorderdetails = response.getJSONObject("data");
                    // The raw JSONObject is kept alongside the parsed object because the two
                    // refusal fields below are read from it directly.
                    myOrderDetails = JSON.parseObject(myorderdetails.toString(), MyOrderDetails.class);
                    Glide.with(RefundFailedActivity.this).load(myOrderDetails.getProjectPics() + "").into(ivProduct);
                    tvProjectname.setText(myOrderDetails.getProjectName() + "");
                    // The earnest price goes through NumUtils.doubleToString after a yen sign; a
                    // quantity of 2 shows as "X2". Appending "" to the other values turns a null
                    // field into the text "null".
                    tvPrice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getEarnestPrice()));
                    tvNum.setText("X" + myOrderDetails.getQuantity());
                    tvOrganizationname.setText(myOrderDetails.getOrganizationName() + "");
                    tvOrganizationadress.setText(myOrderDetails.getOrganizationAdress() + "");
                    tvTime.setText(myOrderDetails.getCustomDefineDate() + "");
                    tvOrderno.setText(myOrderDetails.getOrderNo() + "");
                    tvPlacetime.setText(myOrderDetails.getPlaceTime() + "");
                    tvPaytime.setText(myOrderDetails.getPayTime() + "");

                    // The refusal remark and review time are read from the raw detail; either row
                    // is hidden when the server sends none.
                    String approvalRemark = myorderdetails.optString("approvalRemark", "");
                    String refundTime = myorderdetails.optString("refundTime", "");
                    // optString gives "" for a missing key but the text "null" for a JSON null, so
                    // both cases are checked; either way the row is hidden instead of showing
                    // "null".
                    if (TextUtils.isEmpty(approvalRemark) || "null".equals(approvalRemark)) {
                        rlApprovalRemark.setVisibility(View.GONE);
                    } else {
                        rlApprovalRemark.setVisibility(View.VISIBLE);
                        tvApprovalRemark.setText(approvalRemark);
                    }
                    if (TextUtils.isEmpty(refundTime) || "null".equals(refundTime)) {
                        llRefundTime.setVisibility(View.GONE);
                    } else {
                        llRefundTime.setVisibility(View.VISIBLE);
                        tvRefundTime.setText(refundTime);
                    }
                } else if (code.equals("1004")) {
                    // Expired session: after the toast, LoginActivity is started with isfinish
                    // "true", and this screen is not finished.
                    Toast.makeText(RefundFailedActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(RefundFailedActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg, using the application context for
                    // this toast.
                    Toast.makeText(RefundFailedActivity.this.getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On a transport or handler failure the rows keep their current text and
                // myOrderDetails stays null, so the contact row does nothing.
                Toast.makeText(RefundFailedActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
