/*
 * Shows one category's subcategories in a grid, with three tabbed, paged lists under it: featured
 * projects, projects ordered by saledCnt, and institutions queried with the device location. The
 * String field type selects the active tab ("1", "2" or "3"). Subcategory taps, tab clicks and the
 * layout's load-more all go through it to the matching loader. Each loader posts or gets a page
 * from ApiServer, then fills its own adapter. The shared current and pages fields hold the
 * server's paging state, which load-more reads to request page current + 1. The first load runs
 * once, from lazyLoad, after the view is ready and visible; a one-shot AMap fix stores the
 * coordinates that the institution query sends.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.CategoriesDetailedGridViewAdapter;
import com.solraria.adapter.MoreOrganListViewAdapter;
import com.solraria.adapter.ShopProjectAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.CategoriesDetailedInfo;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.model.ShopProjectFeaturedInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.view.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the AMapLocationListener, so the client built in initLoc delivers its result
 * to onLocationChanged in this class.
 */
public class CategoriesDetailedFragment extends BaseLazyFragment implements AMapLocationListener {
    private Unbinder unbinder;
    /**
     * Null until lazyLoad creates it, so every loader checks for null before showing or dismissing
     * it.
     */
    private CustomProgressDialog customProgressDialog;


    /**
     * Captured in onAttach and used as the Context for adapters, toasts, the location client and
     * the HTTP calls.
     */
    private Activity activity;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * "1" is the featured tab, "2" the word-of-mouth tab and "3" the institution tab; the default
     * "1" matches the tab lazyLoad first highlights and loads.
     */
    private String type = "1";
    /**
     * Null until the first location callback, the formatted coordinates after a successful fix,
     * and empty strings after a failed one; initorganData sends them as they are.
     */
    private String latitude, longitude;
    /**
     * Starts as the parent category id and is replaced by a subcategory id when a grid cell is
     * tapped; all three requests send it.
     */
    private String categoryId;
    /**
     * Each loader copies both from the server's "current" and "pages" after a non-empty page. For
     * example, a response with current 2 and pages 3 makes the next load-more ask for page 3, and
     * the pull after that finds current == pages and stops.
     */
    private int pages, current;

    private MoreOrganListViewAdapter moreOrganListViewAdapter;

    /**
     * The featured tab (mygridview) and the word-of-mouth tab (mygridview1) each get their own
     * adapter, so each tab keeps its own list of items.
     */
    private ShopProjectAdapter shopProjectAdapter, shopProjectAdapter1;

