/*
 * Shows the detail page of one organization: it fetches the record by the id passed in the
 * launching intent, fills the header, text fields and four list sections, and opens a full-screen
 * image viewer when a picture is tapped. postOnCreate attaches every adapter before calling
 * initData, so the response handler only has to hand lists to adapters and show or hide each
 * section. The parsed record is stored in a field and read later by the navigation click and by
 * the follow and unfollow requests, so those paths need a successful load first. The follow
 * requests also update the shared isAttention flag and the two attention buttons. onScrollChanged
 * fades the title bar from transparent to white over the first 90 pixels of scroll.
 */
package com.solraria.OverseasSpecial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.adapter.AptitudeAdapter;
import com.solraria.OverseasSpecial.adapter.DoctorsAdapter;
import com.solraria.OverseasSpecial.adapter.FeaturedProjectAdapter;
import com.solraria.OverseasSpecial.adapter.InstitutionalEnvironmentAdapter;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialCasesAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialOrganDetailsInfo;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.OverseasSpecial.utils.TextViewToggle;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.StringUtil;
import com.solraria.utils.ToastUtils;
import com.solraria.view.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构详情
 */
public class OverseasSpecialOrganDetailsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {


    @BindView(R.id.layout_all)
    FrameLayout layoutAll;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.tv_nature)
    TextView tvNature;
    @BindView(R.id.tv_casescnt)
    TextView tvCasescnt;
    @BindView(R.id.tv_doctorcnt)
    TextView tvDoctorcnt;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_imgaes)
    RecyclerView recyclerImgaes;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_daohang)
    TextView tvDaohang;
    @BindView(R.id.tv_time_nature)
    TextView tvTimeNature;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_glory)
    TextView tvGlory;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    /**
     * Organization id read from the intent extras in postOnCreate; it is appended to
     * ApiServer.ORGAN to form the detail request URL.
     */
    private String id;
    /**
     * Null until the detail request succeeds; the navigation click checks for null, but the follow
     * and unfollow requests read its id without a check.
     */
    private OverseasSpecialOrganDetailsInfo overseasSpecialOrganDetailsInfo;
    private InstitutionalEnvironmentAdapter institutionalEnvironmentAdapter;
    @BindView(R.id.ll_imgaes)
    LinearLayout llImgaes;
    @BindView(R.id.ll_aptitude)
    LinearLayout llAptitude;
    @BindView(R.id.ll_cases)
    LinearLayout llCases;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_doctor)
    LinearLayout llDoctor;
    @BindView(R.id.ll_intro)
    LinearLayout llIntro;
    @BindView(R.id.mygridview_project)
    MyGridView mygridviewProject;
    @BindView(R.id.mygridview_cases)
    MyGridView mygridviewCases;
    @BindView(R.id.recycler_doctors)
    RecyclerView recyclerDoctors;
    @BindView(R.id.tv_delete_attention)
    TextView tvDeleteAttention;
    @BindView(R.id.tv_submit_attention)
    TextView tvSubmitAttention;
    /**
     * Server flag copied from the loaded record; submitattention sets it to "1" and
     * deleteattention sets it to "0" when the server answers 200.
     */
    private String isAttention;

    private FeaturedProjectAdapter featuredProjectAdapter;
    private OverseasSpecialCasesAdapter overseasSpecialCasesAdapter;
    /**
     * Runs the setup in order: bind views, prepare the dialog and status bar, read the id, attach
     * scroll and adapter wiring, then start loading, because the response handler expects every
     * adapter to exist already.
     */
    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setPaddingTop(this, rlTitle);
        ivBack.setBackgroundResource(R.mipmap.back);
        // getExtras() must not be null and must hold an "id" string, so any caller has to start
        // this screen with that extra.
        id = getIntent().getExtras().getString("id");
        scrollview.setScrollViewListener(this);
        mReceAdapter = new AptitudeAdapter(this,this);
        recyclerView.setAdapter(mReceAdapter);
        // A staggered grid with one span in HORIZONTAL orientation lays items out as a single
        // sideways-scrolling row; the photo and doctor lists below use the same layout.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        institutionalEnvironmentAdapter = new InstitutionalEnvironmentAdapter(this,this);
        recyclerImgaes.setAdapter(institutionalEnvironmentAdapter);
        recyclerImgaes.setLayoutManager(new StaggeredGridLayoutManager(  1, StaggeredGridLayoutManager.HORIZONTAL));
        featuredProjectAdapter = new FeaturedProjectAdapter(this,this);
        mygridviewProject.setAdapter(featuredProjectAdapter);
        doctorsAdapter = new DoctorsAdapter(this, this);
        recyclerDoctors.setAdapter(doctorsAdapter);
        recyclerDoctors.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        overseasSpecialCasesAdapter = new OverseasSpecialCasesAdapter(this,this);
        mygridviewCases.setAdapter(overseasSpecialCasesAdapter);
        initData();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecialorgandetails;
    }

    /**
     * Loads the organization detail with a GET request and fills every section from the response;
     * the progress dialog is shown first and closed in both the success and the failure callback.
     */
    private void initData() {
        //显示加载框
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        MyOkHttp myOkHttp = MyOkHttp.get();
        Gson gson = new Gson();
        // The empty map goes through Gson to JSON and back through fastjson, so paramsmap is an
        // empty parameter map and the id travels only in the URL.
        Map<String, String> map = new HashMap<>();
        String json = gson.toJson(map);
        Map<String, String> paramsmap = (Map<String, String>) JSON.parse(String.valueOf(json));
        // The session token is prefixed with an empty string so a String is always passed as the
        // token argument.
        myOkHttp.get(
                OverseasSpecialOrganDetailsActivity.this,
                ApiServer.ORGAN + id,
                "" + Session.getInstance().getToken(),
                paramsmap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        //关闭进度条
                        if (customProgressDialog != null)
                            customProgressDialog.dismiss();
                        // The body's "code" decides the branch: "200" fills the page, "1004" means
                        // the login has expired and sends the user to log in, and any other code
                        // shows the server's "msg".
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject jsonObject = response.getJSONObject("data");
                            // The "data" object is converted back to text and parsed by fastjson
                            // into the model, which stays in the field for later clicks.
                            overseasSpecialOrganDetailsInfo = JSON.parseObject(jsonObject.toString(), OverseasSpecialOrganDetailsInfo.class);
                            Glide.with(OverseasSpecialOrganDetailsActivity.this).load("" + overseasSpecialOrganDetailsInfo.getThumb()).into(ivThumb);
                            tvName.setText("" + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getName()));
                            // The score string is parsed as a double and cast to int, which
                            // truncates it; for example "4.7" gives 4.7, then 4 selected stars.
                            ratingbar.setSelectedNumber((int) Double.parseDouble(overseasSpecialOrganDetailsInfo.getScore()));
                            tvNature.setText("" + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getNature()));
                            // The count is turned into text before StringUtil.StringEmpty is
                            // applied, then a unit is appended; a count of 12 shows as "12案例", and
                            // the doctor count works the same way with "位医师".
                            tvCasescnt.setText(StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getCasesCnt() + "") + "案例");
                            tvDoctorcnt.setText(StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getDoctorCnt() + "") + "位医师");
                            isAttention = overseasSpecialOrganDetailsInfo.getIsAttention();

                            String intro = overseasSpecialOrganDetailsInfo.getIntro();
                            // The intro text is passed with tvIntro to TextViewToggle, which
                            // handles its display; the empty-string concatenation turns the value
                            // into a String first.
                            TextViewToggle.getLastIndexForLimit(OverseasSpecialOrganDetailsActivity.this, tvIntro, intro + "");
                            tvAddress.setText("" + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getAddress()));//地址
                            // Founding time and nature share one TextView, separated by a fixed
                            // run of spaces.
                            tvTimeNature.setText("成立时间: " + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getEstablishTime()) + "                机构性质:" + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getNature()));
                            tvFeature.setText("特色项目: " + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getSpecialProject()));//特色项目
                            tvGlory.setText("机构荣誉: " + StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getGlory()));//机构荣誉

                            // Qualification images come as one comma-separated string; for example
                            // "a.jpg,b.jpg" gives a two-item list. Unlike the sections below, this
                            // row has no visibility toggle.
                            List<String> listaptitude = Arrays.asList(overseasSpecialOrganDetailsInfo.getAptitude().split(","));
                            mReceAdapter.setList(listaptitude);
                            mReceAdapter.notifyDataSetChanged();
                            // The listener captures the same list the adapter shows, so the tapped
                            // position selects the matching image in the viewer.
                            mReceAdapter.setOnItemClickListener(new AptitudeAdapter.OnItemClickListener() {//机构资质
                                @Override
                                public void onClick(View view, int position) {
                                    ImageViewer.load(listaptitude)
                                            .selection(position)
                                            .indicator(true)
                                            .imageLoader(new GlideImageLoader())
                                            .theme(R.style.ImageViewerTheme)
                                            .orientation(1)
                                            .start(OverseasSpecialOrganDetailsActivity.this, view);
                                }
                            });

                            // Photo URLs are copied out of the ImagesBean objects into plain
                            // strings, because both the adapter and the viewer take a list of
                            // strings.
                            List<String> imagesstring = new ArrayList<>();
                            List<OverseasSpecialOrganDetailsInfo.ImagesBean> images = overseasSpecialOrganDetailsInfo.getImages();
                            // A null or empty photo list hides the whole section container instead
                            // of leaving an empty row; the project, doctor and case sections below
                            // follow the same rule.
                            if (images!=null && images.size()>0) {
                                llImgaes.setVisibility(View.VISIBLE);
                                for (int j = 0; j < images.size(); j++) {//机构照片
                                    imagesstring.add("" + images.get(j).getPic());
                                }
                                institutionalEnvironmentAdapter.setList(imagesstring);
                                institutionalEnvironmentAdapter.notifyDataSetChanged();
                                institutionalEnvironmentAdapter.setOnItemClickListener(new InstitutionalEnvironmentAdapter.OnItemClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        ImageViewer.load(imagesstring)
                                                .selection(position)
                                                .indicator(true)
                                                .imageLoader(new GlideImageLoader())
                                                .theme(R.style.ImageViewerTheme)
                                                .orientation(1)
                                                .start(OverseasSpecialOrganDetailsActivity.this, view);

                                    }
                                });
                            }else {
                                llImgaes.setVisibility(View.GONE);
                            }


                            // Featured projects go to the grid adapter through setData, while the
                            // doctor list uses setList; each call is followed by
                            // notifyDataSetChanged so the view redraws.
                            List<OverseasSpecialOrganDetailsInfo.ProjectsBean> projects = overseasSpecialOrganDetailsInfo.getProjects();
                            if (projects!=null && projects.size()>0){
                                llProject.setVisibility(View.VISIBLE);
                                featuredProjectAdapter.setData(projects);
                                featuredProjectAdapter.notifyDataSetChanged();
                            }else {
                                llProject.setVisibility(View.GONE);
                            }


                            List<OverseasSpecialOrganDetailsInfo.DoctorsBean> doctors = overseasSpecialOrganDetailsInfo.getDoctors();
                            if (doctors!=null && doctors.size()>0){
                                llDoctor.setVisibility(View.VISIBLE);
                                doctorsAdapter.setList(doctors);
                                doctorsAdapter.notifyDataSetChanged();
                            }else {
                                llDoctor.setVisibility(View.GONE);
                            }

                            List<OverseasSpecialOrganDetailsInfo.CasesBean> cases = overseasSpecialOrganDetailsInfo.getCases();
                            if (cases!=null && cases.size()>0){
                                llCases.setVisibility(View.VISIBLE);
                                overseasSpecialCasesAdapter.setData(cases);
                                overseasSpecialCasesAdapter.notifyDataSetChanged();
                            }else {
                                llCases.setVisibility(View.GONE);
                            }

                            if (isAttention.equals("0")) {
                                tvSubmitAttention.setVisibility(View.GONE);
                                tvDeleteAttention.setVisibility(View.GONE);
                            }else {
                                tvSubmitAttention.setVisibility(View.GONE);
                                tvDeleteAttention.setVisibility(View.GONE);
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(OverseasSpecialOrganDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            // For any other code the server's "msg" text is shown, using the
                            // application context.
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this.getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Transport or parse failure: the dialog is closed and a generic "数据异常" (data
                    // error) toast is shown, with no retry.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        //关闭进度条
                        if (customProgressDialog != null)
                            customProgressDialog.dismiss();
                        Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts a follow request for the loaded organization. It reads
     * overseasSpecialOrganDetailsInfo.getId(), so the detail request must have succeeded first.
     */
    private void submitattention() {
        //显示加载框
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        MyOkHttp myOkHttp = MyOkHttp.get();
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        // The body carries the organization id and a fixed "type" of "2"; deleteattention sends
        // the same pair.
        map.put("id",""+overseasSpecialOrganDetailsInfo.getId());
        map.put("type","2");
        String json = gson.toJson(map);
        Map<String, String> paramsmap = (Map<String, String>) JSON.parse(String.valueOf(json));
        myOkHttp.post(OverseasSpecialOrganDetailsActivity.this,
                ApiServer.USERSSUBMITATTENTION, Session.getInstance().getToken(),
                paramsmap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        //关闭进度条
                        if (customProgressDialog != null)
                            customProgressDialog.dismiss();
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // On success the local flag is set to "1" and the buttons are swapped
                            // so that only the unfollow button is visible.
                            isAttention="1";
                            tvSubmitAttention.setVisibility(View.GONE);
                            tvDeleteAttention.setVisibility(View.VISIBLE);
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "已关注", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(OverseasSpecialOrganDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        //关闭进度条
                        if (customProgressDialog != null)
                            customProgressDialog.dismiss();
                        Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Mirror of submitattention against the delete endpoint: on a 200 reply it resets isAttention
     * to "0" and shows the follow button again.
     */
    private void deleteattention() {
        //显示加载框
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        MyOkHttp myOkHttp = MyOkHttp.get();
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("id",""+overseasSpecialOrganDetailsInfo.getId());
        map.put("type","2");
        String json = gson.toJson(map);
        Map<String, String> paramsmap = (Map<String, String>) JSON.parse(String.valueOf(json));
        myOkHttp.post(OverseasSpecialOrganDetailsActivity.this,
                ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(),
                paramsmap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        //关闭进度条
                        if (customProgressDialog != null)
                            customProgressDialog.dismiss();
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // The flag and button visibility are updated only after the server
                            // confirms, so a failed request leaves the screen unchanged.
                            isAttention="0";
                            tvSubmitAttention.setVisibility(View.VISIBLE);
                            tvDeleteAttention.setVisibility(View.GONE);
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "已取消关注", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(OverseasSpecialOrganDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        //关闭进度条
                        if (customProgressDialog != null)
                            customProgressDialog.dismiss();
                        Toast.makeText(OverseasSpecialOrganDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private CustomProgressDialog customProgressDialog;
    private int mScreenWidth;
    /**
     * ButterKnife routes clicks on the four listed views here, and the switch then dispatches on
     * the view id.
     */
    @OnClick({R.id.back,R.id.tv_daohang, R.id.tv_delete_attention, R.id.tv_submit_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back layout closes the screen.
            case R.id.back:
                finish();
                break;
            case R.id.tv_daohang://导航
                // The navigation button shows the organ's location image in the viewer, or a short
                // "no navigation info" toast when that image is empty or the details have not
                // loaded.
                if (overseasSpecialOrganDetailsInfo == null || TextUtils.isEmpty(StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getLocationImg()))
                    || StringUtil.StringEmpty(overseasSpecialOrganDetailsInfo.getLocationImg()).equals("")){
                    ToastUtils.showShort(this,"暂无导航信息");
                }else {
                    // The viewer is opened with the single location image and the page indicator
                    // turned off, since there is only one page; the tapped view is passed as the
                    // start view.
                    ImageViewer.load(""+overseasSpecialOrganDetailsInfo.getLocationImg())
                            .indicator(false).imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(this, view);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Calls the base onCreate and then binds the annotated fields to this activity's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    /**
     * Adapter for the qualification image row; it is created in postOnCreate and filled in the
     * detail response.
     */
    private AptitudeAdapter mReceAdapter;
    private DoctorsAdapter doctorsAdapter;
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // At the top, the title bar is transparent with white text and the light back icon, and
        // the status bar uses light mode.
        if (y <= 0) {   //设置标题的背景颜色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(this);
        } else if (y > 0 && y <= 90) { //滑动过程中渐变
            // Between 1 and 90 pixels the white background's alpha grows in step with y; for
            // example y = 45 gives scale 0.5 and alpha 127.5, which the int cast turns into 127,
            // and y = 90 gives the full 255.
            float scale = (float) y / 90;
            float alpha = (255 * scale);
            //只是layout背景透明
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(this);

        } else {
            StatusBarUtil.setDarkMode(this);
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
        }
    }
}
