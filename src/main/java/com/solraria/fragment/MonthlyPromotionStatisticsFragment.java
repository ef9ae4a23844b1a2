/*
 * Loads the user's monthly invite statistics from ApiServer.SHAREMYINVITEUSERMONTHSTATS and shows
 * them in a list, or an empty placeholder when there are none. onActivityCreated sets the prepared
 * flag and calls lazyLoad, which, once the fragment is also visible, creates the dialog and
 * adapter and sends one unpaged request. onDestroyView clears both load flags and unbinds the
 * views, so a recreated view loads again. The response callback checks llEmpty for null because
 * the views may be unbound before the answer arrives.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.MonthlyPromotionStatiscsAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.DailyPromotionStatisticsInfo;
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

public class MonthlyPromotionStatisticsFragment extends BaseLazyFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MonthlyPromotionStatiscsAdapter monthlyPromotionStatiscsAdapter;
    private Activity activity;
    private Unbinder unbinder;
    private CustomProgressDialog customProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here gives lazyLoad the list and placeholder views it needs.
        View view = View.inflate(getActivity(), R.layout.fragment_monthlypromotionstatistics, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view is bound and loaded again from onActivityCreated.
        mIsprepared = false;
        mHasLoadedOnce = false;
        // unbinder is null only if onCreateView never ran for this instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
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
        // Does nothing until the base class also reports the fragment visible.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible && !mHasLoadedOnce) {
            // Set before the request, so repeated lazyLoad calls on the same view do not load
            // twice.
            mHasLoadedOnce = true;
            customProgressDialog = CustomProgressDialog.createDialog(activity, false);
            monthlyPromotionStatiscsAdapter = new MonthlyPromotionStatiscsAdapter(activity, activity);
            listview.setAdapter(monthlyPromotionStatiscsAdapter);
            initData();
        }
    }

    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // No query parameters are sent; the endpoint returns the whole list without paging.
        Map<String, Object> paramsmap = new HashMap<>();
        Map<String, Object> beforeMap = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(paramsmap)));
        MyOkHttp.get().get(activity, ApiServer.SHAREMYINVITEUSERMONTHSTATS, "" + Session.getInstance().getToken(), paramsmap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.json.JSONObject dataobject) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = dataobject.getString("code");
                if (code.equals("200")) {
                    // Here "data" is the array itself, not an object with records and page fields;
                    // the items are parsed as DailyPromotionStatisticsInfo.
                    List<DailyPromotionStatisticsInfo> dailyPromotionStatisticsInfos = JSON.parseArray(dataobject.getJSONArray("data").toString(), DailyPromotionStatisticsInfo.class);
                    // llEmpty becomes null after onDestroyView unbinds, so a late response stops
                    // here without touching the list or adapter.
                    if (llEmpty == null) {
                        return;
                    }
                    // An empty array swaps the list for the placeholder; otherwise the list
                    // replaces its data and is shown.
                    if (dailyPromotionStatisticsInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        monthlyPromotionStatiscsAdapter.setData(dailyPromotionStatisticsInfos);
                        monthlyPromotionStatiscsAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + dataobject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The dialog is closed on failure as well, so it never stays open after a failed
                // request.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
