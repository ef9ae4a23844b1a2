/*
 * Shows a paged server list in a RecyclerView with pull-to-refresh and load-more. Loading waits on
 * BaseLazyFragment's flags: lazyLoad proceeds only once the view is prepared (set in
 * onActivityCreated), visible and not yet loaded, then sets up the adapter and asks for page 1;
 * onDestroyView clears the loaded flag so a new view loads again. The public constructor fixes
 * layout, endpoint, type and row class, while the protected one, with newAdapter and setList, lets
 * other screens reuse the same paging. initData posts each request and merges the returned page
 * into datalist, which is handed whole to the adapter.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.AttentionFindAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.AttentionFindInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我关注的用户（关注类型 99），分页加载，行内可取消关注。
 */
public class AttentionFindFragment extends BaseLazyFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    protected Activity activity;
    /**
     * Grows page by page and is emptied only when a response reports page 1.
     */
    private List datalist = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;
    /**
     * Both come from the server's response: the last page it returned and its page count.
     */
    private int current, pages;
    private CustomProgressDialog customProgressDialog;
    private Unbinder unbinder;
    private final int layout;
    private final String url, type;
    private final Class<?> itemClass;

    public AttentionFindFragment() {
        // Defaults: this screen's layout, the attention list endpoint, type "99" and
        // AttentionFindInfo rows.
        this(R.layout.fragment_attentionmechanism, ApiServer.USERSATTENTIONLIST, "99", AttentionFindInfo.class);
    }

    /**
     * A paged list of another screen: its layout, endpoint, "q" type (null: no "q") and row class.
     */
    protected AttentionFindFragment(int layout, String url, String type, Class<?> itemClass) {
        this.layout = layout;
        this.url = url;
        this.type = type;
        this.itemClass = itemClass;
    }

    protected RecyclerView.Adapter<?> newAdapter() {
        // Uses the activity saved in onAttach; lazyLoad calls this only after attach.
        return new AttentionFindAdapter(activity, activity);
    }

    /**
     * Must be overridden together with newAdapter, since this cast expects the adapter that
     * newAdapter returns.
     */
    protected void setList(RecyclerView.Adapter<?> adapter, List list) {
        ((AttentionFindAdapter) adapter).setList(list);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), layout, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, dialog, toasts and requests made later in the lifecycle.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If the fragment is not visible yet, lazyLoad returns early and the load waits for a
        // later call.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before any setup so a repeat call returns at the guard above.
        mHasLoadedOnce = true;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        adapter = newAdapter();
        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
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
                // Example: with current 3 and pages 3 no request is made and load-more is turned
                // off until a later page with records comes back.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                    activityRecyclerView.finishLoadMore();
                } else {
                    // current is not advanced here; it takes the page number from the response, so
                    // a failed request asks for the same page next time.
                    initData(current + 1);
                }
            }
        });
    }

    /**
     * Body: {"q":{"type":type},"current":page,"size":pagessize} ("q" only with a type). Page 1
     * replaces the list, later pages are appended.
     */
    private void initData(int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        JSONObject jsonobject = new JSONObject();
        try {
            if (type != null) {
                // With type "99" and page 2 the body is
                // {"q":{"type":"99"},"current":2,"size":pagessize}; a null type leaves out "q".
                jsonobject.put("q", new JSONObject().put("type", type));
            }
            jsonobject.put("current", page);
            jsonobject.put("size", ApiServer.pagessize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Round-trips through a string so the request goes as a fastjson map, with "q" as a nested
        // map.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(jsonobject));
        // String concatenation turns a null token into the text "null".
        MyOkHttp.get().post(activity, url, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject objectdata = response.getJSONObject("data");
                    List<?> list = JSON.parseArray(objectdata.getJSONArray("records").toString(), itemClass);
                    // An empty first page shows the empty view; an empty later page changes
                    // nothing, and only the loading indicators stop below.
                    if (list.size() == 0 && page == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else if (list.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Taken from the response rather than from the requested page.
                        current = objectdata.getInt("current");
                        pages = objectdata.getInt("pages");
                        if (current == 1) {
                            datalist.clear();
                        }
                        datalist.addAll(list);
                        // Load-more is turned on again after every page with records, since
                        // reaching the last page turns it off.
                        activityRecyclerView.setCanLoadMore(true);
                        setList(adapter, datalist);
                        adapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    // Code "1004" shows a login-expired message and opens LoginActivity with
                    // isfinish set to "true".
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both are finished because the request may have come from either a refresh or a
                // load-more.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                // Network failures keep the current list and page and only stop the indicators
                // with a message.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that when the view is recreated lazyLoad binds the new views and loads again
        // from page 1.
        mHasLoadedOnce = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
