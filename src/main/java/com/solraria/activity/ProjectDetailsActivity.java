/*
 * Shows the detail page for one item identified by the "id" Intent extra. postOnCreate starts a
 * single GET, and its success handler fills the banner, prices, organisation block, first comment,
 * case row and six JSON-driven content sections from a ProjectDetailsInfo. That object, plus the
 * isCollect and isAttention flags it seeds, is state shared by every click handler, so
 * onViewClicked ignores most taps until it exists. Follow and favourite taps post to the server
 * and flip flags and icons on code 200, or route to LoginActivity when no token is held or the
 * server answers 1004.
 */
package com.solraria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.adapter.BannerPagerAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.fragment.ShopFragment;
import com.solraria.model.DetailsInfo;
import com.solraria.model.GoodsImage;
import com.solraria.model.ProjectDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MapUtil;
import com.solraria.utils.NumUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.RatingBar;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailsActivity extends BaseActivity implements BannerPagerAdapter.BannerPagerAdapterListener<GoodsImage>,ObservableScrollView.ScrollViewListener {

    /**
     * Handed to BannerPagerAdapter in initBanner, together with pointGroup and photoNum, so the
     * adapter drives the banner's loading spinner, page dots and current-page number.
     */
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.pointGroup)
    LinearLayout pointGroup;
    @BindView(R.id.photo_num)
    TextView photoNum;
    /**
     * Receives "/N" from initBanner, where N is the image count, and sits next to the page number
     * the adapter writes into photoNum.
     */
    @BindView(R.id.photo_count)
    TextView photoCount;
    @BindView(R.id.tv_map)
    TextView tvMap;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    /**
     * Paired with tvDeleteAttention: the code always shows exactly one of the two, set from
     * isAttention after loading and swapped after each successful follow or unfollow call.
     */
    @BindView(R.id.tv_submit_attention)
    TextView tvSubmitAttention;
    @BindView(R.id.tv_delete_attention)
    TextView tvDeleteAttention;
    @BindView(R.id.tv_name)
    TextView tvName;               //产品名字
    @BindView(R.id.tv_price)
    TextView tvPrice;              //价格
    @BindView(R.id.tv_lineateprice)
    TextView tvLineateprice;       //划线价
    @BindView(R.id.tv_saledcnt)
    TextView tvSaledcnt;           //销量
    @BindView(R.id.tv_mechanismname)
    TextView tvMechanismname;      //机构名字
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;           //星级
    @BindView(R.id.tv_star)
    TextView tvStar;               //星级分数

    /**
     * Tapping this block opens OrganDetailsActivity with the organisation id taken from
     * projectDetailsInfo.
     */
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.tv_organintro)
    TextView tvOrganintro;         //机构简介
    @BindView(R.id.tv_organType)
    TextView tvOrganType;          //机构类型
    @BindView(R.id.tv_oragnaddress)
    TextView tvOragnaddress;       //机构地址
    @BindView(R.id.ll_contactagency)
    LinearLayout llContactagency;  //联系机构

    /**
     * Hidden when the server's comment list is empty; otherwise it shows the total count and only
     * the first comment's nickname, content, label and avatar.
     */
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_commentnum)
    TextView tvCommentnum;
    @BindView(R.id.tv_prefectrate)
    TextView tvPrefectrate; //好评率

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    /**
     * Shown only when the case list is non-empty, in which case recyclerView gets a ReceAdapter
     * laid out as a single horizontal row.
     */
    @BindView(R.id.ll_cases)
    LinearLayout llCases;       //案例
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;   //项目介绍
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    /**
     * Each llLl* wrapper is hidden when its JSON string is exactly empty; its inner ll* container
     * receives one ImageView or TextView per parsed entry.
     */
    @BindView(R.id.ll_ll_group)
    LinearLayout llLlGroup;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    /**
     * Wrapper and container for the suitable-people section, filled by the same entry-to-view loop
     * as the project details section.
     */
    @BindView(R.id.ll_ll_suitable)
    LinearLayout llLlSuitable;
    @BindView(R.id.ll_suitable)
    LinearLayout llSuitable;

    /**
     * Wrapper and container for the service content section; the loop reads getContent().
     */
    @BindView(R.id.ll_ll_context)
    LinearLayout llLlContext;
    @BindView(R.id.ll_context)
    LinearLayout llContext;

    /**
     * Wrapper and container for the flow section; the loop reads getFlow().
     */
    @BindView(R.id.ll_ll_flow)
    LinearLayout llLlFlow;
    @BindView(R.id.ll_flow)
    LinearLayout llFlow;

    /**
     * Wrapper and container for the travel recommendation section; the loop reads
     * getTravelRecommend().
     */
    @BindView(R.id.ll_ll_travelrecommend)
    LinearLayout llLlTravelrecommend;
    @BindView(R.id.ll_travelrecommend)
    LinearLayout llTravelrecommend;

    /**
     * Wrapper and container for the announcements section, whose loop differs slightly from the
     * others in how it treats text entries.
     */
    @BindView(R.id.ll_ll_announcements)
    LinearLayout llLlAnnouncements;
    @BindView(R.id.ll_announcements)
    LinearLayout llAnnouncements;



    /**
     * Reports every scroll position to onScrollChanged, which is registered in initListeners and
     * drives the title bar fade.
     */
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.ll_shareurl)
    LinearLayout llShareurl;
    @BindView(R.id.ll_collects)
    LinearLayout llCollects;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    /**
     * Root frame used as the anchor when the map chooser popup is shown at the bottom of the
     * screen.
     */
    @BindView(R.id.layout_all)
    FrameLayout layoutAll;
    /**
     * Title bar that gets status-bar padding at start and whose background moves from transparent
     * to white as the page scrolls.
     */
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_relatedevaluation)
    TextView tvRelatedevaluation;

    @BindView(R.id.title)
    TextView title;
    /**
     * Favourite icon whose background switches between the plain and filled drawables to mirror
     * isCollect.
     */
    @BindView(R.id.iv_projectdetailsfavorites)
    ImageView ivProjectdetailsfavorites;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * The back and share icons switch between light and grey drawables in onScrollChanged, so they
     * stay visible over the banner and over the white bar.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shareurl)
    ImageView shareurl;
    /**
     * Screen width in pixels read once at start; it is the width first passed to the map chooser
     * PopupWindow.
     */
    private int mScreenWidth;
    /**
     * Comment labels from the last details response, forwarded as a Serializable extra when the
     * full comment list is opened.
     */
    private List<String> labels;
    /**
     * 0 means not followed and any other value means followed; seeded from the server and set to 1
     * or 0 only after a successful call.
     */
    private int isAttention;
    /**
     * 0 means not favourited and any other value means favourited; it decides whether a tap on
     * ll_collects adds or removes the favourite.
     */
    private int isCollect;
    /**
     * Item id from the launching Intent, appended to the ORGANITEMS path to fetch the details.
     */
    private String id;
    /**
     * Case list from the details response, read directly by ReceAdapter for binding and counting.
     */
    private List<ProjectDetailsInfo.CasesBean> cases;
    /**
     * Glide options that show the same placeholder drawable while loading, on a null URL and on
     * error; used for the comment avatar.
     */
    private RequestOptions options;
    /**
     * Labels of installed map apps found by initMap; when it stays empty, the map tap uses the
     * in-app AMap route page instead of the chooser.
     */
    List<String> MapList=new ArrayList<>();
    /**
     * Stays null until the first successful details response, which is why onViewClicked returns
     * early for most taps while it is null.
     */
    private ProjectDetailsInfo projectDetailsInfo;
    /**
     * Kept as a field so that the cancel row and the outside-touch interceptor can dismiss the
     * popup that setselectmap created last.
     */
    private PopupWindow avatorPop;
    private RequestOptions options1;
    /**
     * Shared loading dialog: each request shows it only if not already showing, and every success
     * or failure callback dismisses it.
     */
    private CustomProgressDialog customProgressDialog;
    private int collect;
    /**
     * Star score from the comment info, passed to the comment list screen.
     */
    private int star;
    /**
     * Share API created in postOnCreate with ApiServer.APP_ID; the share task sends its request
     * through it.
     */
    private IWXAPI api;
    /**
     * Non-null only when the 15-second campaign countdown was started, which lets onDestroy tell
     * whether it must cancel it and clear the key.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_projectdetails;
    }

    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setTransparentForWindow(this);
        // The window was made transparent behind the status bar on the line before, so the title
        // bar is padded down to keep its content below it.
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);
        shareurl.setBackgroundResource(R.mipmap.shareurl);
        // The launching Intent must carry extras with an "id" string; if getExtras() returned null
        // this line would throw and the screen would not open.
        id = getIntent().getExtras().getString("id");
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//加载过程的默认图片
                .fallback(R.mipmap.pic)  //url为空时的显示图片
                .error(R.mipmap.pic);      //加载错误时的显示图片

        //监听
        initListeners();

        // Only starts the request; the page is filled later in the response callback.
        initData();

        initMap();

        // The countdown below is set up after this check, so when no client is installed the toast
        // is shown and the method returns without arming the 15-second event.
        api = WXAPIFactory.createWXAPI(this, ApiServer.APP_ID, true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this,"请您先安装微信客户端",Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown runs only when the campaign's static key holds this exact value; because
        // the key is cleared once the event is reported, reported as failed or abandoned in
        // onDestroy, reopening the page does not arm it again.
        if ("redBag_view_product_detail".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)){
            // Runs 15000 ms in total with a 1000 ms tick; onTick does nothing, so only onFinish
            // matters, and it fires after the user has stayed 15 seconds.
            timer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    initeventKey();
                    timer.cancel();
                }
            };
            timer.start();
        }

    }


    /**
     * 浏览满15秒后上报红包活动事件
     */
    private void initeventKey() {
        // The event key is the only parameter, and paramMap itself is what goes into the GET call.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("eventKey", MillionRedEnvelopeCampaignWebViewActivity.eventKey);
        String paramJson = new Gson().toJson(paramMap);
        Map<String, Object> iparamMap = (Map) JSON.parse(String.valueOf(paramJson));
        MyOkHttp.get().get(this, ApiServer.REDBAGVIEW15S, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                String code1 = response.getString("code");
                if (code1.equals("200")) {
                    // Clearing the static key on success stops any later visit to a details page
                    // from reporting the same event again.
                    MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                    // The dialog cannot be cancelled, so the only way out is its button, which
                    // dismisses it and opens the campaign web page.
                    AlertDialog alertDialog = new AlertDialog(ProjectDetailsActivity.this).builder();
                    alertDialog.setGone().setCancelable(false).setTitle("提示").setMsg("已浏览15s，点击领取福利金哦！").setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // ShopFragment.isOpen picks which of two campaign pages to open; both
                            // URLs carry the session token with the "Bearer " prefix removed and
                            // the user's record code.
                            if (ShopFragment.isOpen==0){
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://app.example/#/packetInvite?token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://app.example/#/inviteLine?isOpenWork=0"+"&token=" + Session.getInstance().getToken().replace("Bearer ", "") + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class,bundle);
                            }
                        }
                    }).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure also clears the key, so a failed report is not retried on this or later
                // visits.
                MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A non-null timer means the countdown was armed; clearing the key here means leaving
        // before 15 seconds ends the event for later visits too, and cancelling stops onFinish
        // from firing after the activity is gone.
        if (timer != null) {
            MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
            timer.cancel();
        }
    }


    /**
     * 原生地图
     */
    private void initMap() {
        // Checks run in a fixed order and each label is added at most once, because initMap runs
        // once per activity; setselectmap later tests these same strings with contains.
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


    @OnClick({R.id.back,R.id.ll_collects,R.id.tv_submit_attention,R.id.tv_delete_attention,R.id.ll_organ,R.id.tv_map,R.id.ll_contactagency,R.id.rl_comment,R.id.tv_buynow,R.id.ll_shareurl})
    public void onViewClicked(View view) {
        // True only when no token is held and the tap is follow, unfollow, favourite or buy, the
        // four taps that must reach the login redirect even before details load.
        boolean loginStep = TextUtils.isEmpty(Session.getInstance().getToken()) && (view.getId() == R.id.ll_collects
                || view.getId() == R.id.tv_submit_attention || view.getId() == R.id.tv_delete_attention || view.getId() == R.id.tv_buynow);
        // Before details arrive, only back and those login redirects pass. Example: with no token,
        // tapping buy gives loginStep true and opens login, while tapping the map link gives
        // loginStep false and a null projectDetailsInfo, so it returns.
        if (projectDetailsInfo == null && !loginStep && view.getId() != R.id.back) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:                 //返回
                finish();
                break;
            case R.id.tv_map:               //导航
                // With no map app detected, navigation opens the AMap SDK route page; the
                // organisation's lat and lng strings must parse as doubles, or parseDouble throws
                // here.
                if (MapList.size()==0){
                    Poi start = null;
                    Poi end = new Poi(""+projectDetailsInfo.getOrgan().getAddress(), new LatLng(Double.parseDouble(projectDetailsInfo.getOrgan().getLat()),Double.parseDouble(projectDetailsInfo.getOrgan().getLng())), "");
                    // Start is passed as null and only the destination Poi is given, in driving
                    // mode.
                    AmapNaviParams amapNaviParams = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
                    amapNaviParams.setUseInnerVoice(true);
                    amapNaviParams.setMultipleRouteNaviMode(true);
                    // Asks the SDK to tear down its drive manager instance when the navigation
                    // page exits.
                    amapNaviParams.setNeedDestroyDriveManagerInstanceWhenNaviExit(true);
                    AmapNaviPage.getInstance().showRouteActivity(ProjectDetailsActivity.this, amapNaviParams, null);
                }else {
                    setselectmap();
                }
                break;
            case R.id.tv_submit_attention:     //关注
            case R.id.tv_delete_attention:     //取消关注
                // Both attention views share one branch because isAttention, not which view was
                // tapped, decides whether to follow or unfollow.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    if (isAttention==0){
                        submitattention();
                    }else {
                        deleteattention();
                    }
                }
                break;
            case R.id.ll_collects:                  //收藏
                // Without a token the user is sent to login with "isfinish" set to "true";
                // otherwise isCollect picks add or remove.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    if (isCollect==0){
                        initCollect();
                    }else {
                        deleteCollect();
                    }
                }
                break;
            case R.id.ll_contactagency:             //联系机构
                // ACTION_DIAL only opens the dialer with the organisation's number filled in; the
                // user still has to place the call.
                Intent phone = new Intent(Intent.ACTION_DIAL);
                phone.setData(Uri.parse("tel:"+projectDetailsInfo.getOrgan().getContactTel()));
                startActivity(phone);
                break;
            case R.id.rl_comment:                   //更多评价
                // The comment list screen gets the star score, the label list and the item id as a
                // string, all taken from the last details response.
                Bundle bundle = new Bundle();
                bundle.putInt("star",star);
                bundle.putSerializable("labels", (Serializable) labels);
                bundle.putString("id",""+projectDetailsInfo.getId());
                JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, ProjectDetailsCommentActivity.class, bundle);
                break;
            case R.id.tv_buynow:                //立即购买
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle2);
                } else {
                    Bundle bundle1 = new Bundle();
                    // The whole details object is handed to the order confirmation screen, so that
                    // screen works from the data loaded here rather than a fresh fetch.
                    bundle1.putSerializable("projectDetailsInfo",projectDetailsInfo);
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, ProjectConfirmOrderActivity.class, bundle1);
                }
                break;
            case R.id.ll_organ:  //机构详情
                Bundle bundle3 = new Bundle();
                bundle3.putString("id",""+projectDetailsInfo.getOrgan().getId());
                JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, OrganDetailsActivity.class, bundle3);
                break;
            case R.id.ll_shareurl:
                if (Build.VERSION.SDK_INT > 9) {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                }
                // Glide's FutureTarget.get() blocks until the image is ready, so the thumbnail is
                // loaded in doInBackground and the share request is built in onPostExecute on the
                // main thread.
                AsyncTask<Void, Void, Bitmap> myTask = new AsyncTask<Void, Void, Bitmap>() {
                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        Bitmap bitmap = null;
                        FutureTarget<Bitmap> myFutureTarget = null;
                        try {
                            myFutureTarget = Glide.with(ProjectDetailsActivity.this)
                                    .asBitmap()
                                    .load(projectDetailsInfo.getShareObj().getIcon())
                                    .submit(360, 480);
                            bitmap = myFutureTarget.get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                    @Override
                    protected void onPostExecute(Bitmap result) {
                        // No thumbnail means no share request is sent at all.
                        if (result == null) {
                            return;
                        }
                        //这一步是对图片进行压缩
                        result = Image2BytesUtils.compressImage(result);
                        //初始化分享内容信息 WXMiniProgramObject
                        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                        // Both the fallback web URL and the page path come from the details
                        // object; the path carries the item id as its id query parameter.
                        wxMiniProgramObject.webpageUrl = projectDetailsInfo.getShareObj().getReleaseUrl(); //兼容版本，此次为低版本微信
                        wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;//正式版
                        wxMiniProgramObject.userName = "MINI_PROGRAM_USERNAME";  //小程序原始id
                        wxMiniProgramObject.path = "/pages/home/projectDetail/index?" + "id=" + projectDetailsInfo.getId();   //小程序页面路径;
                        // The title and description come from the share object in the details
                        // response.
                        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                        msg.title = projectDetailsInfo.getShareObj().getTitle();                    //小程序消息title
                        msg.description = projectDetailsInfo.getShareObj().getContent();            //小程序消息desc
                        msg.thumbData = Image2BytesUtils.bitmapBytes(result, true);                    //小程序消息封面图片，小于128k
                        // The transaction field is left empty, so replies cannot be matched to
                        // this request by transaction.
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  //目前只支持会话
                        // sendReq hands the message to the installed client; its result is not
                        // checked here.
                        api.sendReq(req);
                    }
                };
                myTask.execute();
                break;
            default:
                break;
        }
    }




    /**
     * 关注
     */

    private void submitattention() {
        // The dialog is shown only if not already up, so overlapping requests do not stack
        // dialogs.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        // The body carries the item id as a string and type "1".
        paramMap.put("id", projectDetailsInfo.getId()+"");
        paramMap.put("type", "1");
        String paramJson = new Gson().toJson(paramMap);
        // The Gson output is parsed back by fastjson, giving a plain Map with the same two string
        // entries to post.
        Map<String, Object> iparamMap = (Map) JSON.parse(String.valueOf(paramJson));
        MyOkHttp.get().post(ProjectDetailsActivity.this, ApiServer.USERSSUBMITATTENTION, Session.getInstance().getToken(), iparamMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                // The outcome is read from the "code" field of the JSON body, compared as a
                // string; the transport code passed in is not used.
                String code1 = response.getString("code");
                if (code1.equals("200")){

                    // The flag and the visible button change only after the server accepts, so a
                    // failed call leaves the page in its old state.
                    isAttention = 1;

                    tvSubmitAttention.setVisibility(View.GONE);
                    tvDeleteAttention.setVisibility(View.VISIBLE);

                    Toast.makeText(ProjectDetailsActivity.this,"已关注",Toast.LENGTH_SHORT).show();
                }else if (code1.equals("1004")){
                    Toast.makeText(ProjectDetailsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                }else {
                    // Any other code shows the server's "msg" field as the toast text.
                    Toast.makeText(ProjectDetailsActivity.this,""+response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ProjectDetailsActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 取消关注
     */

    private void deleteattention() {
        // Mirror of submitattention against the unfollow endpoint, with the same body and code
        // handling.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", projectDetailsInfo.getId()+"");
        paramMap.put("type", "1");
        String paramJson = new Gson().toJson(paramMap);
        Map<String, Object> iparamMap = (Map) JSON.parse(String.valueOf(paramJson));
        MyOkHttp.get().post(ProjectDetailsActivity.this, ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(), iparamMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                String code1 = response.getString("code");
                if (code1.equals("200")){
                    // On success the flag returns to 0 and the follow button is shown again in
                    // place of the unfollow button.
                    isAttention = 0;
                    tvSubmitAttention.setVisibility(View.VISIBLE);
                    tvDeleteAttention.setVisibility(View.GONE);
                    Toast.makeText(ProjectDetailsActivity.this,"已取消关注",Toast.LENGTH_SHORT).show();
                }else  if (code1.equals("1004")){
                    Toast.makeText(ProjectDetailsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                }else {
                    Toast.makeText(ProjectDetailsActivity.this,""+response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ProjectDetailsActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 收藏
     */

    private void initCollect() {
        // Adds the item to favourites with the same id and type "1" body used by the follow calls.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", projectDetailsInfo.getId()+"");
        paramMap.put("type", "1");
        String paramJson = new Gson().toJson(paramMap);
        Map<String, Object> iparamMap = (Map) JSON.parse(String.valueOf(paramJson));
        MyOkHttp.get().post(ProjectDetailsActivity.this, ApiServer.USERSCOLLECTS, Session.getInstance().getToken(), iparamMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                String code1 = response.getString("code");
                if (code1.equals("200")){
                    Toast.makeText(ProjectDetailsActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
                    // The flag and the filled icon are set only after the server accepts the
                    // favourite.
                    isCollect=1;
                    ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavoritestrue);
                }else if (code1.equals("1004")){
                    Toast.makeText(ProjectDetailsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                }else {
                    Toast.makeText(ProjectDetailsActivity.this,""+response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ProjectDetailsActivity.this,"数据异常",Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Removes the item from favourites; on a 200 code the flag returns to 0 and the plain icon is
     * restored, and codes 1004 and others are handled as in the other calls.
     */
    private void deleteCollect() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", projectDetailsInfo.getId()+"");
        paramMap.put("type", "1");
        String paramJson = new Gson().toJson(paramMap);
        Map<String, Object> iparamMap = (Map) JSON.parse(String.valueOf(paramJson));
        // The token is prefixed with "" here, so the call receives a String even when getToken()
        // returns null.
        MyOkHttp.get().post(ProjectDetailsActivity.this, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), iparamMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                String code1 = response.getString("code");
                if (code1.equals("200")){
                    isCollect=0;
                    ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavorites);
                    Toast.makeText(ProjectDetailsActivity.this,"取消收藏成功",Toast.LENGTH_SHORT).show();
                }else if (code1.equals("1004")){
                    Toast.makeText(ProjectDetailsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                }else {
                    Toast.makeText(ProjectDetailsActivity.this,""+response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(ProjectDetailsActivity.this,"数据异常",Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 选择地图
     */

    private void setselectmap() {
        // Builds the map chooser from pop_selectmap, inflated with no parent.
        View avatorView1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_selectmap, null);
        TextView tvGaode = (TextView)avatorView1.findViewById(R.id.tv_gaode);
        TextView tvBaidu = (TextView)avatorView1.findViewById(R.id.tv_baidu);
        TextView tvTengxun = (TextView)avatorView1.findViewById(R.id.tv_tengxun);
        TextView tvDis = (TextView)avatorView1.findViewById(R.id.tv_dis);


        // MapList is never null, so each row's visibility depends only on whether its label was
        // added by initMap; hidden rows get no click listener.
        if (MapList!=null&&!MapList.contains("高德地图")){
            tvGaode.setVisibility(View.GONE);
        }else {
            tvGaode.setVisibility(View.VISIBLE);
            tvGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each map row hands the organisation's parsed lat and lng and its address to
                    // the matching MapUtil helper, with 0, 0 and null passed before them.
                    MapUtil.openGaoDeNavi(ProjectDetailsActivity.this, 0, 0, null, Double.parseDouble(projectDetailsInfo.getOrgan().getLat()), Double.parseDouble(projectDetailsInfo.getOrgan().getLng()), ""+projectDetailsInfo.getOrgan().getAddress());
                }
            });
        }
        if (MapList!=null&&!MapList.contains("百度地图")){
            tvBaidu.setVisibility(View.GONE);
        }else {
            tvBaidu.setVisibility(View.VISIBLE);
            tvBaidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtil.openBaiDuNavi(ProjectDetailsActivity.this, 0, 0, null,  Double.parseDouble(projectDetailsInfo.getOrgan().getLat()), Double.parseDouble(projectDetailsInfo.getOrgan().getLng()),  ""+projectDetailsInfo.getOrgan().getAddress());
                }
            });
        }
        if (MapList!=null&&!MapList.contains("腾讯地图")){
            tvTengxun.setVisibility(View.GONE);
        }else {
            tvTengxun.setVisibility(View.VISIBLE);
            tvTengxun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtil.openTencentMap(ProjectDetailsActivity.this, 0, 0, null,  Double.parseDouble(projectDetailsInfo.getOrgan().getLat()), Double.parseDouble(projectDetailsInfo.getOrgan().getLng()),  ""+projectDetailsInfo.getOrgan().getAddress());
                }
            });
        }

        // The cancel row dismisses the popup stored in avatorPop.
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });
        // 创建PopupWindow实例，宽度为屏幕宽度，高度为600
        avatorPop = new PopupWindow(avatorView1, mScreenWidth, 600);
        // A touch reported as ACTION_OUTSIDE dismisses the popup and is consumed; every other
        // touch goes through to the popup's views.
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
        // These replace the width and height given to the constructor, so the popup window spans
        // the whole screen.
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);   //设置弹出窗体可点击
        avatorPop.setFocusable(true); // 设置弹出窗体可获取焦点
        avatorPop.setOutsideTouchable(true);//设置点击外部区域PopupWindow消失
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x00323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the bottom of layoutAll with no offset.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    private void initListeners() {
        //滚动监听
        scrollview.setScrollViewListener(this);
    }

    @Override
    public void imageOnClick(GoodsImage goodsImage) {

    }

    @Override
    public void onLoad() {

    }


    /**
     * 获取详情
     */
    private void initData() {
        // Runs once from postOnCreate; the section loops below only append views, so the
        // containers are filled once per activity.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The request has no query parameters; the item id travels in the path instead.
        HashMap<String, Object> paramMap = new HashMap<>();
        Map<String, Object> iparamMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(paramMap)));
        // The token is sent with "" prefixed, so a logged-out user still gets a String token
        // argument.
        MyOkHttp.get().get(ProjectDetailsActivity.this, ApiServer.ORGANITEMS+"/"+id, "" + Session.getInstance().getToken(), iparamMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject response) throws JSONException {
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                String code1 = response.getString("code");
                if (code1.equals("200")){

                    // On code 200 the "data" object is parsed with fastjson into the shared
                    // projectDetailsInfo, which unlocks the click handlers.
                    JSONObject jsonObject = response.getJSONObject("data");
                    projectDetailsInfo = JSON.parseObject(jsonObject.toString(), ProjectDetailsInfo.class);
                    List<ProjectDetailsInfo.ImagesBean> images = projectDetailsInfo.getImages();    //图片

                    //评论
                    ProjectDetailsInfo.CommentInfoBean commentInfo = projectDetailsInfo.getCommentInfo();
                    // The comment info and its list must be present; the list's size is read
                    // directly.
                    List<ProjectDetailsInfo.CommentInfo> list = commentInfo.getList();

                    labels = commentInfo.getLabels();

                    star = commentInfo.getStar();

                    // Only the first comment is previewed; the count label shows the total, e.g. a
                    // count of 12 gives "12条".
                    if (list.size()==0){
                        llComment.setVisibility(View.GONE);
                    }else {
                        llComment.setVisibility(View.VISIBLE);

                        tvCommentnum.setText(""+commentInfo.getCommentCnt()+"条");
                        tvNickname.setText(""+list.get(0).getNickName());
                        tvContent.setText(""+list.get(0).getContent());
                        tvLabel.setText(""+list.get(0).getLabel());
                        Glide.with(ProjectDetailsActivity.this).load(""+list.get(0).getAvatar()).apply(options).into(profileImage);

                    }
                    // The good-review rate is shown whether or not any comments are present.
                    tvPrefectrate.setText(""+commentInfo.getPrefectRate());

                    cases = projectDetailsInfo.getCases();

                    // The case list must be present; its size alone decides whether the case row
                    // is shown.
                    if (cases.size()==0){
                        llCases.setVisibility(View.GONE);
                    }else {
                        llCases.setVisibility(View.VISIBLE);

                        //点击事件
                        ReceAdapter adapter = new ReceAdapter();
                        recyclerView.setAdapter(adapter);
                        // A staggered grid with one span and horizontal orientation gives a single
                        // row that scrolls sideways.
                        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
                    }
                    tvName.setText(""+projectDetailsInfo.getName());
                    // The shown price comes from getEarnestPrice and the struck-through price from
                    // getLineatePrice, both formatted by NumUtils.doubleToString.
                    tvPrice.setText("￥"+NumUtils.doubleToString(projectDetailsInfo.getEarnestPrice()));
                    tvLineateprice.setText("￥"+NumUtils.doubleToString(projectDetailsInfo.getLineatePrice()));
                    tvSaledcnt.setText("销量:  "+projectDetailsInfo.getSaledCnt());

                    tvMechanismname.setText(""+projectDetailsInfo.getOrgan().getName());
                    tvOrganintro.setText(""+projectDetailsInfo.getOrgan().getIntro());
                    tvOrganType.setText("资质: "+projectDetailsInfo.getOrganType());
                    tvOragnaddress.setText("地址： "+projectDetailsInfo.getOrgan().getAddress());
                    // The same star value fills both the rating bar and the score label.
                    ratingbar.setSelectedNumber(projectDetailsInfo.getCommentInfo().getStar());//可选五颗星
                    tvStar.setText(projectDetailsInfo.getCommentInfo().getStar()+"分");

                    // The server's flags seed the favourite icon and which attention button is
                    // visible; later taps toggle them.
                    isCollect =  projectDetailsInfo.getIsCollect();
                    isAttention = projectDetailsInfo.getIsAttention();

                    if (isCollect==0){
                        ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavorites);
                    }else {
                        ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavoritestrue);
                    }

                    if (isAttention==0){
                        tvSubmitAttention.setVisibility(View.VISIBLE);
                        tvDeleteAttention.setVisibility(View.GONE);
                    }else {
                        tvSubmitAttention.setVisibility(View.GONE);
                        tvDeleteAttention.setVisibility(View.VISIBLE);
                    }

                    // The banner is filled only after the text fields are set; a null images list
                    // leaves it empty.
                    initBanner(images);

                    // setFlags replaces all paint flags, so anti-alias is included alongside
                    // strike-through to keep the text smooth.
                    tvLineateprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

                    //简介
                    if ("".equals(projectDetailsInfo.getIntro()+"")){
                        llIntroduction.setVisibility(View.GONE);
                    }else {
                        llIntroduction.setVisibility(View.VISIBLE);
                        tvIntroduction.setText(""+projectDetailsInfo.getIntro());
                    }

                    //项目介绍
                    String detail = projectDetailsInfo.getDetail();
                    // Each section string is a JSON array of entries. Example:
                    // [{"img":"a.jpg","text":""},{"img":"","text":"Hi"}] yields one ImageView,
                    // then one TextView, added in order. Every entry must have non-null img and
                    // text fields, because both are compared with equals.
                    if ("".equals(detail)){
                        llLlGroup.setVisibility(View.GONE);
                    }else {
                        llLlGroup.setVisibility(View.VISIBLE);
                        options1 = new RequestOptions()
                                .centerCrop();
                        JSONArray jsonArray= null;
                        // A string that is not a JSON array makes new JSONArray throw
                        // JSONException out of onSuccess, and none of the later sections are
                        // built.
                        jsonArray = new JSONArray(detail);
                        List<DetailsInfo> detailsInfoList = JSON.parseArray(jsonArray.toString(), DetailsInfo.class);
                        for (int i = 0; i < detailsInfoList.size(); i++) {
                            if (!detailsInfoList.get(i).getImg().equals("")){
                                ImageView iv = new ImageView(ProjectDetailsActivity.this);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                // FIT_XY stretches the image to the view, whose height comes from
                                // the bitmap that mTransformation resizes to the screen width.
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(ProjectDetailsActivity.this).
                                        load(detailsInfoList.get(i).getImg()).
                                        transform(mTransformation).
                                        into(iv);
                                llGroup.addView(iv);
                            }else {
                                // An entry with neither an image nor text adds no view.
                                if (!detailsInfoList.get(i).getText().equals("")){
                                    TextView textView = new TextView(ProjectDetailsActivity.this);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setText(detailsInfoList.get(i).getText());
                                    textView.setTextSize(13);
                                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                                    llGroup.addView(textView);
                                }

                            }

                        }
                    }

                    //添加适合人群
                    String suitable = projectDetailsInfo.getSuitable();
                    // Same entry-to-view loop as the details section, filling llSuitable.
                    if ("".equals(suitable)){
                        llLlSuitable.setVisibility(View.GONE);
                    }else {
                        llLlSuitable.setVisibility(View.VISIBLE);

                        JSONArray jsonArray1= null;
                        jsonArray1 = new JSONArray(suitable);
                        List<DetailsInfo> detailsInfoList1 = JSON.parseArray(jsonArray1.toString(), DetailsInfo.class);
                        for (int i = 0; i < detailsInfoList1.size(); i++) {
                            if (!detailsInfoList1.get(i).getImg().equals("")){
                                ImageView iv = new ImageView(ProjectDetailsActivity.this);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(ProjectDetailsActivity.this).
                                        load(detailsInfoList1.get(i).getImg()).
                                        transform(mTransformation).
                                        into(iv);
                                llSuitable.addView(iv);
                            }else {
                                if (!detailsInfoList1.get(i).getText().equals("")){
                                    TextView textView = new TextView(ProjectDetailsActivity.this);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setText(detailsInfoList1.get(i).getText());
                                    textView.setTextSize(13);
                                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                                    llSuitable.addView(textView);
                                }
                            }
                        }
                    }
                    //添加服务内容
                    String content = projectDetailsInfo.getContent();
                    // Same entry-to-view loop, filling llContext from the content string.
                    if ("".equals(content)){
                        llLlContext.setVisibility(View.GONE);
                    }else {
                        llLlContext.setVisibility(View.VISIBLE);

                        JSONArray jsonArray2= null;
                        jsonArray2 = new JSONArray(content);
                        List<DetailsInfo> detailsInfoList2 = JSON.parseArray(jsonArray2.toString(), DetailsInfo.class);
                        for (int i = 0; i < detailsInfoList2.size(); i++) {
                            if (!detailsInfoList2.get(i).getImg().equals("")){
                                ImageView iv = new ImageView(ProjectDetailsActivity.this);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(ProjectDetailsActivity.this).
                                        load(detailsInfoList2.get(i).getImg()).
                                        transform(mTransformation).
                                        into(iv);
                                llContext.addView(iv);
                            }else {
                                if (!detailsInfoList2.get(i).getText().equals("")){
                                    TextView textView = new TextView(ProjectDetailsActivity.this);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setText(detailsInfoList2.get(i).getText());
                                    textView.setTextSize(13);
                                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                                    llContext.addView(textView);
                                }
                            }

                        }
                    }
                    //流程
                    String flow = projectDetailsInfo.getFlow();
                    // Same entry-to-view loop, filling llFlow from the flow string.
                    if ("".equals(flow)){
                        llLlFlow.setVisibility(View.GONE);
                    }else {
                        llLlFlow.setVisibility(View.VISIBLE);

                        JSONArray jsonArray3= null;
                        jsonArray3 = new JSONArray(flow);
                        List<DetailsInfo> detailsInfoList3 = JSON.parseArray(jsonArray3.toString(), DetailsInfo.class);
                        for (int i = 0; i < detailsInfoList3.size(); i++) {
                            if (!detailsInfoList3.get(i).getImg().equals("")){
                                ImageView iv = new ImageView(ProjectDetailsActivity.this);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(ProjectDetailsActivity.this).
                                        load(detailsInfoList3.get(i).getImg()).
                                        transform(mTransformation).
                                        into(iv);
                                llFlow.addView(iv);
                            }else {
                                if (!detailsInfoList3.get(i).getText().equals("")){
                                    TextView textView = new TextView(ProjectDetailsActivity.this);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setText(detailsInfoList3.get(i).getText());
                                    textView.setTextSize(13);
                                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                                    llFlow.addView(textView);
                                }
                            }
                        }
                    }

                    //行程推荐
                    String travelRecommend = projectDetailsInfo.getTravelRecommend();
                    // Same entry-to-view loop, filling llTravelrecommend.
                    if ("".equals(travelRecommend)){
                        llLlTravelrecommend.setVisibility(View.GONE);
                    }else {
                        llLlTravelrecommend.setVisibility(View.VISIBLE);

                        JSONArray jsonArray4= null;
                        jsonArray4 = new JSONArray(travelRecommend);
                        List<DetailsInfo> detailsInfoList4 = JSON.parseArray(jsonArray4.toString(), DetailsInfo.class);
                        for (int i = 0; i < detailsInfoList4.size(); i++) {
                            if (!detailsInfoList4.get(i).getImg().equals("")){
                                ImageView iv = new ImageView(ProjectDetailsActivity.this);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(ProjectDetailsActivity.this).
                                        load(detailsInfoList4.get(i).getImg()).
                                        transform(mTransformation).
                                        into(iv);
                                llTravelrecommend.addView(iv);
                            }else {
                                if (!detailsInfoList4.get(i).getText().equals("")){
                                    TextView textView = new TextView(ProjectDetailsActivity.this);
                                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    textView.setText(detailsInfoList4.get(i).getText());
                                    textView.setTextSize(13);
                                    textView.setTextColor(getResources().getColor(R.color.c_333333));
                                    llTravelrecommend.addView(textView);
                                }
                            }
                        }
                    }
                    //注意事项
                    String announcements = projectDetailsInfo.getAnnouncements();
                    // Announcements use the same parsing as the other sections.
                    if ("".equals(announcements)){
                        llLlAnnouncements.setVisibility(View.GONE);
                    }else {
                        llLlAnnouncements.setVisibility(View.VISIBLE);

                        JSONArray jsonArray5= null;
                        jsonArray5= new JSONArray(announcements);
                        List<DetailsInfo> detailsInfoList5 = JSON.parseArray(jsonArray5.toString(), DetailsInfo.class);
                        for (int i = 0; i < detailsInfoList5.size(); i++) {
                            if (!detailsInfoList5.get(i).getImg().equals("")){
                                ImageView iv = new ImageView(ProjectDetailsActivity.this);
                                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(ProjectDetailsActivity.this).
                                        load(detailsInfoList5.get(i).getImg()).
                                        transform(mTransformation).
                                        into(iv);
                                llAnnouncements.addView(iv);
                            }else {
                                // Here an entry without an image always becomes a TextView, even
                                // when its text is empty, unlike the other five sections.
                                TextView textView = new TextView(ProjectDetailsActivity.this);
                                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                textView.setText(detailsInfoList5.get(i).getText());
                                textView.setTextSize(13);
                                textView.setTextColor(getResources().getColor(R.color.c_333333));
                                llAnnouncements.addView(textView);
                            }

                        }
                    }
                }else if (code1.equals("1004")){
                    // An expired session on the details call shows a toast and opens login with
                    // "isfinish" set to "true".
                    Toast.makeText(ProjectDetailsActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, LoginActivity.class, bundle);
                }else {
                    // The application context is used for this toast and the failure toast below.
                    Toast.makeText(getApplication(),""+response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On transport failure the page stays empty and projectDetailsInfo stays null, so
                // later taps other than back and the login redirects do nothing.
                if (null != customProgressDialog) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(),"数据异常",Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Shows the cases as cards from home_recyclerview_item, reading the activity's cases field on
     * every bind and count.
     */
    class ReceAdapter extends RecyclerView.Adapter<ProjectDetailsActivity.MyViewHolder> {
        @Override
        public ProjectDetailsActivity.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ProjectDetailsActivity.MyViewHolder(LayoutInflater.from(ProjectDetailsActivity.this).inflate(R.layout.home_recyclerview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ProjectDetailsActivity.MyViewHolder holder, final int position) {
            if (cases.size() != 0 && cases != null) {
                // Each card shows the case picture and title; the price view in the shared item
                // layout is hidden.
                Glide.with(ProjectDetailsActivity.this).load("" + cases.get(position).getPic()).into(holder.iv_pic);
                holder.tv_name.setText("" + cases.get(position).getTitle());
                holder.tv_price.setVisibility(View.GONE);
                // The listener captures the bind-time position and opens CasesDetailsActivity with
                // that case's id as a string.
                holder.ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = cases.get(position).getId();
                       Bundle bundle = new Bundle();
                        bundle.putString("id",""+id);
                        JumpActivityUtils.gotoBundleActivity(ProjectDetailsActivity.this, CasesDetailsActivity.class, bundle);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns the case list size, or 0 when it is empty.
            if (cases.size() != 0 && cases != null) {
                return cases.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Looks up the card's views once per holder so that binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        CustomRoundAngleImageView iv_pic;
        TextView tv_name;
        TextView tv_description;
        TextView tv_price;
        LinearLayout ll_product;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_description = (TextView) itemView.findViewById(R.id.tv_description);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_pic = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_pic);
            ll_product = (LinearLayout) itemView.findViewById(R.id.ll_product);
        }
    }

    private void initBanner(List<ProjectDetailsInfo.ImagesBean> list){
        // The adapter is also the page-change listener, so it can update the page number and the
        // dots in pointGroup as pages turn.
        BannerPagerAdapter adapter = new BannerPagerAdapter(this, pointGroup, this, loading, photoNum);
        vpPhoto.setAdapter(adapter);
        vpPhoto.setOnPageChangeListener(adapter);

        if (null != list) {
            adapter.initViews(list);
            // Example: five images give "/5" next to the page number.
            photoCount.setText("/" + list.size());
        }
    }

    public int getScreenWidth(Context context) {
        // Reads the display's width in pixels and subtracts 72. Example: a 1080-pixel-wide screen
        // gives 1008, the target width that mTransformation uses for detail images.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - 72;  // 屏幕宽度（像素）减去72
        return width;
    }

    /**
     * 自定义图片裁剪方法
     */
    private Transformation mTransformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            // Runs for each detail image before it is shown, resizing it to the screen width less
            // 72 pixels while keeping its height-to-width ratio.
            int targetWidth = getScreenWidth(ProjectDetailsActivity.this); // 目标宽度
            // A zero-width bitmap is returned as is, before the ratio divides by its width.
            if (source.getWidth() == 0) {
                return source;
            }
            //按照设置的宽度比例来缩放
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            // createScaledBitmap rejects a zero or negative width or height, so a height that the
            // 30-pixel trim would bring to zero or below returns the source unchanged.
            if (targetHeight > 30 && targetWidth != 0) {
                targetHeight -= 30;
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // The source is recycled only when a new bitmap was made; recycling a returned
                // bitmap would break its display.
                if (result != source) {
                    // Same bitmap is returned if sizes are the same
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            // The key is the same for every image, so the cache treats all images passed through
            // this transformation as resized the same way.
            return "transformation" + " desiredWidth";
        }
    };

    @Override

    public void onScrollChanged
    (ObservableScrollView scrollView, int
            x, int y, int oldx, int oldy) {
        if (y <= 0) {
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            shareurl.setBackgroundResource(R.mipmap.shareurl);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) { //滑动距离在90以内时，背景和字体颜色透明度渐变
            // Alpha grows linearly with the offset. Example: y = 45 gives (45 / 90) * 255 = 127.5,
            // cast to 127, so about half opaque.
            rlTitle.setBackgroundColor(Color.argb((int) ((y / 90f) * 255), 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            shareurl.setBackgroundResource(R.mipmap.shareurlhui);
            StatusBarUtil.setDarkMode(this);
        } else {
            // Past 90 pixels the bar is fully white and keeps the dark status bar mode.
            StatusBarUtil.setDarkMode(this);
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            shareurl.setBackgroundResource(R.mipmap.shareurlhui);
        }
    }



}
