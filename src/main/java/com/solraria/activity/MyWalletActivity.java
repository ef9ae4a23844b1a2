/*
 * Shows the user's earnings summary and a paged list of account records, and starts a withdrawal.
 * postOnCreate fires three independent requests: initHome fills the three amounts and sets
 * canPickMoney, initWallet stores the bound payout channels, and initTurnover loads page 1. The
 * withdraw tap reads the two stored values, so its outcome depends on which responses have
 * arrived. Paging state lives in current and pages, and only the turnover response writes them.
 * Pull-to-refresh reloads the amounts and page 1, while load-more asks for current + 1.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.AccountTurnoverListAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.AccountTurnoverInfo;
import com.solraria.model.PickMoneyChannelsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的钱包 of the cloud shopkeeper: withdrawable, total and pending earnings (SHAREMYHOME), the paged
 * account turnover, and 提现 to Alipay with type "1": straight to AlipayWithdrawalActivity when an
 * account is bound (USERSWALLET pickMoneyChannels), else via BindAlipayAccountActivity.
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_canpickmoney)
    TextView tvCanpickmoney;
    @BindView(R.id.tv_totalrebate)
    TextView tvTotalrebate;
    @BindView(R.id.tv_waitrebate)
    TextView tvWaitrebate;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.listview)
    ListView listview;

    private CustomProgressDialog customProgressDialog;
    private AccountTurnoverListAdapter accountTurnoverListAdapter;
    private List<AccountTurnoverInfo> datalist = new ArrayList<>();
    /**
     * Empty until initWallet succeeds; while it is empty, the withdraw tap goes to the
     * bind-account screen.
     */
    private List<PickMoneyChannelsInfo> pickMoneyChannelsInfos = new ArrayList<>();
    /**
     * Last withdrawable amount from initHome; it stays 0 until that response arrives, which makes
     * the withdraw tap show the no-money dialog.
     */
    private double canPickMoney;
    /**
     * Total page count reported by the last turnover response.
     */
    private int pages;
    /**
     * Page number of the last turnover response, not of the last request; load-more and the
     * no-more check compare it with pages.
     */
    private int current;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        accountTurnoverListAdapter = new AccountTurnoverListAdapter(this, this);
        listview.setAdapter(accountTurnoverListAdapter);

        initHome();
        initWallet();
        // Paging starts at 1; the response then overwrites current with the page it actually
        // returned.
        current = 1;
        initTurnover(current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh does not call initWallet, so the channel list stays as it was first
                // loaded.
                initHome();
                initTurnover(1);
            }

            @Override
            public void loadMore() {
                // finishLoadMore runs first so the loading indicator stops even when no request
                // follows.
                activityRecyclerView.finishLoadMore();
                // Example: with pages = 3 and current = 3, the user sees the toast and load-more
                // is turned off; with current = 2, page 3 is requested.
                if (current >= pages) {
                    Toast.makeText(MyWalletActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initTurnover(current + 1);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_withdraw://提现
                // Zero or negative balances stop here, before the channel list is checked.
                if (canPickMoney <= 0) {
                    final AlertDialog alertDialog = new AlertDialog(this).builder();
                    alertDialog.setGone().setCancelable(false).setMsg("暂无可提现金额~")
                            .setNegativeButton("确定", R.color.c_08C7AD,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    }).show();
                } else if (pickMoneyChannelsInfos.size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putDouble("currentBalance", canPickMoney);
                    JumpActivityUtils.gotoBundleActivity(MyWalletActivity.this, BindAlipayAccountActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putDouble("currentBalance", canPickMoney);
                    // Only the first channel's receiptNumber is passed on.
                    bundle.putString("receiptNumber", "" + pickMoneyChannelsInfos.get(0).getReceiptNumber());
                    JumpActivityUtils.gotoBundleActivity(MyWalletActivity.this, AlipayWithdrawalActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * 可提现、累计收益、待结算
     */
    private void initHome() {
        HashMap<String, Object> hashmap = new HashMap<>();
        // An empty map round-tripped through Gson and fastjson, so the request carries no
        // parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        MyOkHttp.get().get(this, ApiServer.SHAREMYHOME, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // getDouble throws JSONException if a field is missing, which leaves the
                    // amounts after it unset.
                    canPickMoney = data.getDouble("canPickMoney");
                    tvCanpickmoney.setText(NumUtils.doubleToString(canPickMoney));
                    tvTotalrebate.setText(NumUtils.doubleToString(data.getDouble("totalRebate")));
                    tvWaitrebate.setText(NumUtils.doubleToString(data.getDouble("waitRebate")));
                } else if (code.equals("1004")) {
                    Toast.makeText(MyWalletActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MyWalletActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MyWalletActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(MyWalletActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The bound Alipay account, if any.
     */
    private void initWallet() {
        HashMap<String, Object> hashmap = new HashMap<>();
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        MyOkHttp.get().post(this, ApiServer.USERSWALLET, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray pickMoneyChannels = data.getJSONArray("pickMoneyChannels");
                    pickMoneyChannelsInfos = JSON.parseArray(pickMoneyChannels.toString(), PickMoneyChannelsInfo.class);
                } else if (!code.equals("1004")) {
                    Toast.makeText(MyWalletActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(MyWalletActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 账户流水
     */
    private void initTurnover(int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        // current is the page number to fetch and size is the page length; both are sent with the
        // request.
        hashmap.put("current", page);
        hashmap.put("size", ApiServer.pagessize);
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        MyOkHttp.get().get(this, ApiServer.SHAREACCOUNTTURNOVER, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("records");
                    List<AccountTurnoverInfo> list = JSON.parseArray(jsonArray.toString(), AccountTurnoverInfo.class);
                    // current and pages are taken from the response, so a refresh that returns
                    // page 1 resets paging.
                    current = data.getInt("current");
                    pages = data.getInt("pages");
                    // Page 1 replaces the list and later pages append to it; for example, page 1
                    // with 10 records then page 2 with 4 leaves 14.
                    if (current == 1) {
                        datalist.clear();
                    }
                    datalist.addAll(list);
                    // The empty view shows only when no records are held across all loaded pages.
                    if (datalist.size() == 0) {//显示空页面
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                    // Load-more stays on only while pages remain: current 2 of 3 enables it, and 3
                    // of 3 disables it.
                    activityRecyclerView.setCanLoadMore(current < pages);
                    accountTurnoverListAdapter.setData(datalist);
                    accountTurnoverListAdapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(MyWalletActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MyWalletActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(MyWalletActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both indicators are stopped after every response code, including error codes, so
                // the layout does not stay spinning.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failure also stops both indicators; datalist and the paging fields keep their
                // previous values.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(MyWalletActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
