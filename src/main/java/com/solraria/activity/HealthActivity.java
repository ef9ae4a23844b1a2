/*
 * Shows one health category screen: a title from the launching intent, a grid of sub-categories
 * with up to seven advertisement images, a two-item question preview, and a paged list under one
 * of two tabs (featured projects or nearby organisations). postOnCreate starts a one-shot location
 * fix and fires all four network requests. Each request shows a shared progress dialog that its
 * callback dismisses. The field type picks which paged list refresh and load-more drive, while
 * current, pages and loadingMore track paging for that list. The location callback fills latitude
 * and longitude, which only later organisation requests carry.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.MedicalCosmetologyCategoryLevel3Adapter;
import com.solraria.adapter.MoreOrganListViewAdapter;
import com.solraria.adapter.ShopProjectAdapter;
import com.solraria.adapter.TraditionalChinesMedicineQagroundAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.FindQuestionsAndAnswersInfo;
import com.solraria.model.MedicalCosmetologyInfo;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.model.ShopProjectFeaturedInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.JumpBannerAndAdvertising;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.GradientColorTextView;
import com.solraria.view.NoScrollListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//健康
public class HealthActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, AMapLocationListener {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    /**
     * Second copy of the tab bar that onScrollChanged shows once the page scrolls past the
     * navigation area; its tabs are wired to the same click cases as the first copy.
     */
    @BindView(R.id.ll_hotprojects22)
    LinearLayout llHotprojects22;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_hotproject)
    TextView tvHotproject;
    @BindView(R.id.tv_hotproject2)
    GradientColorTextView tvHotproject2;
    @BindView(R.id.ll_hotproject)
    LinearLayout llHotproject;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_organ2)
    GradientColorTextView tvOrgan2;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_hotproject1)
    TextView tvHotproject1;
    @BindView(R.id.ll_hotproject22)
    LinearLayout llHotproject22;
    @BindView(R.id.tv_hotproject22)
    TextView tvHotproject22;
    @BindView(R.id.tv_hotproject222)
    GradientColorTextView tvHotproject222;
    @BindView(R.id.tv_organ1)
    TextView tvOrgan1;
    @BindView(R.id.ll_organ22)
    LinearLayout llOrgan22;
    @BindView(R.id.tv_organ22)
    TextView tvOrgan22;
    @BindView(R.id.tv_organ222)
    GradientColorTextView tvOrgan222;
    @BindView(R.id.ll_hotprojects)
    LinearLayout llHotprojects;
    /**
     * Container for the featured-project grid, visible only while type is "1"; llRecycler plays
     * the same role for the organisation list when type is "2".
     */
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    @BindView(R.id.scollview)
    ObservableScrollView scollview;
    @BindView(R.id.listview)
    NoScrollListView listview;
    /**
     * One dialog shared by every request: each request shows it only if it is not already showing,
     * and each callback dismisses it, so the first reply to arrive hides it even while other
     * requests are still pending.
     */
    private CustomProgressDialog customProgressDialog;
    private MedicalCosmetologyCategoryLevel3Adapter medicalCosmetologyCategoryLevel3Adapter;
    private TraditionalChinesMedicineQagroundAdapter traditionalChinesMedicineQagroundAdapter;
    /**
     * Stays empty until initData gets a "200" reply. The advertisement clicks index into this list,
     * and the slot number matches the list index.
     */
    private List<MedicalCosmetologyInfo.AdvertisementBean> advertisement = new ArrayList<>();
    @BindView(R.id.ll_advertisement)
    LinearLayout llAdvertisement;
    @BindView(R.id.ll_advertisement1)
    LinearLayout llAdvertisement1;
    @BindView(R.id.ll_advertisement2)
    LinearLayout llAdvertisement2;
    @BindView(R.id.ll_advertisement3)
    LinearLayout llAdvertisement3;
    @BindView(R.id.ll_ll_advertisement)
    LinearLayout llLlAdvertisement;
    @BindView(R.id.iv_advertisement)
    CustomRoundAngleImageView ivAdvertisement;
    @BindView(R.id.iv_advertisement1)
    CustomRoundAngleImageView ivAdvertisement1;
    @BindView(R.id.iv_advertisement2)
    CustomRoundAngleImageView ivAdvertisement2;
    @BindView(R.id.iv_advertisement3)
    CustomRoundAngleImageView ivAdvertisement3;
    @BindView(R.id.iv_advertisement4)
    CustomRoundAngleImageView ivAdvertisement4;
    @BindView(R.id.iv_advertisement5)
    CustomRoundAngleImageView ivAdvertisement5;
    @BindView(R.id.iv_advertisement6)
    CustomRoundAngleImageView ivAdvertisement6;
    private List<ShopProjectFeaturedInfo> datalist = new ArrayList<>();
    private ShopProjectAdapter shopProjectAdapter;
    /**
     * Page number of the currently selected tab. It is reset to 1 on a tab switch or a refresh,
     * and otherwise is only updated from the server's "current" when a page of the selected tab's
     * list arrives with records.
     */
    private int current;
    /**
     * Total page count from the selected tab's last non-empty page. Together with
     * current it decides whether loadMore may ask for another page.
     */
    private int pages;
    /**
     * Category id read from the launching intent; initData puts it into the request path and the
     * other three requests put it into their query.
     */
    private String id;
    private String name;
    /**
     * Selected tab, "1" for featured projects and "2" for organisations. Refresh, load-more and
     * the per-reply paging updates all branch on it, and no other value is ever assigned.
     */
    private String type = "1";
    @BindView(R.id.rl_chinesemedicineinformation)
    RelativeLayout rlChinesemedicineinformation;
    @BindView(R.id.tv_organ122)
    TextView tvOrgan122;
    @BindView(R.id.tv_hotproject122)
    TextView tvHotproject122;
    private MoreOrganListViewAdapter moreOrganListViewAdapter;

    /**
     * Both stay null until the first location callback, become the decimal text of the fix on
     * success, and become empty strings when the fix fails.
     */
    private String latitude;//纬度
    private String longitude;//经度
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Set just before load-more requests the next page, and cleared in every success and failure
     * callback of both list requests. This stops a second load-more gesture from requesting the
     * same page twice.
     */
    private boolean loadingMore;
    @BindView(R.id.listview1)
    NoScrollListView listview1;
    private List<MoreOrganListInfo> datalist1 = new ArrayList<>();

    @Override
    protected void postOnCreate() {
        // Created before any request can run, because initData, initQaground and both list loaders
        // call show() on it.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Fills every @BindView field, so it has to run before the first use of title, scollview
        // or any adapter host below.
        ButterKnife.bind(this);
        // The launching intent must carry extras: getExtras() returns null when there are none,
        // and the calls below would then throw.
        id = getIntent().getExtras().getString("id");
        name = getIntent().getExtras().getString("name");
        // The empty-string prefix turns a missing name into the text "null" instead of throwing.
        title.setText("" + name);

        // Lets onScrollChanged toggle the sticky tab bar as the user scrolls.
        scollview.setScrollViewListener(this);
        medicalCosmetologyCategoryLevel3Adapter = new MedicalCosmetologyCategoryLevel3Adapter(this, this);
        gridview.setAdapter(medicalCosmetologyCategoryLevel3Adapter);
        traditionalChinesMedicineQagroundAdapter = new TraditionalChinesMedicineQagroundAdapter(this, this);
        listview.setAdapter(traditionalChinesMedicineQagroundAdapter);

        //精选
        shopProjectAdapter = new ShopProjectAdapter(this, this);
        mygridview.setAdapter(shopProjectAdapter);

        //更多机构
        moreOrganListViewAdapter = new MoreOrganListViewAdapter(this, this);
        listview1.setAdapter(moreOrganListViewAdapter);

        //定位
        initLoc();
        initData();
        initQaground();
        // current is set to 1 before both list loaders run. Both tabs are filled at start-up, so
        // switching tabs shows content at once while the reload runs.
        current = 1;
        initFeaturedProject(current);
        initorganData(current);


        // Pull-to-refresh reloads categories and advertisements plus page 1 of only the selected
        // tab's list; the question preview is not reloaded. The refresh spinner is closed only by
        // the list callbacks, because initData never calls finishRefresh.
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initData();
                if ("1".equals(type)) {
                    current = 1;
                    initFeaturedProject(current);
                } else if ("2".equals(type)) {
                    current = 1;
                    initorganData(current);
                }
            }

            @Override
            public void loadMore() {
                // The load-more indicator is closed at once. The list callbacks call
                // finishLoadMore again when the page arrives.
                activityRecyclerView.finishLoadMore();
                // A page request is already in flight, so this gesture is ignored.
                if (loadingMore) {
                    return;
                }
                // Example: with current 3 and pages 3, the user gets the toast and load-more is
                // turned off. With current 2 and pages 3, page 3 of the selected tab is requested.
                if (current == pages) {
                    Toast.makeText(HealthActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    // Raised before the request so that a second gesture arriving before the reply
                    // is dropped by the check above.
                    loadingMore = true;
                    if ("1".equals(type)) {
                        initFeaturedProject(current + 1);
                    } else if ("2".equals(type)) {
                        initorganData(current + 1);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health;
    }

    @Override
    protected void onDestroy() {
        // Stops the one-shot client if it is still running and releases it before the activity is
        // torn down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Handles back, search, both copies of each tab, the seven advertisement slots and the
     * information row. Each advertisement slot opens the entry at its fixed list index, so the
     * view-to-index mapping here must stay in step with the icon loading in initData.
     */
    @OnClick({R.id.back, R.id.tv_search, R.id.ll_hotproject, R.id.ll_hotproject22, R.id.ll_organ, R.id.ll_organ22, R.id.ll_advertisement, R.id.ll_advertisement1,R.id.ll_advertisement2,R.id.ll_advertisement3, R.id.rl_chinesemedicineinformation,R.id.iv_advertisement4,R.id.iv_advertisement5,R.id.iv_advertisement6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_advertisement:
                // The size check keeps a click on a slot with no entry from reading past the end.
                // Example: with 3 advertisements, only the cases for indexes 0 to 2 open anything.
                if (advertisement.size() >= 1) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(0).getUrl(), advertisement.get(0).getId() + "");
                }
                break;
            case R.id.ll_advertisement1:
                if (advertisement.size() >= 2) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(1).getUrl(), advertisement.get(1).getId() + "");
                }
                break;
            case R.id.ll_advertisement2:
                if (advertisement.size() >= 3) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(2).getUrl(), advertisement.get(2).getId() + "");
                }
                break;
            case R.id.ll_advertisement3:
                if (advertisement.size() >= 4) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(3).getUrl(), advertisement.get(3).getId() + "");
                }
                break;
            case R.id.iv_advertisement4:
                if (advertisement.size() >= 5) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(4).getUrl(), advertisement.get(4).getId() + "");
                }
                break;
            case R.id.iv_advertisement5:
                if (advertisement.size() >= 6) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(5).getUrl(), advertisement.get(5).getId() + "");
                }
                break;
            case R.id.iv_advertisement6:
                if (advertisement.size() >= 7) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(this, advertisement.get(6).getUrl(), advertisement.get(6).getId() + "");
                }
                break;
            case R.id.tv_search:
                // Opens search with type "1" and an empty countryId.
                Bundle bundle15 = new Bundle();
                bundle15.putString("type", "1");
                bundle15.putString("countryId", "");
                JumpActivityUtils.gotoBundleActivity(this, SearchActivity.class, bundle15);
                break;
            // Both tab bars fall through to the same case so that the two copies always show the
            // same selection.
            case R.id.ll_hotproject:
            case R.id.ll_hotproject22:
                // Each tab bar has a plain and a gradient label per tab; the selected tab shows
                // its gradient label and a filled background, and the other tab is drawn plain on
                // white.
                tvHotproject2.setVisibility(View.VISIBLE);
                tvHotproject.setVisibility(View.GONE);
                tvOrgan2.setVisibility(View.GONE);
                tvOrgan.setVisibility(View.VISIBLE);
                tvHotproject1.setBackgroundResource(R.drawable.button_shop);
                tvOrgan1.setBackgroundResource(R.drawable.button_shop_white);
                tvHotproject1.setTextColor(getResources().getColor(R.color.white));
                tvOrgan1.setTextColor(getResources().getColor(R.color.c_666666));

                tvHotproject222.setVisibility(View.VISIBLE);
                tvHotproject22.setVisibility(View.GONE);
                tvOrgan222.setVisibility(View.GONE);
                tvOrgan22.setVisibility(View.VISIBLE);
                tvHotproject122.setBackgroundResource(R.drawable.button_shop);
                tvOrgan122.setBackgroundResource(R.drawable.button_shop_white);
                tvHotproject122.setTextColor(getResources().getColor(R.color.white));
                tvOrgan122.setTextColor(getResources().getColor(R.color.c_666666));
                llGridview.setVisibility(View.VISIBLE);
                llRecycler.setVisibility(View.GONE);
                // Switching tabs resets paging: page 1 is requested, and because the server
                // answers with current 1 the adapter's data is replaced rather than appended.
                type = "1";
                current = 1;
                initFeaturedProject(current);
                break;
            case R.id.ll_organ:
            case R.id.ll_organ22:
                tvHotproject2.setVisibility(View.GONE);
                tvHotproject.setVisibility(View.VISIBLE);
                tvOrgan2.setVisibility(View.VISIBLE);
                tvOrgan.setVisibility(View.GONE);
                tvHotproject1.setBackgroundResource(R.drawable.button_shop_white);
                tvOrgan1.setBackgroundResource(R.drawable.button_shop);
                tvHotproject1.setTextColor(getResources().getColor(R.color.c_666666));
                tvOrgan1.setTextColor(getResources().getColor(R.color.white));

                tvHotproject222.setVisibility(View.GONE);
                tvHotproject22.setVisibility(View.VISIBLE);
                tvOrgan222.setVisibility(View.VISIBLE);
                tvOrgan22.setVisibility(View.GONE);
                tvHotproject122.setBackgroundResource(R.drawable.button_shop_white);
                tvOrgan122.setBackgroundResource(R.drawable.button_shop);
                tvHotproject122.setTextColor(getResources().getColor(R.color.c_666666));
                tvOrgan122.setTextColor(getResources().getColor(R.color.white));
                llGridview.setVisibility(View.GONE);
                llRecycler.setVisibility(View.VISIBLE);
                // Same reset as the featured tab, but it reloads the organisation list; latitude
                // and longitude from the last location callback go into the query.
                type = "2";
                current = 1;
                initorganData(current);
                break;
            case R.id.rl_chinesemedicineinformation:
                // This screen is closed and MainActivity is opened with jumptype "findfragment".
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(this, MainActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
        // The sticky tab bar appears once the vertical scroll offset exceeds the height of
        // llNavigation. Example: with a 300-pixel navigation block, it shows at y = 301 and hides
        // again at y = 300 or less.
        if (y > llNavigation.getHeight()) {
            llHotprojects22.setVisibility(View.VISIBLE);
        } else {
            llHotprojects22.setVisibility(View.GONE);
        }
    }


    /**
     * Loads one page of featured projects for the category. A reply with current 1 replaces the
     * grid contents and any later page is appended; the selected tab's paging state is updated
     * only when the page has records.
     */
    private void initFeaturedProject(int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("q", jsonObject1);
            // Request body shape: {"q":{"categoryId":id},"current":page,"size":pagessize}. It is
            // built with org.json and then parsed by fastjson into a Map so it can be handed to
            // the HTTP wrapper.
            jsonObject.put("current", page);
            jsonObject.put("size", ApiServer.pagessize);
            jsonObject1.put("categoryId", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String argument = gson.toJson(map);
        Map<String, Object> map1 = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(this, ApiServer.FEATUREDPROJECT, "" + Session.getInstance().getToken(), map1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Any code other than "200" or "1004" shows the server's msg text as a toast.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    String recoreds = jsonObject.getJSONArray("records").toString();
                    List<ShopProjectFeaturedInfo> data = JSON.parseArray(recoreds, ShopProjectFeaturedInfo.class);
                    // An empty page leaves the adapter, current and pages as they were, so the
                    // visible list keeps its last rows.
                    if (data.size() != 0) {
                        // The reply may arrive after the user has switched to the other tab.
                        // Paging is updated only when this list is still the selected one, so
                        // current and pages always describe the list that load-more will extend.
                        if ("1".equals(type)) {
                            current = jsonObject.getInt("current");
                            pages = jsonObject.getInt("pages");
                        }
                        // The server's page number is used here rather than the field, so a page-1
                        // reply replaces the rows even when the field was left alone by the tab
                        // check above.
                        if (jsonObject.getInt("current") == 1) {
                            shopProjectAdapter.setData(data);
                        } else {
                            shopProjectAdapter.addDatas(data);
                        }

                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        shopProjectAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(HealthActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HealthActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(HealthActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both spinners are closed and loadingMore is cleared on every success path,
                // including the error codes, so that refresh and load-more stay usable afterwards.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                loadingMore = false;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                loadingMore = false;
                Toast.makeText(HealthActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one page of organisations for the category near the stored location. Paging,
     * replace-versus-append and the reset of both spinners and loadingMore follow the same rules
     * as initFeaturedProject, with type "2".
     */
    private void initorganData(int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap();
        // Unlike the featured request, these are flat GET query values. latitude and longitude may
        // still be null before the first fix, or empty strings after a failed fix.
        map.put("categoryId", id);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("current", page);
        map.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        String argument = gson.toJson(map);
        Map<String, Object> map1 = (Map<String, Object>) JSON.parse(String.valueOf(argument));
        // The flat map goes to the GET call directly; the fastjson copy built above is not passed
        // on.
        MyOkHttp.get().get(this, ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    String recoreds = jsonObject.getJSONArray("records").toString();
                    List<MoreOrganListInfo> data = JSON.parseArray(recoreds, MoreOrganListInfo.class);
                    if (data.size() != 0) {
                        // Paging fields are updated only while the organisation tab is selected,
                        // for the same reason as in initFeaturedProject.
                        if ("2".equals(type)) {
                            current = jsonObject.getInt("current");
                            pages = jsonObject.getInt("pages");
                        }
                        // A reply for page 1 replaces the list, for example after a tab switch or
                        // a refresh; any later page is appended to the rows already shown.
                        if (jsonObject.getInt("current") == 1) {
                            moreOrganListViewAdapter.setData(data);
                        } else {
                            moreOrganListViewAdapter.addDatas(data);
                        }

                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        moreOrganListViewAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(HealthActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HealthActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(HealthActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                activityRecyclerView.finishRefresh();
                activityRecyclerView.finishLoadMore();
                loadingMore = false;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishRefresh();
                activityRecyclerView.finishLoadMore();
                loadingMore = false;
                Toast.makeText(HealthActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //分类与广告
    private void initData() {
        // initData loads the sub-category grid and the advertisement list for the category. The id
        // goes into the path, and the query parameters are empty. Its callbacks never touch the
        // pull-to-refresh spinners, which the list loaders close.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap();
        Gson gson = new Gson();
        String argument = gson.toJson(map);
        Map<String, Object> map1 = (Map<String, Object>) JSON.parse(String.valueOf(argument));
        MyOkHttp.get().get(this, ApiServer.CHANNEL + id, "" + Session.getInstance().getToken(), map1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    String recoreds = response.getJSONObject("data").toString();
                    // The "data" object is read with one categoryLevel3 list for the grid and one
                    // advertisement list for the image slots.
                    MedicalCosmetologyInfo data = JSON.parseObject(recoreds, MedicalCosmetologyInfo.class);
                    List<MedicalCosmetologyInfo.CategoryLevel3Bean> categoryLevel3 = data.getCategoryLevel3();
                    medicalCosmetologyCategoryLevel3Adapter.setData(categoryLevel3);
                    medicalCosmetologyCategoryLevel3Adapter.notifyDataSetChanged();
                    // The field is replaced by the server's list, so clicks after this point use
                    // the new entries and indexes.
                    advertisement = data.getAdvertisement();
                    // Slots that earlier replies may have hidden are made visible again first.
                    // Without this reset, a refresh that goes from 2 to 4 advertisements would
                    // leave slots 3 and 4 invisible.
                    llAdvertisement1.setVisibility(View.VISIBLE);
                    llAdvertisement2.setVisibility(View.VISIBLE);
                    llAdvertisement3.setVisibility(View.VISIBLE);
                    ivAdvertisement5.setVisibility(View.VISIBLE);
                    ivAdvertisement6.setVisibility(View.VISIBLE);
                    // With no advertisements both advertisement containers are removed from the
                    // layout.
                    if (advertisement.size() == 0) {
                        llLlAdvertisement.setVisibility(View.GONE);
                        llAdvertisement.setVisibility(View.GONE);
                    } else if (advertisement.size() == 1) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        llAdvertisement1.setVisibility(View.INVISIBLE);
                        llAdvertisement2.setVisibility(View.INVISIBLE);
                        llAdvertisement3.setVisibility(View.INVISIBLE);
                        llAdvertisement.setVisibility(View.GONE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                    } else if (advertisement.size() == 2) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        llAdvertisement2.setVisibility(View.INVISIBLE);
                        llAdvertisement3.setVisibility(View.INVISIBLE);
                        llAdvertisement.setVisibility(View.GONE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                    } else if (advertisement.size() == 3) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        llAdvertisement3.setVisibility(View.INVISIBLE);
                        llAdvertisement.setVisibility(View.GONE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                    } else if (advertisement.size() == 4) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        llAdvertisement.setVisibility(View.GONE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement3);
                    }else if(advertisement.size() == 5){
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        llAdvertisement.setVisibility(View.VISIBLE);
                        ivAdvertisement5.setVisibility(View.INVISIBLE);
                        ivAdvertisement6.setVisibility(View.INVISIBLE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement3);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement4);
                    }else if(advertisement.size() == 6){
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        ivAdvertisement6.setVisibility(View.INVISIBLE);
                        llAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement3);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement4);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(5).getIcon()).into(ivAdvertisement5);
                    }else if(advertisement.size() >= 7){
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        llAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement3);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement4);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(5).getIcon()).into(ivAdvertisement5);
                        Glide.with(HealthActivity.this).load("" + advertisement.get(6).getIcon()).into(ivAdvertisement6);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(HealthActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HealthActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(HealthActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(HealthActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads a fixed preview: page 1 with size 2 of question records for the category. Only
     * start-up calls it, so neither refresh nor load-more changes it.
     */
    private void initQaground() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", 1);
            // Size 2 caps the preview at two questions.
            jsonObject.put("size", 2);
            jsonObject1.put("categoryId", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String argument = gson.toJson(map);
        Map<String, Object> map1 = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(this, ApiServer.QUESTIONLIST + "", "" + Session.getInstance().getToken(), map1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    String recoreds = jsonObject.getJSONArray("records").toString();
                    List<FindQuestionsAndAnswersInfo> data = JSON.parseArray(recoreds, FindQuestionsAndAnswersInfo.class);
                    // An empty reply keeps whatever the preview already showed.
                    if (data.size() != 0) {
                        traditionalChinesMedicineQagroundAdapter.setData(data);
                        traditionalChinesMedicineQagroundAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(HealthActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HealthActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(HealthActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(HealthActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a single high-accuracy fix that also requests address data and rejects mock
     * locations. The result comes back once through onLocationChanged, and onDestroy stops and
     * releases this client.
     */
    private void initLoc() {
        // The client is kept in a field so onDestroy can stop and release it.
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置单次定位
        mLocationOption.setOnceLocation(true);

        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);

        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is the success case for this client; any other code takes the failure
            // branch.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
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

                Log.e("AmapError", "location =======" + amapLocation.getLatitude() +

                        ", location =======:" + amapLocation.getLongitude());

                // The doubles become decimal text by string concatenation. Example: a latitude of
                // 30.5 is stored as "30.5". Only organisation requests made after this point
                // include it.
                latitude = amapLocation.getLatitude() + "";
                longitude = amapLocation.getLongitude() + "";
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"

                        + amapLocation.getErrorCode() + ", errInfo:"

                        + amapLocation.getErrorInfo());
                // Empty strings, rather than null, mark a failed fix for the next organisation
                // request.
                latitude = "";
                longitude = "";

            }

        }
    }
}
