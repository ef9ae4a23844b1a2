/*
 * Shows a paged list of organizations fetched from the server: either the full list (type "0") or
 * the organizations of one category (type "1", when a non-empty "id" extra is present).
 * postOnCreate binds the views, sets up the adapter, starts a one-shot location request and sends
 * the first page request. When the location result arrives, onLocationChanged stores latitude and
 * longitude and requests page 1 again. Pull-to-refresh reloads page 1 and load-more asks for
 * current + 1. Every response goes through the shared fields current, pages and datalist: page 1
 * replaces the list and later pages append to it.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.MoreOrganRecyerViewAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location results reach this activity through onLocationChanged because initLoc registers it as
 * the listener.
 */
public class MoreOrganListActiivity extends BaseActivity implements AMapLocationListener{
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    private MoreOrganRecyerViewAdapter moreOrganRecyerViewAdapter;
    /**
     * Chosen once in postOnCreate and reused by refresh, load-more and the location callback; "0"
     * selects the ORGANS endpoint and any other value selects the category endpoint.
     */
    private String type;
    /**
     * When non-empty, the back button returns result code 15 instead of simply finishing.
     */
    private String e_share_wx_user;
    /**
     * Sent as the categoryId parameter in category mode.
     */
    private String id;
    /**
     * These stay empty strings until a location result arrives, so the first request goes out with
     * empty coordinates.
     */
    private String latitude ="";
    private String longitude="";
    /**
     * Overwritten from the server's "current" field on each non-empty successful response, not
     * from the page that was requested.
     */
    private int current = 1;//初始化页
    /**
     * Stays 0 until the first non-empty response; loadMore compares current against it.
     */
    private int pages;//总页数
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds all pages loaded so far; the same list object is handed to the adapter after each
     * update.
     */
    private List<MoreOrganListInfo> datalist = new ArrayList<>();
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected int getLayoutResId() {
        return R.layout.actiivity_moreorganlist;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding must happen before any bound view is used below (recycler, title,
        // activityRecyclerView); until then those fields are null.
        ButterKnife.bind(this);
        // Created once and reused; initData shows it only if it is not already showing, so
        // overlapping requests share one dialog.
        customProgressDialog = CustomProgressDialog.createDialog(this,false);
        moreOrganRecyerViewAdapter = new MoreOrganRecyerViewAdapter(this,this);
        recycler.setAdapter(moreOrganRecyerViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(linearLayoutManager);
        //地理信息定位
        initLoc();

        // Refresh and load-more both reuse the type chosen from the extras below, and both rely on
        // initData's callbacks to end their spinners.
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Requesting page 1 makes the response replace datalist instead of appending to it.
                initData(1,type);
            }

            @Override
            public void loadMore() {
                // Example: after a response with current=3 and pages=3, the user gets a toast and
                // loading stops here; with current=2 and pages=3, page 3 is requested. Only a
                // server response advances current, so after a failed request the next pull asks
                // for the same page again.
                if(current == pages){
                    Toast.makeText(MoreOrganListActiivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                    activityRecyclerView.finishLoadMore();
                }else{
                    int currents = current + 1;
                    initData(currents,type);
                }
            }
        });
        // No extras, or an empty "id", gives the full list under the default title; otherwise the
        // "name" extra becomes the title and the category endpoint is used.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            e_share_wx_user = extras.getString("E_SHARE_WX_USER");
            id = extras.getString("id");
            if(TextUtils.isEmpty(id)){
                title.setText("合作机构");
                //请求接口列表
                current = 1;
                type = "0";
                initData(current,type);
            }else{
                String name = extras.getString("name");
                // String concatenation shows a missing name as the text "null" instead of
                // throwing.
                title.setText(""+name);
                //id分类里面的
                current = 1;
                type = "1";
                initData(current,type);
            }
        } else {
            title.setText("合作机构");
            //请求接口列表
            current = 1;
            type = "0";
            initData(current,type);
        }

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // The back view is the only view bound to this handler.
        if (view.getId() == R.id.back) {
            if(TextUtils.isEmpty(e_share_wx_user)){
                finish();
            }else{
                Intent in = new Intent();
                in.putExtra("signin", "success");
                // The starting activity receives result code 15 with the extra signin=success.
                setResult(15,in);
                finish();
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLoc() {
        //初始化client
        mLocationClient = new com.amap.api.location.AMapLocationClient(this.getApplicationContext());
        // Routes location results to onLocationChanged on this activity.
        mLocationClient.setLocationListener(this);
        mLocationOption = new com.amap.api.location.AMapLocationClientOption();
        // 设置定位模式为 Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // A single result is delivered, so the extra page-1 reload it triggers happens once per
        // start of the client.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        // Location runs asynchronously. Its reload and the first request from postOnCreate can
        // finish in either order. Both ask for page 1, so either order ends with datalist holding
        // one page.
        mLocationClient.startLocation();

    }

    @Override
    protected void onDestroy() {
        // The client is stopped and released here; setting it to null makes the block run only
        // once.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null result is ignored and triggers no reload.
        if (null != loc) {
            //解析定位结果
            if (loc.getErrorCode() == 0) {
                //errCode等于0代表定位成功，其他的为定位失败
                loc.getLocationType();
                loc.getLatitude();
                loc.getLongitude();
                loc.getAccuracy();
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(loc.getTime()));
                loc.getAddress();
                loc.getCountry();
                loc.getProvince();
                loc.getCity();
                loc.getDistrict();
                loc.getStreet();
                loc.getStreetNum();
                loc.getCityCode();
                loc.getAdCode();
                Log.e("AmapError", "location =======" + loc.getLatitude() + ", location =======:" + loc.getLongitude());
                // Stored as decimal strings through concatenation and sent as query parameters on
                // every later request.
                latitude = loc.getLatitude() + "";
                longitude = loc.getLongitude()+ "";
                // This requests the first page again, now with coordinates, on top of the one
                // sent from postOnCreate.
                initData(1,type);
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + loc.getErrorCode() + ", errInfo:"
                        + loc.getErrorInfo());
                // On failure the coordinates are cleared and the list is still reloaded, so the
                // page appears without location data.
                latitude = "";
                longitude = "";
                initData(1,type);
            }
        }
    }

