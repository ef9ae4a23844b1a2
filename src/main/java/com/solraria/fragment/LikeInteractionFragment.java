/*
 * Shows a paged list of interaction records of one type in a pull-to-refresh ListView, and loads
 * it only once, when the fragment is both prepared and visible. lazyLoad reads the "type"
 * argument, builds the progress dialog and adapter, and requests page 1 through initData. It also
 * registers refresh and load-more callbacks that call initData again, with page 1 or with current
 * + 1. initData posts the page number, ApiServer.pagessize and, unless the type is "0", a nested
 * type filter to ApiServer.USERSMYINTERACTS with the session token. Its response handler replaces
 * or appends adapter data, shows the empty view, opens LoginActivity on code "1004", or toasts the
 * server message. The fields current and pages carry the last page the server reported from one
 * call to the next.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.LikeInteractionAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.LikeInteractionInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeInteractionFragment extends BaseLazyFragment {


    private Unbinder unbinder;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private LikeInteractionAdapter likeInteractionAdapter;
    /**
     * Page number the server last confirmed in a non-empty response. lazyLoad sets it to 1, and
     * loadMore compares it with pages to decide whether another request goes out.
     */
    private int current;
    /**
     * Total page count from the last non-empty response. It stays 0 until such a response arrives,
     * so an earlier loadMore still requests current + 1.
     */
    private int pages;
    private Activity activity;
    private String type;
    private CustomProgressDialog customProgressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so it is not attached to container and the
        // root's XML layout params are not resolved against it.
        View view = View.inflate(getActivity(), R.layout.fragment_likeinteraction, null);
        // Fills listview, activityRecyclerView and llEmpty through
        // LikeInteractionFragment_ViewBinding. lazyLoad and the response handler use them
        // directly, so this binding must happen first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This activity is the Context used for the dialog, adapter, toasts and the request.
        this.activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the flag that lazyLoad's guard checks, then tries to load at once. If the fragment
        // is not visible yet, the call returns without loading.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {

        // This is read before the guard, so type is reassigned on every call, even one that
        // returns early.
        type = getArguments().getString("type");


        // Loads at most once. mHasLoadedOnce is set before the request goes out, so a failed first
        // request is not repeated here, and later loads come only from the refresh listener.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        mHasLoadedOnce = true;
        likeInteractionAdapter = new LikeInteractionAdapter(LikeInteractionFragment.this.activity, activity);
        listview.setAdapter(likeInteractionAdapter);
        current = 1;
        initData(current, type);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                initData(1, type);
            }

            @Override
            public void loadMore() {


                // Example: after a response reporting page 3 of 3, current == pages, so load-more
                // is turned off with a toast. After page 2 of 3, initData(3) is requested.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                    activityRecyclerView.finishLoadMore();
                } else {
                    initData(current + 1, type);
                }
            }
        });
    }


    /**
     * i is the page to request. The call is asynchronous: current and pages change only in
     * onSuccess, and only when records is non-empty.
     */
    private void initData(int i, String type) {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }


        JSONObject params = new JSONObject();

        // Type "0" requests without a type filter
        if ("0".equals(type)) {

            try {
                params.put("current", i);
                params.put("size", ApiServer.pagessize);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            // Example: type "2" gives {"q":{"type":"2"},"current":i,"size":pagessize}. q is nested
            // before its key is set, and because the outer object holds the same q object, the
            // type still appears when it is serialized.
            JSONObject q = new JSONObject();

            try {
                params.put("q", q);
                params.put("current", i);
                params.put("size", ApiServer.pagessize);
                q.put("type", type);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The post call takes a Map, so the org.json object is serialized and reparsed with
        // fastjson, which turns the nested q into a nested map.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(params));
        // Concatenating with "" makes a null token the string "null" rather than null.
        MyOkHttp.get().post(activity, ApiServer.USERSMYINTERACTS, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // org.json's getString gives a numeric code in its string form, so a code of 200
                // still matches "200" below.
                String code = response.getString("code");

                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");

                    List<LikeInteractionInfo> datas = JSON.parseArray(records.toString(), LikeInteractionInfo.class);
                    // An empty first page shows the empty view. Any empty records array leaves
                    // current, pages and the adapter untouched.
                    if (datas.size() == 0) {
                        if (i == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);

                        // The server's own current is stored, not the requested i. A response for
                        // page 1 replaces the adapter data, and any later page is appended.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        if (current == 1) {
                            likeInteractionAdapter.setData(datas);
                        } else {
                            likeInteractionAdapter.addDatas(datas);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        likeInteractionAdapter.notifyDataSetChanged();
                    }


                } else if (code.equals("1004")) {
                    // On code "1004" a toast is shown and LoginActivity is opened with "isfinish"
                    // set to "true" in its bundle.
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);

                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

                // This runs on every success branch, so the refresh and load-more indicators stop
                // whatever code came back.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();


            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the dialog is dismissed, both indicators are stopped and a toast is
                // shown. current and pages stay as they were, so the next loadMore asks for the
                // same page again.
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
