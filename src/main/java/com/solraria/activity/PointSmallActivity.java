/*
 * Loads the points-mall product grid one page at a time and keeps the pages it has loaded in
 * datalist. The first load and each pull-to-refresh request page 1, and load-more requests the
 * page after current. initData posts the page number and the page size. Its success handler then
 * copies current and pages from the response, replaces or extends datalist, picks the empty view
 * or the grid, and decides whether load-more stays enabled. The paging state lives in current and
 * pages, and only a successful response with code 200 changes them.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.PointSmallAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.IntegralInfo;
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

/**
 * 积分商城: the paged product grid of INTEGRALPRODUCTLIST. A product opens ProductDetailsActivity
 * (request 14); once a product has been exchanged this screen keeps result 14 with
 * "success"="success" for IntegralAcitivity. 兑换记录 opens ExchangeRecordActivity.
 */
public class PointSmallActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_exchangerecord)
    TextView tvExchangerecord;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.gridview)
    GridView gridview;

    private CustomProgressDialog customProgressDialog;
    private PointSmallAdapter pointSmallAdapter;
    /**
     * All records loaded so far, in page order. It is cleared only when a response reports page 1,
     * and the adapter is given this same list after each load.
     */
    private List<IntegralInfo> datalist = new ArrayList<>();
    /**
     * Total page count reported by the last successful response. Load-more compares current
     * against it.
     */
    private int pages;
    /**
     * Page number of the last successful response. refresh sets it to 1 before requesting, and
     * load-more leaves it unchanged until the server answers.
     */
    private int current;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pointsmall;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        pointSmallAdapter = new PointSmallAdapter(this, this);
        gridview.setAdapter(pointSmallAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem may yield null, so a tap on such a position does nothing.
                IntegralInfo integralInfo = (IntegralInfo) pointSmallAdapter.getItem(position);
                if (integralInfo != null) {
                    Bundle bundle = new Bundle();
                    // The product id is passed on as a string extra.
                    bundle.putString("productid", integralInfo.getId() + "");
                    JumpActivityUtils.gotoActivityForResult(PointSmallActivity.this, ProductDetailsActivity.class, bundle, 14);
                }
            }
        });

        // The first load always starts at page 1.
        current = 1;
        initData(current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Resetting to 1 makes the success handler clear datalist instead of appending to
                // it.
                current = 1;
                initData(current);
            }

            @Override
            public void loadMore() {
                // The load-more spinner is stopped at once. If a request follows, its handler
                // stops it again when it finishes.
                activityRecyclerView.finishLoadMore();
                // Example: current 3 with pages 3 shows the toast and turns load-more off. A
                // refresh turns it back on through setCanLoadMore in the handler.
                if (current >= pages) {
                    Toast.makeText(PointSmallActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    // current is not advanced here. If the request fails, the next load-more asks
                    // for the same page again.
                    initData(current + 1);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_exchangerecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_exchangerecord://兑换记录
                JumpActivityUtils.gotoActivity(PointSmallActivity.this, ExchangeRecordActivity.class);
                break;
        }
    }

    private void initData(int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("current", page);
        hashmap.put("size", ApiServer.pagessize);
        // The map is turned into JSON with Gson and parsed back with fastjson, so the request
        // receives a fastjson map with the keys current and size.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        // Prefixing with "" makes the token a String argument even if getToken returns null.
        MyOkHttp.get().post(this, ApiServer.INTEGRALPRODUCTLIST, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("records");
                    List<IntegralInfo> list = JSON.parseArray(jsonArray.toString(), IntegralInfo.class);
                    // The server's values replace the local ones, so the next load-more requests
                    // the server's current + 1.
                    current = data.getInt("current");
                    pages = data.getInt("pages");
                    // Example: page 1 with 10 records fills the list with 10 items, and page 2
                    // with 10 more brings it to 20.
                    if (current == 1) {
                        datalist.clear();
                    }
                    datalist.addAll(list);
                    // The empty view depends on the whole list, not on this page, so an empty
                    // later page keeps the grid visible.
                    if (datalist.size() == 0) {//显示空页面
                        llEmpty.setVisibility(View.VISIBLE);
                        gridview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        gridview.setVisibility(View.VISIBLE);
                    }
                    // Example: current 2 of 5 keeps load-more on, while 5 of 5 turns it off.
                    activityRecyclerView.setCanLoadMore(current < pages);
                    pointSmallAdapter.setData(datalist);
                    pointSmallAdapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(PointSmallActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PointSmallActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PointSmallActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both indicators are stopped whatever the code was, because either a refresh or a
                // load-more may have started this request.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On failure datalist, current and pages keep their last values.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(PointSmallActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request 14 reply whose extras carry success = "success" sets a result. Other
        // replies leave any earlier result in place, so one exchange during the visit is enough.
        if (requestCode == 14 && data != null && data.getExtras() != null) {
            if ("success".equals(data.getExtras().getString("success"))) {
                // Kept until this screen closes, so the points centre refreshes on return.
                Intent intent = new Intent();
                intent.putExtra("success", "success");
                setResult(14, intent);
            }
        }
    }
}
