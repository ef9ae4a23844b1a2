/*
 * Builds the shop home screen from several backend calls and keeps it in step with the user's
 * location, the Session member and a red-envelope campaign. onActivityCreated starts a one-shot
 * AMap location request, loads the home payload (carousel, categories, ad slots, limited-time
 * items, organ strip), refreshes the member in Session, and asks for page 1 of both the
 * featured-project grid and the paged organ list. A tab click sets type to "1" or "2". That value
 * decides which list pull-to-refresh and load-more drive, and which list's response may write the
 * shared current and pages counters. initData, initredbaggradientactivityuservo,
 * initFeaturedProject and initorganData end the refresh and load-more spinners on success and on
 * failure. Campaign state lives in the static isOpen and in
 * MillionRedEnvelopeCampaignWebViewActivity.eventKey, which a 15-second timer started from
 * onHiddenChanged reports back to the server.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.activity.MoreOrganListActiivity;
import com.solraria.activity.SearchActivity;
import com.solraria.adapter.MoreOrganListViewAdapter;
import com.solraria.adapter.ShopOrganAdapter;
import com.solraria.adapter.ShopProjectAdapter;
import com.solraria.adapter.ShopsHomeCategoriesAdapter;
import com.solraria.api.ApiServer;
import com.solraria.citypicker.CityPicker;
import com.solraria.citypicker.adapter.OnPickListener;
import com.solraria.citypicker.model.City;
import com.solraria.citypicker.model.HotCity;
import com.solraria.citypicker.model.LocatedCity;
import com.solraria.model.MemberInfo;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.model.ShopProjectFeaturedInfo;
import com.solraria.model.ShopexHomeInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.BannerRoundAngleImageView;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.JumpBannerAndAdvertising;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.RandomUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.DragFloatActionButton;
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
 * Listens to the outer scroll view so the sticky copy of the tab bar can appear, and to AMap so
 * the one-shot location result can fill the coordinates, city and province.
 */
public class ShopFragment extends Fragment implements ObservableScrollView.ScrollViewListener, AMapLocationListener {

