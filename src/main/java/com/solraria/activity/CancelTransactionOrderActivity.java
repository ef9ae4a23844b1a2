/*
 * Shows the details of one order, identified by an "id" extra in the Intent, and lets the user
 * delete it. On start it sends a GET for the order, fills the price, quantity, organisation and
 * order-number views from the parsed details, and keeps those details for later taps. Click
 * handling covers going back, dialing the contact number, copying the order number, opening the
 * project page and a confirmed DELETE call. After a successful delete it goes to MyOrderActivity
 * and finishes. A scroll listener fades the title bar from transparent to white over the first 90
 * pixels of scroll.
 */
package com.solraria.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the scroll view's listener so that scrolling can restyle the title bar.
 */
public class CancelTransactionOrderActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener  {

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
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_couponprice)
    TextView tvCouponprice;
    @BindView(R.id.tv_deleorder)
    TextView tvDeleorder;

    /**
     * One progress dialog shared by the load and delete requests. It is shown before each request
     * and dismissed in both the success and failure callbacks.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Order id from the Intent extras. It is sent as the orderId query parameter and appended to
     * the delete URL.
     */
    private String id;
    /**
     * Stays null until the load succeeds with code "200". The contact and buy-now handlers skip
     * their action while it is null.
     */
    private MyOrderDetails myOrderDetails;

    @Override
    protected void postOnCreate() {
        // Created before any request so that initData and deleteorder can show it.
        customProgressDialog = CustomProgressDialog.createDialog(this,false);

        // Binding has to happen before the status-bar padding and the listeners below, which use
        // rlTitle and scrollview.
        ButterKnife.bind(this);
        //透明状态栏
        StatusBarUtil.setTransparentForWindow(this);
        //使状态栏高度和标题栏一样高度
        StatusBarUtil.setPaddingTop(this,rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);

        //初始化监听
        initListeners();
        // Reads the id before initData, because the request needs it.
        Bundle bundle=getIntent().getExtras();
        id=bundle.getString("id");
        initData();
    }

    /**
     * One handler serves the five clickable views and branches on the id of the view that was
     * tapped.
     */
    @OnClick({R.id.back,R.id.rl_contactus, R.id.tv_fuzhi, R.id.tv_buynow,R.id.tv_deleorder})
    public void onVeiwClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_contactus:
                // Nothing is dialed before the details have loaded.
                if (myOrderDetails == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + myOrderDetails.getContactUs());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_fuzhi:
                // Makes the copy label's touch area larger by 20 on each side before copying.
                TextViewUtils.addDefaultScreenArea(tvFuzhi, 20, 20, 20, 20);
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", tvOrderno.getText().toString().trim()+ "");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                Toast.makeText(CancelTransactionOrderActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_buynow:
                if (myOrderDetails == null) {
                    break;
                }
                bundle = new Bundle();
                // The project id is passed as a String because ProjectDetailsActivity reads it
                // under the same "id" key.
                bundle.putString("id", myOrderDetails.getProjectId()+"");//传递参数
                JumpActivityUtils.gotoBundleActivity(this, ProjectDetailsActivity.class, bundle);
                break;
            case R.id.tv_deleorder:
                //初始化dialog
                final AlertDialog alertDialog = new AlertDialog(this).builder();
                // The "确定" (confirm) label sits on the negative button, which runs the deletion,
                // while the "取消" (cancel) positive button only closes the dialog.
                alertDialog.setGone()
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsg("您确定删除订单?")
                        .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                deleteorder();
                            }
                        }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    private void deleteorder() {
        // Shows the dialog only if it is not already up, so a second request does not stack
        // another show call.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> params = new HashMap();
        // Turns the empty map into JSON with Gson and parses it back with fastjson to get the body
        // map that is passed to delete.
        Map<String,Object> jsonMap= (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(params)));
        // The target order is chosen only by the id appended to the path.
        MyOkHttp.get().delete(this, ApiServer.DELETEORDERSORDERS+id,
                Session.getInstance().getToken(),jsonMap, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject jsonObject) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // The server's own code field decides the outcome, separately from the
                        // HTTP status. "200" means success, and "1004" means an expired login.
                        String code= jsonObject.getString("code");
                        if (code.equals("200")){
                            Toast.makeText(CancelTransactionOrderActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            JumpActivityUtils.gotoActivity(CancelTransactionOrderActivity.this,MyOrderActivity.class);
                            CancelTransactionOrderActivity.this.finish();
                        }else if (code.equals("1004")){
                            Toast.makeText(CancelTransactionOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle=new Bundle();
                            bundle.putString("isfinish","true");
                            JumpActivityUtils.gotoBundleActivity(CancelTransactionOrderActivity.this,LoginActivity.class,bundle);
                        } else {
                            Toast.makeText(CancelTransactionOrderActivity.this, ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CancelTransactionOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //初始化监听
    private void initListeners() {
        // Without this registration onScrollChanged never runs and the title bar keeps its initial
        // look.
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) { //滑动过程中渐变
            // The alpha scales linearly with scroll. For example, y = 45 gives 45/90 = 0.5, so
            // alpha is 127.5 and the cast gives 127.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            //只是layout背景透明
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            // From the first pixel of scroll the back icon and status bar switch to dark, so they
            // stay readable on the lighter bar.
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        } else {    //滑动超过90后设置普通颜色
            // Past 90 pixels the bar is fully opaque white, with the same dark text and icons as
            // the fading range.
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);
        }
    }

    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> params = new HashMap();
        // The order is requested by id through a query parameter on the shared orders URL.
        params.put("orderId",id);
        Map<String,Object> jsonMap= (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(params)));
        // The token is converted to a String with "" first, so a null token is sent as the text
        // "null".
        MyOkHttp.get().get(this, ApiServer.GETORDERSUSERSORDERS, Session.getInstance().getToken()+"",
                params,new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObject) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code= jsonObject.getString("code");
                        if (code.equals("200")){
                            // The data object is converted to text and parsed again into
                            // MyOrderDetails with fastjson.
                            JSONObject data= jsonObject.getJSONObject("data");
                            myOrderDetails= JSON.parseObject(data.toString(), MyOrderDetails.class);
                            // Appending "" sends the text "null" to Glide instead of null when the
                            // order has no picture.
                            Glide.with(CancelTransactionOrderActivity.this).load(myOrderDetails.getProjectPics()+"").into(ivProduct);
                            tvProjectname.setText(myOrderDetails.getProjectName()+"");
                            tvPrice.setText("￥"+NumUtils.doubleToString(myOrderDetails.getEarnestPrice()));
                            tvNum.setText("X"+ myOrderDetails.getQuantity());
                            tvOrganizationname.setText(myOrderDetails.getOrganizationName()+"");
                            tvOrganizationadress.setText(myOrderDetails.getOrganizationAdress()+"");
                            tvTime.setText(myOrderDetails.getCustomDefineDate()+"");
                            tvOrderno.setText(myOrderDetails.getOrderNo()+"");
                            tvPlacetime.setText(myOrderDetails.getPlaceTime()+"");
                            tvTotalprice.setText("￥"+NumUtils.doubleToString(myOrderDetails.getTotalPrice()));
                            // The coupon amount is shown as a minus value under the total.
                            tvCouponprice.setText("-￥"+NumUtils.doubleToString(myOrderDetails.getCouponPrice()));
                        }else if (code.equals("1004")){
                            Toast.makeText(CancelTransactionOrderActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle=new Bundle();
                            bundle.putString("isfinish","true");
                            JumpActivityUtils.gotoBundleActivity(CancelTransactionOrderActivity.this,LoginActivity.class,bundle);
                        } else {
                            // This toast uses the application context, unlike the other toasts
                            // here.
                            Toast.makeText(CancelTransactionOrderActivity.this.getApplication(), ""+jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CancelTransactionOrderActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields after the superclass has run. postOnCreate also calls bind
        // for this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        // Supplies the layout for this screen through the BaseActivity override.
        return R.layout.activity_canceltransactionorder;
    }

}
