/*
 * Shows the signed-in user's footprint list in a vertical RecyclerView, fetched once when the
 * activity starts. postOnCreate sets up the status bar, the adapter and the layout manager, turns
 * off both pull gestures of the PullToRefreshLayout, and then calls initData. initData sends a GET
 * with the session token and no parameters. It then either shows the empty view or hands the
 * parsed items to the adapter. The only click handled is back, so nothing on this screen starts
 * another load.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.MyTraceAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.MyTraceInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTraceActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MyTraceAdapter adapter;
    /**
     * Items are added to this list, and the same list is given to the adapter. Because initData
     * runs only once, it holds a single response.
     */
    private List<MyTraceInfo> datalist=new ArrayList<>();
    private CustomProgressDialog customProgressDialog;
    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this,false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        adapter = new MyTraceAdapter(MyTraceActivity.this,this);
        recycler.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(MyTraceActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        //关闭下拉刷新
        activityRecyclerView.setCanRefresh(false);
        //关闭上拉加载更多
        activityRecyclerView.setCanLoadMore(false);
        // This is the only load of the list: with refresh and load-more switched off, nothing
        // calls initData again.
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mytrace;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initData() {
                //查询足迹列表
        if(customProgressDialog!=null&&!customProgressDialog.isShowing()){
            customProgressDialog.show();
        }
        // An empty map goes through Gson to "{}" and back through fastjson to an empty Map, so the
        // map passes no query parameters.
        Map<String,Object> query=new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(query);
        Map<String, Object> stringObjectMap = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().get(MyTraceActivity.this, ApiServer.USERSTRACE, Session.getInstance().getToken() + "", stringObjectMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200") ) {
                    // Here data is a plain array rather than a paged object with records, so there
                    // is no page state to keep.
                    JSONArray object = response.getJSONArray("data");
                    List<MyTraceInfo> indexNewInforms = JSON.parseArray(object.toString(), MyTraceInfo.class);
                    // An empty array shows the empty view and hides the list.
                    if (indexNewInforms.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else{
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Items are appended to datalist before setList, so a second successful
                        // response would add to the first rather than replace it.
                        datalist.addAll(indexNewInforms);
                        adapter.setList(datalist);
                        adapter.notifyDataSetChanged();
                    }
                }else if(code.equals("1004")){
                    // Code 1004 opens the login screen with isfinish "true" without finishing this
                    // activity.
                    Toast.makeText(MyTraceActivity.this,"登录失效，请重新登录",Toast.LENGTH_SHORT).show();;
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish","true");
                    JumpActivityUtils.gotoBundleActivity(MyTraceActivity.this,LoginActivity.class,bundle);
                }else {
                    Toast.makeText(MyTraceActivity.this.getApplication(), ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A failure only closes the dialog and shows a toast. The list and the empty view
                // keep their layout state.
                Toast.makeText(MyTraceActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs again after super.onCreate returns, in addition to the call in
        // postOnCreate, and rebinds the annotated fields to the current views.
        ButterKnife.bind(this);
    }
}
