/*
 * Shows the details of an order whose refund is in progress or done, and lets the user copy the
 * order number, dial the contact number, open the project or delete the order. postOnCreate reads
 * "title" and "id" from the launching intent and sets the status views from the title. initData
 * then fetches the order and fills the views, and starts the countdown only when the title is
 * "退款中". myOrderDetails stays null until that fetch succeeds, so the clicks that need it do
 * nothing before then. Scrolling fades the title bar from transparent to white over the first 90
 * units.
 */
package com.solraria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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
import com.solraria.model.MyOrderDetails;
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
import com.solraria.view.RushBuyCountDownTimerView1;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundSuccessfullyActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    @BindView(R.id.iv_product)
    CustomRoundAngleImageView ivProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_couponprice)
    TextView tvCouponprice;
    @BindView(R.id.tv_realprice)
    TextView tvRealprice;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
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
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_organizationname)
    TextView tvOrganizationname;
    @BindView(R.id.tv_organizationadress)
    TextView tvOrganizationadress;
    @BindView(R.id.rl_contactus)
    RelativeLayout rlContactus;
    @BindView(R.id.tv_deleorder)
    TextView tvDeleorder;
    @BindView(R.id.tv_orderno)
    TextView tvOrderno;
    @BindView(R.id.tv_fuzhi)
    TextView tvFuzhi;
    @BindView(R.id.tv_placetime)
    TextView tvPlacetime;
    @BindView(R.id.tv_expiredtime)
    RushBuyCountDownTimerView1 tvExpiredtime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.ll_expiredtime)
    LinearLayout llExpiredtime;
    @BindView(R.id.tv_receivecode)
    TextView tvReceivecode;
    /**
     * Created in postOnCreate; shown while initData or deleteorder waits for the server and
     * dismissed in both callbacks of each request.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * The "title" extra: it is shown as the title, and its exact value picks the status text, the
     * countdown and the delete button. Values other than the two literals leave those views as
     * laid out.
     */
    private String sttitle;
    /**
     * Order id from the extras; initData sends it as orderId, and deleteorder appends it to the
     * delete path.
     */
    private String id;
    /**
     * Null until initData's request returns code "200"; the buy and contact clicks check it before
     * use.
     */
    private MyOrderDetails myOrderDetails;

    @Override
    protected int getLayoutResId() {
        // Every id bound by the fields above must exist in this layout, or binding fails.
        return R.layout.activity_refundsuccessfullorder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void postOnCreate() {
        // Created before initData runs, because initData only shows the dialog when it is
        // non-null.
        customProgressDialog = CustomProgressDialog.createDialog(RefundSuccessfullyActivity.this, false);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);

        //接收上一个界面传过来的值
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with a "title" string; the equals checks below
        // call methods on sttitle directly.
        sttitle = bundle.getString("title");
        title.setText(sttitle + "");

        // The scroll listener is installed before the data loads, so the title fade works at once.
        initListeners();
        // "退款中" hides delete and shows the countdown row; "退款成功" shows delete, hides the countdown
        // and strikes through the receive code.
        if (sttitle.equals("退款中")) {
            tvStatus.setText("退款中");
            tvDeleorder.setVisibility(View.GONE);
            llExpiredtime.setVisibility(View.VISIBLE);
            tvExpiredtime.setVisibility(View.VISIBLE);
        } else if (sttitle.equals("退款成功")) {
            tvStatus.setText("退款成功");
            tvDeleorder.setVisibility(View.VISIBLE);
            llExpiredtime.setVisibility(View.GONE);
            tvExpiredtime.setVisibility(View.GONE);
            // setFlags replaces all paint flags with just strike-through and anti-aliasing.
            tvReceivecode.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//文字中间加横线
        }
        // Read before initData because the request needs it.
        id = getIntent().getExtras().getString("id");
        initData();
    }

    @OnClick({R.id.back, R.id.tv_fuzhi, R.id.tv_buynow, R.id.rl_contactus, R.id.tv_deleorder})
    public void onVeiwClicked(View view) {
        // The cases match the ids listed in @OnClick; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_fuzhi:
                //设置扩大点击区域
                TextViewUtils.addDefaultScreenArea(tvFuzhi, 20, 20, 20, 20);
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the trimmed order number shown on screen, not a value from
                // myOrderDetails.
                ClipData plainText = ClipData.newPlainText("Label", tvOrderno.getText().toString().trim()+"");
                clipboardManager.setPrimaryClip(plainText);
                Toast.makeText(RefundSuccessfullyActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_buynow:
                if (myOrderDetails == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", myOrderDetails.getProjectId() + "");
                JumpActivityUtils.gotoBundleActivity(RefundSuccessfullyActivity.this, ProjectDetailsActivity.class, bundle);
                break;
            case R.id.rl_contactus:
                if (myOrderDetails == null) {
                    break;
                }
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + myOrderDetails.getContactUs());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_deleorder:
                //提示框
                //初始化自定义对话框样式
                AlertDialog alertDialog = new AlertDialog(this).builder();
                // "确定" goes to the negative-button slot and "取消" to the positive slot, so deletion
                // runs from the negative button's listener. Both listeners close the dialog first.
                alertDialog
                        .setGone()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsg("您确定删除订单?")
                        .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //确定事件
                                alertDialog.dismiss();
                                deleteorder();
                            }
                        })
                        .setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消事件
                                alertDialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    //删除订单
    private void deleteorder() {
        // Shows the dialog only if it is not already up, so overlapping requests don't show it
        // twice.
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }

        //请求参数
        HashMap<String, Object> params = new HashMap<>();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        Map<String, Object> map = (Map<String, Object>) JSON.parse(jsonStr);
        MyOkHttp.get().delete(this, ApiServer.DELETEORDERSORDERS + id, Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // getString throws JSONException if "code" is missing. "200" means deleted, "1004"
                // means the login has expired, and any other code shows the server's msg.
                String code = data.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(RefundSuccessfullyActivity.this, data.getString("msg") + "", Toast.LENGTH_SHORT).show();
                    // After a successful delete, the order list opens and this screen finishes,
                    // since its order no longer exists.
                    JumpActivityUtils.gotoActivity(RefundSuccessfullyActivity.this, MyOrderActivity.class);
                    finish();
                } else if (code.equals("1004")){
                    Toast.makeText(RefundSuccessfullyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    // Opens login with isfinish "true"; this activity is not finished here and
                    // stays on the back stack.
                    JumpActivityUtils.gotoBundleActivity(RefundSuccessfullyActivity.this, LoginActivity.class,bundle);
                }else {
                    Toast.makeText(RefundSuccessfullyActivity.this, data.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Any transport failure shows one generic toast, whatever the status code.
                Toast.makeText(RefundSuccessfullyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListeners() {
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three bands by scroll offset y: at or above the top the bar is transparent with white
        // text, up to 90 it fades in, and beyond 90 it is solid white.
        if (y <= 0) {
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) { //滑动距离不超过90时，背景透明度渐变
            // The alpha grows linearly with y, for example y = 45 gives scale 0.5 and alpha 127.5,
            // truncated to 127.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            // Dark status bar icons are paired with the black title text and grey back icon used
            // once the bar has colour.
            StatusBarUtil.setDarkMode(this);
        } else {  //滑动超过90时设置普通颜色
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }

    //初始化数据
    private void initData() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }

        //请求参数
        HashMap<String, Object> params = new HashMap<>();
        // Sent as the orderId query parameter along with the session token.
        params.put("orderId", id);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        Map<String, Object> map = (Map<String, Object>) JSON.parse(jsonStr);
        MyOkHttp.get().get(RefundSuccessfullyActivity.this, ApiServer.GETORDERSUSERSORDERS, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = data.getString("code");
                if (code.equals("200")) {
                    JSONObject myorderdetails = data.getJSONObject("data");
                    // fastjson maps the "data" object onto MyOrderDetails. Concatenating fields
                    // with "" below turns a null into the text "null" instead of throwing.
                    myOrderDetails = JSON.parseObject(myorderdetails.toString(), MyOrderDetails.class);
                    Glide.with(RefundSuccessfullyActivity.this).load(myOrderDetails.getProjectPics() + "").into(ivProduct);
                    tvProjectname.setText(myOrderDetails.getProjectName() + "");
                    tvPrice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getEarnestPrice()));
                    tvNum.setText("X" + myOrderDetails.getQuantity());

                    tvOrganizationname.setText(myOrderDetails.getOrganizationName() + "");
                    tvOrganizationadress.setText(myOrderDetails.getOrganizationAdress() + "");
                    tvTime.setText(myOrderDetails.getCustomDefineDate() + "");
                    tvOrderno.setText(myOrderDetails.getOrderNo() + "");
                    tvPlacetime.setText(myOrderDetails.getPlaceTime() + "");
                    tvTotalprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getTotalPrice()));
                    // The coupon amount is written with a leading minus sign; the total and real
                    // prices use the same number formatting.
                    tvCouponprice.setText("-￥" + NumUtils.doubleToString(myOrderDetails.getCouponPrice()));
                    tvRealprice.setText("￥" + NumUtils.doubleToString(myOrderDetails.getRealPrice()));
                    tvReceivecode.setText("商品核销码: " + myOrderDetails.getReceiveCode());

                    // The countdown runs only on the refunding screen; the success screen hides it
                    // in postOnCreate.
                    if (sttitle.equals("退款中")) {
                        // The parsed stamp is divided by 1000 below, so it is treated as
                        // milliseconds, while timeStamp is already in seconds.
                        long refundDeadline = Long.parseLong(TimeUtils.dateToStamp(myOrderDetails.getRefundDeadline() + ""));//时间戳
                        //获取当前时间
                        long timeStamp = (new Date().getTime()) / 1000;
                        //两个时间相差的秒数
                        long diff = (refundDeadline / 1000) - timeStamp;
                        //小时
                        int hour = (int) Math.floor(diff / 3600);
                        //分钟
                        int minute = (int) Math.floor((diff % 3600) / 60);
                        //秒
                        int second = (int) Math.floor((diff % 3600) % 60);

                        // The time is set before start so the timer counts down from the remaining
                        // hours, minutes and seconds.
                        tvExpiredtime.setTime(hour, minute, second);
                        tvExpiredtime.start();
                    }
                }else if (code.equals("1004")){
                    Toast.makeText(RefundSuccessfullyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(RefundSuccessfullyActivity.this, LoginActivity.class,bundle);
                } else {
                    // This error toast uses the application context, unlike the other toasts in
                    // this class.
                    Toast.makeText(RefundSuccessfullyActivity.this.getApplication(), data.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(RefundSuccessfullyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
