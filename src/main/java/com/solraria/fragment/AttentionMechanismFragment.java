/*
 * Shows a paged, pull-to-refresh list of records fetched from the server, filtered by the device's
 * current coordinates. Setup runs once, the first time the fragment is both created and visible.
 * It builds the list, then asks for a single location fix. That fix, good or failed, triggers the
 * first page request, and later pages come from the refresh and load-more callbacks. Each response
 * updates the shared page counters and the accumulated list that the adapter displays.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.AttentionMechanismAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.view.SwipeItemLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance owns its own location client, page counters and accumulated rows, so two instances
 * never share list state.
 */
public class AttentionMechanismFragment extends BaseLazyFragment implements AMapLocationListener {
    private Activity activity;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    private Unbinder unbinder;
    private CustomProgressDialog customProgressDialog;
    private PtrClassicFrameLayout fragment_ptr_home_ptr_frame;
    private AttentionMechanismAdapter myAdapter;
    /**
     * Rows from every loaded page, in load order; it is cleared only when a response reports page
     * 1.
     */
    private List<MoreOrganListInfo> datalist = new ArrayList<>();
    /**
     * Last page number the server confirmed, not the page last requested; load-more asks for
     * current + 1.
     */
    private int current;
    /**
     * Total page count from the latest non-empty response; it stays 0 until the first one arrives.
     */
    private int pages;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Kept as strings and sent as they are; they stay empty until a fix succeeds and are reset to
     * empty on a failed fix.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills the @BindView fields from this view,
        // so they are usable only after this returns.
        View view = View.inflate(getActivity(), R.layout.fragment_attentionmechanism, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached here because the dialog, adapter, location client and toasts all use this
        // reference as their Context.
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        // The client exists only if lazyLoad ran, so a fragment that was never shown reaches this
        // point with it still null.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views now exist, so lazyLoad can run here if the fragment is already visible;
        // otherwise the base class's visibility path has to call it later.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible && !mHasLoadedOnce) {
            // Set first so that later visibility changes cannot rebuild the adapter or start
            // another location request.
            mHasLoadedOnce = true;
            customProgressDialog = CustomProgressDialog.createDialog(activity, false);
            myAdapter = new AttentionMechanismAdapter(activity, activity);
            recycler.setAdapter(myAdapter);
            recycler.setHasFixedSize(true);
            recycler.setItemAnimator(new DefaultItemAnimator());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
            StaggeredGridLayoutManager gridstaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recycler.setLayoutManager(linearLayoutManager);
            recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity, fragment_ptr_home_ptr_frame));
            // No data request is made here; the first page is loaded only once onLocationChanged
            // fires.
            initLoc();
            activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // A refresh always goes back to page 1, and that response replaces the whole
                    // list.
                    current = 1;
                    initData(current);

                }

                @Override
                public void loadMore() {
                    // Example: with pages = 3 and current = 3 the end is reported and load-more is
                    // turned off; with current = 2, page 3 is requested. current only moves
                    // forward when a response arrives.
                    if (current == pages) {
                        Toast.makeText(activity, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86", Toast.LENGTH_SHORT).show();
                        activityRecyclerView.setCanLoadMore(false);
                        activityRecyclerView.finishLoadMore();
                    } else {
                        initData(current + 1);
                    }

                }
            });

        }
    }
    private void initLoc() {

        // One-shot, high-accuracy mode with mock locations refused. The listener fires once per
        // startLocation, and this method is called only from the one-time setup, so one fix is
        // delivered.
        mLocationClient = new AMapLocationClient(activity);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored and no request is sent. Both other branches load page 1, so the
        // list still appears when location fails, just without coordinates.
        if(aMapLocation != null){
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();
                aMapLocation.getLongitude();
                aMapLocation.getAccuracy();
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);
                aMapLocation.getAddress();
                aMapLocation.getCountry();
                aMapLocation.getProvince();
                aMapLocation.getCity();
                aMapLocation.getDistrict();
                aMapLocation.getStreet();
                aMapLocation.getStreetNum();
                aMapLocation.getCityCode();
                aMapLocation.getAdCode();
                Log.e("AmapError", "location =======" + aMapLocation.getLatitude() + ", location =======:" + aMapLocation.getLongitude());

                // String concatenation turns each double into its decimal text form, for example
                // 31.2 becomes "31.2".
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                current = 1;
                initData(current);
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

                latitude = "";
                longitude ="";
                current = 1;
                initData(current);
            }
        }
    }

    /**
     * Requests page i. The body is {q:{type:"2"}, current:i, size, latitude, longitude}. The
     * nested object is filled after being added, which works because org.json keeps the reference.
     * A JSONException is only logged, and the request is still sent.
     */
    private void initData(int i) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonFirstObject = new JSONObject();
        try {
            jsonObject.put("q", jsonFirstObject);
            jsonObject.put("current", i);
            jsonObject.put("size", ApiServer.pagessize);
            jsonObject.put("latitude", latitude);
            jsonObject.put("longitude", longitude);
            jsonFirstObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonLogin = new Gson().toJson(params);
        // The org.json body goes through its string form into a fastjson Map, which is the shape
        // MyOkHttp's post takes for the parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));

        MyOkHttp.get().post(activity, ApiServer.USERSATTENTIONLIST, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The dialog is dismissed on every response, whatever its code.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The status code is compared as a string, and only "200" counts as success.
                String string = response.getString("code");
                if (string.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");
                    List<MoreOrganListInfo> moreOrganListInfos = JSON.parseArray(records.toString(), MoreOrganListInfo.class);
                    // An empty records array hides the list only on page 1; a later empty page
                    // leaves the list as it was.
                    if (moreOrganListInfos.size() == 0) {
                        if (i == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // The counters come from the server's reply, not from i, so paging follows
                        // what the server says it returned.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Page 1 replaces the rows and any later page appends to them, so a
                        // refresh never shows old and new rows mixed.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(moreOrganListInfos);
                        } else {

                            datalist.addAll(moreOrganListInfos);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // The same list object is handed over each time, and notifyDataSetChanged
                        // redraws every row.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (string.equals("1004")) {
                    Toast.makeText(activity, "\u767b\u5f55\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both indicators are stopped here, because the response cannot tell whether a
                // refresh or a load-more started the request.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On a network failure the list keeps its previous rows and the page counters stay
                // unchanged.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "\u6570\u636e\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            }
        });

    }

}
