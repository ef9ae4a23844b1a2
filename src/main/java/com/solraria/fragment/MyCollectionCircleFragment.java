/*
 * Lists the user's collected circles in a paged RecyclerView with pull-to-refresh. On the first
 * lazyLoad with the fragment prepared and visible, it builds the adapter and a vertical layout,
 * loads page 1, and registers the refresh and load-more callbacks. initData requests collects of
 * type 9 for one page, using the session token. A non-empty reply sets current and pages from the
 * server, replaces datalist on page 1 or appends to it otherwise, and hands the whole list to the
 * adapter. Every reply and every failure ends any running refresh and load-more animation.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.MyCollectionCircleAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MyCollectionCircleInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-收藏-圈子
 */
public class MyCollectionCircleFragment extends BaseLazyFragment {

    private Unbinder unbinder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private Activity activity;
    private MyCollectionCircleAdapter myAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    private PtrClassicFrameLayout fragment_ptr_home_ptr_frame;
    private CustomProgressDialog customProgressDialog;
    /**
     * Page number the server returned in its last non-empty reply; loadMore asks for current + 1.
     */
    private int current;
    /**
     * Total page count from the same reply. It stays 0 until a non-empty page arrives, so current
     * == pages is false before then and loadMore keeps requesting current + 1.
     */
    private int pages;
    /**
     * The one list handed to the adapter; it is cleared only when a non-empty page 1 arrives.
     */
    private List<MyCollectionCircleInfo> datalist = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_mycollectionproject, null);
        // Fills recycler, llEmpty and activityRecyclerView, which lazyLoad and the reply handler
        // use directly without null checks.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible) {
            if (mHasLoadedOnce) {

            } else {
                // Set before setup, so later visibility changes skip this branch and the adapter
                // and refresh listener are attached only once.
                mHasLoadedOnce = true;
                customProgressDialog = CustomProgressDialog.createDialog(activity, false);
                // Adapter and listeners are set up only inside this branch, which runs once.
                myAdapter = new MyCollectionCircleAdapter(activity, activity);
                recycler.setAdapter(myAdapter);
                recycler.setHasFixedSize(true);
                // 设置动画
                recycler.setItemAnimator(new DefaultItemAnimator());
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
                StaggeredGridLayoutManager mStaggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // The list scrolls vertically in a single column.
                recycler.setLayoutManager(mLinearLayoutManager);
                // 为recycle view添加监听器
                recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity, fragment_ptr_home_ptr_frame));

                // Seeds the page counter so the first request and any loadMore before the first
                // reply start from page 1.
                current = 1;
                initData(current);

                activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
                    @Override
                    public void refresh() {
                        // Pull-down refresh always reloads page 1; its reply resets current and
                        // replaces datalist.
                        initData(1);
                    }

                    @Override
                    public void loadMore() {
                        // For example, after page 3 of 3 a load-more gesture turns load-more off
                        // and stops its spinner without sending a request.
                        if (current == pages) {
                            Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            activityRecyclerView.setCanLoadMore(false);
                            activityRecyclerView.finishLoadMore();
                        } else {
                            initData(current + 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * The parameter shadows the field; the field changes only from the server reply, through the
     * qualified MyCollectionCircleFragment.this.current.
     */
    private void initData(final int current) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> maps = new HashMap<String, Object>();
        // Query parameters are type "9", the page number and ApiServer.pagessize; the GET sends
        // maps directly.
        maps.put("type", "9");
        maps.put("current", current);
        maps.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        String json = gson.toJson(maps);

        Map<String, Object> dataMaps = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(activity, ApiServer.USERSCOLLECTS, "" + Session.getInstance().getToken(), maps, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");
                    List<MyCollectionCircleInfo> list = JSON.parseArray(records.toString(), MyCollectionCircleInfo.class);
                    // A response with no records leaves current and pages unchanged. On page 1 it
                    // swaps the list for the empty view.
                    if (list.size() == 0) {
                        // The empty view replaces the list only for page 1; an empty later page
                        // leaves the rows already shown.
                        if (current == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);

                        // Takes the page number from the server rather than the requested one, so
                        // the next loadMore follows the server.
                        MyCollectionCircleFragment.this.current = data.getInt("current");
                        pages = data.getInt("pages");

                        // Page 1 replaces the contents, so a refresh does not duplicate rows; any
                        // other page is appended.
                        if (MyCollectionCircleFragment.this.current == 1) {
                            datalist.clear();
                            datalist.addAll(list);
                        } else {
                            datalist.addAll(list);
                        }

                        //最后一遍判断一下
                        if (MyCollectionCircleFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // The whole list is passed and notifyDataSetChanged redraws every row,
                        // whether or not the page was appended.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both spinners are stopped whatever the code, because the request may have come
                // from either a refresh or a load-more.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                // On failure datalist, current and pages keep their earlier values.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
