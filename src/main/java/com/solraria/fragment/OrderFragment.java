/*
 * Shows one status-filtered page set of the user's orders in a pull-to-refresh list and runs the
 * actions chosen on each order row: cancel, pay, delete, buy again and cancel refund. Loading is
 * lazy: lazyLoad runs only when the view is prepared and visible, builds the adapter, then calls
 * initData, which posts the status and page number and either replaces or appends the adapter's
 * rows. Order actions open a confirmation dialog, send a request, and reload from page one on
 * success. Payment opens a bottom popup to pick WeChat or Alipay, asks the server for a payment
 * order, then hands it to the chosen SDK. Alipay's result comes back through mHandler on the main
 * thread.
 */
package com.solraria.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.Xlistview.XListView;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.PaymentSuccessfulActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.ToBePaidOrderActivity;
import com.solraria.adapter.OrderListAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.OrderInfo;
import com.solraria.model.PayResult;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's row-action callback, the click listener for the payment popup's views, and
 * the refresh and load-more listener for the list.
 */
public class OrderFragment extends BaseLazyFragment implements OrderListAdapter.OnOrder, View.OnClickListener, XListView.IXListViewListener {

    private Unbinder unbinder;

    /**
     * Cached in onAttach and used as the Context for dialogs, toasts, requests and activity jumps,
     * including inside network callbacks.
     */
    private Activity activity;

    private OrderListAdapter orderListAdapter;

    /**
     * Holds only the records of the latest response, not the whole list; the accumulated rows live
     * in the adapter.
     */
    private List<OrderInfo> orderInfos;

    @BindView(R.id.layout_all)
    LinearLayout layoutAll;

    @BindView(R.id.listview)
    XListView listview;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Read from the "status" fragment argument in lazyLoad and resent with every page request,
     * including reloads after an order action.
     */
    private String status;

    /**
     * Inflates without a parent, so the layout's root layout params are not applied against
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_order, null);
        // Binding here fills layoutAll, listview and llEmpty, which lazyLoad and the callbacks use
        // later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Marks the fragment as prepared, then tries lazyLoad; if the fragment is not visible yet, the
     * guard in lazyLoad returns early and loading waits for a later call.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;
        lazyLoad();
    }

    /**
     * Created in lazyLoad, so it stays null until the first load passes the guard; every show and
     * dismiss checks for null.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void lazyLoad() {
        // Read before the guard, so the "status" argument must be set even when the call returns
        // early; getArguments() returning null would throw here.
        status = getArguments().getString("status");
        // Needs all three conditions: views bound, fragment visible, and no earlier load.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        /*
         * 执行数据加载操作
         */
        DisplayMetrics dm = new DisplayMetrics();
        mScreenWidth = dm.widthPixels;

        // The second argument is passed as false to the dialog factory; its meaning is defined
        // inside CustomProgressDialog.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);


        mHasLoadedOnce = false;

        // The adapter gets the activity twice, and this fragment is registered for its row
        // buttons, which arrive in OrderState.
        orderListAdapter = new OrderListAdapter(activity, activity);
        listview.setAdapter(orderListAdapter);
        orderListAdapter.setOnOrder(this);
        // The WeChat API object is kept in msgApi so that unifyorder can send a PayReq through it
        // later.
        msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.isWXAppInstalled();

