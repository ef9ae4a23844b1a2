/*
 * Home screen fragment that binds its views with ButterKnife, then starts a single AMap location
 * fix and posts the home request, both from onActivityCreated. The request's success callback
 * stores the banner, topic, gift and hot-project lists in fields, loads images with Glide, fills
 * the XBanner, the horizontal hot-project list and the cases grid, and sets the section titles.
 * Click handlers, the banner listener and ReceAdapter read those same fields, so they only act
 * once the request has returned. The location callback stores province and city, and the city
 * picker hands them back as its located city. The activity field is captured in onAttach, which
 * must run before the other lifecycle methods that use it.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MainActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.activity.SearchActivity;
import com.solraria.adapter.CasesAdapter;
import com.solraria.api.ApiServer;
import com.solraria.citypicker.CityPicker;
import com.solraria.citypicker.adapter.OnPickListener;
import com.solraria.citypicker.model.City;
import com.solraria.citypicker.model.HotCity;
import com.solraria.citypicker.model.LocatedCity;
import com.solraria.model.HomeInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.BannerRoundAngleImageView;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.JumpBannerAndAdvertising;
import com.solraria.utils.MyGridView;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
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
 * 首页
 */

public class HomeFragment extends Fragment implements AMapLocationListener {
    /**
     * Holds the binding made in onCreateView for the views below.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.iv_microposttopics1)
    ImageView ivMicroposttopics1;
    @BindView(R.id.iv_microposttopics2)
    ImageView ivMicroposttopics2;
    @BindView(R.id.iv_microposttopics3)
    ImageView ivMicroposttopics3;
    @BindView(R.id.iv_microposttopics4)
    ImageView ivMicroposttopics4;
    @BindView(R.id.iv_timewindowgift1)
    ImageView ivTimewindowgift1;
    @BindView(R.id.iv_timewindowgift2)
    ImageView ivTimewindowgift2;
    @BindView(R.id.iv_timewindowgift3)
    ImageView ivTimewindowgift3;
    @BindView(R.id.iv_timewindowgift4)
    ImageView ivTimewindowgift4;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_microposttopicstitle)
    TextView tvMicroposttopicstitle;
    @BindView(R.id.tv_microposttopicssubtitle)
    TextView tvMicroposttopicssubtitle;
    @BindView(R.id.rl_microposttopicstitle)
    RelativeLayout rlMicroposttopicstitle;
    @BindView(R.id.tv_hotprojectstitle)
    TextView tvHotprojectstitle;
    @BindView(R.id.tv_hotprojectssubtitle)
    TextView tvHotprojectssubtitle;
    @BindView(R.id.tv_casestitle)
    TextView tvCasestitle;
    @BindView(R.id.tv_casessubtitle)
    TextView tvCasessubtitle;
    /**
     * Host activity captured in onAttach; the dialog, location client, toasts, Glide calls and
     * navigation all use it.
     */
    private Activity activity;
    private CustomProgressDialog customProgressDialog;
    /**
     * These four lists are assigned only in the success branch of the home request, so they stay
     * null until it succeeds, which is why the click handlers and the adapter check for null.
     */
    private List<HomeInfo.MicroPostTopicsBean> microPostTopics;
    private List<HomeInfo.TimeWindowGiftBean> timeWindowGift;
    private List<HomeInfo.TopBannersBean> topBanners;
    private List<HomeInfo.HotProjectsBean> hotProjects;
    /**
     * Filled with five fixed entries in onActivityCreated.
     */
    private List<HotCity> hotCities;

