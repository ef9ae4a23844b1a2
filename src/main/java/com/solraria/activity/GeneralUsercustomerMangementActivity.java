/*
 * Loads customer lists with one GET request and shows the array named by listKey in a ListView, or
 * an empty-state layout when that array has no entries. listKey and label are overridable hooks,
 * so a subclass can show another array from the same response under its own title. A 1004 code
 * opens the login screen; other codes and network failures show a toast.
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
import com.solraria.R;
import com.solraria.adapter.CustomerMangementListAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.CustomerMangementInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通用户: the cloud shopkeeper's general-user customers, the "generalUser" list of
 * SHARECONSUMERMANAGE (CustomerManagementActivity shows the same list as its second tab).
 */
public class GeneralUsercustomerMangementActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created in postOnCreate and shown only while the request runs.
     */
    private CustomProgressDialog customProgressDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_generalusercustomermangement;
    }

    /** The list of SHARECONSUMERMANAGE this screen shows. */
    protected String listKey() {
        return "generalUser";
    }

    /**
     * Prefix of the title; onSuccess appends the count, e.g. "普通用户(3)".
     */
    protected String label() {
        return "普通用户";
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Views are bound before initData so the callbacks can write to title, listview and
        // llEmpty.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // The list loads once per creation; nothing here reloads it.
        initData();
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 列表加载网络数据
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // An empty map, converted via Gson and fastjson, so the request carries no parameters.
        HashMap<String, Object> hashmap = new HashMap<>();
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        // The token comes from the Session singleton; through + "", a null token becomes the
        // string "null".
        MyOkHttp.get().get(this, ApiServer.SHARECONSUMERMANAGE + "", Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                final String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // getJSONArray throws JSONException if data lacks the listKey array, so the
                    // response must include it even when it is empty.
                    JSONArray customers = data.getJSONArray(listKey());
                    List<CustomerMangementInfo> customerMangementInfos = JSON.parseArray(customers.toString(), CustomerMangementInfo.class);
                    // The count comes from the parsed list, e.g. three customers give "普通用户(3)";
                    // an empty list shows "(0)".
                    title.setText(label() + "(" + customerMangementInfos.size() + ")");
                    // Only one of the empty view and the list is visible at a time.
                    if (customerMangementInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // A new adapter is set on each successful load.
                        listview.setAdapter(new CustomerMangementListAdapter(GeneralUsercustomerMangementActivity.this, customerMangementInfos));
                    }
                } else if (code.equals("1004")) {
                    // The login screen gets "isfinish" = "true" in its bundle; this activity does
                    // not finish itself here.
                    Toast.makeText(GeneralUsercustomerMangementActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(GeneralUsercustomerMangementActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(getApplication(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
