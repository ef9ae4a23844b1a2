/*
 * Shows a screen of featured cases. A home request fills an image banner and a category grid, then
 * a second request loads the cases of the first category into a list grid; tapping a category
 * requests that category's cases. Both requests post a JSON body nested under "q" with the same
 * country id, plus the session token. They share one progress dialog that their responses dismiss.
 * Case-list requests are numbered through casesRequestSeq so that only the newest response touches
 * the list. Views must be bound before initData runs, since its callbacks write to them.
 */
package com.solraria.OverseasSpecial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialCasesGridViewAdapter;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialCasesListAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialCasesInfo;
import com.solraria.OverseasSpecial.model.OverseasSpecialCasesListInfo;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MyGridView;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特色病例
 */

public class OverseasSpecialCasesActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.ll_gridview)
    LinearLayout llGridview;

    /**
     * One dialog shared by the home request and every case-list request. It is shown only when not
     * already visible, so overlapping requests do not stack dialogs.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Banner slides from the latest home response; the banner takes its page models from this
     * list.
     */
    private List<OverseasSpecialCasesInfo.SlidersBean> sliders;
    /**
     * Replaced by a new adapter on each non-empty case-list response.
     */
    private OverseasSpecialCasesListAdapter overseasSpecialCasesAdapter;
    /**
     * Number of the latest case-list request. Each request increments it and keeps its own copy to
     * compare against when its response arrives.
     */
    private int casesRequestSeq;
    @BindView(R.id.mygridview_cases)
    MyGridView mygridviewCases;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @Override
    protected void postOnCreate() {
        customProgressDialog= CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding has to come before initData, because its callbacks set visibility and adapters
        // on these fields.
        ButterKnife.bind(this);
        initData();
    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initData() {
        // Shows the dialog only if it is not already up, which can happen when a list request is
        // still pending.
        if (customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }

        Map<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject=  new JSONObject();
        JSONObject json_q = new JSONObject();
        try {
            // json_q is stored by reference, so the countryId put after it still appears when
            // jsonObject is turned into text below, giving {"q":{"countryId":"5003"}}.
            jsonObject.put("q",json_q);
            json_q.put("countryId","5003");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String params1 = gson.toJson(params);
        // The org.json text is parsed again by fastjson, whose JSONObject is a Map, so the body
        // can be passed as a Map; the nested q value also becomes a fastjson object.
        Map map = (Map) JSON.parse(String.valueOf(jsonObject));

        MyOkHttp.get().post(this, ApiServer.CASESHOME, ""+ Session.getInstance().getToken(), map,new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // The dialog is closed before the code is checked, so it goes away on every
                // outcome, errors included.
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    OverseasSpecialCasesInfo overseasSpecialCasesInfo = JSON.parseObject(response.getJSONObject("data").toString(), OverseasSpecialCasesInfo.class);
                    sliders = overseasSpecialCasesInfo.getSliders();
                    // Autoplay runs only with two or more slides; a single slide stays still.
                    banner.setAutoPlayAble(sliders.size() > 1);
                    //绑定数据
                    banner.setBannerData(R.layout.layout_fresco_zhi_imageview,sliders);
                    // Registers the per-page image loader after the slide data has been set.
                    initBanner(banner);

                    final List<OverseasSpecialCasesInfo.CategoriesBean> categories = overseasSpecialCasesInfo.getCategories();
                    if (categories != null && categories.size() > 0) {
                        llGridview.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                        // The first category's cases are loaded at once; for example, a first
                        // category with id 12 sends categoryId "12".
                        initcasesListData(categories.get(0).getId() + "");
                        // The grid adapter and the click listener share the same categories list,
                        // so a tapped position maps straight to its category.
                        final OverseasSpecialCasesGridViewAdapter categoriesDetailedGridViewAdapter = new OverseasSpecialCasesGridViewAdapter(OverseasSpecialCasesActivity.this, OverseasSpecialCasesActivity.this, categories);
                        gridview.setAdapter(categoriesDetailedGridViewAdapter);
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Moves the highlight first, then requests that category. Each tap
                                // sends its own request, and only the response to the latest one
                                // fills the list.
                                categoriesDetailedGridViewAdapter.setDefSelect(position);
                                initcasesListData(categories.get(position).getId() + "");
                            }
                        });
                    } else {
                        // With no categories, no case-list request is sent and only the empty view
                        // shows.
                        llGridview.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                    }

                }else if (code.equals("1004")) {
                    Toast.makeText(OverseasSpecialCasesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    // On this code a re-login message is shown and LoginActivity is opened with
                    // isfinish set to "true"; this screen is not finished here.
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialCasesActivity.this, LoginActivity.class,bundle);
                }else {
                    // Any other code shows the server's msg text.
                    Toast.makeText(getApplication(), ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure closes the dialog and shows a generic data-error message;
                // the banner and grid keep whatever they showed before.
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialCasesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });


    }



    /**
     * Loads the cases of one category into mygridviewCases. The body is
     * {"q":{"countryId":"5003","categoryId":<id>}}, built the same way as in initData.
     */
    private void initcasesListData(String categoryId) {
        if (customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }

        Map<String, String> params = new HashMap<String, String>();
        JSONObject jsonObject=  new JSONObject();
        JSONObject json_q = new JSONObject();
        try {
            jsonObject.put("q",json_q);
            json_q.put("countryId","5003");
            json_q.put("categoryId",""+categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map map = (Map) JSON.parse(String.valueOf(jsonObject));
        // Example: taps on categories A then B send requests numbered 1 and 2. If A's response
        // arrives after B was sent, it sees 1 != 2 and is dropped.
        final int seq = ++casesRequestSeq;
        MyOkHttp.get().post(this, ApiServer.CASESLIST,""+ Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // A stale response returns before dismissing the dialog, so the dialog stays up
                // while the newer request is still pending.
                if (seq != casesRequestSeq) {
                    return;
                }
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    // The cases are read from data.records; a missing key throws JSONException out
                    // of onSuccess.
                    String records = jsonObject.getJSONArray("records").toString();
                    List<OverseasSpecialCasesListInfo> overseasSpecialCasesListInfos = JSON.parseArray(records, OverseasSpecialCasesListInfo.class);
                    if (overseasSpecialCasesListInfos!=null&&overseasSpecialCasesListInfos.size()>0){
                        mygridviewCases.setVisibility(View.VISIBLE);
                        // A fresh adapter is built and attached for each non-empty result, then
                        // given the parsed list.
                        overseasSpecialCasesAdapter=new OverseasSpecialCasesListAdapter(OverseasSpecialCasesActivity.this, OverseasSpecialCasesActivity.this);
                        mygridviewCases.setAdapter(overseasSpecialCasesAdapter);
                        overseasSpecialCasesAdapter.setData(overseasSpecialCasesListInfos);
                        overseasSpecialCasesAdapter.notifyDataSetChanged();
                    }else {
                        // An empty result only hides the list grid; llEmpty keeps the state that
                        // initData gave it.
                        mygridviewCases.setVisibility(View.GONE);
                    }

                }else if (code.equals("1004")) {
                    Toast.makeText(OverseasSpecialCasesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialCasesActivity.this, LoginActivity.class,bundle);
                }else {
                    Toast.makeText(getApplication(), ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                Toast.makeText(OverseasSpecialCasesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //轮播图
    private void initBanner(XBanner banner) {

        //设置点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

            }
        });

        // The banner calls this for each page with that page's view and its model taken from
        // sliders.
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {


                // The cast assumes the page layout passed to setBannerData has an ImageView as its
                // root; otherwise it throws ClassCastException.
                ImageView imageView = (ImageView) view;
                OverseasSpecialCasesInfo.SlidersBean slidersBean= (OverseasSpecialCasesInfo.SlidersBean) model;
                String icon = slidersBean.getIcon();


                // Glide loads the slide's icon URL into the page asynchronously, tied to this
                // activity's lifecycle.
                Glide.with(OverseasSpecialCasesActivity.this)
                        .load(icon)
                        .into(imageView);

            }
        });
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base setup; postOnCreate also binds them before its
        // first use.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain every id bound above, or binding fails with a required-view
        // error.
        return R.layout.activity_overseasspecialcases;
    }
}