    /**
     * Set from the latest successful location fix; both stay null until one arrives, and the
     * picker's onLocate reports whatever they hold.
     */
    private String city,province;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // View.inflate with a null parent means the container is not used while inflating; bind
        // must follow because it finds the annotated ids inside this view.
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        // Pads the title bar by the status bar height and then sets the status bar mode; afterLoc
        // repeats these calls after the picker closes.
        StatusBarUtil.setPaddingTop(getActivity(), rlTitle);
        StatusBarUtil.setDarkMode(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here instead of in onCreateView because it needs activity; initData shows it
        // right after.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);

        // Each entry takes a name, a province and a code string.
        hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        //定位
        initLoc();
        initData();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView and onActivityCreated, so activity is already set when
        // they use it.
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops and releases the location client with the view; nulling it makes a second call
        // skip the block, and onActivityCreated builds a fresh client if the view is created
        // again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    /**
     * Each image case reads a fixed index from 0 to 3. It does nothing unless the home request
     * has succeeded and returned at least four entries in that list.
     */
    @OnClick({R.id.iv_microposttopics1, R.id.iv_microposttopics2, R.id.iv_microposttopics3, R.id.iv_microposttopics4, R.id.iv_timewindowgift1, R.id.iv_timewindowgift2, R.id.iv_timewindowgift3, R.id.iv_timewindowgift4, R.id.ll_location, R.id.tv_search,R.id.rl_microposttopicstitle})
    public void onViewClicked(View view) {
        // Image cases pass the entry's url and id to JumpBannerAndAdvertising; the other cases
        // open a screen or the city picker.
        switch (view.getId()) {
            case R.id.rl_microposttopicstitle:
                // Starts MainActivity with the extra jumptype set to findfragment.
                Bundle bundle1 = new Bundle();
                bundle1.putString("jumptype", "findfragment");
                JumpActivityUtils.gotoBundleActivity(activity,MainActivity.class, bundle1);
                break;
            case R.id.iv_microposttopics1:
                // Mirrors the check in onSuccess that loads all four icons only when there are at
                // least four entries; with three entries no icon is shown and all four taps do
                // nothing.
                if (microPostTopics == null || microPostTopics.size() < 4) break;
                // Appending the id to an empty string turns it into a String, e.g. id 12 becomes
                // "12".
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, microPostTopics.get(0).getUrl(), microPostTopics.get(0).getId() + "");
                break;
            case R.id.iv_microposttopics2:
                if (microPostTopics == null || microPostTopics.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, microPostTopics.get(1).getUrl(), microPostTopics.get(1).getId() + "");
                break;
            case R.id.iv_microposttopics3:
                if (microPostTopics == null || microPostTopics.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, microPostTopics.get(2).getUrl(), microPostTopics.get(2).getId() + "");
                break;
            case R.id.iv_microposttopics4:
                if (microPostTopics == null || microPostTopics.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, microPostTopics.get(3).getUrl(), microPostTopics.get(3).getId() + "");
                break;
            case R.id.iv_timewindowgift1:
                if (timeWindowGift == null || timeWindowGift.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, timeWindowGift.get(0).getUrl(), timeWindowGift.get(0).getId() + "");
                break;
            case R.id.iv_timewindowgift2:
                if (timeWindowGift == null || timeWindowGift.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, timeWindowGift.get(1).getUrl(), timeWindowGift.get(1).getId() + "");
                break;
            case R.id.iv_timewindowgift3:
                if (timeWindowGift == null || timeWindowGift.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, timeWindowGift.get(2).getUrl(), timeWindowGift.get(2).getId() + "");
                break;
            case R.id.iv_timewindowgift4:
                if (timeWindowGift == null || timeWindowGift.size() < 4) break;
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, timeWindowGift.get(3).getUrl(), timeWindowGift.get(3).getId() + "");
                break;
            case R.id.ll_location:
                // Opens the city picker; the chosen city is only shown in tvLocation.
                afterLoc();
                break;
            case R.id.tv_search:
                // Search opens with type "1" and an empty countryId.
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("countryId", "");
                JumpActivityUtils.gotoBundleActivity(activity,SearchActivity.class, bundle);
                break;
        }
    }


    private void initData() {
        // Shows the progress dialog unless it is already visible, so a repeated call does not show
        // it twice.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        // Gson turns the empty map into "{}" and fastjson parses that back into a map, so the
        // request body is an empty JSON object.
        Map<String, Object> objectMap = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));

        // The token is concatenated with an empty string, so a null token is sent as the text
        // "null".
        MyOkHttp.get().post(activity, ApiServer.HOME, "" + Session.getInstance().getToken(), objectMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissed before the code check, so the dialog closes on every server answer,
                // not only on success.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string and has three outcomes: "200" renders the page,
                // "1004" sends the user to login, and anything else shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    // fastjson maps the data object onto HomeInfo; the getters below read its
                    // lists and titles.
                    HomeInfo info = JSON.parseObject(response.getJSONObject("data").toString(), HomeInfo.class);
                    topBanners = info.getTopBanners();
                    microPostTopics = info.getMicroPostTopics();
                    timeWindowGift = info.getTimeWindowGift();
                    // All four icons load only when at least four entries exist; with fewer, none
                    // are loaded, which matches the click guards.
                    if (microPostTopics.size() >= 4) {
                        Glide.with((Activity) activity).load(microPostTopics.get(0).getIcon()).into(ivMicroposttopics1);
                        Glide.with((Activity) activity).load(microPostTopics.get(1).getIcon()).into(ivMicroposttopics2);
                        Glide.with((Activity) activity).load(microPostTopics.get(2).getIcon()).into(ivMicroposttopics3);
                        Glide.with((Activity) activity).load(microPostTopics.get(3).getIcon()).into(ivMicroposttopics4);
                    }
                    if (timeWindowGift.size() >= 4) {
                        Glide.with((Activity) activity).load(timeWindowGift.get(0).getIcon()).into(ivTimewindowgift1);
                        Glide.with((Activity) activity).load(timeWindowGift.get(1).getIcon()).into(ivTimewindowgift2);
                        Glide.with((Activity) activity).load(timeWindowGift.get(2).getIcon()).into(ivTimewindowgift3);
                        Glide.with((Activity) activity).load(timeWindowGift.get(3).getIcon()).into(ivTimewindowgift4);
                    }
                    List<HomeInfo.CasesBean> cases = info.getCases();

                    hotProjects = info.getHotProjects();
                    //顶部轮播图
                    banner.setAutoPlayAble(topBanners.size() > 1);
                    banner.setBannerData(R.layout.layout_fresco_imageview, topBanners);
                    //加载广告图片
                    initBanner(banner);
                    //热门项目
                    ReceAdapter adapter = new ReceAdapter();
                    recyclerView.setAdapter(adapter);
                    // One span in horizontal orientation gives a single row that scrolls sideways.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    //推荐案例
                    CasesAdapter casesAdapter = new CasesAdapter(activity, activity, cases);
                    gridview.setAdapter(casesAdapter);
                    // Prefixing with an empty string makes the argument a String, and a null title
                    // shows as the text "null".
                    tvMicroposttopicstitle.setText(""+info.getMicroPostTopicsTitle());
                    tvMicroposttopicssubtitle.setText(""+info.getMicroPostTopicsSubTitle());
                    tvHotprojectstitle.setText(""+info.getHotProjectsTitle());
                    tvHotprojectssubtitle.setText(info.getHotProjectsSubTitle());
                    tvCasestitle.setText(""+info.getCasesTitle());
                    tvCasessubtitle.setText(""+info.getCasesSubTitle());
                } else if (code.equals("1004")) {
                    // Code 1004 shows a login-expired toast and opens LoginActivity with isfinish
                    // set to "true".
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity,LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network failure the dialog closes and a generic toast appears; the lists keep
                // their earlier values, null on the first load.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Created in initLoc and released in onDestroyView; null means no client is active.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     */
    private void initLoc() {
        //初始化client
        mLocationClient = new AMapLocationClient(activity);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationOption.setNeedAddress(true);//是否返回逆地理地址信息
        // One fix only: the listener is called once and the client does not keep updating; mock
        // locations are not allowed.
        mLocationOption.setOnceLocation(true);//是否单次定位
        mLocationOption.setWifiActiveScan(true); //是否开启wifi扫描
        mLocationOption.setMockEnable(false); //是否使用模拟位置
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Only error code 0 updates the city fields and the label; any other code is just logged, so
     * earlier values stay as they were.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                //定位成功回调信息
                location.getLocationType();//获取当前定位结果来源
                location.getLatitude();//获取纬度
                location.getLongitude();//获取经度
                location.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(location.getTime());
                df.format(date);//定位时间
                location.getAddress();//地址
                location.getCountry();//国家信息
                location.getProvince();//省信息
                location.getCity();//城市信息
                location.getDistrict();//城区信息
                location.getStreet();//街道信息
                location.getStreetNum();//街道门牌号信息
                location.getCityCode();//城市编码
                location.getAdCode();//地区编码

                Log.e("AmapError", "location =======" + location.getLatitude() + ", location =======:" + location.getLongitude());
                // Concatenation turns a null province or city into the text "null", which is then
                // sent to the picker as the located city.
                province = ""+location.getProvince();
                city = ""+location.getCity();
                tvLocation.setText(""+location.getCity());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }

    /**
     * Clicks index topBanners by page position, which lines up because the same list was given to
     * setBannerData.
     */
    private void initBanner(XBanner banner) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                JumpBannerAndAdvertising.JumpBannerAndAdvertising(activity, topBanners.get(position).getUrl(), topBanners.get(position).getId() + "");
            }
        });

        //加载广告图片
        banner.loadImage(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The cast needs the root view of layout_fresco_imageview to be a
                // BannerRoundAngleImageView, otherwise it throws ClassCastException; model is the
                // TopBannersBean for this page.
                BannerRoundAngleImageView imageView = (BannerRoundAngleImageView) view;
                String imgUrl = ((HomeInfo.TopBannersBean) model).getIcon();
                Glide.with((Activity) activity).load(imgUrl).into(imageView);
            }
        });
    }


    /**
     * Reads the hotProjects field directly, so the item count and bound data follow whatever that
     * field holds at layout time.
     */
    class ReceAdapter extends RecyclerView.Adapter<MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.home_recyclerview_item,
                            parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (hotProjects == null || hotProjects.size() == 0) {
            } else {
                // Fills the picture, name, organisation name and price from the project at this
                // position.
                Glide.with(getActivity()).load(hotProjects.get(position).getPics()).into(holder.iv_pic);
                holder.tv_name.setText(hotProjects.get(position).getName());
                holder.tv_description.setText(hotProjects.get(position).getOrganName());
                // The price is formatted by NumUtils and shown after a yen sign and two spaces.
                holder.tv_price.setText("¥  " + NumUtils.doubleToString(hotProjects.get(position).getEarnestPrice()));
                // The listener is set again on every bind; it reads the id from hotProjects when
                // clicked and opens ProjectDetailsActivity with it.
                holder.ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String id = hotProjects.get(position).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        JumpActivityUtils.gotoBundleActivity(getActivity(),ProjectDetailsActivity.class, bundle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero items, so onBindViewHolder is never called with an
            // index into a missing list.
            if (hotProjects == null || hotProjects.size() == 0) {
                return 0;
            } else {
                return hotProjects.size();
            }
        }

    }

    /**
     * Looks up the item views once per holder so that recycled rows reuse them on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_description;
        TextView tv_price;
        CustomRoundAngleImageView iv_pic;
        LinearLayout ll_product;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_pic = (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic);
            ll_product = (LinearLayout) view.findViewById(R.id.ll_product);
        }
    }


    /**
     * Opens the picker with an animation; onPick and onCancel both apply the same status bar calls
     * as onCreateView, and onPick also shows the chosen name in tvLocation.
     */
    private void afterLoc() {
        //使用builder模式
        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(null)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                       tvLocation.setText(data.getName());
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
                        //延时回传已定位的城市，132为定位成功状态
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After one second, reports a LocatedCity built from the city and
                                // province fields with an empty code; if no fix has arrived yet,
                                // both are null.
                                CityPicker.from(HomeFragment.this).locateComplete(new LocatedCity(city, province, ""), 132);

                            }
                        }, 1000);

                    }
                })
                .show();
    }
}