    @BindView(R.id.scollview)
    ObservableScrollView scollview;
    /**
     * Pull-to-load-more on this layout fetches the next page of the active tab; pull-down refresh
     * is switched off in lazyLoad.
     */
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_recommend1)
    TextView tvRecommend1;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_wordofmouth)
    TextView tvWordofmouth;
    @BindView(R.id.tv_wordofmouth1)
    TextView tvWordofmouth1;
    @BindView(R.id.ll_wordofmouth)
    LinearLayout llWordofmouth;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_organ1)
    TextView tvOrgan1;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    @BindView(R.id.mygridview1)
    MyGridView mygridview1;
    /**
     * Shared by all three tabs: whichever loader receives an empty page shows it and hides that
     * tab's list.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview1)
    NoScrollListView listview1;
    @BindView(R.id.ll_hotprojects)
    LinearLayout llHotprojects;
    /**
     * llGridview holds the featured grid, llGridview1 the word-of-mouth grid and llRecycler the
     * institution list; each tab switch leaves exactly one of the three visible.
     */
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.ll_gridview1)
    LinearLayout llGridview1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then binds the annotated views to this layout, and
        // the returned Unbinder is kept in a field.
        View v = View.inflate(getActivity(), R.layout.fragment_categoriesdetailed, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the views as bound before calling lazyLoad, because lazyLoad returns early while
        // mIsprepared is false and also while the fragment is not visible.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that later callbacks have a Context that does not depend on getActivity at
        // that moment.
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and destroys the AMap client, then clears the reference so the client is never
        // torn down twice.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    protected void lazyLoad() {
        // The arguments must carry a Serializable under "categoriesDetailedInfo", and they are
        // read even on calls that return early at the guard below.
        Bundle bundle = getArguments();
        CategoriesDetailedInfo categoriesDetailedInfo = (CategoriesDetailedInfo) bundle.getSerializable("categoriesDetailedInfo");
        // Goes on only when the view is bound, the fragment is visible and nothing has loaded yet,
        // so the setup below runs at most once per instance.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Created here, so any loader call made before this point skips the dialog through its
        // null check.
        customProgressDialog = CustomProgressDialog.createDialog(getActivity(), false);
        // Set before any request starts, so a second lazyLoad call during loading returns at the
        // guard.
        mHasLoadedOnce = true;
        // The grid positions match this list's indices, which the click handler relies on to find
        // the tapped subcategory id.
        final List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> childCategoryDTO = categoriesDetailedInfo.getChildCategoryDTO();
        final CategoriesDetailedGridViewAdapter categoriesDetailedGridViewAdapter = new CategoriesDetailedGridViewAdapter(activity, activity, childCategoryDTO);
        gridview.setAdapter(categoriesDetailedGridViewAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches the filter to the tapped subcategory, highlights its cell, and reloads
                // the active tab from page 1, which replaces that adapter's contents through
                // setData.
                categoryId = childCategoryDTO.get(position).getId();
                categoriesDetailedGridViewAdapter.setDefSelect(position);
                current = 1;
                if ("1".equals(type)) {
                    initFeaturedProject(current);
                } else if ("2".equals(type)) {
                    initWordofMouthProject(current);
                } else if ("3".equals(type)) {
                    initorganData(current);
                }
            }
        });
        llGridview.setVisibility(View.VISIBLE);
        llGridview1.setVisibility(View.GONE);
        llRecycler.setVisibility(View.GONE);
        // Until a subcategory is tapped, the requests cover the whole parent category.
        categoryId = categoriesDetailedInfo.getId();
        shopProjectAdapter = new ShopProjectAdapter(activity, activity);
        mygridview.setAdapter(shopProjectAdapter);
        shopProjectAdapter1 = new ShopProjectAdapter(activity, activity);
        mygridview1.setAdapter(shopProjectAdapter1);
        moreOrganListViewAdapter = new MoreOrganListViewAdapter(activity, activity);
        listview1.setAdapter(moreOrganListViewAdapter);
        // Location starts before the first featured request, which does not use it; the
        // institution tab sends whatever latitude and longitude hold when it is opened, which is
        // null if no fix has arrived yet.
        initLoc();
        current = 1;
        //推荐
        tvRecommend.setTextColor(activity.getResources().getColor(R.color.c_08C7AD));
        tvRecommend1.setTextColor(activity.getResources().getColor(R.color.white));
        tvRecommend1.setBackgroundResource(R.drawable.recommend_seleted_shap);
        //口碑
        tvWordofmouth.setTextColor(activity.getResources().getColor(R.color.c_333333));
        tvWordofmouth1.setTextColor(activity.getResources().getColor(R.color.c_666666));
        tvWordofmouth1.setBackgroundResource(R.drawable.recommend_shap);
        //机构
        tvOrgan.setTextColor(activity.getResources().getColor(R.color.c_333333));
        tvOrgan1.setTextColor(activity.getResources().getColor(R.color.c_666666));
        tvOrgan1.setBackgroundResource(R.drawable.recommend_shap);
        llGridview.setVisibility(View.VISIBLE);
        llGridview1.setVisibility(View.GONE);
        llRecycler.setVisibility(View.GONE);
        // Loads page 1 of the featured tab into shopProjectAdapter.
        initFeaturedProject(current);

        // Only load-more is used, so refresh() is left empty.
        activityRecyclerView.setCanRefresh(false);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {
                // Closes the load-more indicator at once; the loader closes it again when its
                // response arrives.
                activityRecyclerView.finishLoadMore();
                // With current 3 and pages 3, the pull shows the no-more-data toast and turns
                // load-more off instead of asking for page 4.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    if ("1".equals(type)) {
                        initFeaturedProject(current + 1);
                    } else if ("2".equals(type)) {
                        initWordofMouthProject(current + 1);
                    } else if ("3".equals(type)) {
                        initorganData(current + 1);
                    }
                }
            }
        });
    }

    /**
     * Each branch styles the three tab headers (the chosen one gets c_08C7AD text and
     * recommend_seleted_shap), shows that tab's container, sets type and reloads from page 1.
     */
    @OnClick({R.id.ll_recommend, R.id.ll_wordofmouth, R.id.ll_organ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recommend:
                //推荐
                tvRecommend.setTextColor(activity.getResources().getColor(R.color.c_08C7AD));
                tvRecommend1.setTextColor(activity.getResources().getColor(R.color.white));
                tvRecommend1.setBackgroundResource(R.drawable.recommend_seleted_shap);
                //口碑
                tvWordofmouth.setTextColor(activity.getResources().getColor(R.color.c_333333));
                tvWordofmouth1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvWordofmouth1.setBackgroundResource(R.drawable.recommend_shap);
                //机构
                tvOrgan.setTextColor(activity.getResources().getColor(R.color.c_333333));
                tvOrgan1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvOrgan1.setBackgroundResource(R.drawable.recommend_shap);
                llGridview.setVisibility(View.VISIBLE);
                llGridview1.setVisibility(View.GONE);
                llRecycler.setVisibility(View.GONE);
                type = "1";
                current = 1;
                initFeaturedProject(current);
                break;
            case R.id.ll_wordofmouth:
                //推荐
                tvRecommend.setTextColor(activity.getResources().getColor(R.color.c_333333));
                tvRecommend1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvRecommend1.setBackgroundResource(R.drawable.recommend_shap);
                //口碑
                tvWordofmouth.setTextColor(activity.getResources().getColor(R.color.c_08C7AD));
                tvWordofmouth1.setTextColor(activity.getResources().getColor(R.color.white));
                tvWordofmouth1.setBackgroundResource(R.drawable.recommend_seleted_shap);
                //机构
                tvOrgan.setTextColor(activity.getResources().getColor(R.color.c_333333));
                tvOrgan1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvOrgan1.setBackgroundResource(R.drawable.recommend_shap);
                llGridview.setVisibility(View.GONE);
                llGridview1.setVisibility(View.VISIBLE);
                llRecycler.setVisibility(View.GONE);
                type = "2";
                current = 1;
                initWordofMouthProject(current);
                break;
            case R.id.ll_organ:
                //推荐
                tvRecommend.setTextColor(activity.getResources().getColor(R.color.c_333333));
                tvRecommend1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvRecommend1.setBackgroundResource(R.drawable.recommend_shap);
                //口碑
                tvWordofmouth.setTextColor(activity.getResources().getColor(R.color.c_333333));
                tvWordofmouth1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvWordofmouth1.setBackgroundResource(R.drawable.recommend_shap);
                //机构
                tvOrgan.setTextColor(activity.getResources().getColor(R.color.c_08C7AD));
                tvOrgan1.setTextColor(activity.getResources().getColor(R.color.white));
                tvOrgan1.setBackgroundResource(R.drawable.recommend_seleted_shap);
                llGridview.setVisibility(View.GONE);
                llGridview1.setVisibility(View.GONE);
                llRecycler.setVisibility(View.VISIBLE);
                type = "3";
                current = 1;
                initorganData(current);
                break;
        }
    }

    /**
     * Configures one high-accuracy fix with address lookup, active Wi-Fi scanning and mock
     * locations refused, then starts it; the result arrives in onLocationChanged.
     */
    private void initLoc() {
        //初始化client
        mLocationClient = new AMapLocationClient(activity);
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // After one fix the client stops reporting, so latitude and longitude are set at most once
        // per initLoc call.
        mLocationOption.setOnceLocation(true);//单次定位
        //设置是否自动刷新WIFI列表模式，还是获取上次缓存网络信息列表
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result leaves latitude and longitude unchanged.
        if (amapLocation != null) {
            // AMap reports a successful fix with error code 0.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息
                amapLocation.getLocationType();//获取当前定位结果来源
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                Log.e("AmapError", "location =======" + amapLocation.getLatitude() + ", location =======:" + amapLocation.getLongitude());
                // The doubles become text through string concatenation, for example 31.2304
                // becomes "31.2304".
                latitude = amapLocation.getLatitude() + "";
                longitude = amapLocation.getLongitude() + "";
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // After a failed fix the institution query sends empty coordinates instead of
                // null.
                latitude = "";
                longitude = "";
            }
        }
    }

    //精选项目
    private void initFeaturedProject(int current) {
        // Shows the dialog only after lazyLoad has created it, and not a second time while it is
        // already showing.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        // Builds the body {"q":{"categoryId":...},"current":n,"size":ApiServer.pagessize}, with
        // the filter nested under "q".
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", current);
            jsonObject.put("size", ApiServer.pagessize);
            jsonObject1.put("categoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // Turns the org.json text into a fastjson Map, the body type that MyOkHttp.post takes.
        Map<String, Object> fileSchemeJson = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));

        // Sends the session token as text; concatenating with "" turns a null token into the
        // string "null".
        MyOkHttp.get().post(activity, ApiServer.FEATUREDPROJECT, Session.getInstance().getToken() + "", fileSchemeJson, new JsonResponseHandler() {
            /**
             * onSuccess返回JsonObject对象
             */
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The dialog is dismissed before the response code is checked, so it closes on
                // every outcome.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // "200" fills the grid; "1004" opens LoginActivity with isfinish set to "true";
                // any other code toasts the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<ShopProjectFeaturedInfo> shopProjectFeaturedInfoList = JSON.parseArray(data.getJSONArray("records").toString(), ShopProjectFeaturedInfo.class);
                    // An empty page leaves current and pages as they were. For example, if
                    // load-more asks for page 3 and gets no records, current stays 2.
                    if (shopProjectFeaturedInfoList.size() == 0) {
                        mygridview.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mygridview.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // The method parameter hides the field, so the page number is written
                        // through CategoriesDetailedFragment.this.
                        CategoriesDetailedFragment.this.current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Page 1 replaces the adapter's list; later pages are appended to it.
                        if (CategoriesDetailedFragment.this.current == 1) {
                            shopProjectAdapter.setData(shopProjectFeaturedInfoList);
                        } else {
                            shopProjectAdapter.addDatas(shopProjectFeaturedInfoList);
                        }
                        if (CategoriesDetailedFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        shopProjectAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle1);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // Runs for every response code, so the pull indicators never stay spinning after a
                // reply.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();

            }


            // On a network failure current stays unchanged, so the next pull asks for the same
            // page again.
            @Override
            public void onFailure(int statusCode, String strMsg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }


        });
    }


    //口碑
    private void initWordofMouthProject(int current) {
        // Posts to the same endpoint as initFeaturedProject and adds only "descs":"saledCnt"; its
        // results go to shopProjectAdapter1 and mygridview1.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", current);
            jsonObject.put("size", ApiServer.pagessize);
            // Sits at the top level of the body, beside current and size, not inside "q".
            jsonObject.put("descs", "saledCnt");
            jsonObject1.put("categoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map<String, Object> fileSchemeJson = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));

        MyOkHttp.get().post(activity, ApiServer.FEATUREDPROJECT, Session.getInstance().getToken() + "", fileSchemeJson, new JsonResponseHandler() {
            /**
             * onSuccess返回JsonObject对象
             */
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<ShopProjectFeaturedInfo> shopProjectFeaturedInfoList = JSON.parseArray(data.getJSONArray("records").toString(), ShopProjectFeaturedInfo.class);
                    if (shopProjectFeaturedInfoList.size() == 0) {
                        mygridview1.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mygridview1.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        CategoriesDetailedFragment.this.current = data.getInt("current");
                        pages = data.getInt("pages");
                        if (CategoriesDetailedFragment.this.current == 1) {
                            shopProjectAdapter1.setData(shopProjectFeaturedInfoList);
                        } else {
                            shopProjectAdapter1.addDatas(shopProjectFeaturedInfoList);
                        }
                        if (CategoriesDetailedFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                    }
                    // Placed outside the non-empty branch, so the adapter is also notified when
                    // the page was empty.
                    shopProjectAdapter1.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle1);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();

            }


            @Override
            public void onFailure(int statusCode, String strMsg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }


        });
    }

    //机构
    private void initorganData(int current) {
        // Uses GET with flat query parameters, not a JSON body, and fills moreOrganListViewAdapter
        // in listview1.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        // These may be null before the first fix or empty after a failed one; both are sent as
        // they are.
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("current", current);
        map.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map<String, Object> fileSchemeJson = (Map<String, Object>) JSON.parse(String.valueOf(json));
        // The map is passed directly as the request parameters.
        MyOkHttp.get().get(activity, ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            /**
             * onSuccess返回JsonObject对象
             */
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // Each record is parsed into a MoreOrganListInfo; the paging and empty-page
                    // handling match the two project loaders.
                    List<MoreOrganListInfo> organListInfoList = JSON.parseArray(data.getJSONArray("records").toString(), MoreOrganListInfo.class);
                    if (organListInfoList.size() == 0) {
                        listview1.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        listview1.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        CategoriesDetailedFragment.this.current = data.getInt("current");
                        pages = data.getInt("pages");
                        if (CategoriesDetailedFragment.this.current == 1) {
                            moreOrganListViewAdapter.setData(organListInfoList);
                        } else {
                            moreOrganListViewAdapter.addDatas(organListInfoList);
                        }
                        if (CategoriesDetailedFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                    }
                    moreOrganListViewAdapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle1);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                activityRecyclerView.finishRefresh();
                activityRecyclerView.finishLoadMore();
            }


            @Override
            public void onFailure(int statusCode, String strMsg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishRefresh();
                activityRecyclerView.finishLoadMore();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }


        });
    }


}
