/*
 * Shows a paged list of interaction records in a pull-to-refresh RecyclerView, loading them only
 * once, when the fragment is prepared and visible. lazyLoad sets up the adapter and a vertical
 * LinearLayoutManager, requests page 1 and registers refresh and load-more callbacks that call
 * initData again. initData always posts a type filter of 1 to ApiServer.USERSMYINTERACTS. Its
 * handler keeps every loaded page in datalist and hands that list to the adapter. onDestroyView
 * unbinds the views, which nulls the fields, and both response handlers check activityRecyclerView
 * for null so that a late response does nothing more than dismiss the dialog.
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.MessageInteractiveAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.LikeInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageInteractiveFragment extends BaseLazyFragment {

    private Unbinder unbinder;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private MessageInteractiveAdapter myAdapter;
    /**
     * Page number the server last confirmed in a non-empty response. lazyLoad sets it to 1, and
     * loadMore compares it with pages.
     */
    private int current;
    /**
     * Total pages from the last non-empty response, 0 until one arrives.
     */
    private int pages;
    private Activity activity;

    /**
     * Holds the records of all pages loaded so far. A page-1 response clears it first, and the
     * same list is passed to the adapter through setList.
     */
    private List<LikeInfo> datalist = new ArrayList<>();
    private CustomProgressDialog customProgressDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_like, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran. Unbinding nulls the three view fields,
        // which is what the null checks in the response handlers detect.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {

        // mHasLoadedOnce is set before the request goes out, so a failed first load is not
        // repeated here. Later loads come only from the pull-to-refresh callbacks.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        mHasLoadedOnce = true;
        myAdapter = new MessageInteractiveAdapter(MessageInteractiveFragment.this.activity, activity);
        recycler.setAdapter(myAdapter);
        // This tells RecyclerView that changes to the adapter's contents do not change its own
        // size, so it can skip a full relayout on each update.
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager ll = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        GridLayoutManager gl = new GridLayoutManager(activity, 5);
        StaggeredGridLayoutManager sg = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
        // LinearLayout.VERTICAL and RecyclerView's vertical orientation are both 1, so ll lays
        // items out in a single vertical column.
        recycler.setLayoutManager(ll);

        current = 1;
        initData(1);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initData(1);

            }

            @Override
            public void loadMore() {

                // Example: after a response reporting page 2 of 2, load-more is disabled with a
                // toast. After page 1 of 2, page 2 is requested.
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


    /**
     * i is the page to request. The handler changes current, pages and datalist only when records
     * is non-empty.
     */
    private void initData(int i) {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        JSONObject params = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            params.put("q", q);
            params.put("current", i);
            params.put("size", ApiServer.pagessize);
            // The type is the number 1, giving {"q":{"type":1},"current":i,"size":pagessize}. q
            // holds its key by the time params is serialized, because params keeps a reference to
            // the same q object.
            q.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serializes and reparses the params with fastjson to get the Map that post takes; q
        // becomes a nested map.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(params));
        MyOkHttp.get().post(activity, ApiServer.USERSMYINTERACTS, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // If onDestroyView has already unbound the views, the handler stops here, after
                // the dialog has been dismissed, and touches no view.
                if (activityRecyclerView == null) {
                    return;
                }

                String code = response.getString("code");

                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");
                    List<LikeInfo> datas = JSON.parseArray(records.toString(), LikeInfo.class);
                    // An empty first page shows the empty view. Any empty page leaves datalist,
                    // current and pages as they were.
                    if (datas.size() == 0) {
                        if (i == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);

                        // The server's current, not i, decides the branch. Page 1 clears datalist
                        // before adding, so a refresh replaces the old records instead of
                        // duplicating them.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(datas);
                        } else {
                            datalist.addAll(datas);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // The adapter is given the same datalist every time, followed by a full
                        // notifyDataSetChanged rather than item-range updates.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }


                } else if (code.equals("1004")) {
                    // On code "1004" a toast is shown and LoginActivity is opened with "isfinish"
                    // set to "true".
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);

                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

                // Stops both indicators on every success branch, whatever code came back.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();


            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // As in onSuccess, a response that arrives after the views were unbound only
                // dismisses the dialog. Otherwise the indicators are stopped and a toast is shown,
                // and current stays unchanged.
                if (activityRecyclerView == null) {
                    return;
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
