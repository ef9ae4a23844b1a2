/*
 * Shows the user's saved collection entries of request type "8" as a vertical, pageable list,
 * using the same layout as the type "2" screen. onCreateView binds the views, onActivityCreated
 * marks the fragment prepared, and lazyLoad sets up the adapter, requests page 1 and registers the
 * refresh and load-more callbacks. initData sends each request, and its callback appends or
 * replaces rows in datalist, records the server's current and pages, and ends both pull
 * indicators. A reply code of 1004 opens the login screen.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.solraria.adapter.MyCollectionMicrocommunityAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MyCollectionMicrocommunityInfo;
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

public class MyCollectionMicrocommunityFragment extends BaseLazyFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView; llEmpty replaces recycler on screen when the
     * first page has no records.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Pull-to-refresh container; its refresh and load-more callbacks both call initData.
     */
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    private Unbinder unbinder;
    private MyCollectionMicrocommunityAdapter myAdapter;
    private PtrClassicFrameLayout fragment_ptr_home_ptr_frame;
    private CustomProgressDialog customProgressDialog;
    /**
     * Set in onAttach and used as the Context for the dialog, the adapter, the toasts and the
     * request.
     */
    private Activity activity;
    /**
     * current is the page the server last confirmed and pages its reported total; both are written
     * only when a page has records, and loadMore compares them before asking for more.
     */
    private int current, pages;
    /**
     * Holds the rows of every loaded page in order; the adapter receives it after each non-empty
     * reply.
     */
    private List<MyCollectionMicrocommunityInfo> datalist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so container plays no part in the root's layout params.
        View view = View.inflate(getActivity(), R.layout.fragment_mycollectionproject, null);
        // Must happen before lazyLoad, which uses recycler and activityRecyclerView.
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
        // Sets the flag lazyLoad requires and then tries the first load; the other two flags can
        // still stop it.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);


        myAdapter = new MyCollectionMicrocommunityAdapter(activity, activity);
        recycler.setAdapter(myAdapter);
        // The list's own size does not depend on its items, so adapter updates need not resize it.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity, fragment_ptr_home_ptr_frame));

        // Pages are numbered from 1, and the initial request asks for page 1.
        current = 1;
        initData(current);

        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Requests page 1; a reply with current 1 clears datalist before filling it.
                initData(1);
            }

            @Override
            public void loadMore() {

                // With pages 4 and current 4 the toast appears and load-more is turned off; with
                // current 3 page 4 is requested, and the reply's callback stops the indicator.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                    // The indicator is stopped here only when no request is sent; otherwise
                    // initData's callback stops it.
                    activityRecyclerView.finishLoadMore();
                } else {
                    initData(current + 1);
                }
            }
        });
    }

    /**
     * Requests page curr of the type "8" collection; current and pages are later set from the
     * reply, not from curr.
     */
    private void initData(int curr) {

        // Shows the dialog only once lazyLoad has created it and only if it is not already
        // visible.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();

        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", "8");
        param.put("current", curr);//页码
        param.put("size", ApiServer.pagessize);//页
        Map map = (Map) JSON.parse(String.valueOf(new Gson().toJson(param)));

        // Sends param and the session token to ApiServer.USERSCOLLECTS; the handler below
        // processes the reply.
        MyOkHttp.get().get(activity, ApiServer.USERSCOLLECTS, "" + Session.getInstance().getToken(), param, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The body's code, not the HTTP statusCode, picks the branch: 200 carries data,
                // 1004 means the login has expired, and any other code comes with a msg to show.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<MyCollectionMicrocommunityInfo> myCollectionMicrocommunityInfos = JSON.parseArray(data.getJSONArray("records").toString(), MyCollectionMicrocommunityInfo.class);

                    // An empty page leaves current, pages and the list as they were. On page 1 it
                    // shows only the empty view.
                    if (myCollectionMicrocommunityInfos.size() == 0) {
                        if (curr == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Taken from the reply, so an answer reporting current 1 resets the list
                        // even after earlier pages were loaded.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Page 1 replaces the list and later pages append; with 10 records per
                        // page, two loads leave 20 rows.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(myCollectionMicrocommunityInfos);
                        } else {
                            datalist.addAll(myCollectionMicrocommunityInfos);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // notifyDataSetChanged rebinds all rows, not only the new ones.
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
                // Reached after each code branch above, so the refresh or load-more indicator that
                // started this request is ended.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A transport failure leaves datalist, current and pages untouched, so pulling
                // again retries the same page.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
