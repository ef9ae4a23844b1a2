/*
 * A category page that loads and shows one category's content, selected by the "id" and "name"
 * intent extras: a banner, sub-categories, up to four ads, four cases, a horizontal list of organs
 * and two paged tabs. postOnCreate binds the views, makes the adapters, starts a single location
 * fix and fires every first request; onLocationChanged later asks for the organ list again with
 * the coordinates. The pull-to-refresh layout's refresh and loadMore act only on the tab named by
 * type ("1" featured projects, "2" diary), sharing current, pages and loadingMore with the two
 * paged request methods. Every request shows the one progress dialog if it is hidden and dismisses
 * it on its own answer. If a static event key matches, a 15 second timer posts a view event and
 * offers a reward dialog.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.solraria.adapter.MedicalCosmetologyCasesAdapter;
import com.solraria.adapter.MedicalCosmetologyCategoryLevel3Adapter;
import com.solraria.adapter.ShopOrganAdapter1;
import com.solraria.adapter.ShopProjectAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MedicalCosmetologyCasesInfo;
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
 * Implements AMapLocationListener so the client built in initLoc reports to onLocationChanged, and
 * ScrollViewListener so scrolling scollview drives the sticky tab bar in onScrollChanged.
 */
public class MedicalCosmetologyActivity extends BaseActivity implements AMapLocationListener, ObservableScrollView.ScrollViewListener {


