/*
 * Shows a paged list of history records from the SHAREMYSTATS endpoint for the day passed in the
 * fragment arguments, with pull-down refresh and pull-up load-more. lazyLoad builds the adapter,
 * requests page 1 and installs the pull handler, once the view is ready and the fragment is
 * visible. initData sends the day, page number and page size. Its callback replaces the adapter
 * data for page 1 and appends later pages, keeping the current and pages fields in step with the
 * server so load-more knows when to stop. A 1004 code opens the login screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrDefaultHandler;
import com.solraria.ScrollViewLoadMoreRefresh.PtrFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrHandler2;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrListView;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.CloudShopkeeperHistoryRecordAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.CloudShopkeeperHistoryRecordInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudShopkeeperHistoryRecordFragment extends BaseLazyFragment {
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    PtrListView listview;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout fragmentPtrHomePtrFrame;
    private Unbinder unbinder;

    private CustomProgressDialog customProgressDialog;

    private CloudShopkeeperHistoryRecordAdapter cloudShopkeeperHistoryRecordAdapter;
    /**
     * Page number last confirmed by the server. lazyLoad sets it to 1, and the callback overwrites
     * it from data.current only when a non-empty page arrives, so a failed or empty load-more
     * leaves it alone and the next pull asks for the same page again.
     */
    private int current;
    /**
     * Read from the "day" argument on every lazyLoad call and sent as the "q" parameter on each
     * request, refreshes and load-more included.
     */
    private String day;
    /**
     * Set in onAttach, before onCreateView runs, and used as the context for the adapter, the
     * request, the login jump and the toasts.
     */
    private Activity activity;
    /**
     * Total page count from the last non-empty response; it stays 0 until one arrives.
     */
    private int pages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_cloudshopkeeperhistoryrecord, null);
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
        // Marks the view as bound so the guard in lazyLoad can pass.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Read before the guard, so getArguments must be non-null even on calls that return early.
        day = getArguments().getString("day");
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Created before the first request so initData can show it; initData skips the dialog
        // while this is null.
        customProgressDialog = CustomProgressDialog.createDialog(getActivity(), false);

        // Set before the request goes out, so another lazyLoad call while page 1 loads returns at
        // the guard.
        mHasLoadedOnce = true;

        cloudShopkeeperHistoryRecordAdapter = new CloudShopkeeperHistoryRecordAdapter
                (activity, activity);
        listview.setAdapter(cloudShopkeeperHistoryRecordAdapter);

        current = 1;
        initData(day, current);
        initRefresh();
    }

    /**
     * Pull-up loads the page after current unless the last page is reached, and pull-down reloads
     * page 1 for the same day. Every path ends in refreshComplete, directly or from the callback,
     * so the header or footer stops.
     */
    private void initRefresh() {
        fragmentPtrHomePtrFrame.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with pages 3 and current 3 the pull ends at once with the no-more-data
                // toast; with current 2 it requests page 3. The test is equality, so it relies on
                // current never passing pages.
                if (current == pages) {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    // Asks for current + 1 without changing the field; current advances only when
                    // the response arrives.
                    initData(day, current + 1);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Page 1 comes back with data.current 1, so the callback replaces the list instead
                // of appending to it.
                initData(day, 1);
            }
        });
    }

    /**
     * The parameter current shadows the field. Inside the callback the bare name is the requested
     * page, and the field is reached through the outer class reference.
     */
    private void initData(String q, final int current) {
        // Skipped while the dialog is already up, so overlapping requests share one dialog.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        HashMap<String, Object> stringHashMap = new HashMap<>();
//            pagesize 从ApiServer获取
        stringHashMap.put("q", q);
        stringHashMap.put("current", current);
        // Page size comes from ApiServer.pagessize, the same value for every page.
        stringHashMap.put("size", ApiServer.pagessize);
        Gson gson = new Gson();
        String json = gson.toJson(stringHashMap);
        Map map = (Map) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(activity, ApiServer.SHAREMYSTATS,
                Session.getInstance().getToken() + "", stringHashMap, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        // Dismissed before any parsing, so the dialog closes even if reading the
                        // response throws JSONException.
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // The code is compared as a string: "200" is success, "1004" is an expired
                        // login, and anything else shows the server's msg.
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            List<CloudShopkeeperHistoryRecordInfo> cloudShopkeeperHistoryRecordInfos =
                                    JSON.parseArray(
                                            data.getJSONArray("records").toString(),
                                            CloudShopkeeperHistoryRecordInfo.class);
                            // An empty records list for page 1 switches to the empty view. current,
                            // pages and the adapter stay as they were.
                            if (cloudShopkeeperHistoryRecordInfos.size() == 0) {
                                if (current == 1) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    listview.setVisibility(View.GONE);
                                }
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                                // The server's numbers replace the fields. Example: asking for
                                // page 2 returns current 2 and pages 5, so the next pull-up
                                // requests page 3.
                                CloudShopkeeperHistoryRecordFragment.this.current =
                                        data.getInt("current");
                                pages = data.getInt("pages");
                                // Chosen from the page number the server returned rather than the
                                // one requested: page 1 replaces the adapter data, any other page
                                // appends to it.
                                if (CloudShopkeeperHistoryRecordFragment.this.current == 1) {
                                    cloudShopkeeperHistoryRecordAdapter.setData
                                            (cloudShopkeeperHistoryRecordInfos);
                                } else {
                                    cloudShopkeeperHistoryRecordAdapter.addDatas
                                            (cloudShopkeeperHistoryRecordInfos);
                                }
                                cloudShopkeeperHistoryRecordAdapter.notifyDataSetChanged();
                            }
                            // Runs for both empty and non-empty results, so the pull indicator
                            // stops either way.
                            fragmentPtrHomePtrFrame.refreshComplete();
                        } else if (code.equals("1004")) {
                            Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle b = new Bundle();
                            // The "isfinish" extra is passed to LoginActivity as the string
                            // "true".
                            b.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, b);
                            fragmentPtrHomePtrFrame.refreshComplete();
                        } else {
                            fragmentPtrHomePtrFrame.refreshComplete();
                            Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // Failure also stops the pull indicator. current and pages are untouched,
                        // so the next pull retries the same page.
                        fragmentPtrHomePtrFrame.refreshComplete();
                        Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
