/*
 * Lists the user's promotion entries, which come from a single GET request with no paging.
 * Pull-down refresh reruns that same request, and pull-up ends at once because there is nothing
 * more to load. Each successful response hands the whole array to the adapter, and an empty array
 * shows the empty view instead of the list. Every response branch calls refreshComplete so the
 * pull header is always released, and a separate row opens the history record screen.
 */
package com.solraria.activity;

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
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrDefaultHandler;
import com.solraria.ScrollViewLoadMoreRefresh.PtrFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrHandler2;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrListView;
import com.solraria.adapter.PromotionFlowListAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.PromotionFlowInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionFlowActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_cloudshopkeeperhistoryrecord)
    LinearLayout llCloudshopkeeperhistoryrecord;
    @BindView(R.id.listview)
    PtrListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Receives the full list from every successful non-empty response.
     */
    private PromotionFlowListAdapter promotionflowlistadapter;
    private CustomProgressDialog customProgressDialog;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout fragmentPtrHomePtrFrame;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_promotionflow;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Binding happens before initData and initRefresh, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        promotionflowlistadapter = new PromotionFlowListAdapter(this,this);
        listview.setAdapter(promotionflowlistadapter);
        // The first load starts before the refresh handler is attached; its callback calls
        // refreshComplete whether or not a pull is in progress.
        initData();
        initRefresh();
    }


    // 下拉刷新
    private void initRefresh() {
        fragmentPtrHomePtrFrame.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is allowed only when PtrDefaultHandler reports that the content can be
                // pulled up.
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Nothing more is fetched, so the load-more state is ended immediately.
                fragmentPtrHomePtrFrame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh reruns the full request, and the response callback ends the refresh.
                initData();

            }
        });
    }

    @OnClick({R.id.back, R.id.ll_cloudshopkeeperhistoryrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_cloudshopkeeperhistoryrecord:
                JumpActivityUtils.gotoActivity(this, CloudShopkeeperHistoryRecordActivity.class);
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Checking isShowing avoids calling show on a dialog that is already visible.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // The empty map becomes "{}", which fastjson parses back into an empty map, so the GET
        // carries no parameters from here.
        Map<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);

        Map<String, Object> postParams = (Map<String, Object>) JSON.parse(String.valueOf(json));
        // A null token is sent as the text "null" because of the + "".
        MyOkHttp.get().get(this, ApiServer.SHAREMYPROMOTIONFLOW,Session.getInstance().getToken()+"", postParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Here "data" is read directly as an array, with no records or page fields.
                    List<PromotionFlowInfo> List = JSON.parseArray(response.getJSONArray("data").toString(), PromotionFlowInfo.class);
                    // An empty array hides the list and keeps the adapter's previous rows
                    // untouched.
                    if (List.size()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // setData runs on every success, followed by notifyDataSetChanged, so a
                        // refresh shows the newest array instead of adding to the old one.
                        promotionflowlistadapter.setData(List);
                        promotionflowlistadapter.notifyDataSetChanged();
                    }

                    fragmentPtrHomePtrFrame.refreshComplete();
                } else if (code.equals("1004")) {
                    // Code "1004" means the login has expired: the header is released and the
                    // login screen opens with isfinish set to "true".
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(PromotionFlowActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(PromotionFlowActivity.this, LoginActivity.class,bundle);

                } else {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    // The application context is used for this toast rather than the activity.
                    Toast.makeText(getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On failure the header is still released, so a pull never stays stuck open.
                fragmentPtrHomePtrFrame.refreshComplete();
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
