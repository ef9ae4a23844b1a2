/*
 * Binds its views once the base class has set the layout, then fills the list from a single
 * authenticated GET of the user's addresses. The response decides the screen. Code 200 replaces
 * the adapter data and switches between the empty view and the list. Code 1004 sends the user to
 * LoginActivity, and any other code or a network failure only shows a toast. The add and edit
 * jumps each pass a title and a tag that tell the two forms apart.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.solraria.adapter.AddressListAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.AddressListInfo;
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
 * 收货地址: the user's addresses. Add and edit (the row's edit area) open AddAddressActivity, which
 * deletes too and comes back here with CLEAR_TOP, so the list is loaded on every creation. Started
 * with "type"="select" (ConfirmOrderActivity, request 17) a tapped row is handed back as result 17
 * with the Serializable "addressListInfo".
 */
public class AddressListActivity extends BaseActivity implements AddressListAdapter.EditAddress {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_addaddress)
    TextView tvAddaddress;

    private CustomProgressDialog customProgressDialog;
    private AddressListAdapter addressListAdapter;
    /**
     * "select" makes a row tap return the address; any other value, or none, makes row taps do
     * nothing.
     */
    private String type;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_addresslist;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        type = getIntent().getStringExtra("type");

        addressListAdapter = new AddressListAdapter(this, this);
        // The activity is registered as the adapter's EditAddress callback, which editAddress
        // implements.
        addressListAdapter.setEditAddress(this);
        listview.setAdapter(addressListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressListInfo addressListInfo = (AddressListInfo) addressListAdapter.getItem(position);
                // The null check skips rows for which the adapter returns no address.
                if ("select".equals(type) && addressListInfo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("addressListInfo", addressListInfo);
                    setResult(17, intent);
                    finish();
                }
            }
        });
        initData();
    }

    @OnClick({R.id.back, R.id.tv_addaddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_addaddress://新增收货地址
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增收货地址");
                // Tag "1" goes with the add title and no address, while editAddress sends "2" with
                // the chosen address as a Serializable.
                bundle.putString("tag", "1");
                JumpActivityUtils.gotoBundleActivity(AddressListActivity.this, AddAddressActivity.class, bundle);
                break;
        }
    }

    @Override
    public void editAddress(AddressListInfo addressInfo) {//编辑收货地址
        Bundle bundle = new Bundle();
        bundle.putString("title", "编辑收货地址");
        bundle.putString("tag", "2");
        bundle.putSerializable("addressListInfo", addressInfo);
        JumpActivityUtils.gotoBundleActivity(AddressListActivity.this, AddAddressActivity.class, bundle);
    }

    private void initData() {
        // Each load shows the dialog unless it is already up, and both callbacks dismiss it.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> hashmap = new HashMap<>();
        // Round-trips an empty HashMap through Gson text and fastjson, so the request carries an
        // empty parameter map.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(hashmap)));
        // Appending "" turns the token into a string, so a null token is sent as the text null.
        MyOkHttp.get().get(this, ApiServer.USERSADDRESSES, Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                // Dismiss is called before parsing, so it still runs when reading the response
                // throws JSONException.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // getString also accepts a numeric code and returns its text, so 200 and "200"
                // both match.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONArray jsonArray = response.getJSONArray("data");
                    List<AddressListInfo> addressListInfos = JSON.parseArray(jsonArray.toString(), AddressListInfo.class);
                    // An empty array shows the empty view, but the adapter is still handed the
                    // empty list.
                    if (addressListInfos.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                    }
                    addressListAdapter.setData(addressListInfos);
                    addressListAdapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(AddressListActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AddressListActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AddressListActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failed request only shows a toast; the adapter keeps its previous data.
                Toast.makeText(AddressListActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
