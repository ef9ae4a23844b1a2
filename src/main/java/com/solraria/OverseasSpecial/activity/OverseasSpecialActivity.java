/*
 * postOnCreate binds the views, attaches one adapter around the shared ballData list to the ball
 * cloud and another to the organ list, then calls initData once. initData sends the country id and
 * session token to ApiServer.FOREIGNHOME behind a progress dialog. The reply's data object is
 * parsed twice, into OverseasSpecialInfo for the balls and into OverseasSpecialMoreOrganInfo for
 * the organs. Code 200 fills both views, 1004 opens LoginActivity, and any other code or a
 * transport failure only shows a toast.
 */
package com.solraria.OverseasSpecial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.OverseasSpecial.adapter.BallDataAdapter;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialMoreOrganAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialInfo;
import com.solraria.OverseasSpecial.model.OverseasSpecialMoreOrganInfo;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.SearchActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.soulplanet.view.SoulPlanetsView;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海外专场 home (shop category "2"): a ball cloud of the country's hot words, the entries to overseas
 * projects, cases and discoveries, search (SearchActivity type "2" with the country), and the
 * recommended organs, which open OverseasSpecialOrganDetailsActivity. The country is fixed to
 * 5003 like the other overseas screens.
 */
public class OverseasSpecialActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.soulplanetsview)
    SoulPlanetsView soulPlanetsView;
    @BindView(R.id.ll_project)
    LinearLayout llProject;
    @BindView(R.id.ll_cases)
    LinearLayout llCases;
    @BindView(R.id.ll_find)
    LinearLayout llFind;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    NoScrollListView listview;

    /**
     * Sent as the request parameter in initData and handed to SearchActivity with the search tap.
     */
    private String countryId = "5003";
    private CustomProgressDialog customProgressDialog;
    private OverseasSpecialMoreOrganAdapter overseasSpecialMoreOrganAdapter;
    /**
     * Shared with ballDataAdapter: initData clears and refills it in place, so the adapter keeps
     * its reference and only needs notifyDataSetChanged.
     */
    private List<OverseasSpecialInfo.BallDataBean> ballData = new ArrayList<>();
    private BallDataAdapter ballDataAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecial;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before any bound field is read; the adapter setup below uses soulPlanetsView
        // and listview.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        // Both adapters are attached before initData so the reply always finds them in place.
        ballDataAdapter = new BallDataAdapter(this, this, ballData);
        soulPlanetsView.setAdapter(ballDataAdapter);
        overseasSpecialMoreOrganAdapter = new OverseasSpecialMoreOrganAdapter(this, this);
        listview.setAdapter(overseasSpecialMoreOrganAdapter);
        initData();
    }

    @OnClick({R.id.back, R.id.ll_search, R.id.ll_project, R.id.ll_cases, R.id.ll_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_search://搜索项目和机构
                Bundle bundle = new Bundle();
                // type "2" together with the country id is what this screen passes SearchActivity.
                bundle.putString("type", "2");
                bundle.putString("countryId", countryId);
                JumpActivityUtils.gotoBundleActivity(this, SearchActivity.class, bundle);
                break;
            case R.id.ll_project://海外项目
                JumpActivityUtils.gotoActivity(this, OverseasSpecialProjectActivity.class);
                break;
            case R.id.ll_cases://海外案例
                JumpActivityUtils.gotoActivity(this, OverseasSpecialCasesActivity.class);
                break;
            case R.id.ll_find://海外发现
                JumpActivityUtils.gotoActivity(this, OverseasSpecialFindActivity.class);
                break;
        }
    }

    private void initData() {
        // Shown only when not already showing, so a repeated call does not stack dialogs.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("countryId", countryId);
        // The parameters go to JSON text through Gson and back through fastjson, giving a plain
        // Map; here it holds the single entry countryId.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashMap)));
        MyOkHttp.get().get(this, ApiServer.FOREIGNHOME, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissed before the code is checked so the dialog closes on every server reply.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // One reply carries both the balls and the organs.
                    OverseasSpecialInfo overseasSpecialInfo = JSON.parseObject(data.toString(), OverseasSpecialInfo.class);
                    // Cleared before refilling so a reload replaces the balls instead of adding to
                    // them; a null ball list leaves the cloud empty.
                    ballData.clear();
                    if (overseasSpecialInfo.getBallData() != null) {
                        ballData.addAll(overseasSpecialInfo.getBallData());
                    }
                    ballDataAdapter.notifyDataSetChanged();

                    OverseasSpecialMoreOrganInfo overseasSpecialMoreOrganInfo = JSON.parseObject(data.toString(), OverseasSpecialMoreOrganInfo.class);
                    // records stays null when the reply has no organs object, and that case is
                    // shown like an empty list.
                    List<OverseasSpecialMoreOrganInfo.OrgansBean.RecordsBean> records = null;
                    if (overseasSpecialMoreOrganInfo.getOrgans() != null) {
                        records = overseasSpecialMoreOrganInfo.getOrgans().getRecords();
                    }
                    // Either the empty view or the list is visible, never both.
                    if (records == null || records.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        overseasSpecialMoreOrganAdapter.setData(records);
                        overseasSpecialMoreOrganAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(OverseasSpecialActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text.
                    Toast.makeText(getApplication(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Transport errors also close the dialog so it never stays on screen.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
