/*
 * Lets the user type feedback and submit it in one POST request. Clicking the submit text checks
 * that the trimmed input is not empty and then calls initData, which sends the text with a fixed
 * title. A 200 code shows a thank-you toast and closes the screen; any other code shows the
 * server's msg. The back control finishes the activity.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_exchange)
    EditText etExchange;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    private CustomProgressDialog customProgressDialog;

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.tv_exchange:
                // Input is trimmed before the length check, so whitespace-only text counts as
                // empty; a long toast is shown and nothing is sent.
                if (etExchange.getText().toString().trim().length()==0){
                    Toast.makeText(FeedBackActivity.this, "意见建议不能为空哦 亲!!", Toast.LENGTH_LONG).show();
                    return;
                }
                initData();
                break;

        }
    }

    /**
     * 提交意见反馈
     */
    private void initData() {

        // The same trimmed text that was checked in onViewClicked is sent as content, with the
        // title fixed to 意见反馈.
        HashMap<String, Object> hashmap = new HashMap<>();
        hashmap.put("content",etExchange.getText().toString().trim() + "");
        hashmap.put("title","意见反馈");
        Gson gson = new Gson();
        // Gson serializes the map to JSON text and fastjson parses it back into the map that the
        // POST sends.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(gson.toJson(hashmap)));
        MyOkHttp.get().post(this, ApiServer.USERSSUBMITFEEDBACK, Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, JSONObject response) throws JSONException {
                // Only code 200 counts as success; there is no 1004 branch here, so an expired
                // login only shows the server's msg.
                final String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(FeedBackActivity.this, "您的宝贵意见或建议已经提交成功啦！！！", Toast.LENGTH_SHORT).show();
                    // The activity closes only on success, so after an error the typed text stays
                    // in place for another try.
                    finish();
                } else {
                    Toast.makeText(FeedBackActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A request failure shows a generic toast and leaves the input untouched.
                Toast.makeText(FeedBackActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }
}