    /**
     * Grid of cases; initOrgansCases fills it with at most four entries and never pages it.
     */
    @BindView(R.id.casegridview)
    MyGridView casegridview;
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    @BindView(R.id.mygridview1)
    MyGridView mygridview1;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_beautyicon)
    LinearLayout llBeautyicon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_hotproject)
    TextView tvHotproject;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.ll_hotproject)
    LinearLayout llHotproject;
    @BindView(R.id.tv_hotproject1)
    TextView tvHotproject1;
    /**
     * Each tab label comes as a plain and a gradient view, and exactly one of the two is shown, so
     * the gradient one marks the selected tab.
     */
    @BindView(R.id.tv_organ2)
    GradientColorTextView tvOrgan2;
    @BindView(R.id.tv_organ1)
    TextView tvOrgan1;
    @BindView(R.id.tv_organ11)
    TextView tvOrgan11;
    @BindView(R.id.tv_hotproject2)
    GradientColorTextView tvHotproject2;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    private MedicalCosmetologyCategoryLevel3Adapter medicalCosmetologyCategoryLevel3Adapter;
    /**
     * Adapter for the four-item case grid; medicalCosmetologyCasesAdapter is a separate instance
     * for the paged diary tab.
     */
    private MedicalCosmetologyCasesAdapter medicalCosmetologyCasesAdapter1;
    /**
     * Set by initData and read by position in the banner click listener; it stays null until the
     * first successful channel response.
     */
    private List<MedicalCosmetologyInfo.TopBannerBean> topBanner;
    /**
     * Starts as an empty list so that ad clicks before initData answers hit the size guards in
     * onViewClicked; a successful response replaces it with the server's list.
     */
    private List<MedicalCosmetologyInfo.AdvertisementBean> advertisement = new ArrayList<>();
    /**
     * True while a load-more request is out; loadMore sets it and both paged methods clear it in
     * every success and failure handler, so load-more gestures cannot stack requests.
     */
    private boolean loadingMore;
    private ShopOrganAdapter1 mReceAdapter;
    private ShopProjectAdapter shopProjectAdapter;
    /**
     * "1" selects featured projects and "2" the diary; it decides which list refresh and loadMore
     * request and which response may write current and pages.
     */
    private String type = "1";
    private MedicalCosmetologyCasesAdapter medicalCosmetologyCasesAdapter;
    @BindView(R.id.id_advertisement1)
    CustomRoundAngleImageView idAdvertisement1;
    @BindView(R.id.id_advertisement2)
    CustomRoundAngleImageView idAdvertisement2;
    @BindView(R.id.id_advertisement3)
    CustomRoundAngleImageView idAdvertisement3;
    @BindView(R.id.id_advertisement4)
    CustomRoundAngleImageView idAdvertisement4;
    @BindView(R.id.ll_ll_advertisement)
    LinearLayout llLlAdvertisement;
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.ll_featuredinstitutions)
    LinearLayout llFeaturedinstitutions;
    @BindView(R.id.rl_moreorgan)
    RelativeLayout rlMoreorgan;
    /**
     * Category id from the intent; it is appended to the channel URL and sent as categoryId in
     * every other request.
     */
    private String id;
    private String name;
    private CustomProgressDialog customProgressDialog;
    @BindView(R.id.scollview)
    ObservableScrollView scollview;
    @BindView(R.id.tv_hotprojectstitle)
    TextView tvHotprojectstitle;
    @BindView(R.id.tv_hotproject22)
    TextView tvHotproject22;
    @BindView(R.id.tv_organ22)
    TextView tvOrgan22;
    @BindView(R.id.tv_organ222)
    GradientColorTextView tvOrgan222;
    @BindView(R.id.tv_hotproject222)
    GradientColorTextView tvHotproject222;
    /**
     * Copy of the tab bar that appears once the page scrolls past llNavigation; its views are
     * updated alongside the inline ones on every tab switch.
     */
    @BindView(R.id.ll_hotprojects22)
    LinearLayout llHotprojects22;
    @BindView(R.id.ll_organ22)
    LinearLayout llOrgan22;
    @BindView(R.id.ll_hotproject22)
    LinearLayout llHotproject22;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_organ)
    RelativeLayout rlOrgan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.tv_hotproject122)
    TextView tvHotproject122;
    @BindView(R.id.tv_organ122)
    TextView tvOrgan122;
    @BindView(R.id.ll_gridview1)
    LinearLayout llGridview1;
    @BindView(R.id.ll_hotprojects)
    LinearLayout llHotprojects;
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Null until the first fix and set to "" when a fix fails; initOrgans sends whatever value it
     * holds.
     */
    private String latitude;
    private String longitude;
    /**
     * current is overwritten with the page number the server reports, and pages with its total
     * page count, after every non-empty response of the selected tab's list; loadMore asks for
     * current + 1, e.g. with pages 3 and page 2 shown it requests page 3.
     */
    private int current;
    /**
     * Total page count of the selected tab from the last non-empty response; it stays 0 until one
     * arrives.
     */
    private int pages;
    /**
     * Created only when the event key matches in postOnCreate; onDestroy also uses its presence to
     * decide whether to clear the key.
     */
    private CountDownTimer timer;

    /**
     * Builds the page in a fixed order: the progress dialog and view binding must come before any
     * request, because every request method shows that dialog and writes into bound views.
     */
    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));//状态栏颜色变化
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        scollview.setScrollViewListener(this);
        // getExtras() is dereferenced directly, so the caller has to start this activity with a
        // bundle holding "id" and "name".
        id = getIntent().getExtras().getString("id");
        name = getIntent().getExtras().getString("name");
        title.setText(name + "");

        medicalCosmetologyCategoryLevel3Adapter = new MedicalCosmetologyCategoryLevel3Adapter(this, this);
        gridview.setAdapter(medicalCosmetologyCategoryLevel3Adapter);
        mReceAdapter = new ShopOrganAdapter1(this, this);
        recyclerView.setAdapter(mReceAdapter);
        // A staggered grid with one span laid out horizontally gives a single row of organs that
        // scrolls sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        //医美案例
        medicalCosmetologyCasesAdapter1 = new MedicalCosmetologyCasesAdapter(this, this);
        casegridview.setAdapter(medicalCosmetologyCasesAdapter1);
        //精选项目
        shopProjectAdapter = new ShopProjectAdapter(this, this);
        mygridview.setAdapter(shopProjectAdapter);
        //美容日记
        medicalCosmetologyCasesAdapter = new MedicalCosmetologyCasesAdapter(this, this);
        mygridview1.setAdapter(medicalCosmetologyCasesAdapter);
        // The location fix arrives through a callback, so the initOrgans call just below normally
        // goes out before any fix, with latitude and longitude still null; onLocationChanged asks
        // again once coordinates exist.
        initLoc();
        initData();
        initOrgansCases();
        initOrgans();


        // Both tabs get page 1 now although only type "1" is selected; since type is "1", only the
        // featured response writes current and pages.
        current = 1;
        initFeaturedProject(current);
        initOrgansCasesBeautyDiary(current);
        // Refresh reloads the channel data and page 1 of the selected tab only; the case grid and
        // the organ list are not requested again.
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                initData();
                if ("1".equals(type)) {
                    current = 1;
                    initFeaturedProject(current);
                } else if ("2".equals(type)) {
                    current = 1;
                    initOrgansCasesBeautyDiary(current);
                }


            }

            @Override
            public void loadMore() {
                // Stops the load-more animation at once; the request's handlers call
                // finishLoadMore again when the answer comes.
                activityRecyclerView.finishLoadMore();
                if (loadingMore) {
                    return;
                }
                // End of list when the last shown page equals the total, e.g. pages 3 and current
                // 3 shows the toast; with current 2 it asks for page 3. While no non-empty
                // response has arrived, pages is 0, so current 1 still requests page 2.
                if (current == pages) {
                    Toast.makeText(MedicalCosmetologyActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    // Load-more stays off until a later non-empty response of either paged list
                    // turns it back on.
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    loadingMore = true;
                    if ("1".equals(type)) {
                        initFeaturedProject(current + 1);
                    } else if ("2".equals(type)) {
                        initOrgansCasesBeautyDiary(current + 1);
                    }
                }
            }
        });


        // 15秒浏览倒计时
        if ("redBag_view_category_page".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
            // Runs 15000 ms with a tick every 1000 ms; onTick does nothing, so only onFinish
            // matters.
            timer = new CountDownTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {


                }

                @Override
                public void onFinish() {
                    //提交
                    initeventKey();
                    timer.cancel();

                }
            };
            timer.start();
        }
    }

    /**
     * Clears the event key only when a timer was created, so leaving before 15 seconds drops the
     * key and later visits start no timer; the location client is stopped and released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
            timer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }


    /**
     * Reports the 15 second view with the event key as a GET parameter. Code "200" clears the key
     * and shows a non-cancelable dialog; a failure also clears the key; any other code leaves the
     * key set.
     */
    private void initeventKey() {
        Map<String, Object> map = new HashMap<>();
        map.put("eventKey", MillionRedEnvelopeCampaignWebViewActivity.eventKey);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        Map<String, Object> stringObjectMap = JSON.parseObject(strEntity);
        MyOkHttp.get().get(this, ApiServer.REDBAGVIEW15S, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (response.getString("code").equals("200")) {
                    MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                    final AlertDialog alertDialog = new AlertDialog(MedicalCosmetologyActivity.this).builder();
                    alertDialog.setGone().setCancelable(false)
                            .setTitle("提示").setMsg("已浏览15s，点击领取福利金哦！")
                            .setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                    Bundle bundle = new Bundle();
                                    // The "Bearer " prefix is stripped so that the raw token and
                                    // the member's record code go into the campaign page's query
                                    // string.
                                    bundle.putString("url", "https://campaign.example/#/inviteLine?isOpenWork=0&token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                    JumpActivityUtils.gotoBundleActivity(MedicalCosmetologyActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);

                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
            }
        });
    }

    /**
     * One handler for every bound click; each case below is chosen by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.tv_search, R.id.ll_hotproject, R.id.ll_hotproject22, R.id.ll_organ, R.id.ll_organ22, R.id.id_advertisement1, R.id.id_advertisement2, R.id.id_advertisement3, R.id.id_advertisement4, R.id.ll_featuredinstitutions, R.id.ll_beautyicon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each ad slot acts only when the list holds at least that many entries, e.g. with two
            // ads the third and fourth slots do nothing.
            case R.id.id_advertisement1:
                if (advertisement.size() >= 1) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(MedicalCosmetologyActivity.this, advertisement.get(0).getUrl(), advertisement.get(0).getId() + "");
                }
                break;
            case R.id.id_advertisement2:
                if (advertisement.size() >= 2) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(MedicalCosmetologyActivity.this, advertisement.get(1).getUrl(), advertisement.get(1).getId() + "");
                }
                break;
            case R.id.id_advertisement3:
                if (advertisement.size() >= 3) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(MedicalCosmetologyActivity.this, advertisement.get(2).getUrl(), advertisement.get(2).getId() + "");
                }
                break;
            case R.id.id_advertisement4:
                if (advertisement.size() >= 4) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(MedicalCosmetologyActivity.this, advertisement.get(3).getUrl(), advertisement.get(3).getId() + "");
                }
                break;
            // Selects the diary tab. The inline bar and its sticky copy (the "22" views) are
            // changed the same way so both show the same selection, then page 1 of the diary is
            // requested with current reset.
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
                llGridview1.setVisibility(View.VISIBLE);

                type = "2";
                current = 1;
                initOrgansCasesBeautyDiary(current);
                break;
            // Mirror of the diary case: selects featured projects, shows llGridview, sets type "1"
            // and asks for page 1 again.
            case R.id.ll_hotproject:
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
                llGridview.setVisibility(View.VISIBLE);
                llGridview1.setVisibility(View.GONE);
                type = "1";
                current = 1;
                initFeaturedProject(current);

                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("countryId", "");
                JumpActivityUtils.gotoBundleActivity(this, SearchActivity.class, bundle);
                break;
            // finish() only marks this activity to close, so the lines after it still run and
            // start MainActivity with jumptype "findfragment".
            case R.id.ll_beautyicon:
                finish();
                Bundle bundle1 = new Bundle();
                bundle1.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(this, MainActivity.class, bundle1);
                break;

            // Opens the full organ list for this category, passing the id and a fixed title.
            case R.id.ll_featuredinstitutions:
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", id);
                bundle3.putString("name", "精选机构");
                JumpActivityUtils.gotoBundleActivity(this, MoreOrganListActiivity.class, bundle3);
                break;
        }
    }

    //监听
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Shows the sticky tab bar once the scroll offset passes the navigation block, e.g. with
        // llNavigation 300 px tall it appears at y 301 and hides again at y 300.
        if (y > llNavigation.getHeight()) {
            llHotprojects22.setVisibility(View.VISIBLE);
        } else {
            llHotprojects22.setVisibility(View.GONE);
        }
    }


    //初始化
    private void initLoc() {
        // Sets up a single high-accuracy fix with an address, Wi-Fi active scan and mock locations
        // refused, and starts it; results go to onLocationChanged.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：当前定位结果后即自动停止定位
        mLocationOption.setNeedAddress(true);
        // With once-location set the client stops after its first result, so onLocationChanged
        // normally fires once and the organ list is re-requested once.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored; error code 0 means the fix succeeded.
        if (aMapLocation != null) {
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
                // Coordinates are stored as strings through concatenation, e.g. the double 31.23
                // becomes "31.23", because initOrgans sends them as string parameters.
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                // Asks again for the organ list, now sorted by the device position the server
                // receives.
                initOrgans();
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // On failure the coordinates become empty strings and no new request is made, so
                // the list from the first initOrgans call stays.
                latitude = "";
                longitude = "";
            }
        }

    }

    /**
     * Loads the channel data with a GET to CHANNEL plus the category id; the empty map is turned
     * into "{}" and parsed back, so no query parameters are sent.
     */
    private void initData() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        Map<String, Object> stringObjectMap = JSON.parseObject(strEntity);
        MyOkHttp.get().get(this, ApiServer.CHANNEL + id, Session.getInstance().getToken() + "", stringObjectMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The reply code drives three paths used by every request here: "200" shows the
                // data, "1004" toasts and opens LoginActivity with isfinish "true", and any other
                // code toasts the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject returnData = response.getJSONObject("data");
                    MedicalCosmetologyInfo medicalCosmetologyInfo = JSON.parseObject(returnData.toString(), MedicalCosmetologyInfo.class);
                    //bannner
                    topBanner = medicalCosmetologyInfo.getTopBanner();

                    //分类
                    List<MedicalCosmetologyInfo.CategoryLevel3Bean> categoryLevel3 = medicalCosmetologyInfo.getCategoryLevel3();
                    // The third-level categories replace the grid's data outright; there is no
                    // paging for them.
                    medicalCosmetologyCategoryLevel3Adapter.setData(categoryLevel3);
                    medicalCosmetologyCategoryLevel3Adapter.notifyDataSetChanged();
                    //advertisement
                    advertisement = medicalCosmetologyInfo.getAdvertisement();
                    if (advertisement.size() == 0) {
                        llLlAdvertisement.setVisibility(View.GONE);
                    } else if (advertisement.size() == 1) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(0).getIcon() + "").into(idAdvertisement1);
                    } else if (advertisement.size() == 2) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(0).getIcon() + "").into(idAdvertisement1);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(1).getIcon() + "").into(idAdvertisement2);
                    } else if (advertisement.size() == 3) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(0).getIcon() + "").into(idAdvertisement1);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(1).getIcon() + "").into(idAdvertisement2);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(2).getIcon() + "").into(idAdvertisement3);
                    } else if (advertisement.size() >= 4) {
                        llLlAdvertisement.setVisibility(View.VISIBLE);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(0).getIcon() + "").into(idAdvertisement1);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(1).getIcon() + "").into(idAdvertisement2);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(2).getIcon() + "").into(idAdvertisement3);
                        Glide.with(MedicalCosmetologyActivity.this).load(advertisement.get(3).getIcon() + "").into(idAdvertisement4);
                    }

                    // Auto-play is on only for more than one banner, e.g. one banner stays still.
                    banner.setAutoPlayAble(topBanner.size() > 1);
                    banner.setBannerData(R.layout.layout_fresco_zhi_imageview, topBanner);
                    // The click listener is set after topBanner is assigned, so it looks up
                    // positions in the list the banner was just given.
                    initBanner(banner);
                } else if (code.equals("1004")) {
                    Toast.makeText(MedicalCosmetologyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MedicalCosmetologyActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MedicalCosmetologyActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MedicalCosmetologyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }


    //医美案例
    private void initOrgansCases() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", 4);
        map.put("categoryId", id + "");
        map.put("caseType", "1");
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        Map<String, Object> stringObjectMap = JSON.parseObject(strEntity);
        MyOkHttp.get().get(this, ApiServer.ORGANSCASES, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject returnData = response.getJSONObject("data");
                    JSONArray records = returnData.getJSONArray("records");
                    List<MedicalCosmetologyCasesInfo> medicalCosmetologyCasesInfos = JSON.parseArray(records.toString(), MedicalCosmetologyCasesInfo.class);
                    medicalCosmetologyCasesAdapter1.setData(medicalCosmetologyCasesInfos);
                    medicalCosmetologyCasesAdapter1.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(MedicalCosmetologyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MedicalCosmetologyActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MedicalCosmetologyActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MedicalCosmetologyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Requests page 1 of this category's organs, sized by ApiServer.pagessize, with the current
     * coordinates, which are null before the first fix.
     */
    private void initOrgans() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("categoryId", id + "");
        map.put("current", 1);
        map.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        Map<String, Object> stringObjectMap = JSON.parseObject(strEntity);
        MyOkHttp.get().get(this, ApiServer.QUERYORGANSBYCATEGORYIDUSINGGET, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject returnData = response.getJSONObject("data");
                    JSONArray records = returnData.getJSONArray("records");
                    List<MoreOrganListInfo> moreOrganListInfos = JSON.parseArray(records.toString(), MoreOrganListInfo.class);
                    // An empty result leaves the adapter unchanged, so an empty answer after the
                    // location fix keeps the earlier list on screen.
                    if (moreOrganListInfos.size() != 0) {
                        mReceAdapter.setList(moreOrganListInfos);
                        mReceAdapter.notifyDataSetChanged();
                    }

                } else if (code.equals("1004")) {
                    Toast.makeText(MedicalCosmetologyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MedicalCosmetologyActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MedicalCosmetologyActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MedicalCosmetologyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //精选项目
    private void initFeaturedProject(int page) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        // The body takes the form {"q": {"categoryId": id}, "current": page, "size": pagessize}.
        JSONObject data = new JSONObject();
        JSONObject jsonObject0 = new JSONObject();
        try {
            data.put("q", jsonObject0);
            data.put("current", page);
            data.put("size", ApiServer.pagessize);
            // categoryId is added to jsonObject0 after it is placed in data; org.json keeps the
            // reference, and data is serialized only when it is parsed below, so the id is still
            // part of the body.
            jsonObject0.put("categoryId", "" + id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        Map<String, Object> stringObjectMap = JSON.parseObject(String.valueOf(data));
        MyOkHttp.get().post(this, ApiServer.FEATUREDPROJECT, Session.getInstance().getToken() + "", stringObjectMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject returnData = response.getJSONObject("data");
                    JSONArray records = returnData.getJSONArray("records");
                    List<ShopProjectFeaturedInfo> shopProjectFeaturedInfos = JSON.parseArray(records.toString(), ShopProjectFeaturedInfo.class);

                    // An empty page shows the shared empty view and hides the grid, leaving
                    // current, pages and the adapter as they were.
                    if (shopProjectFeaturedInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        mygridview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        mygridview.setVisibility(View.VISIBLE);
                        // Paging state is written only while the featured tab is still selected,
                        // so an answer that arrives after the user switched to the diary does not
                        // overwrite the diary's current and pages.
                        if ("1".equals(type)) {
                            current = returnData.getInt("current");
                            pages = returnData.getInt("pages");
                        }
                        // Replace or append depends on the page number the server returns rather
                        // than the one requested.
                        if (returnData.getInt("current") == 1) {
                            shopProjectAdapter.setData(shopProjectFeaturedInfos);
                        } else {
                            shopProjectAdapter.addDatas(shopProjectFeaturedInfos);
                        }
                        // Load-more is re-enabled here; the end of the list is detected in
                        // loadMore through current == pages.
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        shopProjectAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(MedicalCosmetologyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MedicalCosmetologyActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MedicalCosmetologyActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // These run after any server answer, including codes other than "200", so the
                // refresh and load-more spinners stop and another load-more can start.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                loadingMore = false;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure current is unchanged, so the next load-more asks for the same page
                // again.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                loadingMore = false;
                Toast.makeText(MedicalCosmetologyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });


    }


    //美容日记
    private void initOrgansCasesBeautyDiary(int page) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("current", page);
        map.put("size", ApiServer.pagessize);
        map.put("categoryId", id + "");
        map.put("caseType", "0");
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        Map<String, Object> stringObjectMap = JSON.parseObject(strEntity);
        MyOkHttp.get().get(this, ApiServer.ORGANSCASES, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject returnData = response.getJSONObject("data");
                    JSONArray records = returnData.getJSONArray("records");
                    List<MedicalCosmetologyCasesInfo> medicalCosmetologyCasesInfos = JSON.parseArray(records.toString(), MedicalCosmetologyCasesInfo.class);

                    // The empty view is shared with the featured tab, so an empty diary page shows
                    // it even though the featured grid is not affected.
                    if (medicalCosmetologyCasesInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        mygridview1.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        mygridview1.setVisibility(View.VISIBLE);
                        // Writes paging state only while the diary tab is selected, for the same
                        // reason as in initFeaturedProject.
                        if ("2".equals(type)) {
                            current = returnData.getInt("current");
                            pages = returnData.getInt("pages");
                        }
                        // Page 1 from the server replaces the diary list; any other page appends,
                        // e.g. current 2 adds its records after page 1.
                        if (returnData.getInt("current") == 1) {
                            medicalCosmetologyCasesAdapter.setData(medicalCosmetologyCasesInfos);
                        } else {
                            medicalCosmetologyCasesAdapter.addDatas(medicalCosmetologyCasesInfos);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        medicalCosmetologyCasesAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(MedicalCosmetologyActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MedicalCosmetologyActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MedicalCosmetologyActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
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
                Toast.makeText(MedicalCosmetologyActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }


    //初始化banner
    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Indexes topBanner by the clicked position, which relies on topBanner being the
                // same list that was passed to setBannerData.
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(MedicalCosmetologyActivity.this, topBanner.get(position).getUrl(), topBanner.get(position).getId() + "");
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The view is cast to ImageView, matching the layout passed to setBannerData, and
                // the model to TopBannerBean, matching the list it holds.
                ImageView imageView = (ImageView) view;
                String icon = ((MedicalCosmetologyInfo.TopBannerBean) model).getIcon();
                Glide.with(MedicalCosmetologyActivity.this).load(icon).into(imageView);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views and click handlers after the base class has finished its own
        // creation.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_medicalcosmetology;
    }
}
