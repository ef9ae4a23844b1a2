/*
 * Shows the details of one record, whose id comes from the "id" intent extra. postOnCreate starts
 * two requests. initData fetches the record and fills the banner, package list, doctor row,
 * feature blocks, credential images, text fields and the collect and follow states.
 * usersorgancomments fetches one comment for the comment block. onViewClicked routes taps: follow
 * and collect go through four POST helpers that flip isAttention and isCollect on a "200" reply,
 * and other buttons dial the contact number, share a WeChat mini-program card, expand the
 * credentials or start navigation. onScrollChanged fades the title bar in over the first 90 pixels
 * of scroll, and every request treats code "200" as success and "1004" as an expired login that
 * opens LoginActivity.
 */
package com.solraria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.adapter.MyDoctorAdapter;
import com.solraria.adapter.OrganDetailsBannerPagerAdapter;
import com.solraria.adapter.OrganDetailsSetMealAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.DetailsInfo;
import com.solraria.model.OrganCommentsInfo;
import com.solraria.model.OrganDetailsInfo;
import com.solraria.model.OrganGoodsImage;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MapUtil;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollListView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the banner adapter's listener (imageOnClick, onLoad) and
 * ObservableScrollView.ScrollViewListener, so scroll offsets reach onScrollChanged once
 * initListeners registers this activity with the scroll view.
 */