    /**
     * Category grid, filled from the home payload's categories and hidden when that list comes
     * back empty.
     */
    @BindView(R.id.gridview)
    MyGridView gridview;
    /**
     * Featured-project grid backed by ShopProjectAdapter; a page replaces or extends its data
     * depending on the page number the server reports.
     */
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    /**
     * Horizontal one-row strip of the organs included in the home payload, separate from the paged
     * organ list below.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Paged organ list shown under the second tab, backed by MoreOrganListViewAdapter.
     */
    @BindView(R.id.listview)
    NoScrollListView listview;
    /**
     * Slider carousel; its click handler reads the sliders field by position, so sliders must stay
     * the same list that was passed to setBannerData.
     */
    @BindView(R.id.banner)
    XBanner banner;
    Unbinder unbinder;
    /**
     * Pull-to-refresh container around the page; its refresh and load-more callbacks are set in
     * onActivityCreated.
     */
    @BindView(R.id.activityRecyclerView)
    PullToRefreshLayout activityRecyclerView;
    /**
     * Shows banners entry 0, but a tap on it opens MainActivity instead of that entry's link.
     */
    @BindView(R.id.iv_bannersicon)
    ImageView ivBannersicon;
    /**
     * The four ad slots show banners entries 1 to 4 in order; each click handler checks that the
     * list is long enough for its index.
     */
    @BindView(R.id.iv_advertising1)
    CustomRoundAngleImageView ivAdvertising1;
    @BindView(R.id.iv_advertising2)
    CustomRoundAngleImageView ivAdvertising2;
    @BindView(R.id.iv_advertising3)
    CustomRoundAngleImageView ivAdvertising3;
    @BindView(R.id.iv_advertising4)
    CustomRoundAngleImageView ivAdvertising4;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_hotproject)
    TextView tvHotproject;
    @BindView(R.id.tv_hotproject2)
    GradientColorTextView tvHotproject2;
    @BindView(R.id.ll_hotproject)
    LinearLayout llHotproject;
    @BindView(R.id.tv_hotproject1)
    TextView tvHotproject1;
    @BindView(R.id.tv_organ)
    TextView tvOrgan;
    @BindView(R.id.tv_organ2)
    GradientColorTextView tvOrgan2;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.tv_organ1)
    TextView tvOrgan1;
    /**
     * Its height is the scroll offset past which the sticky copy of the tab bar is shown.
     */
    @BindView(R.id.ll_navigation)
    LinearLayout llNavigation;
    @BindView(R.id.tv_hotprojectstitle)
    TextView tvHotprojectstitle;
    /**
     * The views suffixed 22, 122 and 222 make up a second copy of the tab bar inside
     * llHotprojects22; every tab click restyles both copies in the same way so they always show
     * the same selected tab.
     */
    @BindView(R.id.tv_hotproject22)
    TextView tvHotproject22;
    @BindView(R.id.tv_hotproject222)
    GradientColorTextView tvHotproject222;
    @BindView(R.id.ll_hotproject22)
    LinearLayout llHotproject22;
    @BindView(R.id.tv_organ22)
    TextView tvOrgan22;
    @BindView(R.id.tv_organ222)
    GradientColorTextView tvOrgan222;
    @BindView(R.id.ll_organ22)
    LinearLayout llOrgan22;
    @BindView(R.id.tv_organ122)
    TextView tvOrgan122;
    @BindView(R.id.tv_hotproject122)
    TextView tvHotproject122;
    @BindView(R.id.ll_hotprojects22)
    LinearLayout llHotprojects22;
    /**
     * Reports every scroll change to onScrollChanged once the listener is set in
     * onActivityCreated.
     */
    @BindView(R.id.scollview)
    ObservableScrollView scollview;
    /**
     * Floating campaign button; shown only while the campaign status call returns close == 0, and
     * hidden for any other value.
     */
    @BindView(R.id.circle_button)
    DragFloatActionButton circleButton;
    private TranslateAnimation mCloseAction;
    @BindView(R.id.ll_hotprojects)
    LinearLayout ll_hotprojects;
    /**
     * Active tab: "1" is the featured-project grid and "2" the organ list. It selects the list
     * that refresh and load-more use and gates which loader may write current and pages.
     */
    private String type = "1";

    /**
     * Host activity cached in onAttach; it serves as the context for requests, Glide, dialogs and
     * navigation.
     */
    private Activity activity;

    private int mScreenWidth;
    /**
     * Campaign popup; setMillionredenvelopes replaces it on every call, and the popup's own
     * handlers dismiss whichever instance the field holds at that moment.
     */
    private PopupWindow avatorPop;

    /**
     * Carousel slides from the last home payload; initBanner's click handler indexes this list by
     * slide position.
     */
    private List<ShopexHomeInfo.AdvBean.SlidersBean> sliders;
    private ShopOrganAdapter mReceAdapter;

    /**
     * Starts empty so the ad-slot click guards see size 0 before the home payload arrives;
     * initData then replaces it with the payload's list.
     */
    private List<ShopexHomeInfo.AdvBean.BannersBean> banners = new ArrayList<>();
    /**
     * The up to five limited-time items currently drawn in the image slots and read by their click
     * handlers.
     */
    private List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> limitTimeBuy = new ArrayList<>();
    /**
     * Pool that the shuffle button draws from; initData points it at the same list object as
     * limitTimeBuy rather than a copy.
     */
    private List<ShopexHomeInfo.AdvBean.LimitTimeBuyBean> limitTimeBuyAll = new ArrayList<>();
    private List<ShopexHomeInfo.OrgansBean> organs;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Coordinates as decimal strings for the organ query; null until the first location result,
     * and set to empty strings when a location attempt reports an error.
     */
    private String latitude;
    private String longitude;
    /**
     * City and province from the last successful location result, handed to the city picker when
     * it asks to locate.
     */
    private String city;
    private String province;
    @BindView(R.id.iv_limittimebuy1)
    ImageView ivLimittimebuy1;
    @BindView(R.id.iv_limittimebuy2)
    ImageView ivLimittimebuy2;
    @BindView(R.id.iv_limittimebuy3)
    ImageView ivLimittimebuy3;
    @BindView(R.id.iv_limittimebuy4)
    ImageView ivLimittimebuy4;
    @BindView(R.id.iv_limittimebuy5)
    ImageView ivLimittimebuy5;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;
    @BindView(R.id.ll_recycler)
    LinearLayout llRecycler;
    @BindView(R.id.ll_huanyihuan)
    LinearLayout llHuanyihuan;
    @BindView(R.id.rl_moreorgan)
    RelativeLayout rlMoreorgan;
    private ShopProjectAdapter shopProjectAdapter;
    private MoreOrganListViewAdapter moreOrganListViewAdapter;

    /**
     * Page index of the active list. It is set only from the "current" field of a non-empty
     * response of that list, so a load-more request for current + 1 does not advance it until
     * that page actually arrives.
     */
    private int current;
    /**
     * Last page reported for the active list. It stays 0 until the first non-empty page arrives,
     * so an early load-more with current 1 still requests page 2.
     */
    private int pages;
    private List<MoreOrganListInfo> datalist = new ArrayList<>();
    private CustomProgressDialog customProgressDialog;
    /**
     * Static campaign flag from the status call. In every place that opens the campaign web view,
     * 0 picks one campaign page and any other value picks the second.
     */
    public static int isOpen;
    private List<HotCity> hotCities;
    /**
     * 15-second countdown that reports a campaign view; created in onHiddenChanged and cancelled
     * on hide and in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds every @BindView field and @OnClick
        // handler to this tree, and unbinder keeps that binding.
        View view = View.inflate(getActivity(), R.layout.fragment_shop, null);
        unbinder = ButterKnife.bind(this, view);
        // Applies StatusBarUtil's transparent window, rlTitle top padding and dark status-bar
        // mode; the city picker callbacks repeat the same three calls after the picker closes.
        StatusBarUtil.setTransparentForWindow(activity);
        StatusBarUtil.setPaddingTop(getActivity(), rlTitle);
        StatusBarUtil.setDarkMode(getActivity());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so activity is already set when the status-bar setup
        // and onActivityCreated use it.
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown keeps initeventKey from firing after the fragment is gone; the
        // AMap client created in initLoc is then stopped and released.
        if (timer != null) {
            timer.cancel();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide, eventKey is cleared only when a timer object exists, and the countdown is
        // cancelled, so leaving before 15 s have passed means that view is not reported.
        if (hidden) {//不在最前端界面显示
            if (timer != null) {
                MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                timer.cancel();
            }
        } else {//重新显示到最前端
            // Coming back to the front re-reads the member into Session, which is where the
            // campaign links take the record code from.
            initCurrentData();
            // The countdown starts only when the campaign web view has left this exact key. It
            // runs for 15000 ms in 1000 ms ticks and does nothing on each tick.
            if ("redBag_view_index_page".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
                timer = new CountDownTimer(15000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // After 15 s on screen, the view is reported through initeventKey.
                        initeventKey();
                        timer.cancel();
                    }
                };
                timer.start();// 开始计时
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One dialog shared by all the loaders. Each loader shows it only if it is not already
        // showing, and each response dismisses it, so the first response to return closes it while
        // other requests may still be pending.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        mScreenWidth = new DisplayMetrics().widthPixels;
        scollview.setScrollViewListener(this);
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));

        // initLoc only starts the location request, and the organ request below is sent straight
        // after it, so the first organ page carries whatever latitude and longitude hold at that
        // moment (null if no result has arrived yet).
        initLoc();
        initData();
        initCurrentData();
        shopProjectAdapter = new ShopProjectAdapter(activity, activity);
        mygridview.setAdapter(shopProjectAdapter);
        mReceAdapter = new ShopOrganAdapter(activity, activity);
        recyclerView.setAdapter(mReceAdapter);
        // A staggered grid with one span laid out horizontally gives a single row that scrolls
        // sideways.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        moreOrganListViewAdapter = new MoreOrganListViewAdapter(activity, activity);
        listview.setAdapter(moreOrganListViewAdapter);
        // The three nested lists are made non-focusable so they do not take focus from the outer
        // scroll view.
        mygridview.setFocusable(false);
        recyclerView.setFocusable(false);
        listview.setFocusable(false);
        // Both lists start at page 1. Only the loader that matches type, which starts as "1",
        // copies the server's page back into current and pages.
        current = 1;
        initFeaturedProject(current);
        initorganData(current);
        // When the user returns from the campaign page carrying the view key, the status call and
        // its popup are skipped here; a pull-to-refresh still makes the call.
        if (!"redBag_view_index_page".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
            initredbaggradientactivityuservo();
        }
        // Refresh reloads the home payload and the campaign status, and restarts only the active
        // tab's list at page 1; the other list keeps the pages it already has.
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initData();
                initredbaggradientactivityuservo();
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
                // The load-more spinner is stopped first because the branches below may send no
                // request. When current equals pages, a toast appears and load-more is switched
                // off until a later non-empty page turns it back on. Otherwise the next page is
                // requested, e.g. with current 2 and pages 3, page 3 is requested; once it arrives
                // current becomes 3 and the next pull takes the stop branch.
                activityRecyclerView.finishLoadMore();
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    if ("1".equals(type)) {
                        initFeaturedProject(current + 1);
                    } else if ("2".equals(type)) {
                        initorganData(current + 1);
                    }
                }
            }
        });
        // Loads the campaign artwork resource into the floating button through Glide.
        Glide.with(activity).load(R.mipmap.shophuodong1).into(circleButton);
    }

    /**
     * Reports that the campaign view has lasted 15 s, sending the current eventKey. On code 200
     * the key is cleared so it is not reported twice, and a non-cancelable dialog offers to open
     * the campaign page. A failed request also clears the key, while any other response code
     * leaves it in place.
     */
    private void initeventKey() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("eventKey", MillionRedEnvelopeCampaignWebViewActivity.eventKey);
        Map paramsMap = (Map)
                JSON.parse(String.valueOf((new Gson()).toJson(hashMap)));
        MyOkHttp.get().get(activity, ApiServer.REDBAGVIEW15S, Session.getInstance().getToken() + "", hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                if (code.equals("200")) {
                    MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                    AlertDialog builder = new AlertDialog(activity).builder();
                    builder.setGone().setCancelable(false).setTitle("提示")
                            .setMsg("已浏览15s，点击领取福利金哦！").
                            setNegativeButton("去领取",
                                    R.color.c_08C7AD, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            builder.dismiss();
                                            // Chooses the campaign page by isOpen. Both links
                                            // carry the session token with its "Bearer " prefix
                                            // removed and the record code of the member stored in
                                            // Session.
                                            if (isOpen == 0) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url",
                                                        "https://campaign.example/#/packetInvite?token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                                JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("url",
                                                        "https://campaign.example/#/inviteLine?isOpenWork=0" + "&token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                                JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);

                                            }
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
     * Fetches the user's campaign status. On 200 it stores data.isOpen in the static flag used by
     * every campaign link. close 0 shows the floating button and builds and shows the campaign
     * popup again; any other value hides the button. Because refresh calls it, it also ends both
     * spinners on every outcome.
     */
    private void initredbaggradientactivityuservo() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        Map paramsMap = (Map)
                JSON.parse((new Gson()).toJson(hashMap));
        MyOkHttp.get().get(activity, ApiServer.REDBAGGRADIENTACTIVITYUSERVO2, Session.getInstance().getToken() + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    isOpen = data.getInt("isOpen");
                    if (data.getInt("close") == 0) {
                        circleButton.setVisibility(View.VISIBLE);
                        setMillionredenvelopes();
                    } else {
                        circleButton.setVisibility(View.GONE);
                    }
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
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests one page of featured projects by POST with current and size set to
     * ApiServer.pagessize. A non-empty page replaces the grid when the server reports page 1 and
     * is appended otherwise. An empty page leaves the grid, the counters and load-more as they
     * were. The parameter shadows the field, hence the explicit ShopFragment.this.current below.
     */
    private void initFeaturedProject(int current) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("current", current);
        hashMap.put("size", ApiServer.pagessize);
        Map paramsMap = (Map)
                JSON.parse(String.valueOf((new Gson()).toJson(hashMap)));
        MyOkHttp.get().post(activity, ApiServer.FEATUREDPROJECT, Session.getInstance().getToken() + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<ShopProjectFeaturedInfo> shopOrganList = JSON.parseArray(data.getJSONArray("records").toString(), ShopProjectFeaturedInfo.class);
                    if (shopOrganList.size() != 0) {
                        if ("1".equals(type)) {
                            // Only while the project tab is active may this response move the
                            // shared counters; a project page that lands after a switch to organs
                            // still updates the grid but leaves the organ paging alone.
                            ShopFragment.this.current = data.getInt("current");
                            pages = data.getInt("pages");
                        }
                        // The page number in the response, not the one requested, decides between
                        // replacing and appending; e.g. a reply reporting page 1 after a refresh
                        // clears any older pages.
                        if (data.getInt("current") == 1) {
                            shopProjectAdapter.setData(shopOrganList);
                        } else {
                            shopProjectAdapter.addDatas(shopOrganList);
                        }
                        if (ShopFragment.this.current == pages) {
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
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same paging flow as initFeaturedProject, but for organs: a GET carrying the current latitude
     * and longitude along with current and size, feeding the organ list under tab "2".
     */
    private void initorganData(int current) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("latitude", latitude);
        hashMap.put("longitude", longitude);
        hashMap.put("current", current);
        hashMap.put("size", ApiServer.pagessize);
        Map paramsMap = (Map)
                JSON.parse(String.valueOf((new Gson()).toJson(hashMap)));
        MyOkHttp.get().get(activity, ApiServer.ORGANS, Session.getInstance().getToken() + "", hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<MoreOrganListInfo> shopOrganList = JSON.parseArray(data.getJSONArray("records").toString(), MoreOrganListInfo.class);
                    if (shopOrganList.size() != 0) {
                        // Only while the organ tab is active may this response write current and
                        // pages, so a late organ page cannot disturb the project tab's paging.
                        if ("2".equals(type)) {
                            ShopFragment.this.current = data.getInt("current");
                            pages = data.getInt("pages");
                        }
                        // A reported page 1 replaces the organ list and any other page is
                        // appended, matching the project grid's rule.
                        if (data.getInt("current") == 1) {
                            moreOrganListViewAdapter.setData(shopOrganList);
                        } else {
                            moreOrganListViewAdapter.addDatas(shopOrganList);
                        }
                        if (ShopFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        moreOrganListViewAdapter.notifyDataSetChanged();
                    }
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
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishRefresh();
                activityRecyclerView.finishLoadMore();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the sticky tab bar once the scroll offset is greater than llNavigation's height and
     * hides it at or above that line. E.g. with a height of 300, y 301 shows it and y 300 hides
     * it. Runs on every scroll step and only toggles visibility.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView,
                                int x, int y, int oldx, int oldy) {
        if (y > llNavigation.getHeight()) {
            llHotprojects22.setVisibility(View.VISIBLE);
        } else {
            llHotprojects22.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_search, R.id.ll_hotproject, R.id.ll_hotproject22, R.id.ll_organ, R.id.ll_location, R.id.rl_moreorgan, R.id.ll_organ22,
            R.id.iv_advertising1, R.id.iv_advertising2, R.id.iv_advertising3, R.id.iv_advertising4,
            R.id.iv_limittimebuy1, R.id.iv_limittimebuy2, R.id.iv_limittimebuy3, R.id.iv_limittimebuy4, R.id.iv_limittimebuy5,
            R.id.iv_bannersicon, R.id.ll_huanyihuan, R.id.circle_button
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_huanyihuan:
                // Draws up to five random items from the full pool. The images reload only when
                // five come back, while the slot click handlers read whatever list limitTimeBuy
                // now holds.
                limitTimeBuy = RandomUtils.getRandomList(limitTimeBuyAll, 5);
                if (limitTimeBuy.size() >= 5) {
                    Glide.with(getActivity()).load(limitTimeBuy.get(0).getIcon() + "").into(ivLimittimebuy1);
                    Glide.with(getActivity()).load(limitTimeBuy.get(1).getIcon() + "").into(ivLimittimebuy2);
                    Glide.with(getActivity()).load(limitTimeBuy.get(2).getIcon() + "").into(ivLimittimebuy3);
                    Glide.with(getActivity()).load(limitTimeBuy.get(3).getIcon() + "").into(ivLimittimebuy4);
                    Glide.with(getActivity()).load(limitTimeBuy.get(4).getIcon() + "").into(ivLimittimebuy5);
                }
                break;
            case R.id.tv_search:
                // Opens search with type "1" and an empty countryId.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("countryId", "");
                JumpActivityUtils.gotoBundleActivity(activity, SearchActivity.class, bundle);
                break;
            case R.id.circle_button:
                // Same page choice as the dialog and popup: isOpen 0 opens the first campaign
                // page, any other value the second, both with the stripped token and record code.
                if (isOpen == 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url",
                            "https://campaign.example/#/packetInvite?token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                    JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle2);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url",
                            "https://campaign.example/#/inviteLine?" + "token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                    JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle2);
                }
                break;
            // Slot n opens limitTimeBuy item n-1 and ignores the tap when the list is shorter.
            // E.g. after a payload with three items, slots 4 and 5 do nothing, and initData has
            // hidden them anyway.
            case R.id.iv_limittimebuy1:
                if (limitTimeBuy.size() >= 1) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, limitTimeBuy.get(0).getUrl(), limitTimeBuy.get(0).getId() + "");
                }
                break;
            case R.id.iv_limittimebuy2:
                if (limitTimeBuy.size() >= 2) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, limitTimeBuy.get(1).getUrl(), limitTimeBuy.get(1).getId() + "");
                }
                break;
            case R.id.iv_limittimebuy3:
                if (limitTimeBuy.size() >= 3) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, limitTimeBuy.get(2).getUrl(), limitTimeBuy.get(2).getId() + "");
                }
                break;
            case R.id.iv_limittimebuy4:
                if (limitTimeBuy.size() >= 4) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, limitTimeBuy.get(3).getUrl(), limitTimeBuy.get(3).getId() + "");
                }
                break;
            case R.id.iv_limittimebuy5:
                if (limitTimeBuy.size() >= 5) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, limitTimeBuy.get(4).getUrl(), limitTimeBuy.get(4).getId() + "");
                }
                break;
            // The ad slots are offset by one because banners entry 0 is drawn in ivBannersicon, so
            // slot 1 uses entry 1 and slot 4 uses entry 4, each guarded by the list size.
            case R.id.iv_advertising1:
                if (banners.size() >= 2) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, banners.get(1).getUrl(), banners.get(1).getId() + "");
                }
                break;
            case R.id.iv_advertising2:
                if (banners.size() >= 3) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, banners.get(2).getUrl(), banners.get(2).getId() + "");
                }
                break;
            case R.id.iv_advertising3:
                if (banners.size() >= 4) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, banners.get(3).getUrl(), banners.get(3).getId() + "");
                }
                break;
            case R.id.iv_advertising4:
                if (banners.size() >= 5) {
                    JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, banners.get(4).getUrl(), banners.get(4).getId() + "");
                }
                break;
            case R.id.iv_bannersicon:
                // Leaves the shop for MainActivity, passing jumptype "cloudShopkeeperFragment" in
                // the bundle.
                Bundle bundle3 = new Bundle();
                bundle3.putString("jumptype", "cloudShopkeeperFragment");
                JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle3);
                break;
            // Either copy of the project tab restyles both tab bars, shows the grid and hides the
            // organ list, then sets type to "1" and reloads page 1. A non-empty reply replaces the
            // grid and resets the counters.
            case R.id.ll_hotproject:
            case R.id.ll_hotproject22:
                tvHotproject2.setVisibility(View.VISIBLE);
                tvHotproject.setVisibility(View.GONE);
                tvOrgan2.setVisibility(View.GONE);
                tvOrgan.setVisibility(View.VISIBLE);
                tvHotproject1.setBackgroundResource(R.drawable.button_shop);
                tvOrgan1.setBackgroundResource(R.drawable.button_shop_white);
                tvHotproject1.setTextColor(activity.getResources().getColor(R.color.white));
                tvOrgan1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvHotproject222.setVisibility(View.VISIBLE);
                tvHotproject22.setVisibility(View.GONE);
                tvOrgan222.setVisibility(View.GONE);
                tvOrgan22.setVisibility(View.VISIBLE);
                tvHotproject122.setBackgroundResource(R.drawable.button_shop);
                tvOrgan122.setBackgroundResource(R.drawable.button_shop_white);
                tvHotproject122.setTextColor(activity.getResources().getColor(R.color.white));
                tvOrgan122.setTextColor(activity.getResources().getColor(R.color.c_666666));
                llGridview.setVisibility(View.VISIBLE);
                llRecycler.setVisibility(View.GONE);
                type = "1";
                current = 1;
                initFeaturedProject(current);
                break;
            // Either copy of the organ tab mirrors the project case: both bars are restyled, the
            // organ list is shown, type becomes "2" and organ page 1 is reloaded.
            case R.id.ll_organ:
            case R.id.ll_organ22:
                tvHotproject2.setVisibility(View.GONE);
                tvHotproject.setVisibility(View.VISIBLE);
                tvOrgan2.setVisibility(View.VISIBLE);
                tvOrgan.setVisibility(View.GONE);
                tvHotproject1.setBackgroundResource(R.drawable.button_shop_white);
                tvOrgan1.setBackgroundResource(R.drawable.button_shop);
                tvHotproject1.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvOrgan1.setTextColor(activity.getResources().getColor(R.color.white));

                tvHotproject222.setVisibility(View.GONE);
                tvHotproject22.setVisibility(View.VISIBLE);
                tvOrgan222.setVisibility(View.VISIBLE);
                tvOrgan22.setVisibility(View.GONE);
                tvHotproject122.setBackgroundResource(R.drawable.button_shop_white);
                tvOrgan122.setBackgroundResource(R.drawable.button_shop);
                tvHotproject122.setTextColor(activity.getResources().getColor(R.color.c_666666));
                tvOrgan122.setTextColor(activity.getResources().getColor(R.color.white));
                llGridview.setVisibility(View.GONE);
                llRecycler.setVisibility(View.VISIBLE);
                type = "2";
                current = 1;
                initorganData(current);
                break;
            case R.id.ll_location:
                // Opens the city picker with no preset located city and no hot cities. A pick only
                // changes the shown city label; latitude and longitude keep the values from the
                // AMap result, so the organ query is unaffected.
                CityPicker.from(this)
                        .enableAnimation(true)
                        .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                        .setLocatedCity(null)
                        .setHotCities(null)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                tvLocation.setText(data.getName());
                                // The status-bar setup is applied again after the picker closes,
                                // on a pick and on a cancel alike.
                                StatusBarUtil.setTransparentForWindow(activity);
                                StatusBarUtil.setPaddingTop(getActivity(), rlTitle);
                                StatusBarUtil.setDarkMode(getActivity());
                            }

                            @Override
                            public void onCancel() {
                                StatusBarUtil.setTransparentForWindow(activity);
                                StatusBarUtil.setPaddingTop(getActivity(), rlTitle);
                                StatusBarUtil.setDarkMode(getActivity());
                            }

                            @Override
                            public void onLocate() {
                                // When the picker asks to locate, it waits 1000 ms and then hands
                                // it the city and province from the last successful AMap result;
                                // both are null if no result has succeeded yet.
                                new Handler().postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                CityPicker.from(ShopFragment.this).locateComplete(new LocatedCity(city, province, ""), 132);
                                            }
                                        }, 1000);
                            }
                        }).show();
                break;
            case R.id.rl_moreorgan:
                JumpActivityUtils.gotoActivity(activity, MoreOrganListActiivity.class);
                break;
        }
    }

    /**
     * Requests a single high-accuracy position with an address lookup, active Wi-Fi scanning and
     * mock locations refused. The result arrives in onLocationChanged, and the client lives until
     * onDestroy stops and destroys it.
     */
    private void initLoc() {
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

    /**
     * Only error code 0 counts as a usable result. In that case the coordinates, city and province
     * are stored and the city label is updated. Any other code empties both coordinates, and a
     * null result changes nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果
                String locationType = aMapLocation.getLocationType() + "";//获取当前定位结果来源，如网络定位结果，详见定位类型表
                double lat = aMapLocation.getLatitude();//获取纬度
                double lon = aMapLocation.getLongitude();//获取经度
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                Date date = new Date(aMapLocation.getTime());
                String time = df.format(date);
                String address = aMapLocation.getAddress();//地址，如果option中设置isneedaddress为false，则没有此结果，网络定位才可能获取地址信息，GPS定位不返回地址信息。
                String country = aMapLocation.getCountry();//国家信息
                String province = aMapLocation.getProvince();//省信息
                String city = aMapLocation.getCity();//城市信息
                String district = aMapLocation.getDistrict();//城区信息
                String street = aMapLocation.getStreet();//街道信息
                String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
                String cityCode = aMapLocation.getCityCode();//城市编码
                String adCode = aMapLocation.getAdCode();//地区编码

                Log.e("AmapError", "location =======" + aMapLocation.getLatitude() + ", location =======:" + aMapLocation.getLongitude());
                // Appending "" turns each double into its Java decimal text, e.g. 31.23 becomes
                // "31.23", which is what initorganData sends.
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                ShopFragment.this.province = aMapLocation.getProvince() + "";
                ShopFragment.this.city = aMapLocation.getCity() + "";
                tvLocation.setText(aMapLocation.getCity() + "");
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                latitude = "";
                longitude = "";
            }
        }
    }


    /**
     * Loads the home payload by POST with an empty body and spreads it over the page: organs go to
     * the horizontal strip, limited-time items to five image slots, sliders to the carousel,
     * categories to the grid, and banners to the header image plus the four ad slots.
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map paramsMap = (Map)
                JSON.parse((new Gson()).toJson(new HashMap<String, Object>()));
        MyOkHttp.get().post(activity, ApiServer.SHOPEXHOME, Session.getInstance().getToken() + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    ShopexHomeInfo shopexHome = JSON.parseObject(data.toString(), ShopexHomeInfo.class);
                    sliders = shopexHome.getAdv().getSliders();
                    List<ShopexHomeInfo.CategoriesBean> categoriesBeanList = shopexHome.getCategories();
                    banners = shopexHome.getAdv().getBanners();
                    organs = shopexHome.getOrgans();
                    // The organ strip is refreshed in place on the adapter created in
                    // onActivityCreated.
                    mReceAdapter.setList(organs);
                    mReceAdapter.notifyDataSetChanged();
                    limitTimeBuy = shopexHome.getAdv().getLimitTimeBuy();
                    // The pool and the displayed list become the same object here; the shuffle
                    // later replaces only limitTimeBuy and keeps drawing from this pool.
                    limitTimeBuyAll = limitTimeBuy;
                    // Shows the first min(size, 5) slots and hides the rest. E.g. 3 items fill
                    // slots 1 to 3 and hide 4 and 5; items beyond the fifth are not drawn here but
                    // stay in the pool for the shuffle.
                    if (limitTimeBuy.size() == 0) {
                        ivLimittimebuy1.setVisibility(View.GONE);
                        ivLimittimebuy2.setVisibility(View.GONE);
                        ivLimittimebuy3.setVisibility(View.GONE);
                        ivLimittimebuy4.setVisibility(View.GONE);
                        ivLimittimebuy5.setVisibility(View.GONE);
                    } else if (limitTimeBuy.size() == 1) {
                        ivLimittimebuy1.setVisibility(View.VISIBLE);
                        ivLimittimebuy2.setVisibility(View.GONE);
                        ivLimittimebuy3.setVisibility(View.GONE);
                        ivLimittimebuy4.setVisibility(View.GONE);
                        ivLimittimebuy5.setVisibility(View.GONE);
                        Glide.with(activity).load(limitTimeBuy.get(0).getIcon() + "").into(ivLimittimebuy1);
                    } else if (limitTimeBuy.size() == 2) {
                        ivLimittimebuy1.setVisibility(View.VISIBLE);
                        ivLimittimebuy2.setVisibility(View.VISIBLE);
                        ivLimittimebuy3.setVisibility(View.GONE);
                        ivLimittimebuy4.setVisibility(View.GONE);
                        ivLimittimebuy5.setVisibility(View.GONE);
                        Glide.with(activity).load(limitTimeBuy.get(0).getIcon() + "").into(ivLimittimebuy1);
                        Glide.with(activity).load(limitTimeBuy.get(1).getIcon() + "").into(ivLimittimebuy2);
                    } else if (limitTimeBuy.size() == 3) {
                        ivLimittimebuy1.setVisibility(View.VISIBLE);
                        ivLimittimebuy2.setVisibility(View.VISIBLE);
                        ivLimittimebuy3.setVisibility(View.VISIBLE);
                        ivLimittimebuy4.setVisibility(View.GONE);
                        ivLimittimebuy5.setVisibility(View.GONE);
                        Glide.with(activity).load(limitTimeBuy.get(0).getIcon() + "").into(ivLimittimebuy1);
                        Glide.with(activity).load(limitTimeBuy.get(1).getIcon() + "").into(ivLimittimebuy2);
                        Glide.with(activity).load(limitTimeBuy.get(2).getIcon() + "").into(ivLimittimebuy3);
                    } else if (limitTimeBuy.size() == 4) {
                        ivLimittimebuy1.setVisibility(View.VISIBLE);
                        ivLimittimebuy2.setVisibility(View.VISIBLE);
                        ivLimittimebuy3.setVisibility(View.VISIBLE);
                        ivLimittimebuy4.setVisibility(View.VISIBLE);
                        ivLimittimebuy5.setVisibility(View.GONE);
                        Glide.with(activity).load(limitTimeBuy.get(0).getIcon() + "").into(ivLimittimebuy1);
                        Glide.with(activity).load(limitTimeBuy.get(1).getIcon() + "").into(ivLimittimebuy2);
                        Glide.with(activity).load(limitTimeBuy.get(2).getIcon() + "").into(ivLimittimebuy3);
                        Glide.with(activity).load(limitTimeBuy.get(3).getIcon() + "").into(ivLimittimebuy4);
                    } else if (limitTimeBuy.size() >= 5) {
                        ivLimittimebuy1.setVisibility(View.VISIBLE);
                        ivLimittimebuy2.setVisibility(View.VISIBLE);
                        ivLimittimebuy3.setVisibility(View.VISIBLE);
                        ivLimittimebuy4.setVisibility(View.VISIBLE);
                        ivLimittimebuy5.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(limitTimeBuy.get(0).getIcon() + "").into(ivLimittimebuy1);
                        Glide.with(activity).load(limitTimeBuy.get(1).getIcon() + "").into(ivLimittimebuy2);
                        Glide.with(activity).load(limitTimeBuy.get(2).getIcon() + "").into(ivLimittimebuy3);
                        Glide.with(activity).load(limitTimeBuy.get(3).getIcon() + "").into(ivLimittimebuy4);
                        Glide.with(activity).load(limitTimeBuy.get(4).getIcon() + "").into(ivLimittimebuy5);
                    }
                    // Auto-play is on only with more than one slide, so a single slide stays
                    // still; initBanner then wires the slide clicks and image loading.
                    banner.setAutoPlayAble(sliders.size() > 1);
                    banner.setBannerData(R.layout.layout_fresco_imageview, sliders);
                    initBanner(banner);
                    // An empty category list hides the grid; otherwise a new adapter is built on
                    // every home load.
                    if (categoriesBeanList.size() == 0) {
                        gridview.setVisibility(View.GONE);
                    } else {
                        gridview.setVisibility(View.VISIBLE);
                        ShopsHomeCategoriesAdapter shopsHomeCategoriesAdapter = new ShopsHomeCategoriesAdapter(activity, activity, categoriesBeanList);
                        gridview.setAdapter(shopsHomeCategoriesAdapter);
                    }
                    // Entry 0 goes to ivBannersicon and entries 1 to 4 to the four ad slots. With
                    // 2 banners slot 2 is set INVISIBLE, and with 4 banners slot 4 is set
                    // INVISIBLE, so each keeps its space in the layout, unlike GONE. Entries past
                    // the fifth are ignored.
                    if (banners.size() == 0) {
                        ivBannersicon.setVisibility(View.GONE);
                        ivAdvertising1.setVisibility(View.GONE);
                        ivAdvertising2.setVisibility(View.GONE);
                        ivAdvertising3.setVisibility(View.GONE);
                        ivAdvertising4.setVisibility(View.GONE);
                    } else if (banners.size() == 1) {
                        ivBannersicon.setVisibility(View.VISIBLE);
                        ivAdvertising1.setVisibility(View.GONE);
                        ivAdvertising2.setVisibility(View.GONE);
                        ivAdvertising3.setVisibility(View.GONE);
                        ivAdvertising4.setVisibility(View.GONE);
                        Glide.with(activity).load(banners.get(0).getIcon()).into(ivBannersicon);
                    } else if (banners.size() == 2) {
                        ivBannersicon.setVisibility(View.VISIBLE);
                        ivAdvertising1.setVisibility(View.VISIBLE);
                        ivAdvertising2.setVisibility(View.INVISIBLE);
                        ivAdvertising3.setVisibility(View.GONE);
                        ivAdvertising4.setVisibility(View.GONE);
                        Glide.with(activity).load(banners.get(0).getIcon()).into(ivBannersicon);
                        Glide.with(activity).load(banners.get(1).getIcon()).into(ivAdvertising1);
                    } else if (banners.size() == 3) {
                        ivBannersicon.setVisibility(View.VISIBLE);
                        ivAdvertising1.setVisibility(View.VISIBLE);
                        ivAdvertising2.setVisibility(View.VISIBLE);
                        ivAdvertising3.setVisibility(View.GONE);
                        ivAdvertising4.setVisibility(View.GONE);
                        Glide.with(activity).load(banners.get(0).getIcon()).into(ivBannersicon);
                        Glide.with(activity).load(banners.get(1).getIcon()).into(ivAdvertising1);
                        Glide.with(activity).load(banners.get(2).getIcon()).into(ivAdvertising2);
                    } else if (banners.size() == 4) {
                        ivBannersicon.setVisibility(View.VISIBLE);
                        ivAdvertising1.setVisibility(View.VISIBLE);
                        ivAdvertising2.setVisibility(View.VISIBLE);
                        ivAdvertising3.setVisibility(View.VISIBLE);
                        ivAdvertising4.setVisibility(View.INVISIBLE);
                        Glide.with(activity).load(banners.get(0).getIcon()).into(ivBannersicon);
                        Glide.with(activity).load(banners.get(1).getIcon()).into(ivAdvertising1);
                        Glide.with(activity).load(banners.get(2).getIcon()).into(ivAdvertising2);
                        Glide.with(activity).load(banners.get(3).getIcon()).into(ivAdvertising3);
                    } else if (banners.size() >= 5) {
                        ivBannersicon.setVisibility(View.VISIBLE);
                        ivAdvertising1.setVisibility(View.VISIBLE);
                        ivAdvertising2.setVisibility(View.VISIBLE);
                        ivAdvertising3.setVisibility(View.VISIBLE);
                        ivAdvertising4.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(banners.get(0).getIcon()).into(ivBannersicon);
                        Glide.with(activity).load(banners.get(1).getIcon()).into(ivAdvertising1);
                        Glide.with(activity).load(banners.get(2).getIcon()).into(ivAdvertising2);
                        Glide.with(activity).load(banners.get(3).getIcon()).into(ivAdvertising3);
                        Glide.with(activity).load(banners.get(4).getIcon()).into(ivAdvertising4);
                    }
                    activityRecyclerView.finishRefresh();
                    activityRecyclerView.finishLoadMore();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    startActivityForResult(intent, 1004);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    activityRecyclerView.finishLoadMore();
                    activityRecyclerView.finishRefresh();
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.finishLoadMore();
                    activityRecyclerView.finishRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }
        });
    }

    /**
     * Fetches the logged-in member and stores it in Session, where the campaign links read the
     * record code. It leaves the progress dialog and the spinners alone, and it runs again each
     * time the fragment comes back to the front.
     */
    private void initCurrentData() {
        Map paramsMap = (Map)
                JSON.parse((new Gson()).toJson(new HashMap<String, Object>()));
        MyOkHttp.get().get(activity, ApiServer.USERSCURRENT, Session.getInstance().getToken() + "", paramsMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    MemberInfo memberInfo = JSON.parseObject(data.toString(), MemberInfo.class);
                    Session.getInstance().member(memberInfo);
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle1);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wires carousel taps to the slide at the same position in sliders and draws each slide with
     * Glide from its icon. The cast requires the layout passed to setBannerData to inflate a
     * BannerRoundAngleImageView as each slide's view.
     */
    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity,
                        sliders.get(position).getUrl(), "" + sliders.get(position).getId());
            }
        });
        //针对自定义View设置,加载广告
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                BannerRoundAngleImageView imageView= (BannerRoundAngleImageView) view;
                String advertisingPath = ((ShopexHomeInfo.AdvBean.SlidersBean) model).getIcon();
                Glide.with(activity).load(advertisingPath).into(imageView);
            }
        });
    }

    /**
     * Acts only on resultCode 1004 whose extras carry "1004" under the key "1004", the answer from
     * the login started in initData; requestCode is not checked. It then reloads the home payload,
     * the member and page 1 of both lists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if ("1004".equals(data.getExtras().getString("1004"))) {
                initData();
                initCurrentData();
                current = 1;
                initFeaturedProject(current);
                initorganData(current);
            }
        }
    }

    /**
     * Builds and shows the full-screen campaign popup. The inner panel slides in, ll_dis closes
     * it, and tv_go closes it and opens the campaign page chosen by isOpen.
     */
    private void setMillionredenvelopes() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_shopfragment, null);
        LinearLayout ll_millionredenvelopes = view.findViewById(R.id.ll_millionredenvelopes);
        LinearLayout ll_dis = view.findViewById(R.id.ll_dis);
        TextView tv_go = view.findViewById(R.id.tv_go);
        // Absolute offsets: X stays at 0 while Y goes from -1200 px to 1 px over 3000 ms, so the
        // panel drops in from above its resting place.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -1200, Animation.ABSOLUTE,
                1f);
        mShowAction.setDuration(3000);
        ll_millionredenvelopes.startAnimation(mShowAction);
        ll_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatorPop.dismiss();
            }
        });
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatorPop.dismiss();
                if (isOpen == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",
                            "https://campaign.example/#/packetInvite?token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                    JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",
                            "https://campaign.example/#/inviteLine?token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                    JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                }
            }
        });
        // The width and height given here are overwritten with MATCH_PARENT a few steps below, so
        // the popup fills the window.
        avatorPop = new PopupWindow(view, mScreenWidth, 600);
        // A touch outside the popup window dismisses it and is consumed; any other touch is passed
        // on to the content views.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setContentView(view);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        // With clipping off, the popup window may extend past the screen bounds, so a full-size
        // popup can also cover the status bar area.
        avatorPop.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0x323232);
        //设置弹出窗体的背景
        avatorPop.setBackgroundDrawable(dw);
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This BitmapDrawable replaces the ColorDrawable set above as the popup's background.
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Shown through the refresh layout's window at the bottom with zero offsets; as it is full
        // size, it covers the whole page.
        avatorPop.showAtLocation(activityRecyclerView, Gravity.BOTTOM, 0, 0);
    }
}
