/*
 * Drives a checkout screen for one project. It shows the project, lets the user set a quantity
 * from 1 to 99, pick a booking date and an optional coupon, then creates an order and pays for it
 * with WeChat or Alipay. postOnCreate fills the views from the ProjectDetailsInfo passed in the
 * intent and loads the coupons for the displayed quantity; each quantity change recomputes the
 * total and reloads the coupons. Buying runs in a fixed order: orderorder creates the order and
 * stores its id, setBuyNow opens the payment-method popup, that popup's buy button calls
 * unifyorder, and Alipay results come back through mHandler, which picks the next screen. The
 * pre-discount total price1, the deduction price and the coupon fields cardNo and couponName are
 * shared by all these steps, and every displayed total is derived from them.
 */
package com.solraria.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.adapter.CouponAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.PayResult;
import com.solraria.model.ProjectConfirmOrderItemCouponInfo;
import com.solraria.model.ProjectDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectConfirmOrderActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {
    @BindView(R.id.tv_mechanismname)
    TextView tvMechanismname;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.iv_priject_pic)
    ImageView ivPrijectPic;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_xuanzecoupon)
    TextView tvXuanzecoupon;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_oragnaddress)
    TextView tvOragnaddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dikou)
    TextView tvDikou;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.goods_Num)
    TextView GoodsNum;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_jia)
    TextView tvJia;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    /**
     * Holds whichever popup was shown last, coupon picker or payment method; each show replaces
     * the reference, so every dismiss call acts on the most recent popup.
     */
    private PopupWindow avatorPop;
    private int mScreenWidth;
    private ProjectDetailsInfo projectDetailsInfo;
    private CheckBox weixin_checkBox, zhifubao_checkBox;
    /**
     * Starts empty and is replaced wholesale by each successful coupon fetch; the coupon row opens
     * the picker only when this holds at least one entry, and picker positions index straight into
     * it.
     */
    private List<ProjectConfirmOrderItemCouponInfo> projectConfirmOrderItemCouponInfos = new ArrayList<>();
    /**
     * Scratch copy of the quantity; both quantity buttons re-read it from the GoodsNum text on
     * every click, so that label is the real source of the count.
     */
    private int num;
    private double price1; //抵扣前的总价
    /**
     * Stays 0 until a coupon is picked and is subtracted from price1 for every displayed total; it
     * survives quantity changes unless the reloaded coupon list no longer offers the chosen
     * coupon.
     */
    private double price; //抵扣的钱
    /**
     * Starts at "2", so WeChat is used when the user never touches the method rows; only the row
     * and checkbox cases in onClick change it.
     */
    private String payType = "2";
    /**
     * Static, so the last created order id is shared by all instances of this activity; orderorder
     * writes it, and unifyorder and the Alipay result handling read it.
     */
    public static String id;
    private IWXAPI msgApi;
    /**
     * Message code the Alipay thread puts on its result so handleMessage can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private CustomProgressDialog customProgressDialog;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's Looper; handleMessage therefore runs on the main thread, which lets it
     * show toasts and switch activities even though the payment call ran on a worker thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The four listed status codes and the catch-all choose the next screen: only
                    // 9000 opens PaymentSuccessfulActivity, passing the id under "orderid"; 4000,
                    // 6001 and any unlisted code open ToBePaidOrderActivity with the id under "id"
                    // and finish this screen; 8000 only shows a toast and leaves this screen open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Bundle bundle = new Bundle();
                        bundle.putString("orderid", id);
                        JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, PaymentSuccessfulActivity.class, bundle);
                        finish();
                        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    } else if (resultStatus.equals("4000")) {
                        // 该笔订单支付失败
                        Toast.makeText(ProjectConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, ToBePaidOrderActivity.class, bundle);
                        finish();
                        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    } else if (resultStatus.equals("6001")) {
                        // 用户取消支付
                        Toast.makeText(ProjectConfirmOrderActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, ToBePaidOrderActivity.class, bundle);
                        finish();
                        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    } else if (resultStatus.equals("8000")) {
                        Toast.makeText(ProjectConfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProjectConfirmOrderActivity.this, "支付错误", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, ToBePaidOrderActivity.class, bundle);
                        finish();
                        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_projectconfirmorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void postOnCreate() {
        // Creates the shared progress dialog before anything calls initItemsCoupons, which shows
        // it while a request is in flight; every request callback in this class dismisses it.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        ButterKnife.bind(this);
        //透明化状态栏
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = dm.widthPixels;
        ivBack.setBackgroundResource(R.mipmap.back);
        // Registers this activity with the scroll view so onScrollChanged can fade the title bar
        // as the page scrolls.
        initListeners();

        // Reads the project passed under "projectDetailsInfo"; every label, price and request on
        // this screen is derived from it.
        projectDetailsInfo = (ProjectDetailsInfo) getIntent().getExtras().getSerializable("projectDetailsInfo");
        tvMechanismname.setText("" + projectDetailsInfo.getOrgan().getName());
        tvOragnaddress.setText("" + projectDetailsInfo.getOrgan().getAddress());
        tvName.setText("" + projectDetailsInfo.getName());
        // The total starts at one unit's earnest price with no deduction, so all three price views
        // show the same amount until the quantity changes or a coupon is picked.
        price1 = projectDetailsInfo.getEarnestPrice();
        tvPrice.setText("￥" + NumUtils.doubleToString(price1));
        tvPrice1.setText("￥" + NumUtils.doubleToString(price1));
        tvPrice2.setText("￥" + NumUtils.doubleToString(price1));

        Glide.with(this).load("" + projectDetailsInfo.getPics()).into(ivPrijectPic);

        // Loads coupons for the quantity currently shown in GoodsNum, so the first fetch matches
        // the count on screen.
        initItemsCoupons(GoodsNum.getText().toString().trim());

        // A missing WeChat client only produces a warning; the WeChat method stays selectable and
        // is still the default payType.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取优惠券列表
     */
    private void initItemsCoupons(String num) {
        // Shows the dialog only if it is not already up, so overlapping requests reuse one dialog;
        // both callbacks dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing())
            customProgressDialog.show();

        HashMap<String, String> par = new HashMap<>();
        // The server is asked for the coupons usable for this project at the given quantity, sent
        // as the string passed in.
        par.put("projectId", projectDetailsInfo.getId() + "");  //项目id
        par.put("quantity", num); //数量
        // Serialises the map with Gson and parses it back with fastjson, so the request body is a
        // fastjson map; the cast is unchecked.
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(par)));
        MyOkHttp.get().post(this, ApiServer.ITEMSCOUPONS, Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Responses carry a string "code": "200" is success, "1004" opens LoginActivity
                // with "isfinish" set to "true" while this screen stays open, and any other code
                // shows the server's "msg". unifyorder and orderorder follow the same scheme.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray data = response.getJSONArray("data");
                    // Replaces the coupon list for the new quantity. A coupon already picked is
                    // cleared when the new list no longer offers it, and its deduction is removed
                    // from the total.
                    projectConfirmOrderItemCouponInfos = JSON.parseArray(data.toString(), ProjectConfirmOrderItemCouponInfo.class);
                    boolean stillOffered = false;
                    for (ProjectConfirmOrderItemCouponInfo info : projectConfirmOrderItemCouponInfos) {
                        if (cardNo.equals(info.getCardNo())) {
                            stillOffered = true;
                        }
                    }
                    if (!"".equals(cardNo) && !stillOffered) {
                        cardNo = "";
                        couponName = "";
                        price = 0;
                        tvDikou.setText("-￥" + NumUtils.doubleToString(price));
                        tvPrice1.setText("￥" + NumUtils.doubleToString(price1 - price));
                        tvPrice2.setText("￥" + NumUtils.doubleToString(price1 - price));
                    }
                    // Sets the coupon row label to one of three states: no coupons available,
                    // coupons available but none chosen, or the name of the coupon still chosen
                    // after the reload.
                    if (projectConfirmOrderItemCouponInfos.size() == 0) {
                        tvXuanzecoupon.setText("暂无优惠劵");
                    } else {
                        if ("".equals(couponName)) {
                            tvXuanzecoupon.setText("请选择优惠劵");
                        } else {
                            tvXuanzecoupon.setText("" + couponName);
                        }

                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(ProjectConfirmOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ProjectConfirmOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failed request only shows a toast; the previous coupon list and any selection
                // stay as they were.
                Toast.makeText(ProjectConfirmOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @OnClick({R.id.back, R.id.tv_buynow, R.id.tv_jian, R.id.tv_jia, R.id.rl_time, R.id.rl_coupon})
    public void onVeiwClicked(View view) {
        // Handles the main layout's buttons; the buy button on the payment popup shares the
        // tv_buynow id but is routed to onClick instead.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_coupon:
                //选择优惠劵
                if (projectConfirmOrderItemCouponInfos.size() > 0) {
                    setCoupon();
                }

                break;
            case R.id.rl_time:
                //选择时间
                showBirthdayPickerView();
                break;
            case R.id.tv_buynow:
                //先生成订单
                orderorder();
                break;
            case R.id.tv_jian:
                //减
                num = Integer.parseInt(GoodsNum.getText().toString());
                // 1 is the floor. Otherwise price1 is recomputed from the unit price, for example
                // a unit price of 50 with a count of 3 gives num 2 and price1 100, and with a 20
                // coupon both totals show 80. The coupon list is then reloaded for 2, which may
                // drop the coupon and its deduction.
                if (Integer.parseInt(GoodsNum.getText().toString()) == 1) {
                    Toast.makeText(this, "亲，不能再减了奥", Toast.LENGTH_LONG).show();
                } else {
                    num--;
                    // Multiplying the unit price by the new count, instead of adjusting the
                    // previous total, keeps price1 exact whatever the click history.
                    price1 = projectDetailsInfo.getEarnestPrice() * num;

                    GoodsNum.setText("" + num);
                    tvPrice1.setText("￥" + NumUtils.doubleToString(price1 - price));
                    tvPrice2.setText("￥" + NumUtils.doubleToString(price1 - price));
                    initItemsCoupons("" + num);
                }
                break;
            case R.id.tv_jia:
                //加
                num = Integer.parseInt(GoodsNum.getText().toString());
                // 99 is the ceiling. Otherwise this mirrors the minus branch: a count of 2 at a
                // unit price of 50 becomes 3, price1 becomes 150, the totals show 150 minus any
                // deduction, and the coupons are reloaded for 3.
                if (Integer.parseInt(GoodsNum.getText().toString()) == 99) {
                    Toast.makeText(this, "最多为99笔订单", Toast.LENGTH_LONG).show();
                } else {
                    num++;
                    GoodsNum.setText("" + num);
                    price1 = projectDetailsInfo.getEarnestPrice() * num;
                    tvPrice1.setText("￥" + NumUtils.doubleToString(price1 - price));
                    tvPrice2.setText("￥" + NumUtils.doubleToString(price1 - price));
                    initItemsCoupons("" + num);
                }

                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Receives clicks only from controls registered in setBuyNow; the checkbox fields are
        // assigned there, so these cases can arrive only after that popup was built.
        switch (v.getId()) {
            // Closing the payment popup happens after the order already exists, so the user is
            // sent to the order list and this screen finishes rather than going back to checkout.
            case R.id.dis:
                JumpActivityUtils.gotoActivity(this, MyOrderActivity.class);
                avatorPop.dismiss();
                finish();
                overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
            // Starts payment with the stored order id and the current payType, then closes the
            // popup.
            case R.id.tv_buynow:
                unifyorder();
                avatorPop.dismiss();
                break;
            case R.id.rl_weixin:
            case R.id.weixin_checkBox:
                // Row and checkbox do the same thing; both boxes are set explicitly so exactly one
                // shows as checked and payType follows it.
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
        }
    }

    /**
     * 支付接口 unifyorder
     */
    private void unifyorder() {
        if (customProgressDialog != null && !customProgressDialog.isShowing())
            customProgressDialog.show();

        HashMap<String, String> par = new HashMap<>();
        // Sends the id saved by orderorder, so this call depends on an order having been created
        // first.
        par.put("orderId", id + "");
        par.put("payType", payType); //支付(1:支付宝,2:微信)
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(new Gson().toJson(par)));

        MyOkHttp.get().post(this, ApiServer.ORDERSUNIFYORDER, Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // The shape of "data" depends on payType: for WeChat it is an object of signed
                    // fields, for Alipay a single order string.
                    if ("2".equals(payType)) {
                        JSONObject data = response.getJSONObject("data");
                        String appid = data.getString("appid");  //应用ID
                        String noncestr = data.getString("noncestr"); //随机字符串
                        String mPackage = data.getString("package");
                        String partnerid = data.getString("partnerid");
                        String prepayid = data.getString("prepayid");
                        String sign = data.getString("sign");
                        String timestamp = data.getString("timestamp"); //时间戳

                        // Copies the server-provided fields one to one into the PayReq; the app
                        // forwards the server's sign and computes no signature itself.
                        PayReq req = new PayReq();
                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.packageValue = mPackage;
                        req.sign = sign;
                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                        msgApi.sendReq(req);
                    } else if ("1".equals(payType)) {
                        // Final because the Runnable below captures it; it is handed to
                        // PayTask.payV2 unchanged.
                        final String data1 = response.getString("data");
                        // payV2 returns only when the payment flow ends, returning the result map,
                        // so it runs on a new thread; the map is then posted to mHandler tagged
                        // SDK_PAY_FLAG for handling on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ProjectConfirmOrderActivity.this);
                                Map<String, String> result = alipay.payV2(data1, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(ProjectConfirmOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ProjectConfirmOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ProjectConfirmOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //先生成订单接口
    private void orderorder() {
        // A booking date is required; tvTime is filled only by the date picker, so empty text
        // means no date was chosen.
        if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
        } else {
            if (customProgressDialog != null && !customProgressDialog.isShowing())
                customProgressDialog.show();

            // Coupon ids are sent as a list with one entry; when no coupon is picked that entry is
            // the empty cardNo.
            List<String> strings = new ArrayList<>();
            strings.add(cardNo);

            HashMap<String, Object> par = new HashMap<>();
            par.put("projectId", projectDetailsInfo.getId() + "");  //项目id
            par.put("platform", " 2");
            par.put("tradeType", "APP");
            par.put("orderType", "0");
            // The quantity is read from the same label used for the last coupon fetch and the
            // displayed price.
            par.put("quantity", "" + GoodsNum.getText().toString().trim());
            par.put("note", "" + etNote.getText().toString());
            par.put("customDefineDate", "" + tvTime.getText().toString().trim());
            par.put("couponMenberIdList", strings);
            par.put("im", "");
            // Same Gson-to-fastjson round trip as the other requests; here the coupon list becomes
            // a fastjson array inside the map.
            Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(par)));
            MyOkHttp.get().post(this, ApiServer.ORDERSCONFIRMMAKEORDER, Session.getInstance().getToken(), map, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        JSONObject data = response.getJSONObject("data");
                        // Stores the new order id in the static field and in ApiServer.orderid
                        // before the payment popup opens, because unifyorder and the Alipay result
                        // handling read it later.
                        id = data.getString("id");
                        ApiServer.orderid = id;
                        setBuyNow();
                    } else if (code.equals("1004")) {
                        Toast.makeText(ProjectConfirmOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("isfinish", "true");
                        JumpActivityUtils.gotoBundleActivity(ProjectConfirmOrderActivity.this, LoginActivity.class, bundle);
                    } else {
                        Toast.makeText(ProjectConfirmOrderActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (customProgressDialog != null) {
                        customProgressDialog.dismiss();
                    }
                    Toast.makeText(ProjectConfirmOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }

    /**
     * The empty string stands for "no coupon selected". The picker only ever replaces these values;
     * a coupon list reload clears them when the coupon is no longer offered.
     */
    private String cardNo = ""; //优惠券ID
    private String couponName = ""; //优惠券名称

    //弹出选择优惠券框
    private void setCoupon() {
        // Inflates a fresh coupon popup on each open; the adapter shows the list from the most
        // recent fetch.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pop_coupon, null);
        LinearLayout close = (LinearLayout) contentView.findViewById(R.id.dis);
        ListView listView = contentView.findViewById(R.id.listview);
        listView.setAdapter(new CouponAdapter(ProjectConfirmOrderActivity.this, ProjectConfirmOrderActivity.this, projectConfirmOrderItemCouponInfos));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a coupon replaces any earlier one, and its price becomes the deduction;
                // for example, price1 150 with a 30 coupon makes both totals show 120.
                avatorPop.dismiss();
                couponName = projectConfirmOrderItemCouponInfos.get(position).getCouponName();
                cardNo = projectConfirmOrderItemCouponInfos.get(position).getCardNo();
                price = projectConfirmOrderItemCouponInfos.get(position).getPrice();
                tvXuanzecoupon.setText("" + couponName);
                tvDikou.setText("-￥" + NumUtils.doubleToString(price));
                tvPrice1.setText("￥" + NumUtils.doubleToString(price1 - price));
                tvPrice2.setText("￥" + NumUtils.doubleToString(price1 - price));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatorPop.dismiss();
            }
        });

        // The size given here is overridden by the MATCH_PARENT calls below, so the popup covers
        // the window and is placed at the bottom of layoutAll.
        avatorPop = new PopupWindow(contentView, mScreenWidth, 600);
        // Touches outside the popup dismiss it and are consumed; all other touches pass through to
        // the content.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });

        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置pop窗口宽度
        avatorPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);// 设置pop窗口高度
        avatorPop.setTouchable(true);// 设置pop窗口可触摸
        avatorPop.setFocusable(true);// 设置pop窗口可获得焦点
        avatorPop.setOutsideTouchable(true);// 设置pop窗口点击外部区域可被销毁
        ColorDrawable colorDrawable = new ColorDrawable(0x323232);
        avatorPop.setBackgroundDrawable(colorDrawable);// 设置pop窗口的背景图
        // 设置pop窗口的size改变才能显示键盘
        // 需要先设置pop窗背景，否则size改变不起作用
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());// 设置pop窗口的背景图
        // 显示pop窗口,后两个参数代表pop窗口的坐标
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    //弹出选择支付方式框
    private void setBuyNow() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pop_payorder, null);
        LinearLayout dis = (LinearLayout) contentView.findViewById(R.id.dis);
        RelativeLayout weixin_rl = (RelativeLayout) contentView.findViewById(R.id.rl_weixin);
        RelativeLayout zhifubao_rl = (RelativeLayout) contentView.findViewById(R.id.rl_zhifubao);
        // Kept in fields so onClick can toggle both boxes when either payment method is chosen.
        weixin_checkBox = (CheckBox) contentView.findViewById(R.id.weixin_checkBox);
        zhifubao_checkBox = (CheckBox) contentView.findViewById(R.id.zhifubao_checkBox);

        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        // Copies the discounted total from tvPrice2, so the popup shows the same amount the
        // checkout showed.
        tv_price.setText("" + tvPrice2.getText().toString().trim());
        TextView tvBuynow = (TextView) contentView.findViewById(R.id.tv_buynow);
        tvBuynow.setOnClickListener(this);
        weixin_rl.setOnClickListener(this);
        zhifubao_rl.setOnClickListener(this);
        weixin_checkBox.setOnClickListener(this);
        zhifubao_checkBox.setOnClickListener(this);
        // Every popup control routes to this activity's onClick, which tells them apart by view
        // id.
        dis.setOnClickListener(this);

        // Same popup setup as setCoupon and the same avatorPop field, so from here on dismiss
        // calls target the payment popup.
        avatorPop = new PopupWindow(contentView, mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });

        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置pop窗口宽度
        avatorPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);// 设置pop窗口高度
        avatorPop.setTouchable(true);// 设置pop窗口可触摸
        avatorPop.setFocusable(true);// 设置pop窗口可获得焦点
        avatorPop.setOutsideTouchable(true);// 设置pop窗口点击外部区域可被销毁
        ColorDrawable colorDrawable = new ColorDrawable(0x323232);
        avatorPop.setBackgroundDrawable(colorDrawable);// 设置pop窗口的背景图
        // 设置pop窗口的size改变才能显示键盘
        // 需要先设置pop窗背景，否则size改变不起作用
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());// 设置pop窗口的背景图
        // 显示pop窗口,后两个参数代表pop窗口的坐标
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    private void initListeners() {
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At or above the top the bar is transparent with white title text and the white back
        // icon.
        if (y <= 0) {
            //设置头部为透明  文字为白色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) {
            //滑动过程中渐变
            float scale = (float) y / 90;
            // Alpha grows linearly over the first 90 pixels of scroll: y 45 gives scale 0.5 and
            // alpha 127.5, cast to 127 below; past 90 the bar is opaque white.
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        } else {
            //过顶部后为不透明 文字为黑色
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }

    @SuppressLint("WrongConstant")
    private void showBirthdayPickerView() {
        // This yyyy-MM-dd pattern formats the picked date shown in tvTime, which orderorder sends
        // as customDefineDate.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The lower bound is taken from the current moment, so days before today cannot be picked.
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR), selectedDate.get(Calendar.MINUTE), selectedDate.get(Calendar.SECOND));
        endDate.set(2050, 2, 28, 0, 0, 0);

        // Formats now and parses it back to drop the time of day, so the picker opens on today; if
        // parsing fails, selectedDate keeps the current time.
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        String format = formatter.format(date);
        try {
            selectedDate.setTime(formatter.parse(format));
        } catch (Exception e) {

        }

        // On confirm the chosen date is formatted and written to tvTime, which orderorder requires
        // before creating an order.
        TimePickerBuilder build = new TimePickerBuilder(ProjectConfirmOrderActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                final String time = formatter.format(date);
                long datetime = date.getTime();
                tvTime.setText("" + time);

            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF000000)
                .setCancelColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.c_07C7AD))
                .setTextColorCenter(getResources().getColor(R.color.c_07C7AD))
                .isCyclic(false);

        // A new picker is built and shown on every tap, with only the year, month and day columns
        // enabled and no unit labels.
        TimePickerView timePickerView = build.build();
        timePickerView.show();
    }
}