public class OrganDetailsActivity extends BaseActivity implements OrganDetailsBannerPagerAdapter.OrganDetailsBannerPagerAdapterListener<OrganGoodsImage>, ObservableScrollView.ScrollViewListener {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shareurl)
    ImageView shareurl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.pointGroup)
    LinearLayout pointGroup;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.photo_num)
    TextView photoNum;
    @BindView(R.id.photo_count)
    TextView photoCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_organaddress)
    TextView tvOrganaddress;
    @BindView(R.id.tv_prefectrate)
    TextView tvPrefectrate;
    @BindView(R.id.iv_projectdetailsfavorites)
    ImageView ivProjectdetailsfavorites;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.organsetmeallist_view)
    NoScrollListView organsetmeallist_view;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_commentnum)
    TextView tvCommentnum;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    @BindView(R.id.ll_introduction_group)
    LinearLayout llIntroductionGroup;
    @BindView(R.id.ll_aptitude)
    LinearLayout llAptitude;
    @BindView(R.id.rl_aptitude)
    RelativeLayout rlAptitude;
    @BindView(R.id.iv_chakanrenzheng)
    ImageView ivChakanrenzheng;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.tv_submit_attention)
    TextView tvSubmitAttention;
    @BindView(R.id.ll_collects)
    LinearLayout llCollects;
    @BindView(R.id.ll_contactagency)
    LinearLayout llContactagency;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    @BindView(R.id.tv_relatedevaluation)
    TextView tvRelatedevaluation;
    @BindView(R.id.ll_shareurl)
    LinearLayout llShareurl;
    @BindView(R.id.tv_delete_attention)
    TextView tvDeleteAttention;
    @BindView(R.id.layout_all)
    FrameLayout layoutAll;
    @BindView(R.id.tv_chakanrenzheng)
    TextView tvChakanrenzheng;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * WeChat API handle created in postOnCreate with ApiServer.APP_ID; the share task's
     * onPostExecute sends the mini-program card through it.
     */
    private IWXAPI api;
    /**
     * Whether the credentials block is expanded; each rl_aptitude tap flips it together with
     * llAptitude's visibility and the arrow icon.
     */
    private boolean aptitude = false;
    private MyDoctorAdapter mReceAdapter;
    /**
     * Record id read from the intent extras; appended to ApiServer.ORGAN for the detail request
     * and sent as organId in the comment query.
     */
    private String id;
    /**
     * Glide options for the comment avatar: R.mipmap.pic is shown while loading, for a null model
     * and on error.
     */
    private RequestOptions options;
    /**
     * Null until initData's success handler parses the reply; onViewClicked returns early for most
     * buttons while it is null, which keeps the helpers that read getId, getLat, getLng or
     * getContactTel from running before data exists.
     */
    private OrganDetailsInfo organDetailsInfo;
    /**
     * 0 means not collected and any other value means collected; loaded from the reply, then set
     * to 1 or 0 by initCollect and deleteCollect, it decides which of the two runs on the next
     * ll_collects tap.
     */
    private int isCollect;
    /**
     * 0 means not followed and any other value means followed; it decides whether a tap on either
     * follow button calls submitattention or deleteattention, and their "200" replies set it to 1
     * or 0.
     */
    private int isAttention;
    /**
     * One dialog shared by all six requests: each shows it if it is not already showing and each
     * reply dismisses it, so with initData and usersorgancomments both started in postOnCreate,
     * the first reply to arrive hides it.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the latest map chooser; setselectmap replaces it on each call, and the cancel and
     * outside-touch handlers dismiss whatever popup it refers to when they fire.
     */
    private PopupWindow avatorPop;
    /**
     * Display width in pixels taken in postOnCreate; used only as the popup's constructor width,
     * which setselectmap then overrides with MATCH_PARENT.
     */
    private int mScreenWidth;
    /**
     * Labels of the installed map apps, filled by initMap. When it is empty, tv_buynow opens the
     * embedded route page; otherwise each label present unhides its option in setselectmap.
     */
    List<String> MapList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The order here matters: id is read from the extras before initData and usersorgancomments
     * use it, and getExtras() is dereferenced directly, so the launching intent must carry extras
     * with "id".
     */
    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        customProgressDialog = CustomProgressDialog.createDialog(OrganDetailsActivity.this, false);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);//this为Activity,title为标题兰
        ivBack.setBackgroundResource(R.mipmap.back);
        shareurl.setBackgroundResource(R.mipmap.shareurl);
        id = getIntent().getExtras().getString("id");
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        // Registers this activity as the scroll listener so onScrollChanged drives the title bar
        // colours.
        initListeners();
        initData();
        // Fills MapList once; a second call would append duplicate labels.
        initMap();
        usersorgancomments();
        ivChakanrenzheng.setBackgroundResource(R.mipmap.next);
        // The doctor adapter is attached here, and initData's success handler fills it through
        // mReceAdapter.setList.
        mReceAdapter = new MyDoctorAdapter(this, OrganDetailsActivity.this);
        recyclerView.setAdapter(mReceAdapter);
        // The third argument turns on the SDK's signature check. A missing WeChat app only
        // triggers the toast; the share button stays active.
        api = WXAPIFactory.createWXAPI(OrganDetailsActivity.this, ApiServer.APP_ID, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请您先安装微信客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one label per installed map app in a fixed order. setselectmap compares against
     * these exact strings, so both places must use identical text.
     */
    private void initMap() {
        //先判断手机有没有安装导航
        if (MapUtil.isGdMapInstalled()) {
            MapList.add("高德地图");
        }
        if (MapUtil.isBaiduMapInstalled()) {
            MapList.add("百度地图");
        }

        if (MapUtil.isTencentMapInstalled()) {
            MapList.add("腾讯地图");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_organdetails;
    }

    /**
     * Banner image taps are ignored on this screen.
     */
    @Override
    public void imageOnClick(OrganGoodsImage imageItem) {

    }

    /**
     * No action is taken when the banner adapter reports a load.
     */
    @Override
    public void onLoad() {

    }

    /**
     * One handler for the eight bound ids. The branch depends on the view id alone, and the two
     * follow buttons share one branch.
     */
    @OnClick({R.id.back, R.id.ll_collects, R.id.tv_submit_attention, R.id.ll_contactagency, R.id.tv_buynow, R.id.ll_shareurl, R.id.rl_aptitude, R.id.tv_delete_attention})
    public void onViewClicked(View view) {
        // loginStep is true only for a collect or follow tap while no token is stored. That is the
        // one case that must reach the login screen even before the details have loaded.
        boolean loginStep = TextUtils.isEmpty(Session.getInstance().getToken()) && (view.getId() == R.id.ll_collects
                || view.getId() == R.id.tv_submit_attention || view.getId() == R.id.tv_delete_attention);
        // Before the detail reply arrives, every button except back, rl_aptitude and a login-bound
        // tap is ignored, because the other branches read organDetailsInfo. For example, an early
        // tap on ll_contactagency returns here instead of dereferencing a null organDetailsInfo.
        if (organDetailsInfo == null && !loginStep && view.getId() != R.id.back && view.getId() != R.id.rl_aptitude) {
            return;
        }
        switch (view.getId()) {
            // Both follow buttons land here. The action comes from isAttention, not from which
            // button was tapped, so a tap on either while isAttention is 1 unfollows.
            case R.id.tv_submit_attention://关注
            case R.id.tv_delete_attention://取消关注
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    // Every login redirect in this class passes isfinish as "true" to
                    // LoginActivity.
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    if (isAttention == 0) {
                        //添加关注接口
                        submitattention();
                    } else {
                        //删除关注接口
                        deleteattention();
                    }
                }
                break;
            case R.id.back://返回
                OrganDetailsActivity.this.finish();
                break;
            // Same login redirect as the follow branch; with a token, isCollect chooses between
            // adding and removing the collection entry.
            case R.id.ll_collects:
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    if (isCollect == 0) {
                        //添加收藏接口
                        initCollect();
                    } else {
                        //删除收藏接口
                        deleteCollect();
                    }

                }
                break;
            case R.id.ll_contactagency://联系机构
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed for this branch.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + organDetailsInfo.getContactTel()));
                startActivity(intent);
                break;
            case R.id.ll_shareurl://分享

                if (android.os.Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }

                // Fetches the thumbnail off the main thread, because Glide's submit().get() blocks
                // until the image is decoded; the card is built and sent back on the main thread
                // in onPostExecute.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bmp = null;
                        try {
                            // Requests the image at 360 by 480 pixels; any load failure or
                            // interruption is caught and leaves bmp null.
                            bmp = Glide
                                    .with(OrganDetailsActivity.this)
                                    .asBitmap()
                                    .load(organDetailsInfo.getThumb())
                                    .submit(360, 480)
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bmp;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bmp) {
                        // A null thumbnail cancels the share silently: nothing is sent and no
                        // message is shown.
                        if (bmp == null) {
                            return;
                        }
                        // 需要压缩一下图片
                        Bitmap thumb_bitmap = Image2BytesUtils.compressImage(bmp);
                        // The path carries the record id as its query parameter, so the opened
                        // mini-program page shows the same record as this screen.
                        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                        miniProgramObj.webpageUrl = "www.sample.example";
                        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";// 原始id
                        miniProgramObj.path = "/pages/home/organs/organsDel/index?id=" + organDetailsInfo.getId();// 转发消息时可以跳转到小程序内部某一个页面
                        // Title and description come from the loaded name and intro, and thumbData
                        // holds the compressed thumbnail as a byte array.
                        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                        msg.title = organDetailsInfo.getName();// 小程序消息title
                        msg.description = organDetailsInfo.getIntro();// 小程序消息desc
                        msg.thumbData = Image2BytesUtils.bitmapBytes(thumb_bitmap, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The request is sent with an empty transaction string.
                        req.transaction = "";
                        req.message = msg;
                        // The session scene sends the card to a chat rather than to Moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // sendReq hands the request to the WeChat app; no reply to it is handled
                        // in this class.
                        api.sendReq(req);
                    }
                }.execute();


                break;
            // Toggles the credentials block: visible with the down-arrow icon, or gone with the
            // next icon, keeping aptitude in step with llAptitude.
            case R.id.rl_aptitude:
                if (aptitude) {
                    aptitude = false;
                    llAptitude.setVisibility(View.GONE);
                    ivChakanrenzheng.setBackgroundResource(R.mipmap.next);
                } else {
                    aptitude = true;
                    llAptitude.setVisibility(View.VISIBLE);
                    ivChakanrenzheng.setBackgroundResource(R.mipmap.xiangxia5);
                }
                break;
            case R.id.tv_buynow://导航
                // With no map app detected, navigation runs inside this app through the AMap
                // navigation page; otherwise the user picks an installed app from the popup.
                if (MapList.size() == 0) {

                    // The destination Poi uses the address as its name and parses lat and lng with
                    // Double.parseDouble, which throws on a null or non-numeric value.
                    Poi end = new Poi(""+organDetailsInfo.getAddress(), new LatLng(Double.parseDouble(organDetailsInfo.getLat()), Double.parseDouble(organDetailsInfo.getLng())), "");
                    // Null start and waypoint arguments leave only the destination set, and DRIVER
                    // selects driving navigation.
                    AmapNaviParams params = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER);
                    params.setUseInnerVoice(true);//是否使用内置语音播报
                    params.setMultipleRouteNaviMode(true);//是否启动多路线模式
                    params.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);//退出导航时是否销毁导航实例
                    AmapNaviPage.getInstance().showRouteActivity(this, params,null);

                } else {
                    setselectmap();
                }
                break;
        }

    }

    /**
     * Loads the record with a GET to ApiServer.ORGAN plus id. On code "200" it rebuilds the upper
     * screen from the reply. Views are appended to llIntroductionGroup and llAptitude rather than
     * replaced, so each call adds another copy of those blocks.
     */
    private void initData() {
        if (customProgressDialog != null && customProgressDialog.isShowing() != true) {
            customProgressDialog.show();
        }
        // Gson turns the empty HashMap into "{}", and fastjson parses that back, so map is an
        // empty Map.
        HashMap<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(OrganDetailsActivity.this, ApiServer.ORGAN + id, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {

            // Every reply first dismisses the shared dialog, then branches on the "code" string.
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    JSONObject data = response.getJSONObject("data");
                    // fastjson maps the data object onto OrganDetailsInfo. The projects and
                    // doctors lists are read next without a null check, so the reply must include
                    // both.
                    organDetailsInfo = JSON.parseObject(data.toString(), OrganDetailsInfo.class);
                    List<OrganDetailsInfo.ImagesBean> images = organDetailsInfo.getImages();
                    String aptitudeimgs = organDetailsInfo.getAptitude();
                    List<OrganDetailsInfo.DoctorsBean> doctors = organDetailsInfo.getDoctors();//专家
                    List<OrganDetailsInfo.ProjectsBean> projects = organDetailsInfo.getProjects();//体检套餐
                    // An empty package list hides the llOrgan section; otherwise the list view
                    // gets an adapter built from the packages and the record's name.
                    if (projects.size() == 0) {
                        llOrgan.setVisibility(View.GONE);
                    } else {
                        llOrgan.setVisibility(View.VISIBLE);
                        String name = organDetailsInfo.getName();//机构名称
                        OrganDetailsSetMealAdapter organDetailsSetMealAdapter = new OrganDetailsSetMealAdapter(OrganDetailsActivity.this, OrganDetailsActivity.this, projects, name);
                        organsetmeallist_view.setAdapter(organDetailsSetMealAdapter);
                    }

                    // Doctors show in a single horizontal row (StaggeredGridLayoutManager with
                    // span count 1); the layout manager is attached only when there is at least
                    // one doctor.
                    if (doctors.size() == 0) {
                        llDoctor.setVisibility(View.GONE);
                    } else {
                        llDoctor.setVisibility(View.VISIBLE);
                        mReceAdapter.setList(doctors);
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    }
                    //功能介绍
                    if (!"".equals(organDetailsInfo.getFeature()) && !TextUtils.isEmpty(organDetailsInfo.getFeature())) {
                        // Reached only for a non-null, non-empty feature string, which holds a
                        // JSON array of blocks; otherwise the introduction section is hidden.
                        llIntroduction.setVisibility(View.VISIBLE);
                        String feature = organDetailsInfo.getFeature();
                        // The string goes through org.json's JSONArray before fastjson parses the
                        // entries into DetailsInfo; a malformed string throws JSONException out of
                        // onSuccess.
                        JSONArray jsonArray = new JSONArray(feature);
                        List<DetailsInfo> list = JSON.parseArray(jsonArray.toString(), DetailsInfo.class);
                        for (int i = 0; i < list.size(); i++) {
                            // Each block renders as an image when img is non-empty, otherwise as
                            // text when text is non-empty, otherwise not at all; a block with both
                            // set shows only the image. Both getters are compared with equals, so
                            // they must not return null.
                            if (!list.get(i).getImg().equals("")) {
                                ImageView imageView = new ImageView(OrganDetailsActivity.this);

                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // mTransformation scales the bitmap to the screen width less 72
                                // pixels before it is set, and FIT_XY then stretches it to the
                                // view's bounds.
                                Picasso.with(OrganDetailsActivity.this).load(list.get(i).getImg()).transform(mTransformation).into(imageView);
                                llIntroductionGroup.addView(imageView);
                            } else if (!list.get(i).getText().equals("")) {
                                TextView textView = new TextView(OrganDetailsActivity.this);
                                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                textView.setText(list.get(i).getText());
                                // setTextSize(float) takes 13 as sp, while the padding of 5 is in
                                // raw pixels.
                                textView.setTextSize(13);
                                textView.setPadding(0, 5, 0, 5);
                                textView.setTextColor(getResources().getColor(R.color.c_333333));
                                llIntroductionGroup.addView(textView);
                            }
                        }
                    } else {
                        llIntroduction.setVisibility(View.GONE);
                    }

                    //资质
                    List<String> list2 = Arrays.asList(aptitudeimgs.split(","));

                    // aptitude is a comma-separated list of image addresses; "a.png,b.png" adds
                    // two image views. This check matters because splitting an empty string still
                    // yields one empty element, which would otherwise be loaded as an image.
                    if (!TextUtils.isEmpty(aptitudeimgs)) {
                        for (int i = 0; i < list2.size(); i++) {
                            ImageView imageView = new ImageView(OrganDetailsActivity.this);
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Picasso.with(OrganDetailsActivity.this).load(list2.get(i)).transform(mTransformation).into(imageView);
                            llAptitude.addView(imageView);
                        }
                    }
                    tvName.setText("" + organDetailsInfo.getName()); //机构名称
                    tvOrganaddress.setText("机构地址: " + organDetailsInfo.getAddress());//机构地址
                    tvPrefectrate.setText("好评度" + organDetailsInfo.getScore());//好评度
                    // The server-reported states seed isCollect and isAttention. The icon and
                    // button choices below mirror them, and later taps toggle them.
                    isCollect = organDetailsInfo.getIsCollect(); //是否收藏
                    isAttention = organDetailsInfo.getIsAttention(); //是否关注
                    if (isCollect == 0) {
                        ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavorites);

                    } else {
                        ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavoritestrue);
                    }

                    // Exactly one of the two follow buttons is visible at a time: submit when not
                    // followed, delete when followed.
                    if (isAttention == 0) {
                        tvSubmitAttention.setVisibility(View.VISIBLE);
                        tvDeleteAttention.setVisibility(View.GONE);
                    } else {
                        tvSubmitAttention.setVisibility(View.GONE);
                        tvDeleteAttention.setVisibility(View.VISIBLE);
                    }
                    // Banner setup is the last step of a successful load.
                    initBanner(images);
                } else if (code.equals("1004")) {
                    Toast.makeText(OrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(OrganDetailsActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request leaves organDetailsInfo null, so the guarded buttons in
            // onViewClicked stay inert.
            @Override
            public void onFailure(int statusCode, String error) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OrganDetailsActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }

        });


    }



    /**
     * Picasso transformation for the feature and credential images. The width is getScreenWidth,
     * and the height follows the source's aspect ratio minus 30. Example on a 1080-pixel screen:
     * width 1008, and an 800 by 600 source gives 1008 × 0.75 = 756, then 726.
     */
    private Transformation mTransformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {
            int desiredWidth = getScreenWidth(OrganDetailsActivity.this);

            // A zero-width source is returned unscaled, which also avoids dividing by zero in the
            // ratio below.
            if (source.getWidth() == 0)
                return source;

            //按照设置的宽度比例来缩放
            int desiredHeight = (int) (desiredWidth * ((double) source.getHeight() / source.getWidth()));

            // A computed height of zero, or a zero target width, also returns the source
            // unchanged.
            if (desiredHeight == 0 || desiredWidth == 0)
                return source;
            desiredHeight -= 30;
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
            // When createScaledBitmap returns a new bitmap, the source is recycled, as Picasso
            // requires of a transformation that returns a different bitmap.
            if (result != source) {
                source.recycle();
            }
            return result;

        }

        @Override
        public String key() {
            return "transformation" + " desiredWidth";
        }
    };

    //获取屏幕宽度
    public int getScreenWidth(Context context) {
        // Reads the default display's width and subtracts 72 pixels, so a 1080-pixel display gives
        // 1008. It is called once for every transformed image.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels - 72;
    }

    //评论列表
    private void usersorgancomments() {
        // Requests page 1, with page size 1, of comments filtered by type 1 and this record's id;
        // only the first record in the reply is displayed.
        if (customProgressDialog != null && customProgressDialog.isShowing() != true) {
            customProgressDialog.show();
        }
        // Builds {"q":{"type":1,"organId":id},"current":1,"size":1}. fastjson then turns the
        // string into a Map whose q entry is itself a map.
        JSONObject params = new JSONObject();
        JSONObject qs = new JSONObject();
        try {
            qs.put("type", 1);
            qs.put("organId", "" + id);
            params.put("q", qs);
            params.put("current", 1);
            params.put("size", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(params));
        MyOkHttp.get().post(OrganDetailsActivity.this, ApiServer.USERSORGANCOMMENTS, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");
                    List<OrganCommentsInfo> organCommentsInfos = JSON.parseArray(records.toString(), OrganCommentsInfo.class);
                    // No records hides the comment block; otherwise record 0 fills the nickname,
                    // content, label and avatar.
                    if (organCommentsInfos.size() == 0) {
                        llComment.setVisibility(View.GONE);
                    } else {
                        llComment.setVisibility(View.VISIBLE);
                        tvNickname.setText("" + organCommentsInfos.get(0).getNickName());
                        tvContent.setText("" + organCommentsInfos.get(0).getContent());
                        tvLabel.setText("" + organCommentsInfos.get(0).getLabel());
                        // The avatar load applies options, so the pic placeholder shows while
                        // loading and when the load fails.
                        Glide.with(OrganDetailsActivity.this).load("" + organCommentsInfos.get(0).getAvatar()).apply(options).into(profileImage);
                    }

                } else if (code.equals("1004")) {
                    Toast.makeText(OrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(OrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

        });
    }

    //关注接口
    private void submitattention() {
        // Follows the record by POSTing id and type "2" to USERSSUBMITATTENTION. A "200" reply
        // sets isAttention to 1 and swaps to the unfollow button, so the next tap calls
        // deleteattention.
        if (customProgressDialog != null && customProgressDialog.isShowing() != true) {
            customProgressDialog.show();
        }
        // Same Gson-to-fastjson round trip as initData; for id 12 the string
        // {"id":"12","type":"2"} becomes a Map with those two entries.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + organDetailsInfo.getId());
        params.put("type", "2");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(OrganDetailsActivity.this, ApiServer.USERSSUBMITATTENTION, Session.getInstance().getToken(), map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    isAttention = 1;
                    tvSubmitAttention.setVisibility(View.GONE);
                    tvDeleteAttention.setVisibility(View.VISIBLE);

                    Toast.makeText(OrganDetailsActivity.this, "已关注", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(OrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(OrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

        });

    }
    //取消关注接口
    private void deleteattention() {
        // Mirror of submitattention against USERSDELETEATTENTION with the same body. A "200" reply
        // sets isAttention to 0 and shows the follow button again.
        if (customProgressDialog != null && customProgressDialog.isShowing() != true) {
            customProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + organDetailsInfo.getId());
        params.put("type", "2");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(OrganDetailsActivity.this, ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(), map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    isAttention = 0;
                    tvSubmitAttention.setVisibility(View.VISIBLE);
                    tvDeleteAttention.setVisibility(View.GONE);

                    Toast.makeText(OrganDetailsActivity.this, "已取消关注", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(OrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(OrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Creates a fresh banner adapter and also registers it as the pager's page-change listener;
     * the adapter receives pointGroup, loading and photoNum. With a list of 5 images, photoCount
     * reads "/5"; a null list leaves the pager empty and photoCount unchanged.
     */
    private void initBanner(List<OrganDetailsInfo.ImagesBean> list) {
        OrganDetailsBannerPagerAdapter adapter = new OrganDetailsBannerPagerAdapter(OrganDetailsActivity.this, pointGroup, OrganDetailsActivity.this, loading, photoNum);
        vpPhoto.setAdapter(adapter);
        vpPhoto.setOnPageChangeListener(adapter);
        if (list != null) {
            adapter.initViews(list);
            photoCount.setText("/" + list.size());
        }
    }

    private void initListeners() {
        scrollview.setScrollViewListener(this);
    }

    /**
     * Splits the vertical offset y into three bands. At or above the top, the bar is transparent
     * with a white title and light icons. From 1 to 90, a white background fades in. Past 90, it
     * is solid white. Each band also sets the status bar mode to match.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        if (y <= 0) {   //设置标题的背景颜色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            shareurl.setBackgroundResource(R.mipmap.shareurl);
            StatusBarUtil.setLightMode(OrganDetailsActivity.this);


        } else if (y > 0 && y <= 90) { //滑动距离在90以内时，背景透明度渐变
            // alpha grows linearly with y: y = 45 gives scale 0.5 and alpha 127 after the int
            // cast, and y = 90 gives 255.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            shareurl.setBackgroundResource(R.mipmap.shareurlhui);
            StatusBarUtil.setDarkMode(OrganDetailsActivity.this);
        } else {    //滑动超过90后设置普通颜色

            StatusBarUtil.setDarkMode(OrganDetailsActivity.this);

            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            shareurl.setBackgroundResource(R.mipmap.shareurlhui);
        }

    }

    /**
     * 添加收藏
     */
    private void initCollect() {
        // POSTs id and type "2" to USERSCOLLECTS. On "200", isCollect becomes 1 and the
        // projectdetailsfavoritestrue icon is shown, so the next tap calls deleteCollect.
        if (customProgressDialog != null && customProgressDialog.isShowing() != true) {
            customProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + organDetailsInfo.getId());
        params.put("type", "2");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(json));

        MyOkHttp.get().post(OrganDetailsActivity.this, ApiServer.USERSCOLLECTS, Session.getInstance().getToken(), map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    Toast.makeText(OrganDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    isCollect = 1;
                    ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavoritestrue);

                } else if (code.equals("1004")) {
                    Toast.makeText(OrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(OrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Removes the collection entry through USERSDELETECOLLECT with the same id and type body. A
     * "200" reply resets isCollect to 0 and restores the plain favorites icon, so the next tap
     * adds it again.
     */
    private void deleteCollect() {
        if (customProgressDialog != null && customProgressDialog.isShowing() != true) {
            customProgressDialog.show();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + organDetailsInfo.getId());
        params.put("type", "2");
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(json));

        MyOkHttp.get().post(OrganDetailsActivity.this, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    isCollect = 0;
                    ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavorites);
                    Toast.makeText(OrganDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(OrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OrganDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(OrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }

        });
    }


    /**
     * Builds and shows a new map chooser at the bottom of layoutAll on each call. An option stays
     * visible and gets a click listener only when initMap recorded its label, and each option
     * passes the record's lat, lng and address to the matching MapUtil opener.
     */
    private void setselectmap() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.pop_selectmap, null);
        // 获取地图选项控件
        TextView tv_gaode = (TextView) contentView.findViewById(R.id.tv_gaode);
        TextView tv_baidu = (TextView) contentView.findViewById(R.id.tv_baidu);
        TextView tv_tengxun = (TextView) contentView.findViewById(R.id.tv_tengxun);
        TextView tv_dis = (TextView) contentView.findViewById(R.id.tv_dis);
        // MapList is created with the field and never set to null here, so visibility depends on
        // contains alone; the label must match initMap's string exactly.
        if (MapList != null && !MapList.contains("高德地图")) {
            tv_gaode.setVisibility(View.GONE);
        } else {
            tv_gaode.setVisibility(View.VISIBLE);
            tv_gaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //注意确认一下下面的参数是否准确
                    MapUtil.openGaoDeNavi(OrganDetailsActivity.this, 0, 0, null, Double.parseDouble(organDetailsInfo.getLat()), Double.parseDouble(organDetailsInfo.getLng()), "" + organDetailsInfo.getAddress());
                }
            });
        }
        if (MapList != null && !MapList.contains("百度地图")) {
            tv_baidu.setVisibility(View.GONE);
        } else {
            tv_baidu.setVisibility(View.VISIBLE);
            tv_baidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //注意确认一下下面的参数是否准确
                    MapUtil.openBaiDuNavi(OrganDetailsActivity.this, 0, 0, null, Double.parseDouble(organDetailsInfo.getLat()), Double.parseDouble(organDetailsInfo.getLng()), "" + organDetailsInfo.getAddress());
                }
            });
        }
        if (MapList != null && !MapList.contains("腾讯地图")) {
            tv_tengxun.setVisibility(View.GONE);
        } else {
            tv_tengxun.setVisibility(View.VISIBLE);
            tv_tengxun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //注意确认一下下面的参数是否准确
                    MapUtil.openTencentMap(OrganDetailsActivity.this, 0, 0, null, Double.parseDouble(organDetailsInfo.getLat()), Double.parseDouble(organDetailsInfo.getLng()), "" + organDetailsInfo.getAddress());
                }
            });
        }

        // Cancel dismisses through the avatorPop field, which holds the popup created below by the
        // time a click can happen.
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });

        //地图选择框
        avatorPop = new PopupWindow(contentView,
                mScreenWidth, 600);

        // An ACTION_OUTSIDE touch dismisses the popup and consumes the event; other touches return
        // false and reach the content. setOutsideTouchable below is what lets outside touches
        // arrive here.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }

                return false;
            }
        });

        avatorPop.setClippingEnabled(false);
        // MATCH_PARENT width and height replace the mScreenWidth by 600 size given to the
        // constructor, so the popup spans the whole window.
        avatorPop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        // A focusable popup takes input focus while showing, including the back key.
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This BitmapDrawable replaces the ColorDrawable set just above, so only this one is used
        // as the background.
        avatorPop.setBackgroundDrawable(new BitmapDrawable());

        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);

    }
}
