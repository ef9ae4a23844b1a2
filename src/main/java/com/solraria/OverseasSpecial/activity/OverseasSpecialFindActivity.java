/*
 * Shows the discovery screen. One GET request with the session token fetches a background image
 * and a list of rows, and the rows fill a list adapter created once at start. Three entry views
 * open the news, raiders and memorabilia screens, and the back view closes this one. As the scroll
 * view moves, the title bar goes from transparent with a white title at the top to solid white
 * with a dark title beyond 90 pixels. Views must be bound before the status bar, scroll listener
 * and adapter are set up.
 */
package com.solraria.OverseasSpecial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialFindListAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialFindInfo;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.ObservableScrollView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外专科发现
 */
public class OverseasSpecialFindActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_raiders)
    LinearLayout llRaiders;
    @BindView(R.id.ll_memorabilia)
    LinearLayout llMemorabilia;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.iv_backgroundimg)
    ImageView ivBackgroundimg;
    /**
     * One dialog for the single data request, shown only when not already visible.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Created once and kept; each successful response gives it new rows.
     */
    private OverseasSpecialFindListAdapter overseasSpecialFindListAdapter;


    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Binding comes first, because the next lines use rlTitle, scrollview and listview.
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        // The status bar is made transparent and StatusBarUtil then adjusts the title bar's top
        // padding.
        StatusBarUtil.setPaddingTop(this, rlTitle);
        StatusBarUtil.setDarkMode(this);
        //初始化滑动View
        scrollview.setScrollViewListener(this);
        //初始化适配器
        overseasSpecialFindListAdapter = new OverseasSpecialFindListAdapter(this, this);
        listview.setAdapter(overseasSpecialFindListAdapter);
        initData();
    }


    /**
     * Both news and raiders are opened with index 0; memorabilia is opened with no extras.
     */
    @OnClick({R.id.back, R.id.ll_news, R.id.ll_raiders, R.id.ll_memorabilia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_news: //最新动态
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                JumpActivityUtils.gotoBundleActivity(this, OverseasSpecialNewsActivity.class, bundle);
                break;
            case R.id.ll_raiders:  //出访攻略
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", 0);
                JumpActivityUtils.gotoBundleActivity(this, OverseasSpecialRaidersActivity.class, bundle2);
                break;
            case R.id.ll_memorabilia: //出访逸事
                JumpActivityUtils.gotoActivity(this, OverseasSpecialMemorabiliaActivity.class);
                break;
        }
    }

    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // An empty map goes through Gson as "{}" and comes back from fastjson as an empty Map, so
        // the request has no parameters beyond the token.
        Map<String, String> params = new HashMap<String, String>();


        Gson gson = new Gson();
        String params1 = gson.toJson(params);
        Map map = (Map) JSON.parse(String.valueOf(params1));

        MyOkHttp.get().get(this, ApiServer.FOUNDINDEX, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissed before the code is checked, so the dialog closes on every outcome.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");

                    // The whole data object becomes the model; its bgImg is loaded into the header
                    // image below.
                    OverseasSpecialFindInfo overseasSpecialFindInfo = JSON.parseObject(jsonObject.toString(), OverseasSpecialFindInfo.class);

                    //背景图
                    Glide.with(OverseasSpecialFindActivity.this).load(overseasSpecialFindInfo.getBgImg()).into(ivBackgroundimg);


                    //listview数据
                    List<OverseasSpecialFindInfo.RowsBean> rows = overseasSpecialFindInfo.getRows();
                    // Missing or empty rows show the empty view instead of the list.
                    if (rows != null && rows.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // The adapter attached in postOnCreate is reused; new rows followed by
                        // notifyDataSetChanged redraw the list.
                        overseasSpecialFindListAdapter.setData(rows);
                        overseasSpecialFindListAdapter.notifyDataSetChanged();
                    } else {
                        listview.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }


                } else if (code.equals("1004")) {
                    // On this code a re-login message is shown and LoginActivity is opened with
                    // isfinish set to "true".
                    Toast.makeText(OverseasSpecialFindActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialFindActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialFindActivity.this, "数据异常", Toast.LENGTH_SHORT).show();

            }


        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Runs on every scroll change, so the bar colours and status bar mode are set again each
        // time. At or above the top the bar is transparent, with a white title, the white back
        // icon and light status bar mode.
        if (scrollY <= 0) {   //设置标题的背景颜色
            rlTitle.setBackgroundResource(R.color.c_00000000);
            title.setTextColor(this.getResources().getColor(R.color.white));
            ivBack.setBackgroundResource(R.mipmap.back);
            StatusBarUtil.setLightMode(OverseasSpecialFindActivity.this);
        } else if (scrollY > 0 && scrollY <= 90) { //滑动过程中渐变
            // Float division gives the fade: scrollY 45 gives scale 0.5 and alpha (int) 127.5 =
            // 127, while integer division would give 0 until 90.
            float scale = (float) scrollY / 90;
            // A white background whose alpha rises from near 0 to 255 across the first 90 pixels.
            rlTitle.setBackgroundColor(Color.argb((int) (scale * 255), 255, 255, 255));
            title.setTextColor(this.getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(OverseasSpecialFindActivity.this);

        } else {    //过顶部后不再收缩
            // Beyond 90 the bar stays solid white with the dark title and grey back icon.
            rlTitle.setBackgroundResource(R.color.white);
            title.setTextColor(this.getResources().getColor(R.color.c_000000));
            ivBack.setBackgroundResource(R.mipmap.hui_back);
            StatusBarUtil.setDarkMode(OverseasSpecialFindActivity.this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base setup; postOnCreate also binds them before
        // use.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id bound above, or binding fails with a required-view
        // error.
        return R.layout.activity_overseasspecialfind;
    }
}
