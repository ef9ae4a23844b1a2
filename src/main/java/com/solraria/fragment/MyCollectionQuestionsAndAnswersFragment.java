/*
 * Lists the user's saved questions and answers with pull-to-refresh and paging, following the same
 * flow as the project list but sending type "4". lazyLoad runs once the view is bound and visible,
 * builds the adapter and dialog, requests page 1 and registers callbacks that either restart at
 * page 1 or request current + 1. Responses update current and pages from the server and grow or
 * replace datalist, which is then given to the adapter. The empty view also appears when a later
 * page comes back empty while nothing is listed yet.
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
import com.solraria.adapter.MyCollectionQuestionAndAnswerAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MyCollectionQuestionAndAnswerInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答收藏列表
 */
public class MyCollectionQuestionsAndAnswersFragment extends BaseLazyFragment {

    /**
     * Context for everything this fragment creates or shows; it is set when the fragment attaches.
     */
    private Activity activity;
    private Unbinder unbinder;
    private PtrClassicFrameLayout fragment_ptr_home_ptr_frame;
    /**
     * Accumulated question-and-answer records; the list is cleared only when the server reports
     * page 1.
     */
    private List<MyCollectionQuestionAndAnswerInfo> datalist = new ArrayList<>();
    private MyCollectionQuestionAndAnswerAdapter myAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Paging state from the last non-empty response; loadMore stops once current reaches pages.
     */
    private int pages, current;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the project list's layout, which supplies the ll_empty, recycler and
        // activity_recycler_view ids that the binding needs.
        View view = View.inflate(getActivity(), R.layout.fragment_mycollectionproject, null);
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
        // Flags the view as created, then attempts the load; lazyLoad still returns early unless
        // BaseLazyFragment reports the fragment as visible.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Any missing condition, or a load already recorded by the base class, makes this call a
        // no-op.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Created once here and shared by every initData call, including the ones triggered by the
        // listeners below.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        myAdapter = new MyCollectionQuestionAndAnswerAdapter(activity, activity);
        recycler.setAdapter(myAdapter);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The linear manager is the one attached, giving one vertical column.
        recycler.setLayoutManager(layoutManager);
        recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity, fragment_ptr_home_ptr_frame));
        // Page 1 is requested before any response has supplied current or pages.
        current = 1;
        initData(current);

        //刷新、加载更多监听
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh ignores current and restarts from page 1.
                initData(1);
            }

            @Override
            public void loadMore() {
                // For example, with current 4 and pages 4 a toast says there is no more data and
                // load-more is disabled; with current 2 and pages 4, page 3 is fetched.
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

    /***
     * 获得列表数据
     */
    private void initData(int page) {

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, Object> map = new HashMap<>();
        // Type "4" distinguishes this list from the project list, which sends "1" to the same
        // endpoint; page and size complete the paging query.
        map.put("type", "4");
        map.put("current", page);
        map.put("size", ApiServer.pagessize);
        Map<String, Object> mData = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(map)));


        // The token from Session is sent along with the query map; both handlers close the dialog
        // and end the pull animations.
        MyOkHttp.get().get(activity, ApiServer.USERSCOLLECTS, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Dispatches on the body's code: "200" is success with paged data, "1004" is an
                // expired login, and any other code shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // records is turned back into text and parsed by fastjson into model objects;
                    // getJSONArray throws JSONException if records is absent.
                    List<MyCollectionQuestionAndAnswerInfo> list = JSON.parseArray(data.getJSONArray("records").toString(), MyCollectionQuestionAndAnswerInfo.class);
                    // An empty records array on page 1, or with nothing listed yet, shows the empty
                    // view; current, pages and datalist keep their previous values.
                    if (list.size() == 0) {
                        if (page == 1 || datalist.isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Taking current from the response keeps it in step with the server, so
                        // the next loadMore asks for that value plus one.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        // A response for page 1 resets the list before adding, so a refresh never
                        // duplicates rows; other pages append.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(list);
                        } else {
                            datalist.addAll(list);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // The adapter gets the full accumulated list and redraws all rows.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    // Expired login shows a toast and opens LoginActivity with an isfinish flag of
                    // "true"; no data is changed.
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // Reached for every code, so the refresh and load-more spinners stop after a
                // parsed response.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Paging state and datalist are untouched on failure, so the next attempt asks for
                // the same page.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
