/*
 * Shows a paged, pull-to-refresh list of the projects returned by the attention-list endpoint, and
 * lets the user unfollow a project or open its details from a popup. lazyLoad runs once, when the
 * fragment is prepared, visible and not yet loaded: it sets up the adapter and refresh listener
 * and requests page 1. initData posts each page request and, on a "200" reply, replaces or extends
 * datalist and hands that list to the adapter. A tapped row comes back through attentionproject,
 * which opens the bottom popup; unfollowing posts a delete request and then reloads from page 1.
 * Each request carries the session token, and a "1004" code sends the user to LoginActivity.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.adapter.AttentionProjectAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.AttentionProjectInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's callback so that a tap on a row reaches attentionproject with that
 * row's data.
 */
public class AttentionProjectFragment extends BaseLazyFragment implements AttentionProjectAdapter.AttentionProject  {

    /**
     * Set in onAttach, before onActivityCreated calls lazyLoad. It is the Context for the dialog,
     * the adapter, the requests and every toast.
     */
    private Activity activity;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    /**
     * Rows gathered across pages. It is cleared only when a reply reports current page 1, and this
     * same list is passed to the adapter each time.
     */
    private List<AttentionProjectInfo> datalist = new ArrayList<>();
    private AttentionProjectAdapter myAdapter;
    /**
     * current is the last page the server confirmed, and pages is the server's total. Both are
     * read from the reply, not from the requested page number.
     */
    private int current, pages;
    private CustomProgressDialog customProgressDialog;
    /**
     * Row-action popup, built anew on each tap. The click and touch listeners read this field to
     * dismiss it.
     */
    private PopupWindow avatorPop;
    /**
     * Screen width in pixels, set in lazyLoad. It is the popup's first width until setWidth
     * switches it to MATCH_PARENT.
     */
    private int mScreenWidth;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    private PtrClassicFrameLayout fragment_ptr_home_ptr_frame;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent. bind then fills the @BindView fields, so recycler,
        // activityRecyclerView, llEmpty and layoutAll can be used once lazyLoad runs.
        View view = View.inflate(getActivity(), R.layout.fragment_attentionproject, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as ready and tries to load. lazyLoad still returns early until mIsVisible
        // is also true.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {

        // Lets the setup run at most once per fragment instance. Later reloads go through the
        // refresh listener or initData, not through lazyLoad.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }

        // Set before any work starts, so a second call that arrives during setup returns at once.
        mHasLoadedOnce = true;

        // initData shows this dialog only if it exists, so requests made before this line would
        // run without a spinner.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);


        myAdapter = new AttentionProjectAdapter(activity, activity);
        recycler.setAdapter(myAdapter);
        // Registers this fragment as the receiver of row taps.
        myAdapter.setAttentionProject(this);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        //获取屏幕的宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lays the rows out as a vertical, single-column list.
        recycler.setLayoutManager(mLayoutManager);
        // The first load asks for page 1.
        current = 1;
        initData(current);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-down restarts from page 1. The reply then reports current 1, which clears
                // datalist before the new rows go in.
                current = 1;
                initData(current);
            }

