/*
 * Shows a paged list of exchange records with pull-to-refresh and load-more. postOnCreate sets up
 * the RecyclerView and its adapter, requests page 1, and installs a refresh listener that either
 * restarts at page 1 or asks for the next page. Each non-empty response sets current and pages
 * from the server's data, replaces the shared datalist on page 1 or appends to it on later pages,
 * and hands the list to the adapter. A server code of 1004 sends the user to the login screen, and
 * an empty page switches to the empty view.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.ExchangeRecordAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.ExchangeRecordInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    private CustomProgressDialog customProgressDialog;
    /**
     * Total page count from the last non-empty response; 0 until one arrives.
     */
    private int pages;
    /**
     * Page number the server reported last; the first load and every refresh set it to 1 before
     * asking.
     */
    private int current;
    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * Accumulates records across pages; the adapter is given this same list after each non-empty
     * response.
     */
    private List<ExchangeRecordInfo> datalist = new ArrayList<>();
    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        exchangeRecordAdapter = new ExchangeRecordAdapter(this, this);
        recycler.setAdapter(exchangeRecordAdapter);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        current = 1;
        initData(current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                current = 1;
                initData(current);
            }

            @Override
            public void loadMore() {
                // The load-more indicator is closed at once; the response callback closes it again
                // later.
                activityRecyclerView.finishLoadMore();
                // Once the last reported page is loaded, load-more is switched off and only a
                // toast is shown, e.g. pages 3 and current 3. Otherwise the next page is
                // requested, e.g. current 2 asks for page 3.
                if (current == pages) {
                    Toast.makeText(ExchangeRecordActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initData(current + 1);
                }
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 列表加载网络数据
     */
    private void initData(int size) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("current", size);
        hashmap.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(hashmap)));
        MyOkHttp.get().get(this, ApiServer.INTEGRALPRODUCTORDEREXCHANGELIST, Session.getInstance().getToken() + "", hashmap, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                final String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("records");
                    List<ExchangeRecordInfo> list = JSON.parseArray(jsonArray.toString(), ExchangeRecordInfo.class);
                    // An empty page switches to the empty view and leaves current, pages and
                    // datalist untouched.
                    if (list.size()==0) {//显示空页面
                        llEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    }else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Paging state follows what the server reports, not the number that was
                        // requested.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Page 1 (the first load or a refresh) replaces the list and any other
                        // page is appended; refreshing after three pages keeps only the new first
                        // page.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(list);
                        } else {
                            datalist.addAll(list);
                        }
                        // Both branches switch load-more back on, so after loadMore has disabled
                        // it on the last page, any later non-empty response re-enables it.
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }

                        // The adapter receives the whole accumulated list and redraws every row.
                        exchangeRecordAdapter.setList(datalist);
                        exchangeRecordAdapter.notifyDataSetChanged();

                    }

                } else if (code.equals("1004")) {
                    Toast.makeText(ExchangeRecordActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    //重新登录
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // Opens the login screen with isfinish set to true.
                    JumpActivityUtils.gotoBundleActivity(ExchangeRecordActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(ExchangeRecordActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // Runs after every code branch, so the refresh and load-more indicators stop even
                // when the server reports an error.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On a request failure both indicators are closed while current and pages keep
                // their previous values, so the next loadMore asks for the same next page again.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(ExchangeRecordActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchangerecord;
    }

}
