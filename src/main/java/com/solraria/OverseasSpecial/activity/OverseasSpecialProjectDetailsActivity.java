/*
 * Shows one project's details, fetched by the id passed in the launching intent. A GET request
 * fills the name, earnest price, organisation fields, favourite icon and image banner, plus three
 * sections built from JSON arrays of image or text entries. Clicks then act on the loaded
 * projectDetailsInfo: dialling the organisation, opening its detail screen, a web purchase page or
 * a full-screen location image, and toggling the favourite through two POST calls that share the
 * isCollect flag. A Picasso transformation resizes section images, and the scroll offset fades the
 * title bar from transparent to white.
 */
package com.solraria.OverseasSpecial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.adapter.BannerPagerAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.DetailsInfo;
import com.solraria.model.GoodsImage;
import com.solraria.model.ProjectDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.StringUtil;
import com.solraria.utils.ToastUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own banner listener and scroll listener, so both the pager adapter and the scroll
 * view call back into this activity.
 */
public class OverseasSpecialProjectDetailsActivity extends BaseActivity implements BannerPagerAdapter.BannerPagerAdapterListener<GoodsImage>, ObservableScrollView.ScrollViewListener {

    /**
     * Project id taken from the launching intent and used only to build the details URL.
     */
    private String id;
    /**
     * Shared by all three requests: show is skipped when it is already visible, and every success
     * and failure path dismisses it.
     */
    private CustomProgressDialog customProgressDialog;
    @BindView(R.id.layout_all)
    FrameLayout layoutAll;
    @BindView(R.id.pointGroup)
    LinearLayout pointGroup;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.photo_num)
    TextView photoNum;
    @BindView(R.id.photo_count)
    TextView photoCount;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.ll_collects)
    LinearLayout llCollects;
    @BindView(R.id.ll_contactagency)
    LinearLayout llContactagency;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    @BindView(R.id.tv_mechanismname)
    TextView tvMechanismname;
    @BindView(R.id.tv_organintro)
    TextView tvOrganintro;
    @BindView(R.id.ll_organ)
    LinearLayout llOrgan;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_ll_group)
    LinearLayout llLlGroup;
    @BindView(R.id.ll_ll_pricedetail)
    LinearLayout llLlPricedetail;
    @BindView(R.id.ll_pricedetail)
    LinearLayout llPricedetail;
    @BindView(R.id.ll_ll_purchasenotes)
    LinearLayout llLlPurchasenotes;
    @BindView(R.id.ll_purchasenotes)
    LinearLayout llPurchasenotes;
    @BindView(R.id.iv_projectdetailsfavorites)
    ImageView ivProjectdetailsfavorites;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;

    private int mScreenWidth;
    /**
     * Null until the details request succeeds with code 200. The click handler and both favourite
     * calls read it, which is why most clicks are ignored while it is null.
     */
    private ProjectDetailsInfo projectDetailsInfo;
    /**
     * 0 means the project is not a favourite and any other value means it is. It is seeded from
     * the response, set to 1 or 0 after a successful add or delete, and decides which of those
     * calls the favourite row makes.
     */
    private int isCollect;
    /**
     * Copied from the response alongside isCollect.
     */
    private int isAttention;
    private RequestOptions options;
    private RequestOptions options1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecialprojectdetails;
    }

    /**
     * Order matters: the dialog, status bar and id are set up, and the scroll listener is
     * registered before initData starts the request, so the title bar reacts to scrolling even
     * before data arrives.
     */
    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);

        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);
        // Precondition: the launching intent must carry an extras bundle with an "id" string,
        // since getExtras() is dereferenced directly.
        id = getIntent().getExtras().getString("id");
        // Same drawable for placeholder, null-source fallback and error.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        scrollview.setScrollViewListener(this);
        initData();
    }

    /**
     * Handles the six clickable views. Until projectDetailsInfo is loaded, only back and the
     * favourite row pass the guard, since every other case reads fields of the loaded project and
     * its organisation.
     */
    @OnClick({R.id.back, R.id.ll_collects, R.id.tv_buynow, R.id.ll_contactagency, R.id.ll_organ, R.id.tv_daohang})
    public void onViewClicked(View view) {
        if (projectDetailsInfo == null && view.getId() != R.id.back && view.getId() != R.id.ll_collects) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_collects:
                // No token means the user is logged out, so the favourite row opens login with
                // "isfinish" set to "true" instead of calling the server. With a token but no
                // loaded project, nothing happens.
                if(TextUtils.isEmpty(Session.getInstance().getToken())){
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectDetailsActivity.this, LoginActivity.class,bundle);
                }else if (projectDetailsInfo != null) {
                    //判断是否被收藏
                    if(isCollect == 0){
                        //收藏
                        initCollect();
                    }else{
                        //取消收藏
                        deleteCollect();
                    }
                }
                break;
            case R.id.ll_contactagency:
                // ACTION_DIAL only fills the dialer with the organisation's contact number; the
                // user still places the call.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+projectDetailsInfo.getOrgan().getContactTel()));
                startActivity(intent);

                break;
            case R.id.ll_organ:
                Bundle bundle = new Bundle();
                // The organisation id is passed as a string extra under "id", the same key this
                // screen reads for its own id.
                bundle.putString("id",""+projectDetailsInfo.getOrgan().getId());
                JumpActivityUtils.gotoBundleActivity(this, OverseasSpecialOrganDetailsActivity.class, bundle);
                break;
            case R.id.tv_buynow:
                Bundle mbundle =new Bundle();
                // The purchase page is a web page with this project's id as its projectId query
                // value, opened in the in-app web view screen.
                mbundle.putString("url", "https://web.example/#/personalspecial?projectId="+projectDetailsInfo.getId());
                JumpActivityUtils.gotoBundleActivity(this, MillionRedEnvelopeCampaignWebViewActivity.class, mbundle);
                break;
            case R.id.tv_daohang:
                // The value StringEmpty returns for the location image is checked both with
                // isEmpty and against "". When it is blank, a toast is shown instead of the
                // viewer.
                if(TextUtils.isEmpty(StringUtil.StringEmpty(projectDetailsInfo.getOrgan().getLocationImg())) || StringUtil.StringEmpty(projectDetailsInfo.getOrgan().getLocationImg()).equals("")){
                    ToastUtils.showShort(OverseasSpecialProjectDetailsActivity.this, "暂无导航信息");
                }else{
                    // Opens the single location image full screen with Glide as the loader and no
                    // page indicator, using the clicked view as the start view.
                    ImageViewer.load(projectDetailsInfo.getOrgan().getLocationImg() + "")
                            .indicator(false)
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(this,view);
                }
                break;

        }
    }

    /**
     * Listener method from BannerPagerAdapterListener. The body is empty, so banner taps do
     * nothing on this screen.
     */
    @Override
    public void imageOnClick(GoodsImage goodsImage) {

    }

    /**
     * Fetches the project with a GET on ORGANITEMS plus "/" plus id and builds the whole page from
     * the response.
     */
    private void initData() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()){
                customProgressDialog.show();
            }
        }

        HashMap<String, Object> temp_param = new HashMap<>();
        // Gson serialises the empty map to "{}" and fastjson parses it back into a JSONObject,
        // which is a Map, so the request carries no extra parameters.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(temp_param)));

        // Appending "" turns a null token into the text "null" rather than passing null.
        MyOkHttp.get().get(this, ApiServer.ORGANITEMS+"/"+id, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The body's own code field decides the outcome, not the HTTP status: "200" is
                // success, "1004" is an expired login, and anything else shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject dataObject = response.getJSONObject("data");
                    // Stored before the views are filled, so click handlers work from this point
                    // on.
                    projectDetailsInfo = JSON.parseObject(dataObject.toString(), ProjectDetailsInfo.class);
                    List<ProjectDetailsInfo.ImagesBean> images = projectDetailsInfo.getImages();

                    tvName.setText(""+StringUtil.StringEmpty(projectDetailsInfo.getName()));
                    tvPrice.setText("￥"+NumUtils.doubleToString(projectDetailsInfo.getEarnestPrice()));
                    tvMechanismname.setText(""+ StringUtil.StringEmpty(projectDetailsInfo.getOrgan().getName()));
                    tvOrganintro.setText(""+ StringUtil.StringEmpty(projectDetailsInfo.getOrgan().getIntro()));
                    tvAddress.setText(""+ StringUtil.StringEmpty(projectDetailsInfo.getOrgan().getAddress()));

                    // The icon mirrors isCollect: the plain icon for 0, the filled one otherwise.
                    isCollect = projectDetailsInfo.getIsCollect();
                    isAttention = projectDetailsInfo.getIsAttention();
                    if (isCollect == 0) {
                        ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavorites);
                    } else {
                        ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavoritestrue);
                    }

                    // The banner is built after the text fields. A null image list leaves the
                    // pager without pages and the counter unset.
                    initBanner(images);

                    // Detail, content and announcements each hold JSON array text. An empty value
                    // hides the section's outer layout, and a non-empty one fills its inner layout
                    // with one view per entry.
                    String detailValies = StringUtil.StringEmpty(projectDetailsInfo.getDetail());
                    if ("".equals(detailValies)) {
                        llLlGroup.setVisibility(View.GONE);
                    } else {
                        llLlGroup.setVisibility(View.VISIBLE);
                        options1 = new RequestOptions()
                                .centerCrop();
                        // Parsed with org.json, then re-serialised for fastjson to map into
                        // DetailsInfo. Text that is not a JSON array throws JSONException out of
                        // onSuccess.
                        org.json.JSONArray jsonArray = new org.json.JSONArray(detailValies);
                        List<DetailsInfo> list = JSON.parseArray(jsonArray.toString(), DetailsInfo.class);
                        for (int i = 0; i < list.size(); i++) {
                            // An entry with an image becomes a full-width picture and its text is
                            // ignored. An entry with only text becomes a 13sp TextView, and one
                            // with both empty adds nothing. Views are appended in array order
                            // without clearing the container, which relies on initData running
                            // once per screen.
                            if (!list.get(i).getImg().equals("")) {
                                ImageView imageView = new ImageView(OverseasSpecialProjectDetailsActivity.this);
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(ps);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Picasso loads asynchronously, so the view is added empty and
                                // later receives the bitmap resized by mTransformation.
                                Picasso.with(OverseasSpecialProjectDetailsActivity.this)
                                        .load(list.get(i).getImg())
                                        .transform(mTransformation)
                                        .into(imageView);
                                llGroup.addView(imageView);

                            } else if (!list.get(i).getText().equals("")) {
                                TextView textView = new TextView(OverseasSpecialProjectDetailsActivity.this);
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(ps);
                                textView.setText(list.get(i).getText());
                                textView.setTextSize(13);
                                textView.setTextColor(getResources().getColor(R.color.c_333333));
                                llGroup.addView(textView);

                            }
                        }
                    }
                    // Same image-or-text building as the detail section, into the price-detail
                    // container.
                    String contentValies = StringUtil.StringEmpty(projectDetailsInfo.getContent());
                    if ("".equals(contentValies)) {
                        llLlPricedetail.setVisibility(View.GONE);
                    } else {
                        llLlPricedetail.setVisibility(View.VISIBLE);
                        options1 = new RequestOptions()
                                .centerCrop();
                        org.json.JSONArray jsonArray = new org.json.JSONArray(contentValies);
                        List<DetailsInfo> list = JSON.parseArray(jsonArray.toString(), DetailsInfo.class);
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).getImg().equals("")) {
                                ImageView imageView = new ImageView(OverseasSpecialProjectDetailsActivity.this);
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(ps);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(OverseasSpecialProjectDetailsActivity.this)
                                        .load(list.get(i).getImg())
                                        .transform(mTransformation)
                                        .into(imageView);
                                llPricedetail.addView(imageView);

                            } else if (!list.get(i).getText().equals("")) {
                                TextView textView = new TextView(OverseasSpecialProjectDetailsActivity.this);
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(ps);
                                textView.setText(list.get(i).getText());
                                textView.setTextSize(13);
                                textView.setTextColor(getResources().getColor(R.color.c_333333));
                                llPricedetail.addView(textView);

                            }
                        }
                    }
                    // Same again for announcements, into the purchase-notes container.
                    String announcementsValies = StringUtil.StringEmpty(projectDetailsInfo.getAnnouncements());
                    if ("".equals(announcementsValies)) {
                        llLlPurchasenotes.setVisibility(View.GONE);
                    } else {
                        llLlPurchasenotes.setVisibility(View.VISIBLE);
                        options1 = new RequestOptions()
                                .centerCrop();
                        org.json.JSONArray jsonArray = new org.json.JSONArray(announcementsValies);
                        List<DetailsInfo> list = JSON.parseArray(jsonArray.toString(), DetailsInfo.class);
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).getImg().equals("")) {
                                ImageView imageView = new ImageView(OverseasSpecialProjectDetailsActivity.this);
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(ps);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Picasso.with(OverseasSpecialProjectDetailsActivity.this)
                                        .load(list.get(i).getImg())
                                        .transform(mTransformation)
                                        .into(imageView);
                                llPurchasenotes.addView(imageView);

                            } else if (!list.get(i).getText().equals("")) {
                                TextView textView = new TextView(OverseasSpecialProjectDetailsActivity.this);
                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textView.setLayoutParams(ps);
                                textView.setText(list.get(i).getText());
                                textView.setTextSize(13);
                                textView.setTextColor(getResources().getColor(R.color.c_333333));
                                llPurchasenotes.addView(textView);

                            }
                        }
                    }

                } else if (code.equals("1004")) {
                    //未登录、登录失效
                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    // Opens login with "isfinish" set to "true", the same bundle the favourite row
                    // sends when there is no token.
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectDetailsActivity.this, LoginActivity.class,bundle);
                } else{

                    // getString throws JSONException when msg is absent from the body.
                    Toast.makeText(getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On network or handler failure the dialog still closes and a generic data-error
                // toast appears. projectDetailsInfo stays null, so only back and favourite clicks
                // respond.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Adds the loaded project to favourites by posting its id as a string, with type "1", to
     * USERSCOLLECTS. It is reached only when a token exists and projectDetailsInfo is set.
     */
    private void initCollect() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()){
                customProgressDialog.show();
            }
        }

        HashMap<String, Object> temp_param = new HashMap<>();
        temp_param.put("id",""+projectDetailsInfo.getId());
        temp_param.put("type","1");
        // Round-trips through Gson and fastjson as in initData, giving a map with string values
        // for id and type.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(temp_param)));

        MyOkHttp.get().post(this, ApiServer.USERSCOLLECTS, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    // State flips only on server success, so a failed call leaves both the icon
                    // and the next click's action unchanged.
                    isCollect = 1;
                    ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavoritestrue);

                }else if (code.equals("1004")){
                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectDetailsActivity.this, LoginActivity.class,bundle);
                }else{
                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 取消收藏
     */
    private void deleteCollect() {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()){
                customProgressDialog.show();
            }
        }

        // Sends the same id and type pair as initCollect, but to USERSDELETECOLLECT.
        HashMap<String, Object> temp_param = new HashMap<>();
        temp_param.put("id",""+projectDetailsInfo.getId());
        temp_param.put("type","1");
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(temp_param)));

        MyOkHttp.get().post(this, ApiServer.USERSDELETECOLLECT, Session.getInstance().getToken()+"", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Reset to 0 so the next favourite click adds again.
                    isCollect =0;
                    ivProjectdetailsfavorites.setBackgroundResource(R.mipmap.projectdetailsfavorites);
                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();

                } else if (code.equals("1004")) {
                    //未登录、登录失效
                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialProjectDetailsActivity.this, LoginActivity.class,bundle);
                } else {
                    Toast.makeText(OverseasSpecialProjectDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialProjectDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initBanner(List<ProjectDetailsInfo.ImagesBean> imageBeanList) {
        // A new adapter receives the dot container, this activity as tap listener, the loading bar
        // and the current-page label.
        BannerPagerAdapter pagerAdapter
                = new BannerPagerAdapter<>(this, pointGroup, this, loading, photoNum);

        vpPhoto.setAdapter(pagerAdapter);
        // 监听viewpager滑动
        vpPhoto.setOnPageChangeListener(pagerAdapter);
        if (imageBeanList != null) {
            pagerAdapter.initViews(imageBeanList);
            // The counter shows only the total, e.g. "/5" for five images; photoNum beside it is
            // handed to the adapter.
            photoCount.setText("/" + imageBeanList.size());
        }
    }


    /**
     * Overridden with an empty body, so this callback does nothing here.
     */
    @Override
    public void onLoad() {

    }

    /**
     * 获取屏幕宽度减去72像素
     */
    public int getScreenWidth(Context activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Example: a display 1080 px wide gives 1008. mTransformation calls this once per image.
        return outMetrics.widthPixels -72;
    }

    /**
     * Picasso transformation for section images. It scales to getScreenWidth while keeping the
     * aspect ratio, then trims 30 px from the height. Example: a 1080 px screen gives 1008; an 800
     * by 600 source has ratio 0.75, so the height is 756, minus 30 leaves 1008 by 726.
     */
    private Transformation mTransformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {
            int targetWidth = getScreenWidth(OverseasSpecialProjectDetailsActivity.this);
            // A zero width would divide by zero in the ratio, so such a source is returned
            // untouched.
            if (source.getWidth() == 0) {
                return source;
            }

            //按照设置的宽度等比缩放，高度再减去30像素
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
            int targetHeight = (int) (targetWidth * aspectRatio);
            // createScaledBitmap rejects a non-positive dimension, so a height of 30 px or less, or
            // a zero width, falls through to returning the source.
            if (targetHeight > 30 && targetWidth != 0) {
                targetHeight = targetHeight - 30;
                // The false argument turns bilinear filtering off for the rescale.
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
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
            // Picasso combines this key with the request to cache transformed results. It is a
            // constant, so every image scaled here shares the same key.
            return "transformation desiredWidth";
        }
    };

    /**
     * Fades the title bar with the scroll offset y. At y 0 or less it is transparent with a white
     * title, white back icon and light status bar. From 1 to 90 px it turns white gradually, and
     * past 90 it stays solid white with a dark title and icons.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(OverseasSpecialProjectDetailsActivity.this);
        } else if (y > 0 && y <= 90) {
            // 处于中间位置的时候，实时更新以下透明度
            float scale = (float) y / 90;
            // Example: y = 45 gives scale 0.5 and alpha 127.5, cast to 127, which is a
            // half-transparent white background.
            float alpha = (255 * scale);
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(OverseasSpecialProjectDetailsActivity.this);
        } else {
            StatusBarUtil.setDarkMode(OverseasSpecialProjectDetailsActivity.this);
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
        }
    }
}
