/*
 * Loads a paged list of LikeInfo records from a server endpoint and shows it in a vertical
 * RecyclerView inside a pull-to-refresh layout, with an empty view shown instead when the first
 * page has no records. Views are bound in onCreateView. Setup and the first request wait for
 * lazyLoad, which only proceeds once onActivityCreated has marked the fragment prepared and the
 * inherited visibility flag is set, and returns early after one successful start. The first load,
 * a refresh and a load-more all go through initData, whose callback updates current, pages and the
 * shared datalist and then ends the refresh or load-more animation.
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
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.LikeFragmentAdapter;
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

import org.json.JSONException;
import org.json.JSONObject;

public class LikeFragment extends BaseLazyFragment {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private LikeFragmentAdapter myAdapter;
    private Activity activity;
    /**
     * Holds the records of every page loaded so far; it is cleared when page 1 arrives, so a
     * refresh replaces the list instead of appending to it.
     */
    private List<LikeInfo> datalist = new ArrayList<>();
    private CustomProgressDialog customProgressDialog;
    /**
     * Last page number reported by the server, starting at 1; along with pages it changes only
     * when a successful, non-empty page arrives.
     */
    private int current;
    /**
     * Total page count reported by the server; it stays 0 until the first non-empty page succeeds.
     */
    private int pages;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_like, null);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the prepared flag makes any later lazyLoad call return before it touches views
        // that are about to be unbound.
        mIsprepared = false;
        // The null check and the reset make sure unbind, which throws on a second call, runs only
        // once for each bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cached activity is used as the context for the dialog, the adapter, the toasts and
        // the request.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsprepared = true;
        // If the fragment is not visible yet, this call returns without loading anything.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The body runs only when views are bound, the fragment is visible, and no earlier call
        // has already started loading.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request goes out, so a second call while it is still in flight returns
        // early and does not start another.
        mHasLoadedOnce = true;
        //加载等待框
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        myAdapter = new LikeFragmentAdapter(activity, activity);
        recycler.setAdapter(myAdapter);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 1, false);//垂直显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);//网格显示，参数二是纵向列数
        StaggeredGridLayoutManager sgl = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // The first load asks for page 1, which also makes the success callback clear datalist.
        current = 1;
        initData(current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh always asks for page 1, whatever has been loaded so far.
                initData(1);
            }

            @Override
            public void loadMore() {
                // Example: after page 3 of 3 has arrived, current and pages are both 3, so no
                // request is made; after page 2 of 3, page 3 is requested.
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
     * 初始化数据
     */
    private void initData(int currents) {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        // Request body: {"q":{"type":2},"current":n,"size":ApiServer.pagessize}, where n is the
        // page being asked for.
        JSONObject params = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            //拼接data的参数
            params.put("q", q);
            params.put("current", currents);
            params.put("size", ApiServer.pagessize);

            q.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // params is turned into text and reparsed with fastjson to get the Map that the post call
        // takes.
        Map<String, String> map = (Map<String, String>) JSON.parse(String.valueOf(params));
        //初始化的地址
        MyOkHttp.get().post(activity, ApiServer.USERSMYINTERACTS, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A null view here means onDestroyView unbound the fragment before the response
                // arrived; the dialog is dismissed first so it is not left showing.
                if (activityRecyclerView == null) {
                    return;
                }
                // The code is compared as a string: "200" is success, "1004" is an expired login,
                // and anything else shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<LikeInfo> list = JSON.parseArray(data.getJSONArray("records").toString(), LikeInfo.class);
                    // An empty first page shows the empty view; any empty page leaves current and
                    // pages unchanged.
                    if (list.size() == 0) {
                        if (currents == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // The page numbers sent back by the server replace the local ones, so the
                        // next load-more asks for current + 1.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Example: a refresh brings back current 1, so the earlier pages are
                        // discarded; page 2 or later is appended instead.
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
                        // The adapter is given the same datalist each time and then redrawn in
                        // full.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    // After the toast, LoginActivity is opened with "isfinish" set to "true"; the
                    // calls that stop the animations below still run.
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    String msg = response.getString("msg");
                    Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
                }
                // Every path except the early return ends here, so the animation is stopped
                // whichever of refresh or load-more started the request.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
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
