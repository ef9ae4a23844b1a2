/*
 * Shows a paged grid of posts from the ApiServer.NEWS endpoint, with pull-down refresh and pull-up
 * load-more, and opens a post's detail screen when the adapter reports a tap. Loading is deferred:
 * onActivityCreated marks the fragment prepared and calls lazyLoad, which does the first fetch and
 * wiring only when the base class also reports it visible. initData fetches one page and stores
 * the server's current and pages values, which the load-more handler compares to decide whether
 * another page exists. When the detail screen returns with a success flag, initDatacurrent
 * replaces the list with every item up to the current page.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrDefaultHandler;
import com.solraria.ScrollViewLoadMoreRefresh.PtrFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrHandler2;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrGridView;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.PostDetailsActivity;
import com.solraria.adapter.MicrocommunityAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.MicrocommunityInfo;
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

public class MicrocommunityFragment extends BaseLazyFragment implements MicrocommunityAdapter.Microcommunity {
    /**
     * Filled in by the generated MicrocommunityFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, so these are null before the view exists.
     */
    @BindView(R.id.gridview)
    PtrGridView gridview;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout fragmentPtrHomePtrFrame;
    private CustomProgressDialog customProgressDialog;
    private MicrocommunityAdapter microcommunityAdapter;
    private Unbinder unbinder;
    private Activity activity;
    /**
     * Page number last reported by the server, starting at 1; the refresh handler and
     * initDatacurrent both read it.
     */
    private int current = 1;
    /**
     * Total page count from the last successful page response; it stays 0 until the first response
     * arrives.
     */
    private int pages;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_microcommunity, null);
        // Binding must happen here because lazyLoad later uses gridview and the refresh frame.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so the network callbacks, dialog, adapter and intents all use the same activity.
        activity = getActivity();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // lazyLoad also needs mIsVisible, so if the fragment is not yet visible this call does
        // nothing.
        mIsprepared=true;
        lazyLoad();
    }
    @Override
    protected void lazyLoad() {
        if (mIsprepared && mIsVisible && !mHasLoadedOnce) {
            // This is a static on ApiServer, so the value is shared across the app rather than
            // held by this fragment.
            ApiServer.findfragmenttype=1;
            // Set before the request starts, so a second lazyLoad call cannot start a duplicate
            // first load.
            mHasLoadedOnce=true;
            customProgressDialog = CustomProgressDialog.createDialog(activity, false);
            microcommunityAdapter = new MicrocommunityAdapter(activity,activity);
            gridview.setAdapter(microcommunityAdapter);
            // Registers this fragment as the adapter's click callback, so taps reach
            // microcommunity().
            microcommunityAdapter.setMicrocommunity(this);
            current = 1;
            initData(current);
            initRefresh();
        }
    }
    private void initRefresh() {
        fragmentPtrHomePtrFrame.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is only allowed when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                    // Refresh always asks for page 1; the server then reports current as 1, so
                    // onSuccess replaces the adapter data instead of appending.
                    initData(1);
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: after page 2 of 2 has loaded, current == pages, so no request is sent;
                // refreshComplete is still needed to release the load-more footer.
                if (current==pages){
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }else {
                    initData(current+1);
                }
            }
        });
    }
    private void initData(int page) {
        // Shown only when it is not already showing, so overlapping requests do not open it twice.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> paramsmap=new HashMap<>();
        paramsmap.put("current",page);
        // The page number goes out as "current" and the page size comes from ApiServer.pagessize.
        paramsmap.put("size", ApiServer.pagessize);
        Map<String, Object> beforeMap = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(paramsmap)));
        MyOkHttp.get().get(activity, ApiServer.NEWS, "" + Session.getInstance().getToken(), paramsmap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.json.JSONObject dataobject) throws JSONException {
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                // The status code is read as a string and compared with "200" and "1004".
                String code = dataobject.getString("code");
                if (code.equals("200")) {
                    JSONObject data=dataobject.getJSONObject("data");
                    List<MicrocommunityInfo> data1 = JSON.parseArray(data.getJSONArray("records").toString(), MicrocommunityInfo.class);
                    // Both values come from the response, not from the requested page, so
                    // load-more continues from what the server actually returned.
                    current=data.getInt("current");
                    pages=data.getInt("pages");
                    // An empty records array hides the grid, whether it came from page 1 or a
                    // later page.
                    if (data1.size()==0){
                        gridview.setVisibility(View.GONE);
                    }else {
                        gridview.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list; any later page is appended to the items
                        // already shown.
                        if (current==1){
                            microcommunityAdapter.setData(data1);
                        }else {
                            microcommunityAdapter.addDatas(data1);
                        }
                        microcommunityAdapter.notifyDataSetChanged();
                    }
                    // Every branch calls refreshComplete so the header or footer animation stops.
                    fragmentPtrHomePtrFrame.refreshComplete();
                } else if (code.equals("1004")) {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    // Extra passed to LoginActivity together with the login screen jump.
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(activity, ""+dataobject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                fragmentPtrHomePtrFrame.refreshComplete();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void microcommunity(MicrocommunityInfo microcommunityInfo) {
        int id = microcommunityInfo.getId();
        Intent intent=new Intent(activity, PostDetailsActivity.class);
        intent.putExtra("id",""+id);
        startActivityForResult(intent,15);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 15 is handled, and the returned Intent must then carry an extras
        // bundle; a "success" value of "true" reloads the pages loaded so far.
        if (resultCode==15){
            String messages = data.getExtras().getString("success");
            if ("true".equals(messages)) {
                initDatacurrent(current);
            }
        }
    }
    // Reloads every page loaded so far in a single request
    private void initDatacurrent(int current) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> paramsmap=new HashMap<>();
        paramsmap.put("current",1);
        // Example: with current 3, this asks for page 1 with size 30, one request covering three
        // pages of ten items.
        paramsmap.put("size",current*10);
        Map<String, Object> beforeMap = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(paramsmap)));
        MyOkHttp.get().get(activity, ApiServer.NEWS, "" + Session.getInstance().getToken(), paramsmap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.json.JSONObject dataobject) throws JSONException {
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                String code = dataobject.getString("code");
                if (code.equals("200")) {
                    JSONObject data=dataobject.getJSONObject("data");
                    // current and pages are not updated here, so the next load-more still asks for
                    // the page after the previous current.
                    List<MicrocommunityInfo> data1 = JSON.parseArray(data.getJSONArray("records").toString(), MicrocommunityInfo.class);
                    if (data1.size()==0){
                        gridview.setVisibility(View.GONE);
                    }else {
                        gridview.setVisibility(View.VISIBLE);
                        // Always replaces the adapter data, since the response starts again from
                        // the first item.
                        microcommunityAdapter.setData(data1);
                        microcommunityAdapter.notifyDataSetChanged();
                    }
                    fragmentPtrHomePtrFrame.refreshComplete();
                } else if (code.equals("1004")) {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, ""+dataobject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog!=null){
                    customProgressDialog.dismiss();
                }
                fragmentPtrHomePtrFrame.refreshComplete();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