    /**
     * Sends a GET for one page with the session token. The page argument sets "current"; type
     * selects the endpoint. Both branches handle the response the same way, updating current,
     * pages, datalist, the empty view and the pull-to-refresh state.
     */
    private void initData(int page,String type) {
        if (customProgressDialog!=null&&!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        if("0".equals(type)){//合作机构
            Map<String, Object> params = new HashMap<>();
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            // Paging parameters: the requested page number and the page size from
            // ApiServer.pagessize.
            params.put("current", page);
            params.put("size", ApiServer.pagessize);
            Map<String, Object> jsonObject = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(params)));
            MyOkHttp.get().get(this, ApiServer.ORGANS,""+Session.getInstance().getToken(), params, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                    if (customProgressDialog!=null){
                        customProgressDialog.dismiss();
                    }
                    // org.json throws JSONException when "code" is absent, so the spinner cleanup
                    // at the end of this method is skipped in that case.
                    String code = response.getString("code");
                    if(code.equals("200")){//成功
                        JSONObject data = response.getJSONObject("data");
                        String records = data.getJSONArray("records").toString();
                        List<MoreOrganListInfo> item = JSON.parseArray(records, MoreOrganListInfo.class);
                        // An empty page shows the empty view and hides the list without changing
                        // current, pages or datalist; this also happens when a later page comes
                        // back empty.
                        if(item.size()==0){
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }else{
                            llEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            current = data.getInt("current");//初始化页
                            pages = data.getInt("pages");//初始化总页面数
                            // Example: after three pages are loaded, a refresh returns current=1,
                            // and datalist is cleared down to that first page's records.
                            if(current == 1){
                                datalist.clear();
                                datalist.addAll(item);
                            }else{
                                datalist.addAll(item);
                            }
                            if(current == pages){
                                activityRecyclerView.setCanLoadMore(true);
                            }else{
                                activityRecyclerView.setCanLoadMore(true);
                            }
                            // The adapter gets the shared list object and then a full redraw.
                            moreOrganRecyerViewAdapter.setList(datalist);
                            moreOrganRecyerViewAdapter.notifyDataSetChanged();
                        }
                    }else if(code.equals("1004")){
                        Toast.makeText(MoreOrganListActiivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("isfinish","true");
                        JumpActivityUtils.gotoBundleActivity(MoreOrganListActiivity.this, LoginActivity.class,bundle);
                    }else{
                        Toast.makeText(MoreOrganListActiivity.this, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    // Both spinners are ended whichever gesture started the request, so refresh
                    // and load-more need no separate handling.
                    activityRecyclerView.finishRefresh();
                    activityRecyclerView.finishLoadMore();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (customProgressDialog!=null){
                        customProgressDialog.dismiss();
                    }
                    activityRecyclerView.finishRefresh();
                    activityRecyclerView.finishLoadMore();
                    Toast.makeText(MoreOrganListActiivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            });
        }else{//id分类
            // Same as the branch above, plus categoryId. postOnCreate reaches this branch only
            // when id is non-empty.
            Map<String, Object> params = new HashMap<>();
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("categoryId", ""+id);
            params.put("current", page);
            params.put("size", ApiServer.pagessize);
            Map<String, Object> jsonObject = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(params)));
            MyOkHttp.get().get(MoreOrganListActiivity.this, ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET,""+Session.getInstance().getToken(), params, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                    if (customProgressDialog!=null){
                        customProgressDialog.dismiss();
                    }
                    String code = response.getString("code");
                    if(code.equals("200")){//成功
                        JSONObject data = response.getJSONObject("data");
                        String records = data.getJSONArray("records").toString();
                        List<MoreOrganListInfo> item = JSON.parseArray(records, MoreOrganListInfo.class);
                        if(item.size()==0){
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }else{
                            llEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            current = data.getInt("current");//初始化页
                            pages = data.getInt("pages");//初始化总页面数
                            if(current == 1){
                                datalist.clear();
                                datalist.addAll(item);
                            }else{
                                datalist.addAll(item);
                            }
                            if(current == pages){
                                activityRecyclerView.setCanLoadMore(true);
                            }else{
                                activityRecyclerView.setCanLoadMore(true);
                            }
                            moreOrganRecyerViewAdapter.setList(datalist);
                            moreOrganRecyerViewAdapter.notifyDataSetChanged();
                        }
                    }else if(code.equals("1004")){
                        Toast.makeText(MoreOrganListActiivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("isfinish","true");
                        JumpActivityUtils.gotoBundleActivity(MoreOrganListActiivity.this, LoginActivity.class,bundle);
                    }else{
                        Toast.makeText(MoreOrganListActiivity.this, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    activityRecyclerView.finishRefresh();
                    activityRecyclerView.finishLoadMore();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    if (customProgressDialog!=null){
                        customProgressDialog.dismiss();
                    }
                    activityRecyclerView.finishRefresh();
                    activityRecyclerView.finishLoadMore();
                    Toast.makeText(MoreOrganListActiivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
