/*
 * Shows the user's saved collection entries of request type "2" as a vertical list that pages in
 * from the server. onCreateView inflates and binds the views, onActivityCreated marks the fragment
 * prepared, and lazyLoad then builds the adapter, fetches page 1 and wires pull-to-refresh and
 * load-more. Every fetch goes through initData, whose callback merges the returned page into
 * datalist, takes current and pages from the response and stops the refresh and load-more
 * indicators. A reply code of 1004 sends the user to the login screen.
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
import com.solraria.adapter.MyCollectionMechanismAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MyCollectionMechanismInfo;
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
 * The first load is gated by the inherited flags mIsprepared, mIsVisible and mHasLoadedOnce, so it
 * runs only when all three allow it.
 */
public class MyCollectionMechanismFragment extends BaseLazyFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView; llEmpty is shown in place of recycler when page
     * 1 comes back empty.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Pull-to-refresh container whose refresh and load-more callbacks both lead into initData.
     */
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    private Unbinder unbinder;


    private MyCollectionMechanismAdapter myAdapter;
    private PtrClassicFrameLayout fragment_ptr_home_ptr_frame;
    private CustomProgressDialog customProgressDialog;
    /**
     * Captured in onAttach and used as the Context for the dialog, the adapter, the toasts and the
     * request.
     */
    private Activity activity;
    /**
     * current is the last page number the server confirmed and pages the total it reported; both
     * change only on a non-empty page, and loadMore compares them to decide whether another page
     * exists.
     */
    private int current, pages;
    /**
     * Holds every loaded page in order and is handed to the adapter after each non-empty response.
     */
    private List<MyCollectionMechanismInfo> datalist = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout params are not resolved against
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_mycollectionproject, null);
        // Must run before lazyLoad, which uses recycler and activityRecyclerView.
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
        // Sets the readiness flag that lazyLoad checks, then tries the first load, which still
        // does nothing unless mIsVisible is set and no load has happened yet.
        mIsprepared = true;
        lazyLoad();
    }
    @Override
    protected void lazyLoad() {
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before any setup, so a later call cannot create a second adapter or register a
        // second refresh listener.
        mHasLoadedOnce=true;


        customProgressDialog = CustomProgressDialog.createDialog(activity, false);

        myAdapter = new MyCollectionMechanismAdapter(activity, activity);
        recycler.setAdapter(myAdapter);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not resize it.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity,fragment_ptr_home_ptr_frame));

        // Page numbering starts at 1, and the first request always asks for page 1.
        current = 1;
        initData(current);

        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Asks for page 1; when the reply confirms current 1, datalist is cleared and
                // refilled instead of appended to.
                initData(1);
            }

            @Override
            public void loadMore() {
                // Stops the load-more indicator before deciding, so it also stops when no request
                // is sent.
                activityRecyclerView.finishLoadMore();
                // With pages 3 and current 2 this requests page 3; once that reply sets current to
                // 3, the next pull shows the no-more toast and turns load-more off.
                if (current == pages) {
                    Toast.makeText(activity,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initData(current + 1);
                }
            }
        });
    }
    /**
     * Requests page curr of the type "2" collection and applies the result in the callback;
     * current and pages are taken from the server's reply, not from curr.
     */
    private void initData(int curr) {

        // Shows the dialog only once lazyLoad has created it and it is not already up, so a
        // refresh during a running request does not show it again.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();

        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("type", "2");
        param.put("current", curr);//页码
        param.put("size", ApiServer.pagessize);//页
        Map map = (Map) JSON.parse(String.valueOf(new Gson().toJson(param)));

        // Sends param with the session token to ApiServer.USERSCOLLECTS; the handler below runs
        // when the reply arrives.
        MyOkHttp.get().get(activity, ApiServer.USERSCOLLECTS, "" + Session.getInstance().getToken(), param, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The business status is read from the body, separate from the HTTP statusCode:
                // 200 carries data, 1004 means the login has expired, and any other code comes
                // with a msg to show.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<MyCollectionMechanismInfo> myCollectionMechanismInfos = JSON.parseArray(data.getJSONArray("records").toString(), MyCollectionMechanismInfo.class);

                    // An empty page leaves current, pages and datalist unchanged. On page 1 it
                    // shows the empty view.
                    if (myCollectionMechanismInfos.size() == 0) {
                       if (curr == 1) {
                           llEmpty.setVisibility(View.VISIBLE);
                           recycler.setVisibility(View.GONE);
                       }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // The page number comes from the response, so a request for page 1 whose
                        // reply says current 1 resets the list.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Page 1 replaces the list and any later page appends to it; with 10
                        // records per page, page 1 gives 10 items and page 2 brings the list to
                        // 20.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(myCollectionMechanismInfos);
                        } else {
                            datalist.addAll(myCollectionMechanismInfos);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }

                        // notifyDataSetChanged redraws every row, not just the appended ones.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity,""+response.getString("msg"),Toast.LENGTH_SHORT).show();
                }
                // Runs after every code handled above, so whichever indicator started this request
                // is stopped.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a transport failure the list, current and pages stay as they were, so the
                // same page can be requested again.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity,"数据异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

}
