/*
 * Shows a paged list of the user's coupons, filtered by the "status" string taken from the
 * fragment arguments; for status "0" it also shows a field for entering a redemption code.
 * lazyLoad runs only once, when the fragment is prepared and visible; it creates the adapter and
 * requests page 1. Pull-to-refresh restarts at page 1, and load-more asks for current + 1. On a
 * "200" reply, initData stores the server's current and pages in shared fields, and loadMore reads
 * them later; code "1004" sends the user to LoginActivity. A successful redemption clears the
 * field and reloads page 1.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.MyCouponAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MyCouponInfo;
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

public class MyCouponFragment extends BaseLazyFragment {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.et_exchange)
    EditText etExchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;

    private CustomProgressDialog customProgressDialog;
    private Activity activity;
    private Unbinder unbinder;
    private MyCouponAdapter myCouponAdapter;
    /**
     * Page number last returned by the server, not the page that was requested; loadMore asks for
     * current + 1.
     */
    private int current;
    /**
     * Total page count from the last non-empty reply; it stays 0 until one arrives, and loadMore
     * compares current with it.
     */
    private int pages;
    /**
     * Filter sent as q.status in every list request; the parent tabs pass "0", "1" or "2".
     */
    private String status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, and the views are bound straight away so the
        // @BindView fields exist before onActivityCreated calls lazyLoad.
        View view = View.inflate(getActivity(), R.layout.fragment_mycoupon, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached host activity, used as the context for the dialog, the toasts, the adapter and
        // every request.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is ready at this point, so the first guard in lazyLoad can pass once the
        // fragment is also visible.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        status = getArguments().getString("status");
        // Setup runs at most once per instance: it needs the view prepared, the page visible, and
        // no earlier load.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }


        // Only the "0" status list shows the redemption row; every other status hides it.
        if ("0".equals(status)) {
            llExchange.setVisibility(View.VISIBLE);
        } else {
            llExchange.setVisibility(View.GONE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        // Set before the first request, so a later visibility change cannot build a second adapter
        // or listener.
        mHasLoadedOnce = true;

        // One adapter is kept for the fragment's lifetime; initData either replaces its data (page
        // 1) or appends to it.
        myCouponAdapter = new MyCouponAdapter(activity, activity, status);
        listview.setAdapter(myCouponAdapter);

        current = 1;
        initData(status, current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                current = 1;
                initData(status, current);

            }

            @Override
            public void loadMore() {
                // The load-more spinner stops at once; the request callbacks call finishLoadMore
                // again when the reply arrives.
                activityRecyclerView.finishLoadMore();

                // Example: with pages = 3 and current = 3, the user gets a toast and load-more is
                // disabled; with current = 2, page 3 is requested.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initData(status, current + 1);
                }
            }
        });
    }

    @OnClick(R.id.tv_exchange)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange:
                // The trimmed code must be non-empty and exactly 12 characters long; each check
                // shows its own toast and stops before any request is sent.
                if (etExchange.getText().toString().trim().length() == 0) {
                    Toast.makeText(activity, "请输入兑换码", Toast.LENGTH_LONG).show();
                    return;
                }
                if (etExchange.getText().toString().trim().length() != 12) {
                    Toast.makeText(activity, "请输入正确的兑换码", Toast.LENGTH_LONG).show();
                    return;
                }
                confirmredemption();
                break;
        }
    }

    /**
     * Builds the body {"q":{"status":status},"current":page,"size":ApiServer.pagessize}. The
     * status is put into status1 after status1 is attached to jsonObject, but it still appears in
     * the output because jsonObject holds a reference to status1, not a copy.
     */
    private void initData(String status, int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject status1 = new JSONObject();
        try {
            jsonObject.put("q", status1);
            jsonObject.put("current", page);
            jsonObject.put("size", ApiServer.pagessize);
            status1.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String toJson = gson.toJson(map);

        // The org.json body is re-parsed into a fastjson map, because that is the params type
        // MyOkHttp.post takes.
        Map<String, Object> params = JSON.parseObject(String.valueOf(jsonObject));
        MyOkHttp.get().post(activity, ApiServer.USERSCOUPONS, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // Reads the result code from the reply body as a string, separately from the HTTP
                // statusCode.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");

                    // The records array of the page object is mapped to MyCouponInfo items.
                    List<MyCouponInfo> datas = JSON.parseArray(data.getJSONArray("records").toString(), MyCouponInfo.class);

                    // An empty first page shows the empty view and leaves current and pages
                    // unchanged.
                    if (datas.size() == 0 && data.getInt("current") == 1) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        // This branch handles a non-empty page, or an empty page after the first;
                        // the server's own current and pages replace the local values.
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);

                        //返回数据
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        //第一页替换数据，其余页追加
                        if (current == 1) {
                            myCouponAdapter.setData(datas);
                        } else {
                            myCouponAdapter.addDatas(datas);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);

                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        myCouponAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    // Code "1004" means the login has expired: a toast is shown, then
                    // LoginActivity is opened with "isfinish" set to "true".
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();

                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text.
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // Both spinners are stopped whatever the code, so neither a refresh nor a
                // load-more is left running.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // On a failed request the page fields are left unchanged, so the user can pull
                // again to retry the same page.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends {"couponNo": trimmed code} to the redemption endpoint. The map goes to a JSON string
     * through Gson, then to the fastjson map that the post expects.
     */
    private void confirmredemption() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("couponNo", etExchange.getText().toString().trim() + "");
        Gson gson = new Gson();
        String toJson = gson.toJson(map);

        Map<String, Object> params = JSON.parseObject(String.valueOf(toJson));
        MyOkHttp.get().post(activity, ApiServer.COUPONDELIVERYCOUPON, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {

                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // After a redemption succeeds, the input is cleared and the list restarts at
                    // page 1, so the new coupon replaces the loaded pages.
                    etExchange.setText("");
                    etExchange.clearFocus();
                    current = 1;

                    initData(status, current);
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();

                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

                // A failure only closes the dialog and shows a toast; the code the user typed
                // stays in the field so they can try again.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
