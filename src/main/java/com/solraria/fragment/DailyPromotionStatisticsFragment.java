/*
 * Loads one unpaged list of daily statistics from SHAREMYINVITEUSERDAYSTATS and shows it, or shows
 * an empty view when the list is empty. onActivityCreated marks the view ready and calls lazyLoad.
 * Once per view while visible, lazyLoad creates the progress dialog and an empty adapter and calls
 * initData. The callback fills the adapter on code 200, opens login on 1004 and shows the server
 * message otherwise. onDestroyView resets the flags and unbinds, so a recreated view loads again.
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
import com.solraria.adapter.DailyPromotionStatiscsAdapter;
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

public class DailyPromotionStatisticsFragment extends BaseLazyFragment {
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    ListView listview;
    private Unbinder unbinder;

    private CustomProgressDialog customProgressDialog;
    /**
     * Set in onAttach. It is the context for the dialog, the adapter, the request and the toasts.
     */
    private Activity activity;
    private DailyPromotionStatiscsAdapter dailyPromotionStatiscsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_dailypromotionstatistics, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view is bound and loaded again from onActivityCreated.
        mIsprepared = false;
        mHasLoadedOnce = false;
        // Guarded because unbinder is set only once onCreateView has run.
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
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Passes only with a bound view, a visible fragment and no load yet for this view.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request, so a repeated call while it is in flight returns at the guard.
        mHasLoadedOnce = true;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);

        // Starts empty; the success callback fills it.
        dailyPromotionStatiscsAdapter = new DailyPromotionStatiscsAdapter(activity, activity);

        listview.setAdapter(dailyPromotionStatiscsAdapter);

        initData();
    }

    private void initData() {
        // Skipped while the dialog is already showing, so there is never a second one.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // The map stays empty, so the request carries only the token.
        HashMap<String, Object> stringHashMap = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(stringHashMap);
        Map map = (Map) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(activity, ApiServer.SHAREMYINVITEUSERDAYSTATS,
                Session.getInstance().getToken() + "", stringHashMap, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        // Dismissed before parsing, so the dialog closes even if reading the
                        // response throws.
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // Here "data" is read directly as an array of day rows, not as an
                            // object with paging fields.
                            List<DailyPromotionStatisticsInfo> dailyPromotionStatisticsInfos =
                                    JSON.parseArray(response.getJSONArray("data").toString(),
                                            DailyPromotionStatisticsInfo.class);
                            if (dailyPromotionStatisticsInfos.size() == 0) {
                                llEmpty.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                listview.setVisibility(View.VISIBLE);
                                // setData takes the whole list; notifyDataSetChanged then redraws
                                // the rows.
                                dailyPromotionStatiscsAdapter.setData(dailyPromotionStatisticsInfos);
                                dailyPromotionStatiscsAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle b = new Bundle();
                            // The "isfinish" extra goes to LoginActivity as the string "true".
                            b.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, b);
                        } else {
                            Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        // The view is left as it was. mHasLoadedOnce stays true, so lazyLoad does
                        // not retry until the view is destroyed and recreated.
                        Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
