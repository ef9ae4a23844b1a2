/*
 * Shows the signed-in user's points page: a points and growth-level summary, a list of
 * point-earning missions, and up to three points-mall products. postOnCreate prepares the views,
 * then starts three independent requests that all use the same progress dialog, the same session
 * token and the same loginJumped flag. Each response either fills its part of the screen, opens
 * the login screen on code "1004", or shows the server message. Product and mall screens opened
 * with request code 14 and the sign-in screen opened from the mission list report back through
 * onActivityResult. A successful result there reloads the points summary and the mission list.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.adapter.ActivitiesMissionInfoAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.ActivitiesMissionInfo;
import com.solraria.model.IntegralInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivitiesMissionUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class IntegralAcitivity extends BaseActivity implements ActivitiesMissionInfoAdapter.ActivitiesMission {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_leveluphaveneedvalue)
    TextView tvLeveluphaveneedvalue;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_currentlevel)
    TextView tvCurrentlevel;
    @BindView(R.id.tv_nextlevel)
    TextView tvNextlevel;
    @BindView(R.id.rl_pointsmall)
    RelativeLayout rlPointsmall;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.rl_activitiesmissioninfo)
    RelativeLayout rlActivitiesmissioninfo;
    @BindView(R.id.tv_pointsrules)
    TextView tvPointsrules;
    @BindView(R.id.ll_product_product)
    LinearLayout llProductProduct;
    @BindView(R.id.iv_mainpic)
    CustomRoundAngleImageView ivMainpic;
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.iv_mainpic1)
    CustomRoundAngleImageView ivMainpic1;
    @BindView(R.id.tv_productname1)
    TextView tvProductname1;
    @BindView(R.id.tv_cost1)
    TextView tvCost1;
    @BindView(R.id.ll_product1)
    LinearLayout llProduct1;
    @BindView(R.id.iv_mainpic2)
    CustomRoundAngleImageView ivMainpic2;
    @BindView(R.id.tv_productname2)
    TextView tvProductname2;
    @BindView(R.id.tv_cost2)
    TextView tvCost2;
    @BindView(R.id.ll_product2)
    LinearLayout llProduct2;
    /**
     * One dialog is shared by all three loads. Each load shows it only if it is not already
     * showing, and the first response of any kind dismisses it, even if other requests are still
     * pending.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Holds the mission rows for the list. Taps on a row come back through activitiesMission.
     */
    private ActivitiesMissionInfoAdapter activitiesMissionInfoAdapter;
    /**
     * Stays null until the product list loads. The click handlers check it for null and check its
     * size before indexing, so taps made before it loads do nothing.
     */
    private List<IntegralInfo> integralInfos;
    /**
     * Applied only to the avatar request. Product thumbnails are loaded without these placeholder
     * and error images.
     */
    private RequestOptions options;
    /**
     * Set by the first "1004" response so the other pending requests do not also open the login
     * screen. onResume clears it.
     */
    private boolean loginJumped;

    @Override
    protected int getLayoutResId() {
        // The base class inflates this layout. The views bound below must exist in it.
        return R.layout.acitivity_integral;
    }

    @Override
    protected void postOnCreate() {
        // Created before any request starts, because each load method shows it straight away.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before the list view is used below. Until binding, every @BindView field is
        // still null.
        ButterKnife.bind(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        // The adapter is given this activity as context and as the mission callback, so a tapped
        // row is handed to activitiesMission.
        activitiesMissionInfoAdapter = new ActivitiesMissionInfoAdapter(this, this);
        listview.setAdapter(activitiesMissionInfoAdapter);
        activitiesMissionInfoAdapter.setActivitiesMission(this);
        // The three requests are started back to back without waiting for each other, so their
        // responses can arrive and update the screen in any order.
        initUsersmypoints();
        initActivitiesmissioninfo();
        initIntegralProductList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets a later "1004" response open the login screen again after the
        // user comes back to this page.
        loginJumped = false;
    }


    @OnClick({R.id.back, R.id.rl_pointsmall, R.id.ll_product, R.id.ll_product1,
            R.id.ll_product2, R.id.rl_activitiesmissioninfo, R.id.tv_leveluphaveneedvalue,
            R.id.tv_pointsrules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each product slot reads a fixed index: ll_product uses 0, ll_product1 uses 1 and
            // ll_product2 uses 2. The size check keeps the index in range. For example, with two
            // records ll_product2 is INVISIBLE, and a tap on it still reaches here but fails the
            // size >= 3 test and does nothing.
            case R.id.ll_product:
                if (integralInfos != null && integralInfos.size() >= 1) {
                    int productotherinfoId = integralInfos.get(0).getId();
                    Bundle bundle0 = new Bundle();
                    // The id is passed as a string under "productid". Request code 14 routes the
                    // returned result to the requestCode == 14 branch of onActivityResult.
                    bundle0.putString("productid", productotherinfoId + "");
                    JumpActivityUtils.gotoActivityForResult(this, ProductDetailsActivity.class, bundle0, 14);
                }
                break;
            case R.id.ll_product1:
                if (integralInfos != null && integralInfos.size() >= 2) {
                    int productotherinfoId = integralInfos.get(1).getId();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("productid", productotherinfoId + "");
                    JumpActivityUtils.gotoActivityForResult(this, ProductDetailsActivity.class, bundle0, 14);
                }
                break;
            case R.id.ll_product2:
                if (integralInfos != null && integralInfos.size() >= 3) {
                    int productotherinfoId = integralInfos.get(2).getId();
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("productid", productotherinfoId + "");
                    JumpActivityUtils.gotoActivityForResult(this, ProductDetailsActivity.class, bundle0, 14);
                }
                break;
            case R.id.rl_pointsmall:
                Bundle bundle = new Bundle();
                // Opened with the same request code 14 as product details, so a successful return
                // also reloads the summary and missions.
                JumpActivityUtils.gotoActivityForResult(this, PointSmallActivity.class, bundle, 14);
                break;
            case R.id.rl_activitiesmissioninfo:
                // Re-fetches only the mission list. The points summary and products are left as
                // they are.
                initActivitiesmissioninfo();
                break;
            case R.id.tv_leveluphaveneedvalue:
                Bundle pinglun = new Bundle();
                // Both rules links open the same screen, and the "title" extra alone tells it
                // which rules text to show.
                pinglun.putString("title", "成长值规则");
                JumpActivityUtils.gotoBundleActivity(IntegralAcitivity.this, CloudShopOwnewCertificationXieYiActivity.class, pinglun);
                break;
            case R.id.tv_pointsrules:
                Bundle kaitong = new Bundle();
                kaitong.putString("title", "积分规则");
                JumpActivityUtils.gotoBundleActivity(IntegralAcitivity.this, CloudShopOwnewCertificationXieYiActivity.class, kaitong);
                break;
            case R.id.back:
                // Ends this screen without setting a result.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 积分概览
     */
    private void initUsersmypoints() {
        // The check stops a second show() call when another load has already shown the dialog.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // An empty map is turned into JSON with Gson and parsed back by fastjson, which gives an
        // empty parameter map for the request.
        Map<String, Object> param = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        // Concatenating with "" turns the session token into a String before it is passed as the
        // request's token argument.
        MyOkHttp.get().get(IntegralAcitivity.this, ApiServer.USERSMYPOINTS, "" + Session.getInstance().getToken(), param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                String code = response.getString("code");
                // The code is compared as a string. "200" means the data is valid, "1004" means
                // the login has expired, and any other code shows the server's "msg".
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    Glide
                            .with(IntegralAcitivity.this)
                            .load("" + jsonObject.getString("avatar"))
                            .apply(options)
                            .into(profileImage);
                    tvName.setText("" + jsonObject.getString("nickName"));
                    tvPoints.setText("我的积分：" + jsonObject.getString("points"));
                    tvLeveluphaveneedvalue.setText("还差" + jsonObject.getString("levelUpHaveNeedValue")
                            + "点成长值升级到" + jsonObject.getString("nextLevel"));
                    tvCurrentlevel.setText("" + jsonObject.getString("currentLevel"));
                    tvNextlevel.setText("" + jsonObject.getString("nextLevel"));
                    // The bar spans the whole current level. Max is the growth already earned plus
                    // the growth still needed, and progress is the growth earned. For example,
                    // needValue 300 and levelUpHaveNeedValue 200 give max 500 and progress 300, so
                    // the bar is 60% full.
                    seekbar.setMax(jsonObject.getInt("needValue") + jsonObject.getInt("levelUpHaveNeedValue"));
                    seekbar.setProgress(jsonObject.getInt("needValue"));
                    // The bar only shows progress, so user input is turned off.
                    seekbar.setEnabled(false); //设置滚动条不可点击，不可拖动
                } else if (code.equals("1004")) {
                    // The login redirect runs once across all three handlers. Any later "1004"
                    // response returns here without a toast or redirect until onResume clears the
                    // flag.
                    if (loginJumped) return;
                    loginJumped = true;
                    Toast.makeText(IntegralAcitivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle localbundle = new Bundle();
                    // The login screen is opened with "isfinish" set to "true" as a string.
                    localbundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(IntegralAcitivity.this, LoginActivity.class, localbundle);
                } else {
                    Toast.makeText(IntegralAcitivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network or parse failures give only a generic toast. Views keep their earlier
                // contents.
                if (customProgressDialog != null) customProgressDialog.dismiss();
                Toast.makeText(IntegralAcitivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 每日任务获取积分
     */
    private void initActivitiesmissioninfo() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();

        Map<String, Object> param = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().get(IntegralAcitivity.this, ApiServer.ACTIVITIESMISSIONINFO, "" + Session.getInstance().getToken(), param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    // fastjson maps the "data" array onto mission objects. The adapter's data is
                    // replaced, and notifyDataSetChanged redraws the rows.
                    List<ActivitiesMissionInfo> activitiesMissionInfos = JSON.parseArray(jsonArray.toString(), ActivitiesMissionInfo.class);
                    activitiesMissionInfoAdapter.setData(activitiesMissionInfos);
                    activitiesMissionInfoAdapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    if (loginJumped) return;
                    loginJumped = true;
                    Toast.makeText(IntegralAcitivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle localbundle = new Bundle();
                    localbundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(IntegralAcitivity.this, LoginActivity.class, localbundle);
                } else {
                    Toast.makeText(IntegralAcitivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                Toast.makeText(IntegralAcitivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 积分商城分页
     */
    private void initIntegralProductList() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, String> map = new HashMap<>();

        Map<String, Object> param = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().post(IntegralAcitivity.this, ApiServer.INTEGRALPRODUCTLIST, "" + Session.getInstance().getToken(), param, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jso = response.getJSONObject("data");
                    // The product list sits under data.records. Only the first three records are
                    // ever shown.
                    JSONArray jsonArray = jso.getJSONArray("records");
                    integralInfos = JSON.parseArray(jsonArray.toString(), IntegralInfo.class);
                    // The record count decides the layout. Zero hides the whole product block; one
                    // shows slot 0; two shows slots 0 and 1; three or more shows all three slots.
                    // For example, with five records records 3 and 4 are ignored.
                    if (integralInfos.size() == 0) {
                        llProductProduct.setVisibility(View.GONE);
                    } else if (integralInfos.size() == 1) {
                        llProductProduct.setVisibility(View.VISIBLE);
                        llProduct.setVisibility(View.VISIBLE);
                        // Empty slots are INVISIBLE rather than GONE, so the filled slots keep the
                        // same position and width as in a full row.
                        llProduct1.setVisibility(View.INVISIBLE);
                        llProduct2.setVisibility(View.INVISIBLE);
                        //图片
                        tvProductname.setText(integralInfos.get(0).getName());
                        tvCost.setText(integralInfos.get(0).getCost() + "积分");
                        // Thumbnails are loaded without options, so no placeholder image is shown
                        // while they load or if they fail.
                        Glide
                                .with(IntegralAcitivity.this)
                                .load("" + integralInfos.get(0).getThumbUrl())
                                .into(ivMainpic);
                    } else if (integralInfos.size() == 2) {
                        llProductProduct.setVisibility(View.VISIBLE);
                        llProduct.setVisibility(View.VISIBLE);
                        llProduct1.setVisibility(View.VISIBLE);
                        llProduct2.setVisibility(View.INVISIBLE);

                        //图片
                        tvProductname.setText(integralInfos.get(0).getName());
                        tvCost.setText(integralInfos.get(0).getCost() + "积分");
                        Glide
                                .with(IntegralAcitivity.this)
                                .load("" + integralInfos.get(0).getThumbUrl())
                                .into(ivMainpic);
                        //图片1
                        tvProductname1.setText(integralInfos.get(1).getName());
                        tvCost1.setText(integralInfos.get(1).getCost() + "积分");
                        Glide
                                .with(IntegralAcitivity.this)
                                .load("" + integralInfos.get(1).getThumbUrl())
                                .into(ivMainpic1);
                    } else if (integralInfos.size() >= 3) {
                        llProductProduct.setVisibility(View.VISIBLE);
                        llProduct.setVisibility(View.VISIBLE);
                        llProduct1.setVisibility(View.VISIBLE);
                        llProduct2.setVisibility(View.VISIBLE);
                        //图片
                        tvProductname.setText(integralInfos.get(0).getName());
                        tvCost.setText(integralInfos.get(0).getCost() + "积分");
                        Glide
                                .with(IntegralAcitivity.this)
                                .load("" + integralInfos.get(0).getThumbUrl())
                                .into(ivMainpic);
                        //图片1
                        tvProductname1.setText(integralInfos.get(1).getName());
                        tvCost1.setText(integralInfos.get(1).getCost() + "积分");
                        Glide
                                .with(IntegralAcitivity.this)
                                .load("" + integralInfos.get(1).getThumbUrl())
                                .into(ivMainpic1);

                        //图片2
                        tvProductname2.setText(integralInfos.get(2).getName());
                        tvCost2.setText(integralInfos.get(2).getCost() + "积分");
                        Glide
                                .with(IntegralAcitivity.this)
                                .load("" + integralInfos.get(2).getThumbUrl())
                                .into(ivMainpic2);
                    }
                } else if (code.equals("1004")) {
                    // This is the same shared guard as in the other two loads, so only one login
                    // redirect happens per resume.
                    if (loginJumped) return;
                    loginJumped = true;
                    Toast.makeText(IntegralAcitivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle localbundle = new Bundle();
                    localbundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(IntegralAcitivity.this, LoginActivity.class, localbundle);
                } else {
                    Toast.makeText(IntegralAcitivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) customProgressDialog.dismiss();
                // The dialog is dismissed on failure too, so it is not left on screen.
                Toast.makeText(IntegralAcitivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void activitiesMission(ActivitiesMissionInfo activitiesMissionInfo) {
        // The daily sign-in mission opens the sign-in screen with request code 20. Its result is
        // handled by the resultCode == 15 branch of onActivityResult, which does not look at the
        // request code. Every other event key is handed to JumpActivitiesMissionUtils.
        if (activitiesMissionInfo.getEventKey().equals("E_DAY_SIGN")) {
            Bundle bundle = new Bundle();
            JumpActivityUtils.gotoActivityForResult(IntegralAcitivity.this, SignInActivity.class, bundle, 20);
        } else {
            JumpActivitiesMissionUtils.JumpActivitiesMission(IntegralAcitivity.this, activitiesMissionInfo);
        }
    }

    /**
     * 回调刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回键关闭的页面不带数据
        if (data == null || data.getExtras() == null) {
            return;
        }
        // Result code 15 is checked before the request code, so it wins even for request 14. It
        // expects "signin" set to "success".
        if (resultCode == 15) {
            String mchoicePictures = data.getExtras().getString("signin");
            if ("success".equals(mchoicePictures)) {
                // A completed sign-in changes the points and the mission states, so both are
                // reloaded. The product list is not.
                initUsersmypoints();
                initActivitiesmissioninfo();
            }
        } else if (requestCode == 14) {
            String mchoicePictures = data.getExtras().getString("success");
            if ("success".equals(mchoicePictures)) {
                initUsersmypoints();
                initActivitiesmissioninfo();
            }
        }
    }
}
