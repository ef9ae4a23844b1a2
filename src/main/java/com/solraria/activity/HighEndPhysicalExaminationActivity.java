/*
 * Shows one category's landing screen. A channel request fills a top banner, a grid of
 * sub-categories and up to eight advertisement slots, and a second request fills a short
 * question-and-answer list. A pull-to-refresh area lists either featured projects or
 * organizations, one page at a time. The category id and title come from the launching intent and
 * feed every request. The type field records the selected tab: it decides which loader a pull
 * calls and which reply may update the shared paging fields current and pages, while loadingMore
 * holds back a second load-more until the pending page returns. A one-shot location fix stores the
 * coordinates sent with later organization requests.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own scroll listener, which shows a copied tab bar, and its own location listener,
 * which stores the coordinates that initorganData sends.
 */
public class HighEndPhysicalExaminationActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener, AMapLocationListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.ll_hotproject22)
    LinearLayout llHotproject22;
    @BindView(R.id.tv_hotproject22)
    TextView tvHotproject22;
    @BindView(R.id.tv_hotproject222)
    GradientColorTextView tvHotproject222;
    @BindView(R.id.ll_organ22)
    LinearLayout llOrgan22;
    @BindView(R.id.tv_organ22)
    TextView tvOrgan22;
    @BindView(R.id.tv_organ222)
    GradientColorTextView tvOrgan222;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_hotprojects)
    LinearLayout llHotprojects;
    /**
     * This row, together with the views whose ids contain 22, 222 or 122, forms the second tab
     * bar. onViewClicked restyles both bars in the same case, so whichever copy is tapped, both
     * always show the same selected tab.
     */
    @BindView(R.id.ll_hotprojects22)
    LinearLayout llHotprojects22;
    @BindView(R.id.scollview)
    ObservableScrollView scollview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_hotproject)
    LinearLayout llHotproject;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.rl_chinesemedicineinformation)
    RelativeLayout rlChinesemedicineinformation;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * In each bar the selected tab shows its GradientColorTextView label (tvHotproject2, tvOrgan2)
     * and hides the plain one (tvHotproject, tvOrgan). The label ending in 1 gets the filled
     * background and white text; the other gets the white background and grey text.
     */
    @BindView(R.id.tv_hotproject1)
    TextView tvHotproject1;
    @BindView(R.id.tv_hotproject2)
    GradientColorTextView tvHotproject2;
    @BindView(R.id.tv_organ1)
    TextView tvOrgan1;
    @BindView(R.id.tv_organ2)
    GradientColorTextView tvOrgan2;
    @BindView(R.id.tv_hotprojectstitle)
    TextView tvHotprojectstitle;
    @BindView(R.id.rl_moreorgan)
    RelativeLayout rlMoreorgan;
    @BindView(R.id.tv_hotproject)
    TextView tvHotproject;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_hotproject122)
    TextView tvHotproject122;
    @BindView(R.id.tv_organ122)
    TextView tvOrgan122;
    /**
     * Only one of llGridview, which holds the project grid, and llRecycler, which holds the
     * organization list, is visible at a time, and it always matches type after a tab click.
     */
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.listview1)
    NoScrollListView listview1;
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    /**
     * Its refresh and loadMore callbacks, set in postOnCreate, drive all paging. Each completion
     * of the two list requests closes both indicators, while the channel and question requests
     * never touch them.
     */
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    /**
     * Eight tap targets for the advertisement slots. The slot numbered n opens the entry at index
     * n - 1 of advertisement, but only if the list is that long.
     */
    @BindView(R.id.ll_advertisement1)
    LinearLayout llAdvertisement1;
    @BindView(R.id.ll_advertisement2)
    LinearLayout llAdvertisement2;
    @BindView(R.id.ll_advertisement3)
    LinearLayout llAdvertisement3;
    @BindView(R.id.ll_advertisement4)
    LinearLayout llAdvertisement4;
    @BindView(R.id.ll_advertisement5)
    LinearLayout llAdvertisement5;
    @BindView(R.id.ll_advertisement6)
    LinearLayout llAdvertisement6;
    @BindView(R.id.ll_advertisement7)
    LinearLayout llAdvertisement7;
    @BindView(R.id.ll_advertisement8)
    LinearLayout llAdvertisement8;
    /**
     * Three rows that hold the advertisement slots; initData shows or hides them according to how
     * many entries the channel returned.
     */
    @BindView(R.id.ll_ll_advertisement1)
    LinearLayout llLlAdvertisement1;
    @BindView(R.id.ll_ll_advertisement2)
    LinearLayout llLlAdvertisement2;
    @BindView(R.id.ll_ll_advertisement3)
    LinearLayout llLlAdvertisement3;
    /**
     * Image slots that Glide fills with the icon of the advertisement entry at the same position.
     */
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
    @BindView(R.id.iv_advertisement7)
    CustomRoundAngleImageView ivAdvertisement7;
    @BindView(R.id.iv_advertisement8)
    CustomRoundAngleImageView ivAdvertisement8;
    /**
     * Shared by all four requests. Each loader shows it only if it is not already showing, and
     * every success or failure dismisses it, so the first reply to arrive closes it even while
     * other requests are still pending.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Read from the intent's "name" extra and shown in the title; because it is concatenated with
     * an empty string, a missing extra shows the text null instead of throwing.
     */
    private String name;
    /**
     * Backs gridview with the level-3 sub-categories from the channel reply; replaced as a whole
     * on every successful channel load.
     */
    private MedicalCosmetologyCategoryLevel3Adapter medicalCosmetologyCategoryLevel3Adapter;
    /**
     * Backs listview with the question-and-answer entries from initQaground.
     */
    private TraditionalChinesMedicineQagroundAdapter traditionalChinesMedicineQagroundAdapter;
    private MoreOrganRecyerViewAdapter moreOrganRecyerViewAdapter;
    /**
     * Backs listview1 with organizations; page 1 replaces its rows and later pages append.
     */
    private MoreOrganListViewAdapter moreOrganListViewAdapter;
    /**
     * Backs mygridview with featured projects; page 1 replaces its rows and later pages append.
     */
    private ShopProjectAdapter shopProjectAdapter;
    /**
     * Paging state for whichever tab is active, which is why every tab switch resets current to 1
     * before requesting. They are copied from the server's "current" and "pages" only when a
     * non-empty page of the selected tab's list arrives; an empty page, or one of the other list,
     * leaves them unchanged.
     */
    private int current;
    private int pages;
    /**
     * Category id from the intent's "id" extra. It is sent as categoryId in the project,
     * organization and question requests and appended to the channel URL.
     */
    private String id;
    /**
     * Replaced by each successful channel load. The banner click handler reads this field at tap
     * time, so a tap always indexes the latest list.
     */
    private List<MedicalCosmetologyInfo.TopBannerBean> topBanner;
    /**
     * "1" selects the featured projects tab and "2" the organizations tab; the screen starts on
     * projects, matching the grid being visible first.
     */
    private String type = "1";
    private List<MoreOrganListInfo> datalist1 = new ArrayList<>();
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Null until the first location callback, and empty strings if that fix fails. initorganData
     * puts both into the query as they are.
     */
    private String latitude;
    private String longitude;
    /**
     * Empty until the channel request succeeds, then replaced as a whole by each successful reload.
     * Only the first eight entries are ever shown.
     */
    private List<MedicalCosmetologyInfo.AdvertisementBean> advertisement = new ArrayList<>();
    /**
     * Set just before a load-more request and cleared by every success or failure of either list
     * request. Refresh neither checks nor sets it.
     */
    private boolean loadingMore;

    @Override
    protected void postOnCreate() {
        // Created first because every loader started further down shows it before sending.
        customProgressDialog = CustomProgressDialog.createDialog(this,false);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Views have to be bound before the scroll listener, title and adapters below use them.
        ButterKnife.bind(this);
        scollview.setScrollViewListener(this);
        // getExtras() is dereferenced directly, so the screen must be started with a Bundle that
        // carries "id"; name may be absent.
        id = getIntent().getExtras().getString("id");
        name = getIntent().getExtras().getString("name");
        title.setText(""+name);
        medicalCosmetologyCategoryLevel3Adapter = new MedicalCosmetologyCategoryLevel3Adapter(HighEndPhysicalExaminationActivity.this,this);
        gridview.setAdapter(medicalCosmetologyCategoryLevel3Adapter);
        traditionalChinesMedicineQagroundAdapter = new TraditionalChinesMedicineQagroundAdapter(HighEndPhysicalExaminationActivity.this,this);
        listview.setAdapter(traditionalChinesMedicineQagroundAdapter);
        shopProjectAdapter = new ShopProjectAdapter(HighEndPhysicalExaminationActivity.this,this);
        mygridview.setAdapter(shopProjectAdapter);
        moreOrganListViewAdapter =new MoreOrganListViewAdapter(HighEndPhysicalExaminationActivity.this,this);
        listview1.setAdapter(moreOrganListViewAdapter);
        // The location result comes through onLocationChanged, so any organization request sent
        // before that callback, including possibly the page-1 request below, carries null
        // coordinates.
        initLoc();
        initData();
        initQaground();
        // Both lists load page 1 at start. Type is still "1", so only the project reply may set
        // current and pages, while the organization reply only fills its adapter for when that tab
        // is opened.
        current = 1;
        initFeaturedProject(current);
        initorganData(current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Reloads the channel data and restarts only the active tab at page 1; the
                // question list and the other tab's list are left as they are.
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
                // Closes the load-more indicator at once, so it also closes when the pull is
                // ignored or refused below; the request's own completion calls it again.
                activityRecyclerView.finishLoadMore();
                if (loadingMore) {
                    return;
                }
                // current holds the last page received, so being on page 3 of 3 means nothing is
                // left to fetch. Otherwise current + 1 is requested. A pull made while that
                // request is still pending is ignored.
                if (current == pages) {
                    // With the end reached, further pulls are disabled. The next non-empty page of
                    // either list, for example after a refresh or a tab switch, enables them
                    // again.
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    // Set before the request so that a second pull made before the reply comes
                    // back returns early above. The end test compares by equality, so while pages
                    // is still 0 because no project page has arrived yet, current 1 differs from
                    // it and page 2 is requested.
                    loadingMore = true;
                    if ("1".equals(type)) {
                        // Asks for the page after the last one received; the reply's own current
                        // field, not this argument, then advances current.
                        initFeaturedProject(current+1);
                    } else if ("2".equals(type)) {
                        initorganData(current+1);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_highendphysicalexamination;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Once the scroll offset passes the navigation row's height, for example y = 301 with a
        // row 300 pixels tall, the copied tab bar becomes visible; at 300 or less it is hidden
        // again.
        if (y > llNavigation.getHeight()) {
            llHotprojects22.setVisibility(View.VISIBLE);
        } else {
            llHotprojects22.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the one-shot client and releases it before the base class tears the activity down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.tv_search, R.id.rl_chinesemedicineinformation, R.id.ll_hotproject, R.id.ll_organ, R.id.ll_hotproject22, R.id.ll_organ22, R.id.ll_advertisement1, R.id.ll_advertisement2, R.id.ll_advertisement3, R.id.ll_advertisement4, R.id.ll_advertisement5, R.id.ll_advertisement6, R.id.ll_advertisement7, R.id.ll_advertisement8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_search:
                // Opens the search screen with type "1" and an empty countryId.
                Bundle bundles = new Bundle();
                bundles.putString("type","1");
                bundles.putString("countryId","");
                JumpActivityUtils.gotoBundleActivity(HighEndPhysicalExaminationActivity.this, SearchActivity.class, bundles);
                break;
            case R.id.ll_advertisement1:
                // Each slot checks the list length first. For example, with three entries, taps on
                // slots 4 to 8 do nothing instead of indexing past the end.
                if (advertisement.size() >= 1) {
                    // Passes the entry's URL and its id, turned into a string, to
                    // JumpBannerAndAdvertising, the same call the top banner uses.
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(0).getUrl(), "" + advertisement.get(0).getId());
                }
                break;
            case R.id.ll_advertisement2:
                if (advertisement.size() >= 2) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(1).getUrl(), "" + advertisement.get(1).getId());
                }
                break;
            case R.id.ll_advertisement3:
                if (advertisement.size() >= 3) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(2).getUrl(), "" + advertisement.get(2).getId());
                }
                break;
            case R.id.ll_advertisement4:
                if (advertisement.size() >= 4) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(3).getUrl(), "" + advertisement.get(3).getId());
                }
                break;
            case R.id.ll_advertisement5:
                if (advertisement.size() >= 5) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(4).getUrl(), "" + advertisement.get(4).getId());
                }
                break;
            case R.id.ll_advertisement6:
                if (advertisement.size() >= 6) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(5).getUrl(), "" + advertisement.get(5).getId());
                }
                break;
            case R.id.ll_advertisement7:
                if (advertisement.size() >= 7) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(6).getUrl(), "" + advertisement.get(6).getId());
                }
                break;
            case R.id.ll_advertisement8:
                if (advertisement.size() >= 8) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, advertisement.get(7).getUrl(), "" + advertisement.get(7).getId());
                }
                break;
            case R.id.rl_chinesemedicineinformation:
                // Closes this screen first, then opens MainActivity with jumptype "findfragment".
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(this, MainActivity.class, bundle);
                break;
            case R.id.ll_hotproject:
            // Both copies of the project tab share this branch. Both bars are restyled even when
            // one of them is hidden, so the copy that appears later already matches.
            case R.id.ll_hotproject22:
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
                // Shows the project grid and hides the organization list. Type changes before the
                // request, so the reply passes the type check in initFeaturedProject and updates
                // current and pages.
                llGridview.setVisibility(View.VISIBLE);
                llRecycler.setVisibility(View.GONE);
                type = "1";
                current = 1;
                initFeaturedProject(current);
                break;
            case R.id.ll_organ:
            // Both copies of the organization tab share this branch, which mirrors the project
            // branch with the styles swapped.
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
                // Shows the organization list and requests its page 1 with whatever coordinates
                // are stored at this moment.
                llGridview.setVisibility(View.GONE);
                llRecycler.setVisibility(View.VISIBLE);
                type = "2";
                current = 1;
                initorganData(current);
                break;
            default:
                break;
        }
    }

    /*
     * 热门项目数据
     * */
    private void initFeaturedProject(int page) {
        // Requests one page of featured projects for the category by POST. The caller passes the
        // page; current changes only when the reply arrives.
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            // q is attached before categoryId is put into it. org.json keeps the reference, so the
            // text serialized below still reads
            // {"q":{"categoryId":id},"current":page,"size":pagessize}.
            jsonObject.put("q", q);
            jsonObject.put("current", page);
            jsonObject.put("size", ApiServer.pagessize);
            q.put("categoryId", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);
        // The org.json text is parsed by fastjson into a Map, the form that MyOkHttp's post takes
        // here.
        Map<String, Object> parse = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));

        // The session token is prefixed with an empty string, so a missing token is sent as the
        // text null.
        MyOkHttp.get().post(HighEndPhysicalExaminationActivity.this, ApiServer.FEATUREDPROJECT,""+Session.getInstance().getToken(), parse, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // code is read as a string: "200" is success, "1004" shows a re-login message, and
                // any other value shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    String records = data.getJSONArray("records").toString();
                    List<ShopProjectFeaturedInfo> shopProjectFeaturedInfo = JSON.parseArray(records, ShopProjectFeaturedInfo.class);
                    // An empty page changes nothing: paging, adapter contents and the load-more
                    // switch keep their values.
                    if (shopProjectFeaturedInfo.size() != 0) {
                        // Paging is updated only while the projects tab is still selected. A reply
                        // that arrives after a switch to organizations still fills the grid, but
                        // it does not overwrite that tab's current and pages.
                        if ("1".equals(type)) {
                            current = data.getInt("current");
                            pages = data.getInt("pages");
                        }
                        // The server's page number decides the outcome. Page 1 replaces the grid,
                        // for example after a refresh that follows three appended pages, and any
                        // later page appends.
                        if (data.getInt("current") == 1) {
                            shopProjectAdapter.setData(shopProjectFeaturedInfo);
                        } else {
                            shopProjectAdapter.addDatas(shopProjectFeaturedInfo);
                        }
                        // Both branches enable load-more, so any non-empty page re-arms pulls that
                        // the end-of-list check had disabled.
                        if (current == pages){
                            activityRecyclerView.setCanLoadMore(true);
                        }else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        shopProjectAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    // Opens LoginActivity with isfinish set to "true"; the list and paging are not
                    // touched.
                    Bundle bundles = new Bundle();
                    bundles.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HighEndPhysicalExaminationActivity.this, LoginActivity.class, bundles);
                } else {
                    String msg = response.getString("msg");
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }
                // Runs after each reply that parses, whatever its code, so both indicators close
                // and loadingMore clears for the next pull.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                loadingMore = false;

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Failure does the same cleanup without touching the grid, so the page shown and
                // the paging stay as they were and a later pull retries the same page.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                loadingMore = false;
                Toast.makeText(HighEndPhysicalExaminationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
     * 机构数据
     * */
    private void initorganData(int page) {
        // Requests one page of organizations by GET, sending category, coordinates and paging as
        // parameters.
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("categoryId", id);
        // latitude and longitude may be null before the location callback or empty after a failed
        // fix; they are put in unchanged.
        hashMap.put("latitude", latitude);
        hashMap.put("longitude", longitude);
        hashMap.put("current", page);
        hashMap.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);
        Map<String, Object> parse = (Map<String, Object>) JSON.parse(String.valueOf(json));

        // The HashMap itself is passed as the GET parameters, so the request carries exactly the
        // five entries put above.
        MyOkHttp.get().get(HighEndPhysicalExaminationActivity.this, ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET,""+Session.getInstance().getToken(), hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    String records = data.getJSONArray("records").toString();
                    List<MoreOrganListInfo> moreOrganListInfo = JSON.parseArray(records, MoreOrganListInfo.class);
                    if (moreOrganListInfo.size() != 0) {
                        // The same tab guard as for projects, keyed to type "2", keeps a late
                        // organization reply from changing the project tab's paging, as happens
                        // with the page-1 request sent at startup.
                        if ("2".equals(type)) {
                            current = data.getInt("current");
                            pages = data.getInt("pages");
                        }
                        // Page 1 replaces listview1's rows and later pages append, following the
                        // server's current field.
                        if (data.getInt("current") == 1) {
                            moreOrganListViewAdapter.setData(moreOrganListInfo);
                        } else {
                            moreOrganListViewAdapter.addDatas(moreOrganListInfo);
                        }
                        // As with projects, every non-empty page enables load-more again.
                        if (current == pages){
                            activityRecyclerView.setCanLoadMore(true);
                        }else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        moreOrganListViewAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundles = new Bundle();
                    bundles.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HighEndPhysicalExaminationActivity.this, LoginActivity.class, bundles);
                } else {
                    String msg = response.getString("msg");
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }
                // Always closes both indicators and clears loadingMore after a parsed reply, in
                // the other order from the project loader, with the same effect.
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
                Toast.makeText(HighEndPhysicalExaminationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Loads the channel data by GET on the CHANNEL path followed by the category id, with no
     * parameters. It never closes the pull-to-refresh indicator; during a refresh the list request
     * started alongside it does that.
     */
    private void initData() {
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);
        Map<String, Object> parse = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(HighEndPhysicalExaminationActivity.this, ApiServer.CHANNEL + id,""+Session.getInstance().getToken(), parse, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // The whole data object is parsed by fastjson into MedicalCosmetologyInfo,
                    // which supplies the banner, the sub-categories and the advertisements.
                    MedicalCosmetologyInfo medicalCosmetologyInfo = JSON.parseObject(data.toString(), MedicalCosmetologyInfo.class);
                    topBanner = medicalCosmetologyInfo.getTopBanner();
                    List<MedicalCosmetologyInfo.CategoryLevel3Bean> categoryLevel3 = medicalCosmetologyInfo.getCategoryLevel3();
                    // The sub-category grid is replaced on every successful load, not appended to.
                    medicalCosmetologyCategoryLevel3Adapter.setData(categoryLevel3);
                    medicalCosmetologyCategoryLevel3Adapter.notifyDataSetChanged();
                    advertisement = medicalCosmetologyInfo.getAdvertisement();
                    // Row visibility follows the count: 1 or 2 entries show row 1 only, 3 or 4
                    // show rows 1 and 2, and 5 or more show all three. For example, 6 entries show
                    // every row and fill slots 1 to 6.
                    if (advertisement.size() == 0) {
                        llLlAdvertisement1.setVisibility(View.GONE);
                        llLlAdvertisement2.setVisibility(View.GONE);
                        llLlAdvertisement3.setVisibility(View.GONE);
                    } else {
                        // Each branch loads exactly as many icons as there are entries, starting
                        // from slot 1.
                        if (advertisement.size() == 1) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.GONE);
                            llLlAdvertisement3.setVisibility(View.GONE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                        } else if (advertisement.size() == 2) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.GONE);
                            llLlAdvertisement3.setVisibility(View.GONE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                        } else if (advertisement.size() == 3) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.VISIBLE);
                            llLlAdvertisement3.setVisibility(View.GONE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement3);
                        } else if (advertisement.size() == 4) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.VISIBLE);
                            llLlAdvertisement3.setVisibility(View.GONE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement3);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement4);
                        } else if (advertisement.size() == 5) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.VISIBLE);
                            llLlAdvertisement3.setVisibility(View.VISIBLE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement3);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement4);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement5);
                        } else if (advertisement.size() == 6) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.VISIBLE);
                            llLlAdvertisement3.setVisibility(View.VISIBLE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement3);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement4);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement5);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(5).getIcon()).into(ivAdvertisement6);
                        } else if (advertisement.size() == 7) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.VISIBLE);
                            llLlAdvertisement3.setVisibility(View.VISIBLE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement3);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement4);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement5);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(5).getIcon()).into(ivAdvertisement6);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(6).getIcon()).into(ivAdvertisement7);
                        } else if (advertisement.size() >= 8) {
                            llLlAdvertisement1.setVisibility(View.VISIBLE);
                            llLlAdvertisement2.setVisibility(View.VISIBLE);
                            llLlAdvertisement3.setVisibility(View.VISIBLE);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(0).getIcon()).into(ivAdvertisement1);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(1).getIcon()).into(ivAdvertisement2);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(2).getIcon()).into(ivAdvertisement3);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(3).getIcon()).into(ivAdvertisement4);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(4).getIcon()).into(ivAdvertisement5);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(5).getIcon()).into(ivAdvertisement6);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(6).getIcon()).into(ivAdvertisement7);
                            Glide.with(HighEndPhysicalExaminationActivity.this).load("" + advertisement.get(7).getIcon()).into(ivAdvertisement8);
                        }
                    }
                    // Autoplay runs only with two or more banners, so a single image stays still.
                    banner.setAutoPlayAble(topBanner.size() > 1);
                    banner.setBannerData(R.layout.layout_fresco_zhi_imageview, topBanner);
                    // Listeners are installed again after each load; they read topBanner and each
                    // model at tap time and at bind time.
                    initBanner(banner);
                } else if (code.equals("1004")) {
                    // Login expiry gets the same handling as in the list loaders, but the progress
                    // dialog has already been dismissed above.
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundles = new Bundle();
                    bundles.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HighEndPhysicalExaminationActivity.this, LoginActivity.class, bundles);
                } else {
                    String msg = response.getString("msg");
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure only dismisses the dialog and shows a message; the banner, grid and
                // advertisements keep what they showed before.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(HighEndPhysicalExaminationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /*
     *轮播图的监听方法
     * */
    private void initBanner(XBanner banner) {
        // A tap looks up the entry at the tapped position in topBanner and passes its URL and id
        // to JumpBannerAndAdvertising.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(HighEndPhysicalExaminationActivity.this, topBanner.get(position).getUrl(), topBanner.get(position).getId() + "");
            }
        });

        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each page view is cast to ImageView and each model to TopBannerBean, matching
                // the list given to setBannerData.
                ImageView imageView = (ImageView) view;
                String icon = ((MedicalCosmetologyInfo.TopBannerBean) model).getIcon();
                Glide.with(HighEndPhysicalExaminationActivity.this).load(icon).into(imageView);
            }
        });
    }

    /**
     * Requests page 1 of questions for the category with size 2, so the list asks for two entries
     * and is never paged further.
     */
    private void initQaground() {
        if (null != customProgressDialog && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            jsonObject.put("q", q);
            jsonObject.put("current", 1);
            jsonObject.put("size", 2);
            q.put("categoryId", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);
        Map<String, Object> parse = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        // Sent by POST with the same nested body shape as the project request, q holding
        // categoryId.
        MyOkHttp.get().post(HighEndPhysicalExaminationActivity.this, "" + ApiServer.QUESTIONLIST, ""+Session.getInstance().getToken(), parse, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    String records = data.getJSONArray("records").toString();
                    List<FindQuestionsAndAnswersInfo> findQuestionsAndAnswersInfo = JSON.parseArray(records, FindQuestionsAndAnswersInfo.class);
                    // An empty result returns early and keeps any entries shown before; this
                    // loader does not touch the refresh indicators or loadingMore.
                    if (findQuestionsAndAnswersInfo.size() == 0) {
                        return;
                    }
                    // A non-empty result replaces the list rather than appending to it.
                    traditionalChinesMedicineQagroundAdapter.setData(findQuestionsAndAnswersInfo);
                    traditionalChinesMedicineQagroundAdapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundles = new Bundle();
                    bundles.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(HighEndPhysicalExaminationActivity.this, LoginActivity.class, bundles);
                } else {
                    String msg = response.getString("msg");
                    Toast.makeText(HighEndPhysicalExaminationActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(HighEndPhysicalExaminationActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /*
     * 定位
     * */
    private void initLoc() {
        // Creates the client and registers this activity, so results arrive in onLocationChanged.
        mLocationClient = new AMapLocationClient(HighEndPhysicalExaminationActivity.this);
        mLocationClient.setLocationListener(HighEndPhysicalExaminationActivity.this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // With the options set below the client is asked for a single fix, so the coordinates are
        // normally stored once per screen and later organization requests reuse them.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 返回地址信息
        mLocationOption.setNeedAddress(true);
        // 只定位一次
        mLocationOption.setOnceLocation(true);
        // 强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result leaves both coordinates as they were.
        if (amapLocation != null) {
            // Error code 0 is success. Only latitude and longitude are kept, as strings built from
            // the doubles, for example "31.23".
            if (amapLocation.getErrorCode() == 0) {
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
                // No organization request is sent again from here, so the new coordinates apply
                // from the next tab switch, refresh or page request.
                latitude = "" + amapLocation.getLatitude();
                longitude = "" + amapLocation.getLongitude();
            } else {
                //定位失败时，记录错误码和错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // A failed fix stores empty strings, which initorganData then sends in place of
                // coordinates.
                latitude = "";
                longitude = "";
            }
        }
    }
}