        // Starts at page one so the first response replaces the adapter's rows instead of
        // appending.
        current = 1;
        initData(status, current);
        listview.setXListViewListener(this);
        // Load-more stays off until a response shows that more pages remain.
        listview.setPullLoadEnable(false);

    }


    /**
     * Total page count from the last successful response; onLoadMore compares current against it.
     */
    private int pages;
    /**
     * The server's page number from the last successful response; it is set from the reply, not
     * when a request is sent.
     */
    private int current = 1;

    /**
     * 获取订单列表
     */
    private void initData(String status, int page) {
        // Fetches one page of orders for the given status; page selects which page, and the reply
        // decides whether rows are replaced (page 1) or appended.
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        // The request body has four keys: status as text, a fixed type of "0", the page size from
        // ApiServer, and the page number.
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", "" + status);
        map.put("type", "0");
        map.put("size", ApiServer.pagessize);
        map.put("current", page);

        // The map is serialized with Gson and reparsed with fastjson, producing the Map type that
        // MyOkHttp's post accepts.
        String json = new Gson().toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(activity, ApiServer.ORDERSUSERSORDERS, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The server's own code field decides the outcome, separately from the HTTP
                // status.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // current and pages both come from the response, so a later onLoadMore asks
                    // for the page after the one actually received.
                    current = jsonObject.getInt("current");
                    pages = jsonObject.getInt("pages");
                    JSONArray jsonArray = jsonObject.getJSONArray("records");
                    orderInfos = JSON.parseArray(jsonArray.toString(), OrderInfo.class);
                    // An empty records array hides the list and shows llEmpty, even on a later
                    // page; this branch does not call stopListView.
                    if (orderInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // Example: current 2 of pages 3 enables load-more; current 3 of pages 3
                        // disables it.
                        if (current == pages) {
                            listview.setPullLoadEnable(false);
                        } else {
                            listview.setPullLoadEnable(true);
                        }
                        // Page 1 replaces the adapter's rows, as on first load, refresh, or reload
                        // after an order action; any other page adds its rows to the end.
                        if (current == 1) {
                            orderListAdapter.setData(orderInfos);
                        } else {
                            orderListAdapter.addDatas(orderInfos);
                        }
                        orderListAdapter.notifyDataSetChanged();
                        stopListView();
                    }
                } else if (code.equals("1004")) {
                    stopListView();
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    stopListView();
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            // On transport failure, the dialog is closed and the list's refresh or load-more state
            // is stopped so the user can try again.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                stopListView();
            }
        });
    }

    /**
     * Pull-to-refresh goes back to page one, which replaces all loaded rows.
     */
    @Override
    public void onRefresh() {
        current = 1;
        initData(status, current);
    }

    /**
     * Example: current 2 of pages 5 requests page 3; current stays 2 until that reply arrives and
     * sets it.
     */
    @Override
    public void onLoadMore() {
        // Reaching the last page shows a toast and turns load-more off instead of sending a
        // request.
        if (current == pages) {
            Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            listview.setPullLoadEnable(false);
        } else {
            initData(status, current + 1);
        }
    }

    /**
     * Ends both the refresh and load-more animations and stamps the header with the current local
     * time.
     */
    private void stopListView() {
        // The callbacks can arrive after the view is destroyed; this check avoids working on an
        // unbound list.
        if (listview == null) {
            return;
        }
        listview.stopRefresh();
        listview.stopLoadMore();
        Date date = new Date(System.currentTimeMillis());
        // The format gives times such as 2000-01-31 13:05:09, with a 24-hour clock.
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listview.setRefreshTime(d1.format(date));
    }

    /**
     * 订单按钮
     */
    @Override
    public void OrderState(String type, final String orderId, final int position) {
        // type is the button label from the adapter and is compared with literal Chinese strings,
        // so a label that matches no branch does nothing.
        if ("取消订单".equals(type)) {
            final AlertDialog alertDialog = new AlertDialog(activity).builder();
            // In these dialogs, the negative button carries the confirm text and runs the action,
            // while the positive button only closes the dialog.
            alertDialog.setGone().setCancelable(false).setTitle("提示").setMsg("您确定取消订单?")
                    .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            cancelorder(orderId);
                        }
                    }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            }).show();
        } else if ("付款".equals(type)) {
            // The id is kept in the static ApiServer.orderid because unifyorder and the Alipay
            // result handler read it later, after the popup closes.
            ApiServer.orderid = orderId;
            // position must be a valid adapter index; setBuyNow reads the row at that index to
            // show its price.
            setBuyNow(position);
        } else if ("删除订单".equals(type)) {
            final AlertDialog alertDialog = new AlertDialog(activity).builder();
            alertDialog.setGone().setCancelable(false).setTitle("提示").setMsg("您确定删除订单?")
                    .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            deleteorder(orderId, position);
                        }
                    }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            }).show();
        } else if ("再次购买".equals(type)) {
            // Buying again opens the project details screen with orderId passed under the "id"
            // key.
            Bundle bundle = new Bundle();
            bundle.putString("id", "" + orderId);
            JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
        } else if ("取消退款".equals(type)) {
            final AlertDialog alertDialog = new AlertDialog(activity).builder();
            alertDialog.setGone().setCancelable(false).setTitle("提示").setMsg("您确定取消退款?")
                    .setNegativeButton("确定", R.color.c_08C7AD, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            cancelRefund(orderId, position);
                        }
                    }).setPositiveButton("取消", R.color.c_08C7AD, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * 取消订单逻辑
     */
    private void cancelorder(String orderId) {
        // Shows the dialog only if it is not already up, so a second show on a visible dialog is
        // avoided.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        // The body carries the order id and an empty note.
        map.put("orderId", "" + orderId);
        map.put("note", "");
        String json = new Gson().toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(json));
        // Sent as PUT; the token is passed without the "" + prefix that initData and unifyorder
        // use.
        MyOkHttp.get().put(activity, ApiServer.PUTORDERSORDERS, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // After the change, the list is fetched again from the first page.
                    current = 1;
                    initData(status, current);
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 取消退款逻辑
     */
    private void cancelRefund(String orderId, int position) {
        // position is accepted but not used; success reloads the whole first page instead of
        // changing a single row.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // With an empty map, the body is the empty JSON object, and the order id goes in the query
        // string instead.
        HashMap<String, Object> map = new HashMap<>();

        String json = new Gson().toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(activity, ApiServer.ORDERSCANCELREFUND + "?orderId=" + orderId, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    // A toast confirms success before the list is reloaded from page one.
                    Toast.makeText(activity, "取消退款成功", Toast.LENGTH_SHORT).show();
                    current = 1;
                    initData(status, current);
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除订单逻辑
     */
    private void deleteorder(String orderId, int position) {
        // As in cancelRefund, position is not used; the list is reloaded from page one after the
        // delete.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(json));
        // Sent as DELETE, with the order id appended straight onto the DELETEORDERSORDERS path.
        MyOkHttp.get().delete(activity, ApiServer.DELETEORDERSORDERS + orderId, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    Toast.makeText(activity, "订单删除成功", Toast.LENGTH_SHORT).show();
                    current = 1;
                    initData(status, current);
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 立即购买Dialog
     */
    private CheckBox weixin_checkBox, zhifubao_checkBox;
    /**
     * Passed as the popup's starting width; setBuyNow later sets the width to MATCH_PARENT.
     */
    private int mScreenWidth;
    /**
     * "2" selects WeChat and "1" selects Alipay; the default matches WeChat. The field is not
     * reset when a new popup opens, so it keeps the last choice, and the new checkboxes are set
     * to match it.
     */
    private String payType = "2";
    /**
     * Replaced by a new PopupWindow each time setBuyNow runs; onClick dismisses whichever popup is
     * current.
     */
    private PopupWindow avatorPop;

    /**
     * Builds the payment popup for the order at position, shows its real price, and wires every
     * clickable view to this fragment's onClick.
     */
    private void setBuyNow(int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_payorder, null);
        LinearLayout dis = (LinearLayout) view.findViewById(R.id.dis);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        // position is an index into the adapter's list, all pages loaded so far.
        tv_price.setText("￥" + ((OrderInfo) orderListAdapter.getItem(position)).getRealPrice());
        TextView tv_buynow = (TextView) view.findViewById(R.id.tv_buynow);
        RelativeLayout rl_weixin = (RelativeLayout) view.findViewById(R.id.rl_weixin);
        RelativeLayout rl_zhifubao = (RelativeLayout) view.findViewById(R.id.rl_zhifubao);
        weixin_checkBox = (CheckBox) view.findViewById(R.id.weixin_checkBox);
        zhifubao_checkBox = (CheckBox) view.findViewById(R.id.zhifubao_checkBox);
        weixin_checkBox.setChecked("2".equals(payType));
        zhifubao_checkBox.setChecked("1".equals(payType));
        // All six views share this fragment's onClick, which tells them apart by view id.
        tv_buynow.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        rl_zhifubao.setOnClickListener(this);
        weixin_checkBox.setOnClickListener(this);
        zhifubao_checkBox.setOnClickListener(this);
        dis.setOnClickListener(this);
        // The 600 height is passed to the constructor and then replaced by the MATCH_PARENT size
        // below.
        avatorPop = new PopupWindow(view, mScreenWidth, 600);

        // A touch outside the popup closes it and consumes the event; any other touch returns
        // false and goes to the popup's own views.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_OUTSIDE:
                        avatorPop.dismiss();
                        return true;
                }
                return false;
            }
        });
        avatorPop.setClippingEnabled(false);
        // Width and height are both MATCH_PARENT, so the popup covers the whole window and its
        // layout places the content.
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true); // 设置popupwindow可点击
        avatorPop.setFocusable(true); // 获取焦点
        avatorPop.setOutsideTouchable(true); // 设置popupwindow外部可点击
        // This transparent ColorDrawable is replaced by the BitmapDrawable a few lines below; only
        // the last background set takes effect.
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x00323232)); // 实例化一个ColorDrawable颜色为透明
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 去背景图
        Drawable transparent = new BitmapDrawable();
        avatorPop.setBackgroundDrawable(transparent);
        // Anchored to layoutAll's window at the bottom, with no offset.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Handles the popup's views: dis closes it, either payment row or checkbox selects that
     * method, and tv_buynow starts payment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dis:
                avatorPop.dismiss();
                break;
            // The row and its checkbox share one case, so tapping either sets the same state:
            // WeChat checked, Alipay unchecked, payType "2".
            case R.id.rl_weixin:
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
            // The request starts before the popup closes; its reply comes back later through the
            // callback, so dismissing here does not cancel it.
            case R.id.tv_buynow://立即购买
                unifyorder();
                avatorPop.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 未支付订单唤起支付
     */
    private void unifyorder() {
        // Asks the server for a payment order for ApiServer.orderid using the current payType; the
        // reply's data is shaped for the chosen SDK.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", "" + ApiServer.orderid);
        // payType is read again when the reply arrives, so the branch taken depends on its value
        // at that moment.
        map.put("payType", payType);
        String json = new Gson().toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(activity, ApiServer.ORDERSUNIFYORDER, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // For WeChat, data is an object whose seven fields are copied one by one into
                    // the SDK's PayReq.
                    if ("2".equals(payType)) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        String appid = jsonObject.getString("appid");
                        String noncestr = jsonObject.getString("noncestr");
                        // Read from the "package" key and stored in packageValue.
                        String pg = jsonObject.getString("package");
                        String partnerid = jsonObject.getString("partnerid");
                        String prepayid = jsonObject.getString("prepayid");
                        String sign = jsonObject.getString("sign");
                        String timestamp = jsonObject.getString("timestamp");
                        PayReq req = new PayReq();
                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.packageValue = pg;
                        req.sign = sign;
                        // Hands the request to the WeChat app; the payment result is not handled
                        // in this class.
                        msgApi.sendReq(req);
                    } else if ("1".equals(payType)) {
                        // For Alipay, data is a string that is passed unchanged to the SDK.
                        final String data = response.getString("data");
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // payV2 blocks until the payment ends, so it runs on a new thread;
                                // passing true asks the SDK to show its loading UI.
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> result = alipay.payV2(data, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result map goes back to the main thread through mHandler,
                                // tagged with SDK_PAY_FLAG.
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The message tag that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value of getResult is discarded; only resultStatus decides the
                    // outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        Bundle bundle = new Bundle();
                        // On success, the payment success screen gets the order id under
                        // "orderid".
                        bundle.putString("orderid", ApiServer.orderid);
                        JumpActivityUtils.gotoBundleActivity(activity, PaymentSuccessfulActivity.class, bundle);
                    } else {
                        // For "4000", "6001" and any unlisted status, the order id is passed under
                        // "id" to the unpaid-order screen; "8000" only shows a toast.
                        if (resultStatus.equals("4000")) {
                            // 该笔订单不能支付成功
                            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", ApiServer.orderid);
                            JumpActivityUtils.gotoBundleActivity(activity, ToBePaidOrderActivity.class, bundle);
                        } else if (resultStatus.equals("6001")) {
                            // 该笔订单中途取消
                            Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", ApiServer.orderid);
                            JumpActivityUtils.gotoBundleActivity(activity, ToBePaidOrderActivity.class, bundle);
                        } else if (resultStatus.equals("8000")) {
                            // 支付结果未知
                            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(activity, "支付错误", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", ApiServer.orderid);
                            JumpActivityUtils.gotoBundleActivity(activity, ToBePaidOrderActivity.class, bundle);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set in lazyLoad, so a payment through WeChat assumes lazyLoad has already run past its
     * guard.
     */
    private IWXAPI msgApi;
}
