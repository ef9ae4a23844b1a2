/*
 * Shows one category's landing screen with a banner carousel, up to four ad slots, sub-category
 * tiles, a two-item Q&A preview, a sales ranking strip, and a paged list that switches between
 * projects and nearby organisations. postOnCreate reads the category id from the intent, starts a
 * one-shot location fix, and fires every request at once. Each request reports back through a
 * JsonResponseHandler that fills an adapter. The fields type, current, pages and loadingMore hold
 * the paging state that pull-to-refresh, load-more and the tab clicks share. A 15-second timer,
 * armed only for a specific shared event key, later reports the view to the server and offers a
 * reward dialog.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.solraria.adapter.ChineseMedicineRankingProjectAdapter;
import com.solraria.adapter.MedicalCosmetologyCategoryLevel3Adapter;
import com.solraria.adapter.MoreOrganListViewAdapter;
import com.solraria.adapter.MoreOrganRecyerViewAdapter;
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
import com.solraria.utils.AlertDialog;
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
import com.stx.xhb.xbanner.XBanner;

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
 * Besides being the screen, the activity is the scroll listener for the page and the callback
 * target for the location client, so onScrollChanged and onLocationChanged are driven by those two
 * objects, not by anything in this class.
 */
public class TraditionalChineseMedicineActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, AMapLocationListener {
    /**
     * Sticky copy of the tab bar. onScrollChanged shows it once the page scrolls past the
     * navigation block and hides it otherwise.
     */
    @BindView(R.id.ll_hotprojects22)
    LinearLayout llHotprojects22;
    /**
     * Holder of the tab bar that scrolls with the content; the "22" views below mirror its tabs.
     */
    @BindView(R.id.ll_hotprojects)
    LinearLayout llHotprojects;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.listview1)
    NoScrollListView listview1;
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.scollview)
    ObservableScrollView scollview;//自定义滑动监听
    @BindView(R.id.tv_hotproject)
    TextView tvHotproject;//热门项目按钮
    @BindView(R.id.tv_hotproject1)
    TextView tvHotproject1;
    @BindView(R.id.tv_hotproject122)
    TextView tvHotproject122;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;//机构按钮
    @BindView(R.id.tv_organ1)
    TextView tvOrgan1;
    @BindView(R.id.tv_organ122)
    TextView tvOrgan122;
    /**
     * Highlighted look of the projects tab. It is shown while tvHotproject, the plain look, is
     * hidden, and the reverse when the organisations tab is picked.
     */
    @BindView(R.id.tv_hotproject2)
    GradientColorTextView tvHotproject2;
    @BindView(R.id.tv_organ2)
    GradientColorTextView tvOrgan2;
    @BindView(R.id.ll_hotproject)
    LinearLayout llHotproject;//热门项目布局
    @BindView(R.id.ll_hotproject22)
    LinearLayout llHotproject22;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;//机构布局
    @BindView(R.id.tv_organ22)
    TextView tvOrgan22;
    @BindView(R.id.tv_hotproject22)
    TextView tvHotproject22;
    @BindView(R.id.tv_hotproject222)
    GradientColorTextView tvHotproject222;
    @BindView(R.id.tv_organ222)
    GradientColorTextView tvOrgan222;
    @BindView(R.id.ll_organ22)
    LinearLayout llOrgan22;
    @BindView(R.id.ll_advertisement)
    LinearLayout llAdvertisement;
    @BindView(R.id.ll_advertisement1)
    LinearLayout llAdvertisement1;
    @BindView(R.id.ll_advertisement2)
    LinearLayout llAdvertisement2;
    @BindView(R.id.ll_advertisement3)
    LinearLayout llAdvertisement3;

    /**
     * Carousel fed with topBanner by initData; initBanner then attaches its click and
     * image-loading callbacks.
     */
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.iv_advertisement)
    CustomRoundAngleImageView ivAdvertisement;
    @BindView(R.id.iv_advertisement1)
    CustomRoundAngleImageView ivAdvertisement1;
    @BindView(R.id.iv_advertisement2)
    CustomRoundAngleImageView ivAdvertisement2;
    @BindView(R.id.iv_advertisement3)
    CustomRoundAngleImageView ivAdvertisement3;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_chinesemedicineinformation)
    RelativeLayout rlChinesemedicineinformation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_ll_advertisement)
    LinearLayout llLlAdvertisement;//广告模块
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    /**
     * Its measured height is the scroll threshold used in onScrollChanged.
     */
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;//导航栏模块
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Backing list handed to the ranking adapter. Each non-empty ranking answer clears it and
     * refills it in place.
     */
    private List<ShopProjectFeaturedInfo> datalist = new ArrayList<>();
    private List<MoreOrganListInfo> datalist1 = new ArrayList<>();
    private TraditionalChinesMedicineQagroundAdapter traditionalChinesMedicineQagroundAdapter;//中药问答
    private MedicalCosmetologyCategoryLevel3Adapter medicalCosmetologyCategoryLevel3Adapter;//医美三级分类
    private ChineseMedicineRankingProjectAdapter chineseMedicineRankingProjectAdapter;//中药销量排行项目
    private ShopProjectAdapter shopProjectAdapter;//医美项目
    private MoreOrganListViewAdapter moreOrganListViewAdapter;
    private MoreOrganRecyerViewAdapter moreOrganRecyerViewAdapter;
    /**
     * Category id from the starting intent. It goes into every request, either as categoryId or
     * appended to the channel URL.
     */
    private String id;
    private String name;
    private CustomProgressDialog customProgressDialog;
    /**
     * current and pages describe the list that type selects: only its answers set them, and
     * switching tabs or refreshing resets current to 1.
     */
    private int current;
    /**
     * Total page count as last reported for the selected list. It is compared with current in
     * loadMore to stop further paging.
     */
    private int pages;
    /**
     * Set just before a load-more request is sent and cleared in both the success and failure
     * handlers of the list requests, so a second load-more gesture is ignored while one page is in
     * flight.
     */
    private boolean loadingMore;
    /**
     * Latitude and longitude as strings, written only by onLocationChanged and read only by
     * initorganData. They are null until the first fix arrives and become empty strings after a
     * failed fix.
     */
    private String latitude;
    private String longitude;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Kept after initData so the banner click handler can look up the item at the clicked
     * position.
     */
    private List<MedicalCosmetologyInfo.TopBannerBean> topBanner;
    /**
     * Kept after initData so the ad-slot clicks can read the url and id of slots 0 to 3.
     */
    private List<MedicalCosmetologyInfo.AdvertisementBean> advertisement;
    /**
     * Selected tab: "1" is the project grid and "2" the organisation list. It decides which list
     * refresh and load-more reload, and which list answer may update current and pages.
     */
    private String type = "1";

    /**
     * Supplies the layout resource id for this screen to BaseActivity.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_traditionalchinesemedicine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Startup sequence. It styles the status bar, wires adapters to their views, starts location,
     * sends all requests, installs the refresh callbacks and optionally arms the event timer.
     */
    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        scollview.setScrollViewListener(this);
        /**
         * 接收数据
         */
        id = getIntent().getExtras().getString("id");
        name = getIntent().getExtras().getString("name");
        title.setText(name + "");//分类名称
        /**
         * 医美三级分类
         */
        medicalCosmetologyCategoryLevel3Adapter = new MedicalCosmetologyCategoryLevel3Adapter(this, this);
        gridview.setAdapter(medicalCosmetologyCategoryLevel3Adapter);

        /**
         * 中药问答
         */
        traditionalChinesMedicineQagroundAdapter = new TraditionalChinesMedicineQagroundAdapter(this, this);
        listview.setAdapter(traditionalChinesMedicineQagroundAdapter);

        /**
         * 中药项目销量排行
         */
        chineseMedicineRankingProjectAdapter = new ChineseMedicineRankingProjectAdapter(this, this);
        recyclerView.setAdapter(chineseMedicineRankingProjectAdapter);
        // A single-row staggered grid laid out horizontally, so the ranking items scroll sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        /**
         * 医美项目列表
         */
        shopProjectAdapter = new ShopProjectAdapter(this, this);
        mygridview.setAdapter(shopProjectAdapter);

        /**
         * 授权机构列表
         */
        moreOrganListViewAdapter = new MoreOrganListViewAdapter(this, this);
        listview1.setAdapter(moreOrganListViewAdapter);
        // Location is asynchronous. Requests sent right after this call, including the first
        // initorganData, use whatever latitude and longitude hold at that moment.
        initLoc();//获取经纬度

        // The four startup requests run concurrently. Each shows the shared progress dialog only
        // if it is not already showing, and each answer dismisses it, so the dialog closes at the
        // first answer to arrive.
        initData();//轮播广告位接口
        initQaground();//中药医美问答接口
        initChineseMedicineRankingProject();//中药医美销量排行

        /**
         * 医美项目
         */
        current = 1;
        initFeaturedProject(current);

        /**
         * 授权机构
         */
        initorganData(current);

        // Pull-to-refresh reloads the channel data and page 1 of the selected list only. The Q&A
        // preview and the ranking strip are left as they are.
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initData();
                // The refresh spinner is stopped by the list request's handlers, because initData
                // never calls finishRefresh.
                if ("1".equals(type)) {//医美项目
                    current = 1;
                    initFeaturedProject(current);//热门项目
                } else if ("2".equals(type)) {//授权机构
                    current = 1;
                    initorganData(current);//组织机构
                }

            }

            @Override
            public void loadMore() {
                // The footer spinner is stopped at once. The request below, if one is sent, calls
                // finishLoadMore again when it answers.
                activityRecyclerView.finishLoadMore();
                if (loadingMore) {
                    return;
                }
                // Example: with current 2 and pages 3, page 3 is requested, and its answer sets
                // current to 3. The next gesture finds 3 == 3, shows the no-more-data toast and
                // disables load-more. If pages was never set, it is 0, so the test fails and page
                // current + 1 is requested.
                if (current == pages) {
                    Toast.makeText(TraditionalChineseMedicineActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    // Pages are requested as current + 1, but current itself only moves when the
                    // answer arrives and reports its own current value.
                    loadingMore = true;
                    if ("1".equals(type)) {//医美项目
                        initFeaturedProject(current + 1);//热门项目
                    } else if ("2".equals(type)) {//授权机构
                        initorganData(current + 1);//组织机构
                    }
                }

            }
        });

        // The timer is armed only when the shared eventKey holds this exact key, which another
        // activity sets. It fires once after 15 s; onTick does nothing.
        if ("redBag_view_category_page".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
            timer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Reports the view only if the activity is still alive, because onDestroy
                    // cancels the timer and clears eventKey.
                    initeventKey();
                    timer.cancel();
                }
            };
            timer.start();
        }

    }

    /**
     * Stays null unless the event branch in postOnCreate created it. onDestroy uses that null
     * check to decide whether to clear the event key.
     */
    private CountDownTimer timer;


    /**
     * Releases the location client and stops a pending 15 s report.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (timer != null) {
            // Clearing the shared key here means reopening the screen does not re-arm the timer
            // until the key is set again elsewhere.
            MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
            timer.cancel();
        }
    }

    /**
     * Sends the current eventKey to the view-report endpoint as a GET parameter. A 200 answer
     * clears the key and offers the reward dialog; any other non-failure code leaves the key set.
     */
    private void initeventKey() {

        Map<String, String> params = new HashMap<>();
        // The map built on the next line is not what gets sent; the request uses params.
        params.put("eventKey", MillionRedEnvelopeCampaignWebViewActivity.eventKey);
        Map<String, String> mapTypes = (Map) JSON.parse(String.valueOf(new Gson().toJson(params)));
        MyOkHttp.get().get(this, ApiServer.REDBAGVIEW15S, "" + Session.getInstance().getToken(), params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        String code = response.getString("code");
                        // Clearing the key before showing the dialog keeps a later timer from
                        // reporting the same event a second time.
                        if (code.equals("200")) {
                            MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                            final AlertDialog alertDialog = new AlertDialog(TraditionalChineseMedicineActivity.this).builder();
                            // setCancelable(false) means the dialog can only be closed through its
                            // button, which also navigates.
                            alertDialog.setGone().
                                    setCancelable(false).
                                    setTitle("提示")
                                    .setMsg("已浏览15s，点击领取福利金哦！")
                                    .setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog.dismiss();
                                            Bundle bundle = new Bundle();
                                            // The page address carries the session token with its
                                            // "Bearer " prefix removed, plus the user's record
                                            // code. This needs a logged-in member, because
                                            // getMembUser() is dereferenced here.
                                            bundle.putString("url", "https://app.example/#/inviteLine?isOpenWork=0&token=" + "" + (Session.getInstance().getToken().replace("Bearer ", "")) + "&recordCode=" + "" + Session.getInstance().getMembUser().getRecordCode());
                                            JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                                        }
                                    }).show();

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed report also clears the key, so the prompt is not retried on
                        // this or later visits.
                        MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                    }
                });
    }

    /**
     * One handler serves the back button, both copies of each tab, the four ad slots, search and
     * the information banner.
     */
    @OnClick({R.id.back, R.id.ll_hotproject, R.id.ll_organ, R.id.ll_hotproject22, R.id.ll_organ22, R.id.ll_advertisement, R.id.ll_advertisement1, R.id.ll_advertisement2, R.id.ll_advertisement3, R.id.tv_search, R.id.rl_chinesemedicineinformation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_advertisement:
                // Each ad slot n, from 0 to 3, is acted on only when the list has at least n + 1
                // entries. Example: with 2 ads, taps on slots 2 and 3 do nothing.
                if (advertisement != null && advertisement.size() >= 1) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(TraditionalChineseMedicineActivity.this, advertisement.get(0).getUrl(), advertisement.get(0).getId() + "");
                }
                break;
            case R.id.ll_advertisement1:
                if (advertisement != null && advertisement.size() >= 2) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(TraditionalChineseMedicineActivity.this, advertisement.get(1).getUrl(), advertisement.get(1).getId() + "");
                }
                break;
            case R.id.ll_advertisement2:
                if (advertisement != null && advertisement.size() >= 3) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(TraditionalChineseMedicineActivity.this, advertisement.get(2).getUrl(), advertisement.get(2).getId() + "");
                }
                break;
            case R.id.ll_advertisement3:
                if (advertisement != null && advertisement.size() >= 4) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(TraditionalChineseMedicineActivity.this, advertisement.get(3).getUrl(), advertisement.get(3).getId() + "");
                }
                break;
            // Both copies of each tab share one case, and each case updates both tab bars in step
            // so the sticky and scrolling bars always show the same selection.
            case R.id.ll_hotproject22:
            case R.id.ll_hotproject://热门项目
                tvHotproject2.setVisibility(View.VISIBLE);
                tvHotproject.setVisibility(View.GONE);
                tvOrgan2.setVisibility(View.GONE);
                tvOrgan.setVisibility(View.VISIBLE);
                tvHotproject1.setBackgroundResource(R.drawable.button_shop);
                tvOrgan1.setBackgroundResource(R.drawable.button_shop_white);
                tvHotproject1.setTextColor(this.getResources().getColor(R.color.white));
                tvOrgan1.setTextColor(this.getResources().getColor(R.color.c_666666));

                tvHotproject222.setVisibility(View.VISIBLE);
                tvHotproject22.setVisibility(View.GONE);
                tvOrgan222.setVisibility(View.GONE);
                tvOrgan22.setVisibility(View.VISIBLE);
                tvHotproject122.setBackgroundResource(R.drawable.button_shop);
                tvOrgan122.setBackgroundResource(R.drawable.button_shop_white);
                tvHotproject122.setTextColor(this.getResources().getColor(R.color.white));
                tvOrgan122.setTextColor(this.getResources().getColor(R.color.c_666666));
                // Swaps which list container is visible. Each container keeps its adapter's items,
                // so the other list's last page stays loaded.
                llGridview.setVisibility(View.VISIBLE);
                llRecycler.setVisibility(View.GONE);
                // Setting type before the request is what lets the answer update current and
                // pages. Resetting current to 1 makes the answer's current value of 1 replace the
                // adapter data instead of appending to it.
                type = "1";
                current = 1;
                initFeaturedProject(current);//热门项目
                break;
            case R.id.ll_organ22:
            case R.id.ll_organ://机构
                tvHotproject2.setVisibility(View.GONE);
                tvHotproject.setVisibility(View.VISIBLE);
                tvOrgan2.setVisibility(View.VISIBLE);
                tvOrgan.setVisibility(View.GONE);
                tvHotproject1.setBackgroundResource(R.drawable.button_shop_white);
                tvOrgan1.setBackgroundResource(R.drawable.button_shop);
                tvHotproject1.setTextColor(this.getResources().getColor(R.color.c_666666));
                tvOrgan1.setTextColor(this.getResources().getColor(R.color.white));

                tvHotproject222.setVisibility(View.GONE);
                tvHotproject22.setVisibility(View.VISIBLE);
                tvOrgan222.setVisibility(View.VISIBLE);
                tvOrgan22.setVisibility(View.GONE);
                tvHotproject122.setBackgroundResource(R.drawable.button_shop_white);
                tvOrgan122.setBackgroundResource(R.drawable.button_shop);
                tvHotproject122.setTextColor(this.getResources().getColor(R.color.c_666666));
                tvOrgan122.setTextColor(this.getResources().getColor(R.color.white));

                llGridview.setVisibility(View.GONE);
                llRecycler.setVisibility(View.VISIBLE);
                type = "2";
                current = 1;
                initorganData(current);
                break;
            // Opens search with type "1" and an empty country id.
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("countryId", "");
                JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, SearchActivity.class, bundle);
                break;
            // Closes this screen and opens MainActivity with jumptype "findfragment", which
            // MainActivity reads to pick its page.
            case R.id.rl_chinesemedicineinformation:
                finish();
                Bundle bundle1 = new Bundle();
                bundle1.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(this, MainActivity.class, bundle1);
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int scrollY, int oldl, int oldt) {
        // Example: with a 300 px navigation block, scrollY 301 shows the sticky tab bar and
        // scrollY 300 hides it.
        if (scrollY > llNavigation.getHeight()) {//滑动距离大于导航栏的高度
            llHotprojects22.setVisibility(View.VISIBLE);
        } else {
            llHotprojects22.setVisibility(View.GONE);
        }
    }

    /**
     * 热门项目
     */
    private void initFeaturedProject(int currents) {
        // Requests one page of projects in this category. The POST body is
        // {"q":{"categoryId":id},"current":currents,"size":ApiServer.pagessize}, converted to a
        // map through fastjson.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        JSONObject jsonLast = new JSONObject();
        JSONObject jsontype = new JSONObject();
        try {
            jsonLast.put("q", jsontype);
            jsonLast.put("current", currents);//当前几页
            jsonLast.put("size", ApiServer.pagessize);//每页请求几条数据
            jsontype.put("categoryId", "" + id);//分类ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The serialized result of the empty map is discarded; only mapTypes goes into the
        // request.
        new Gson().toJson(map);
        Map<String, String> mapTypes = (Map) JSON.parse(String.valueOf(jsonLast));
        MyOkHttp.get().post(this, ApiServer.FEATUREDPROJECT, "" + Session.getInstance().getToken(), mapTypes,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        // Codes handled: 200 shows data, 1004 means the session expired and opens
                        // LoginActivity with isfinish "true", and any other code toasts the
                        // server's msg.
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray records = data.getJSONArray("records");
                            List<ShopProjectFeaturedInfo> datas = JSON.parseArray(records.toString(), ShopProjectFeaturedInfo.class);
                            // An empty page changes nothing: the adapter keeps its items, and
                            // current and pages keep their old values.
                            if (datas.size() == 0) {
                            } else {
                                // The page counters belong to the visible tab, so an answer that
                                // arrives after the user switched to organisations does not
                                // overwrite them.
                                if ("1".equals(type)) {
                                    current = data.getInt("current");//当前页
                                    pages = data.getInt("pages");//总页数
                                }
                                // The server's own current decides between replace and append.
                                // Page 1 replaces the grid, and any later page is added to the
                                // end.
                                if (data.getInt("current") == 1) {
                                    shopProjectAdapter.setData(datas);
                                } else {
                                    shopProjectAdapter.addDatas(datas);
                                }
                                if (current == pages) {
                                    activityRecyclerView.setCanLoadMore(true);
                                } else {
                                    activityRecyclerView.setCanLoadMore(true);//能加载更多
                                }
                                shopProjectAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                        // These resets run after every code, including 1004 and error messages, so
                        // the spinners and the loadingMore guard never stay stuck after an answer.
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
                        Toast.makeText(TraditionalChineseMedicineActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 机构列表
     */
    private void initorganData(int currents) {
        // Requests one page of organisations for the category near the last known location, as GET
        // parameters categoryId, latitude, longitude, current and size.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The map is raw so that the int current and size can sit beside the String values.
        Map params = new HashMap<>();

        params.put("categoryId", id);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("current", currents);
        params.put("size", ApiServer.pagessize);
        Map<String, String> mapTypes = (Map) JSON.parse(String.valueOf(new Gson().toJson(params)));
        MyOkHttp.get().get(this, ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET, "" + Session.getInstance().getToken(), params,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray records = data.getJSONArray("records");
                            List<MoreOrganListInfo> datas = JSON.parseArray(records.toString(), MoreOrganListInfo.class);
                            if (datas.size() == 0) {
                            } else {
                                // Same rule as the project list: only the selected tab's answer
                                // moves current and pages. A startup answer for page 1 therefore
                                // leaves the counters of tab "1" alone.
                                if ("2".equals(type)) {
                                    current = data.getInt("current");
                                    pages = data.getInt("pages");
                                }
                                // Page 1 replaces the list and later pages are appended, as in
                                // initFeaturedProject.
                                if (data.getInt("current") == 1) {
                                    moreOrganListViewAdapter.setData(datas);
                                } else {
                                    moreOrganListViewAdapter.addDatas(datas);
                                }
                                if (current == pages) {
                                    activityRecyclerView.setCanLoadMore(true);
                                } else {
                                    activityRecyclerView.setCanLoadMore(true);//能加载更多
                                }
                                moreOrganListViewAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                        // Spinners and the loadingMore guard are reset for every outcome,
                        // including login expiry.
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
                        Toast.makeText(TraditionalChineseMedicineActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 轮播广告位接口
     */
    private void initData() {
        // Loads the channel for this category by appending id to the CHANNEL path, with no
        // parameters. A 200 answer fills the carousel, the sub-category grid and the ad block.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        Map<String, String> mapTypes = (Map) JSON.parse(String.valueOf(new Gson().toJson(params)));
        MyOkHttp.get().get(this, ApiServer.CHANNEL + id, "" + Session.getInstance().getToken(), mapTypes,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            // One MedicalCosmetologyInfo carries the top banner, the
                            // sub-categories and the advertisements.
                            MedicalCosmetologyInfo medicalCosmetologyInfo = JSON.parseObject(data.toString(), MedicalCosmetologyInfo.class);
                            topBanner = medicalCosmetologyInfo.getTopBanner();//轮播
                            List<MedicalCosmetologyInfo.CategoryLevel3Bean> categoryLevel3 = medicalCosmetologyInfo.getCategoryLevel3();//医美子分类
                            medicalCosmetologyCategoryLevel3Adapter.setData(categoryLevel3);
                            medicalCosmetologyCategoryLevel3Adapter.notifyDataSetChanged();
                            /**
                             * 广告位
                             */
                            advertisement = medicalCosmetologyInfo.getAdvertisement();//最多显示4个广告位
                            // Up to four ad slots are filled in order, and the whole block is
                            // hidden when there are none. Example: with 6 ads, only entries 0 to 3
                            // get images, and slot taps still read only those four.
                            if (advertisement.size() == 0) {//0个直接隐藏
                                llLlAdvertisement.setVisibility(View.GONE);
                            } else if (advertisement.size() == 1) {//1个
                                llLlAdvertisement.setVisibility(View.VISIBLE);
                                // The "" + prefix turns a null icon into the text "null" instead
                                // of passing null to Glide.
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                            } else if (advertisement.size() == 2) {//2个
                                llLlAdvertisement.setVisibility(View.VISIBLE);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                            } else if (advertisement.size() == 3) {//3个
                                llLlAdvertisement.setVisibility(View.VISIBLE);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                            } else if (advertisement.size() >= 4) {//大于等于4个
                                llLlAdvertisement.setVisibility(View.VISIBLE);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement1);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement2);
                                Glide.with(TraditionalChineseMedicineActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement3);
                            }
                            /**
                             * 赋值请求回来结果给轮播图
                             */
                            banner.setAutoPlayAble(topBanner.size() > 1);
                            /**
                             * 设置轮播数据
                             */
                            banner.setBannerData(R.layout.layout_fresco_imageview1, topBanner);
                            // The listeners are attached again on each 200 answer, so every
                            // refresh replaces them.
                            initBanner(banner);
                        } else if (code.equals("1004")) {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(TraditionalChineseMedicineActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 获取小问答
     */
    private void initQaground() {
        // Fetches a preview of at most two Q&A records for the category: page 1 with size 2.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        JSONObject jsonLast = new JSONObject();
        JSONObject jsontype = new JSONObject();
        try {
            jsonLast.put("q", jsontype);
            jsonLast.put("current", 1);//当前几页
            jsonLast.put("size", 2);//每页请求几条数据
            jsontype.put("categoryId", "" + id);//分类ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new Gson().toJson(map);
        Map<String, String> mapType = (Map) JSON.parse(String.valueOf(jsonLast));
        MyOkHttp.get().post(this, "" + ApiServer.QUESTIONLIST, "" + Session.getInstance().getToken(), mapType,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray records = data.getJSONArray("records");
                            List<FindQuestionsAndAnswersInfo> datas = JSON.parseArray(records.toString(), FindQuestionsAndAnswersInfo.class);
                            // An empty answer leaves any previously shown questions in place.
                            if (datas.size() == 0) {
                            } else {
                                traditionalChinesMedicineQagroundAdapter.setData(datas);
                                traditionalChinesMedicineQagroundAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(TraditionalChineseMedicineActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 中药医美项目销量排行
     */
    private void initChineseMedicineRankingProject() {
        // Fetches the ranking from the same endpoint as the project grid, in one page of up to 100
        // items, with saledCnt passed under "ascs" as the sort key.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        JSONObject jsonLast = new JSONObject();
        JSONObject jsontype = new JSONObject();
        try {
            jsonLast.put("q", jsontype);
            jsonLast.put("current", 1);//当前几页
            jsonLast.put("size", 100);//每页请求几条数据
            jsonLast.put("ascs", "saledCnt");//按销量排序
            jsontype.put("categoryId", "" + id);//分类ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new Gson().toJson(map);
        Map<String, String> mapType = (Map) JSON.parse(String.valueOf(jsonLast));
        MyOkHttp.get().post(this, ApiServer.FEATUREDPROJECT, "" + Session.getInstance().getToken(), mapType,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            JSONArray records = data.getJSONArray("records");
                            List<ShopProjectFeaturedInfo> datas = JSON.parseArray(records.toString(), ShopProjectFeaturedInfo.class);
                            // An empty answer keeps the previous ranking. Otherwise datalist is
                            // cleared and refilled, so the adapter sees exactly this answer's
                            // items.
                            if (datas.size() == 0) {
                            } else {
                                datalist.clear();
                                datalist.addAll(datas);
                                chineseMedicineRankingProjectAdapter.setList(datalist);
                                chineseMedicineRankingProjectAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(TraditionalChineseMedicineActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(TraditionalChineseMedicineActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(TraditionalChineseMedicineActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 轮播图回调
     */
    private void initBanner(XBanner banner) {
        // Attaches banner callbacks. Clicks read the topBanner field at tap time, so they follow
        // the latest initData answer.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(TraditionalChineseMedicineActivity.this, topBanner.get(position).getUrl(), topBanner.get(position).getId() + "");
            }
        });
        /**
         * 加载轮播图片
         */
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The cast relies on the root view of layout_fresco_imageview1, set in initData,
                // being a CustomRoundAngleImageView.
                CustomRoundAngleImageView image = (CustomRoundAngleImageView) view;
                // XBanner passes back the items given to setBannerData, so each model is a
                // TopBannerBean.
                MedicalCosmetologyInfo.TopBannerBean topBannerBean = (MedicalCosmetologyInfo.TopBannerBean) model;
                String imgurl = topBannerBean.getIcon();
                Glide.with(TraditionalChineseMedicineActivity.this).load(imgurl).into(image);
            }
        });
    }

    /**
     * Starts a single high-accuracy fix with address lookup, with mock locations refused. Because
     * setOnceLocation is true, onLocationChanged is expected once per startLocation call.
     */
    private void initLoc() {
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Receives the fix from the client started in initLoc. A null location is ignored and leaves
     * the previous coordinates.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 means success; any other value reaches the else branch, which
            // blanks the coordinates.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                Log.e("AmapError", "location =======" + aMapLocation.getLatitude() + ", location =======:" + aMapLocation.getLongitude());
                // Only these two assignments keep anything from the fix. The doubles become text
                // by concatenation, for example 31.2 becomes "31.2".
                latitude = "" + aMapLocation.getLatitude();//纬度
                longitude = "" + aMapLocation.getLongitude();//经度
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // Empty strings, not null, mark a failed fix, and these are what initorganData
                // sends afterwards.
                latitude = "";
                longitude = "";
            }
        }
    }

}