            @Override
            public void loadMore() {
                // Example: with pages 3, once page 3 has loaded current is 3, so this shows the
                // "no more data" toast, turns load-more off and ends the spinner. Otherwise it
                // asks for current + 1. current only moves forward when that reply comes back with
                // rows.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                    activityRecyclerView.finishLoadMore();
                } else {
                    initData(current + 1);
                }
            }
        });
    }

    /**
     * Builds the body {"q":{"type":"1"},"current":page,"size":pagessize}, turns it into a Map and
     * posts it with the session token. The reply is handled asynchronously in the handler below.
     */
    private void initData(int page) {

        // Skips show when the dialog is already up, for example while a delete request is still
        // running.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        JSONObject jsonobject = new JSONObject();
        JSONObject queryobject = new JSONObject();
        try {
            jsonobject.put("q", queryobject);
            jsonobject.put("current", page);
            jsonobject.put("size", ApiServer.pagessize);
            // queryobject was nested above by reference, so this later put still shows up when
            // jsonobject is turned into a string.
            queryobject.put("type", "1");
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the partly built body is sent anyway.
            e.printStackTrace();
        }
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The org.json text is parsed again by fastjson, whose result is a Map, so it can be cast
        // to the parameter type the HTTP helper takes.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(jsonobject));
        // Prefixing "" turns a null token into the string "null" rather than passing null.
        MyOkHttp.get().post(activity, ApiServer.USERSATTENTIONLIST, "" + Session.getInstance().getToken(), params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code arrives as a string: "200" means success, "1004" means the login has
                // expired, and any other code shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {

                    JSONObject objectdata = response.getJSONObject("data");
                    // The records array is turned back into text and parsed into model objects.
                    List<AttentionProjectInfo> list = JSON.parseArray(objectdata.getJSONArray("records").toString(), com.solraria.model.AttentionProjectInfo.class);
                    // An empty first page only switches to the empty view, and an empty later page
                    // leaves the shown rows. current, pages and datalist stay as they were.
                    if (list.size() == 0) {
                        if (page == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);

                        // Example: a request for page 2 whose reply says current 2, pages 5 leaves
                        // current at 2, so the next load-more asks for page 3.
                        current = objectdata.getInt("current");
                        pages = objectdata.getInt("pages");
                        // A page-1 reply, from a refresh or from the reload after a delete,
                        // replaces every row; any later page appends.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(list);
                        } else {
                            datalist.addAll(list);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // The adapter gets the same list instance each time, and then every row is
                        // rebound.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    // Passes "isfinish" as "true" to the login screen. The spinner calls below
                    // still run after this jump.
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // A single handler serves both refresh and load-more, so both indicators are ended
                // whichever one started the request.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure datalist and current stay as they were, so the next load-more asks
                // for the same page again.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void attentionproject(AttentionProjectInfo attentionProjectInfo) {
        setattentionproject(attentionProjectInfo);
    }

    /**
     * Builds the popup from pop_attentionproject each time a row is tapped. Its three listeners
     * capture this row's attentionProjectInfo.
     */
    private void setattentionproject(AttentionProjectInfo attentionProjectInfo) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_attentionproject, null);
        TextView tvDeleteattention = view.findViewById(R.id.tv_deleteattention);
        TextView tvSeedetails = view.findViewById(R.id.tv_seedetails);
        TextView tvForward = view.findViewById(R.id.tv_forward);
        TextView tvDis = view.findViewById(R.id.tv_dis);

        /**
         *取消关注
         */
        tvDeleteattention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request, so only the progress dialog is on screen
                // while it runs.
                avatorPop.dismiss();
                int project_id = attentionProjectInfo.getId();
                deleteattention(project_id);
            }
        });

        /**
         *查看详情
         */
        tvSeedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = attentionProjectInfo.getId();
                avatorPop.dismiss();
                Bundle bundle = new Bundle();
                // The id is passed to ProjectDetailsActivity as a String under the key "id".
                bundle.putString("id", id + "");
                JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
            }
        });
        /**
         *取消
         */
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });

        // Starts at screen width by 600 pixels. Both sizes are replaced by MATCH_PARENT below.
        avatorPop = new PopupWindow(view, mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A touch outside the popup closes it and is consumed. Any other event returns
                // false, so the popup handles it as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        // With clipping off the popup may extend past the screen edges. Being focusable lets it
        // take input while it is open, and outsideTouchable is what lets ACTION_OUTSIDE events
        // reach the interceptor.
        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Shown at the bottom of layoutAll's window with no offset.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除关注
     *
     * @param project_id
     */
    private void deleteattention(int project_id) {

        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // The body is {"id": project id as a string, "type":"1"}. Gson writes it as JSON, and
        // fastjson parses that back into the Map the helper takes.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "" + project_id);
        map.put("type", "1");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(activity, ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(), params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {


                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }


                String code = response.getString("code");
                if (code.equals("200")) {
                    // Reloads from page 1 so the list matches the server after the project is
                    // removed.
                    initData(1);
                    Toast.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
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
            public void onFailure(int statusCode, String error_msg) {
                // A failed delete leaves the list untouched and only shows a toast.
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
