/*
 * Shows one news category as a vertical RecyclerView list, loaded once when the screen is created.
 * postOnCreate binds the views, creates the progress dialog and the adapter, attaches the adapter,
 * then calls initData. initData posts a category query together with the session token. Its
 * callback either fills the adapter, shows the empty placeholder, opens LoginActivity or toasts
 * the server's message. The progress dialog is shown before the request and dismissed in both the
 * success and the failure callback.
 */
package com.solraria.OverseasSpecial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.solraria.OverseasSpecial.adapter.OverseasSpecialMemorabiliaRecyAdapter;
import com.solraria.OverseasSpecial.model.OverseasSpecialNewsInfo;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大事记 of the overseas discoveries: the news of category "3" (the memorabilia row of FOUNDINDEX)
 * as a left/right timeline. Items open their releaseUrl in the campaign web view.
 */
public class OverseasSpecialMemorabiliaActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in postOnCreate before initData runs, so it already exists when the first request
     * starts.
     */
    private CustomProgressDialog customProgressDialog;
    private OverseasSpecialMemorabiliaRecyAdapter overseasSpecialMemorabiliaRecyAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_overseasspecialmemorabilia;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must come before any use of recyclerview or llEmpty below; those fields stay null until
        // bind has run.
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        overseasSpecialMemorabiliaRecyAdapter = new OverseasSpecialMemorabiliaRecyAdapter(this, this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(overseasSpecialMemorabiliaRecyAdapter);
        // The id becomes the string value of q.categoryId in the request body.
        initData("3");
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initData(String id) {
        // Skips show when the dialog is already on screen, for example if a second request starts
        // before the first one has answered.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // {"q": {"categoryId": id}}
        JSONObject jsonObject = new JSONObject();
        JSONObject json_one = new JSONObject();
        try {
            // Putting json_one in before filling it still works: jsonObject holds a reference, and
            // both objects are serialized together later.
            jsonObject.put("q", json_one);
            json_one.put("categoryId", id + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serializes the org.json tree and reparses it with fastjson, whose JSONObject implements
        // Map. For id "3" this yields the nested map {q={categoryId=3}} that post receives.
        Map<String, Object> map = (Map) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(this, ApiServer.FOUNDNORMALNEWS + "", Session.getInstance().getToken() + "", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // The code is compared as a string; org.json's getString also converts a numeric
                // 200 to the text "200".
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    OverseasSpecialNewsInfo overseasSpecialNewsInfo = JSON.parseObject(data.toString(), OverseasSpecialNewsInfo.class);
                    List<OverseasSpecialNewsInfo.ListBean> list = overseasSpecialNewsInfo.getList();
                    // A missing list and an empty list are treated the same way: the placeholder
                    // replaces the RecyclerView.
                    if (list != null && list.size() > 0) {
                        llEmpty.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        // notifyDataSetChanged makes the RecyclerView rebind its rows with the
                        // list just handed to the adapter.
                        overseasSpecialMemorabiliaRecyAdapter.setList(list);
                        overseasSpecialMemorabiliaRecyAdapter.notifyDataSetChanged();
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                } else if (code.equals("1004")) {
                    // Code 1004 gets a toast asking the user to log in again. LoginActivity then
                    // opens with the string extra isfinish set to "true", and this screen itself
                    // is not finished.
                    Toast.makeText(OverseasSpecialMemorabiliaActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(OverseasSpecialMemorabiliaActivity.this, LoginActivity.class, bundle);
                } else {
                    // Any other code shows the server's msg text.
                    Toast.makeText(OverseasSpecialMemorabiliaActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // On failure the list and the placeholder keep their current state; only the
                // dialog is dismissed and a generic data-error toast appears.
                Toast.makeText(OverseasSpecialMemorabiliaActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
