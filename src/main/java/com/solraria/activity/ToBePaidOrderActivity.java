/*
 * Shows one unpaid order and lets the user pay for it or cancel it. On creation it reads the order
 * id from the launching intent, fetches the order details with the session token, fills the bound
 * views and starts a countdown to the order's expiry time. The pay button opens a bottom popup
 * where the user picks WeChat Pay (payType "2") or Alipay (payType "1"). Pressing pay there posts
 * the order id and pay type to the unify-order endpoint. For WeChat the response fields become a
 * PayReq sent through msgApi; for Alipay the returned string goes to PayTask on a worker thread,
 * and the result comes back through mHandler. Shared state is the order id, myOrderDetails (null
 * until the fetch succeeds, which guards dialing and paying) and payType, which the popup changes
 * and unifyorder reads.
 */
package com.solraria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MyOrderDetails;
import com.solraria.model.PayResult;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TextViewUtils;
import com.solraria.utils.TimeUtils;
import com.solraria.view.RushBuyCountDownTimerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener to fade the title bar, and OnClickListener for the popup's views,
 * which are inflated by hand and so are not bound by ButterKnife.
 */
public class ToBePaidOrderActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_product)
    CustomRoundAngleImageView ivProduct;
    @BindView(R.id.tv_projectname)
    TextView tvProjectname;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_organizationname)
    TextView tvOrganizationname;
    @BindView(R.id.tv_organizationadress)
    TextView tvOrganizationadress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_placetime)
    TextView tvPlacetime;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_couponprice)
    TextView tvCouponprice;
    @BindView(R.id.tv_realprice)
    TextView tvRealprice;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_expiredtime)
    RushBuyCountDownTimerView tvExpiredtime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_cancelorder)
    TextView tvCancelorder;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    @BindView(R.id.tv_fuzhi)
    TextView tvFuzhi;
    private int mScreenWidth;
    /**
     * A new popup is built on each setBuyNow call, so this field holds the most recent one;
     * onClick dismisses it from the close area and the pay button.
     */
    private PopupWindow avatorPop;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    /**
     * Reassigned from the popup layout each time it is inflated; onClick keeps this box and
     * zhifubao_checkBox mutually exclusive.
     */
    private CheckBox weixin_checkBox;
    private CheckBox zhifubao_checkBox;
    private IWXAPI msgApi;
    /**
     * Read by unifyorder: "2" selects the WeChat branch and "1" the Alipay branch. It starts at
     * "2" and keeps the last choice for the life of the activity.
     */
    private String payType = "2";
    @BindView(R.id.rl_contactus)
    RelativeLayout rlContactus;
    /**
     * Null until initData gets a "200" response; the dial and pay actions return early while it is
     * null.
     */
    private MyOrderDetails myOrderDetails;
    private CustomProgressDialog customProgressDialog;
    /**
     * Order id from the intent extra "id". It is sent as orderId in every request and passed on to
     * the next screen after an Alipay result.
     */
    private String id;
    /**
     * Tag for the message that the Alipay worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created as a field initializer during activity construction, so it runs on the main thread;
     * that lets the Alipay result, which arrives from a worker thread, touch views and start
     * activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        Bundle bundle = new Bundle();
                        // The success screen gets the id under the key "orderid", while the retry
                        // branches below use "id", the key postOnCreate reads.
                        bundle.putString("orderid", id);
                        JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, PaymentSuccessfulActivity.class, bundle);

                    } else if (resultStatus.equals("4000")) {
                        Toast.makeText(ToBePaidOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        // Launches this activity again with the same id, so the details and
                        // countdown are fetched fresh from the server.
                        JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, ToBePaidOrderActivity.class, bundle);


                    } else if (resultStatus.equals("6001")) {
                        Toast.makeText(ToBePaidOrderActivity.this, "取消支付", Toast.LENGTH_SHORT).show();

                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, ToBePaidOrderActivity.class, bundle);


                    } else if (resultStatus.equals("8000")) {
                        // Status 8000 only shows a toast, and the user stays on this screen.
                        Toast.makeText(ToBePaidOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // Any status not listed above, including an empty one, takes this branch
                        // and reopens the order screen after an error toast.
                        Toast.makeText(ToBePaidOrderActivity.this, "支付错误", Toast.LENGTH_SHORT).show();

                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, ToBePaidOrderActivity.class, bundle);

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tobepaidorder;
    }

    /**
     * Order matters here: the dialog must exist before initData shows it, and ButterKnife.bind
     * must run before rlTitle and scrollview are used. The id must also be read before initData
     * sends it.
     */
    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = dm.widthPixels;
        ivBack.setBackgroundResource(R.mipmap.back);
        // Precondition: the activity is started with extras that contain "id"; without any extras
        // getExtras() returns null and this line throws.
        id = getIntent().getExtras().getString("id");

        initListeners();
        initData();


        // The handle is created with no app id; the appId in the PayReq later comes from the
        // unify-order response.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.isWXAppInstalled();

    }

    @OnClick({R.id.back, R.id.rl_contactus, R.id.tv_buynow, R.id.tv_cancelorder, R.id.tv_fuzhi})
    public void onVeiwClicked(View view) {
        switch (view.getId()) {
            // Result code 12 with the "myorder" extra tells the caller that the user returned from
            // this order screen.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("myorder", "myorder");
                setResult(12, intent);
                finish();
                break;
            case R.id.rl_contactus:
                if (myOrderDetails == null) break;
                // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
                // permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + myOrderDetails.getContactUs());
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.tv_buynow:
                // Stores the order id in a static field on ApiServer before the payment popup
                // opens.
                ApiServer.orderid = id;
                setBuyNow();
                break;
            case R.id.tv_cancelorder:
                // The negative button, labelled confirm, runs cancelorder; the positive button,
                // labelled cancel, only closes the dialog. setCancelable(false) forces the user to
                // pick one.
                final AlertDialog alertDialog = new AlertDialog(ToBePaidOrderActivity.this).builder();
                alertDialog.setGone();
                alertDialog.setCancelable(false).setTitle("提示").setMsg("您确定取消订单?")
                        .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                cancelorder();
                            }
                        }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_fuzhi:
                TextViewUtils.addDefaultScreenArea(tvFuzhi, 20, 20, 20, 20);
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text of the order-number view, so before the details load it
                // copies whatever the layout shows.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "" + tvOrderno.getText().toString().trim()));
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Sends a PUT with orderId and an empty note. On code "200" it shows the server message, opens
     * the order list and finishes this screen. On "1004" it sends the user to login with isfinish
     * "true". Any other code shows the server's msg, and a transport failure shows a generic
     * toast. The progress dialog is dismissed first in both callbacks.
     */
    private void cancelorder() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> params1 = new HashMap<>();
        params1.put("orderId", "" + id);
        params1.put("note", "");
        String json = new Gson().toJson(params1);
        // The Gson-to-fastjson round trip yields a fastjson JSONObject, which implements Map,
        // holding the same string entries as params1.
        Map<String, String> params = (Map<String, String>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().put(this, ApiServer.PUTORDERSORDERS, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // org.json getString converts a numeric code to text, so a numeric 200 in the
                // response still matches "200".
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(ToBePaidOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    JumpActivityUtils.gotoActivity(ToBePaidOrderActivity.this, MyOrderActivity.class);
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(ToBePaidOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ToBePaidOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ToBePaidOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListeners() {
        scrollview.setScrollViewListener(this);

    }

    /**
     * The title bar stays transparent at the top, fades to white over the first 90 pixels of
     * scroll, then stays opaque white. The status bar icons switch between light and dark modes to
     * match.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
                                int oldy) {
        if (y <= 0) { //设置标题的背景颜色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) { //滑动过程中渐变
            // The cast to float comes before the division; integer division would give 0 for every
            // y under 90. For example, y = 45 gives scale 0.5 and alpha 127.5, which is cast to
            // 127.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        } else {    //滑动到banner下面设置普通颜色
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }

    /**
     * Fetches the order by id with a GET and the session token. On "200" it maps the data object
     * onto MyOrderDetails, fills the views and starts the countdown. Codes "1004" and others, and
     * transport failures, are handled as in cancelorder.
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> params1 = new HashMap<>();
        params1.put("orderId", id);
        String json = new Gson().toJson(params1);
        Map<String, String> params = (Map<String, String>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(this, ApiServer.GETORDERSUSERSORDERS, "" + Session.getInstance().getToken(),
                params1, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            // fastjson maps the data object's fields onto MyOrderDetails by name.
                            myOrderDetails = JSON.parseObject(data.toString(), MyOrderDetails.class);
                            Glide.with(ToBePaidOrderActivity.this).load("" + myOrderDetails.getProjectPics()).into(ivProduct);
                            // The "" + prefix turns each value into a string, so a null field
                            // shows as the text null.
                            tvProjectname.setText("" + myOrderDetails.getProjectName());
                            tvPrice.setText("￥"+ NumUtils.doubleToString(myOrderDetails.getEarnestPrice()));
                            tvNum.setText("X"+myOrderDetails.getQuantity());
                            tvOrganizationname.setText(""+myOrderDetails.getOrganizationName());
                            tvOrganizationadress.setText(""+myOrderDetails.getOrganizationAdress());
                            tvTime.setText(""+myOrderDetails.getCustomDefineDate());
                            tvOrderno.setText(""+myOrderDetails.getOrderNo());
                            tvPlacetime.setText(""+myOrderDetails.getPlaceTime());
                            tvTotalprice.setText("￥"+NumUtils.doubleToString(myOrderDetails.getTotalPrice()));
                            // The coupon amount is shown with a leading minus, because it is
                            // subtracted from the total.
                            tvCouponprice.setText("-￥"+NumUtils.doubleToString(myOrderDetails.getCouponPrice()));
                            tvRealprice.setText("￥"+NumUtils.doubleToString(myOrderDetails.getRealPrice()));
                            tvRemark.setText(""+myOrderDetails.getRemark());

                            // The expiry text becomes a stamp string that is treated as
                            // milliseconds. Long.parseLong throws NumberFormatException if that
                            // string is not numeric.
                            String stamp = TimeUtils.dateToStamp(myOrderDetails.getExpiredTime() + "");
                            endTmie = Long.parseLong(stamp);

                            setSeckillState();
                        } else if (code.equals("1004")) {
                            Toast.makeText(ToBePaidOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(ToBePaidOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * nowTime is in seconds and endTmie in milliseconds; setSeckillState divides endTmie by 1000
     * so both are in seconds.
     */
    private long nowTime;
    private long endTmie;

    /**
     * Remaining seconds are the expiry in seconds minus the current time in seconds. For example,
     * an order that expires 30 minutes from now gives 1800.
     */
    private void setSeckillState() {
        nowTime = new Date().getTime() / 1000;
        setDownTime(endTmie / 1000 - nowTime);
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds, with no cap on hours at 24. For
     * example, 93784 gives 26 hours, 184 seconds left over, and so 3 minutes and 4 seconds. A
     * negative count gives negative parts, because Java's % keeps the sign: -65 gives 0, -1, -5.
     */
    private void setDownTime(long timeSub) {

        long now = timeSub;
        long h = now / 3600;
        double d = Math.floor(h / 24);
        int hour = (int) Math.floor(h);
        int minute;
        int sec;
        minute = (int) Math.floor(now % 3600 / 60);
        sec = (int) Math.floor(now % 3600 % 60);

        // The countdown view receives the three parts and counts down on its own from there.
        tvExpiredtime.setTime(hour, minute, sec);
        tvExpiredtime.start();

    }

    /**
     * Needs loaded details for the price. It inflates the payment layout, shows the real price,
     * routes every popup view to this activity's onClick, and shows the popup at the bottom of
     * layoutAll. The width and height set in the constructor are replaced with MATCH_PARENT below.
     */
    private void setBuyNow() {
        if (myOrderDetails == null) return;
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_payorder, null);
        LinearLayout dis = (LinearLayout) contentView.findViewById(R.id.dis);
        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        tv_price.setText(""+"￥" + NumUtils.doubleToString(myOrderDetails.getRealPrice()));
        TextView tv_buynow = (TextView) contentView.findViewById(R.id.tv_buynow);

        RelativeLayout rl_weixin = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);

        weixin_checkBox = (CheckBox) contentView.findViewById(R.id.weixin_checkBox);
        zhifubao_checkBox = (CheckBox) contentView.findViewById(R.id.zhifubao_checkBox);

        tv_buynow.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        weixin_checkBox.setOnClickListener(this);
        zhifubao_checkBox.setOnClickListener(this);
        dis.setOnClickListener(this);

        avatorPop = new PopupWindow(contentView,
                mScreenWidth, 600);


        avatorPop.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // ACTION_OUTSIDE is delivered only because the popup is outside-touchable.
                // Returning true consumes the touch after dismissing the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }

                return false;
            }
        });

        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Handles clicks from the payment popup's views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dis:
                avatorPop.dismiss();
                break;
            case R.id.rl_weixin:
            // Clicking a CheckBox toggles it before this runs, so setChecked(true) puts a tapped
            // box back to checked instead of letting the tap clear it.
            case R.id.weixin_checkBox:
                weixin_checkBox.setChecked(true);
                zhifubao_checkBox.setChecked(false);
                payType = "2";
                break;
            case R.id.rl_zhifubao:
            case R.id.zhifubao_checkBox:
                weixin_checkBox.setChecked(false);
                zhifubao_checkBox.setChecked(true);
                payType = "1";
                break;
            case R.id.tv_buynow:
                // The request takes payType at this moment; the popup is dismissed right after the
                // request starts.
                unifyorder();
                avatorPop.dismiss();
                break;
        }
    }

    /**
     * Posts orderId and payType to the unify-order endpoint. On "200" the shape of data depends on
     * payType: a JSON object of WeChat fields, or a plain string for Alipay. Codes "1004" and
     * others, and transport failures, are handled as in cancelorder.
     */
    private void unifyorder() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> params1 = new HashMap<>();
        params1.put("orderId", ""+id);
        params1.put("payType", payType);//支付方式 支付宝 微信(不要用无，或空)
        String json = new Gson().toJson(params1);
        Map<String, String> params = (Map<String, String>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(this, ApiServer.ORDERSUNIFYORDER, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    if ("2".equals(payType)) {                                 //微信支付
                        // The seven fields are copied one for one into PayReq; sendReq hands the
                        // request to the WeChat app.
                        JSONObject data = response.getJSONObject("data");

                        final String appId = data.getString("appid");
                        final String nonceStr = data.getString("noncestr");
                        final String packageValue = data.getString("package");
                        final String partnerId = data.getString("partnerid");
                        final String prepayId = data.getString("prepayid");
                        final String signValue = data.getString("sign");
                        final String timeStamp = data.getString("timestamp");
                        PayReq request = new PayReq();
                        request.appId = appId;
                        request.partnerId = partnerId;
                        request.prepayId = prepayId;
                        request.nonceStr = nonceStr;
                        request.timeStamp = timeStamp;
                        request.packageValue = packageValue;
                        request.sign = signValue;
                        msgApi.sendReq(request); //发送调起微信的请求

                    } else if ("1".equals(payType)) {                     //支付宝支付
                        // For Alipay, data is a single order string passed unchanged to payV2.
                        final String data = response.getString("data");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the payment ends, so it runs on its own
                                // thread. Its second argument, true, asks the SDK to show its
                                // loading view, and the result map is posted to mHandler as
                                // SDK_PAY_FLAG.
                                PayTask alipay = new PayTask(ToBePaidOrderActivity.this);
                                Map<String, String> result = alipay.payV2(data, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(ToBePaidOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ToBePaidOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ToBePaidOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ToBePaidOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
