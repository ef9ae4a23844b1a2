/*
 * Shows the user's wallet balance and decides where a withdrawal request goes. Once the fragment
 * is both prepared and visible, lazyLoad creates a progress dialog and initWallet posts an empty
 * body with the session token. A 200 reply stores redbagAmount, shows it, and keeps the list of
 * pick-money channels. A 1004 reply opens the login screen, and any other code toasts the server's
 * msg. The withdraw tap reads the two stored values: below 100 it shows a notice; otherwise it
 * opens the account-binding or withdrawal screen with the balance rounded down to hundreds, then
 * finishes the host activity.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.AlipayWithdrawalActivity;
import com.solraria.activity.BindAlipayAccountActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.PickMoneyChannelsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的余额
 */
public class MyBalanceFragment extends BaseLazyFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind and then clears it,
     * so the bound views are released together with the view.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_welfareamount)
    TextView tvWelfareamount;
    @BindView(R.id.tv_towithdraw)
    TextView tvTowithdraw;
    private Activity activity;
    private CustomProgressDialog customProgressDialog;
    /**
     * Balance from the last successful wallet reply. It stays 0 until one arrives, so a tap made
     * before loading finishes takes the under-100 branch.
     */
    private double redbagAmount;
    /**
     * Channels parsed from the wallet reply; only the first entry is read, for the receipt number
     * handed to the withdrawal screen.
     */
    private List<PickMoneyChannelsInfo> pickMoneyChannelsInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        View view = View.inflate(getActivity(), R.layout.fragment_mybalance, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached host activity, used as the context for dialogs, toasts and navigation, including
        // inside network callbacks.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the views as bound. lazyLoad needs both this flag and the inherited mIsVisible, so
        // the load starts on whichever of the two becomes true last.
        mIsprepared = true;

        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible) {
            if (mHasLoadedOnce) {

            } else {
                mHasLoadedOnce = false;
                // The dialog must exist before initWallet runs, because initWallet shows it only
                // when it is non-null and not already showing.
                customProgressDialog = CustomProgressDialog.createDialog(activity, false);
                initWallet();
            }
        }
    }

    @OnClick(R.id.tv_towithdraw)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_towithdraw:
                // Amounts under 100 cannot be withdrawn. The notice has a single button that
                // dismisses it, and setCancelable(false) keeps back presses and outside touches
                // from closing it.
                if (redbagAmount < 100) {
                    final AlertDialog alertDialog = new AlertDialog(activity).builder();
                    alertDialog.setGone().setCancelable(false).setMsg("您的余额不满100 无法提现哦~")
                            .setNegativeButton("确定", R.color.c_08C7AD,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    }).show();
                } else {
                    // With no saved channel the user is sent to bind an account first; both target
                    // screens receive type "2".
                    if (pickMoneyChannelsInfos.size() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        // Integer division rounds the balance down to a multiple of 100: 257.8
                        // becomes 257, then 2, then 200.
                        bundle.putDouble("currentBalance", ((int) redbagAmount) / 100 * 100);
                        JumpActivityUtils.gotoBundleActivity(activity, BindAlipayAccountActivity.class, bundle);
                        // Finishes the host activity right after the jump and plays a
                        // right-to-left slide transition.
                        activity.finish();
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        bundle.putDouble("currentBalance", ((int) redbagAmount) / 100 * 100);
                        // Only the first channel's receipt number is forwarded, as a string.
                        bundle.putString("receiptNumber", "" + pickMoneyChannelsInfos.get(0).getReceiptNumber() + "");
                        JumpActivityUtils.gotoBundleActivity(activity, AlipayWithdrawalActivity.class, bundle);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                    }
                }

                break;
        }
    }

    private void initWallet() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // An empty map is serialized by Gson and parsed back by fastjson, so the POST carries an
        // empty parameter map along with the token.
        Map<String, Object> maps = new HashMap<String, Object>();
        Gson gson = new Gson();
        String json = gson.toJson(maps);

        Map<String, Object> dataMaps = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(activity, ApiServer.USERSWALLET, "" + Session.getInstance().getToken(), dataMaps, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismissed before the reply is parsed, so the dialog closes even if a missing key
                // makes a getter throw JSONException.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    redbagAmount = data.getDouble("redbagAmount");
                    if (tvWelfareamount != null) {
                        tvWelfareamount.setText("" + NumUtils.doubleToString(redbagAmount));
                    }
                    JSONArray pickMoneyChannels = data.getJSONArray("pickMoneyChannels");
                    pickMoneyChannelsInfos = JSON.parseArray(pickMoneyChannels.toString(), PickMoneyChannelsInfo.class);
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On a transport failure only a generic toast appears; redbagAmount and the
                // channel list keep their earlier values.
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
