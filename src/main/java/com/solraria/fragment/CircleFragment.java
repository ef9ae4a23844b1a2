/*
 * Shows the server's timeline posts as a paged list with pull-to-refresh, and lets the user open,
 * scroll to or delete a post. lazyLoad runs once, after the bound views exist and the fragment is
 * visible; it builds the adapter and fetches page 1. The refresh and load-more callbacks then call
 * initData with page 1 or with current + 1. The shared fields datalist, current and pages change
 * only when a server response arrives, and the adapter always draws datalist. Adapter actions come
 * in through circle(); a successful return from the details screen reloads every page loaded so
 * far in one request through initDatacurrent.
 */
package com.solraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.CircleDetailsActivity;
import com.solraria.activity.LoginActivity;
import com.solraria.adapter.CircleAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.CircleInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.view.GlideSimpleTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleFragment extends BaseLazyFragment implements
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, CircleAdapter.Circle {
    /**
     * Returned by ButterKnife.bind in onCreateView; its unbind nulls the four view fields below.
     */
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;

    private View view;
    private CircleAdapter myAdapter;
    /**
     * Every post loaded so far, in page order. The adapter is handed this same list, so removing
     * or appending here and then notifying the adapter changes what is shown.
     */
    private List<CircleInfo> datalist = new ArrayList<>();
    private CustomProgressDialog customProgressDialog;
    /**
     * current is the last page number the server reported and pages is its total page count. Both
     * are set only by a non-empty 200 response in initData, and loadMore compares them to decide
     * whether to ask for current + 1.
     */
    private int current, pages;
    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_circle, null);
        // Fills the @BindView fields through CircleFragment_ViewBinding; lazyLoad and the request
        // callbacks rely on these fields being set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached so that toasts, dialogs and requests have a context inside the anonymous
        // callbacks.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the prepared flag before calling lazyLoad, so the load can only run once the bound
        // views exist. If the fragment is not visible yet, lazyLoad returns without fetching
        // anything.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Runs the setup at most once, and only when the view is prepared and visible.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the work below, so a repeated call returns early and does not create a second
        // adapter or a second listener.
        mHasLoadedOnce = true;
        // Used as the first width of the delete popup.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        myAdapter = new CircleAdapter(activity, activity);
        myAdapter.setCircle(this);
        recyclerView.setAdapter(myAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);

        // The first request always asks for page 1, which replaces datalist.
        current = 1;
        initData(current);

        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh always asks for page 1; a non-empty reply sets current back to 1
                // and replaces the whole list.
                initData(1);
            }

            @Override
            public void loadMore() {
                // With pages 3 and current 3, no request is sent: a toast shows, load-more is
                // turned off and the spinner stops. With current 2, page 3 is requested.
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
     * Posts the page number and ApiServer.pagessize to TIMELINES. On a non-empty 200 reply it
     * replaces datalist for page 1 or appends to it for later pages.
     */
    private void initData(int page) {
        // Shows the dialog only when it is not already showing, so overlapping requests share one
        // dialog.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        HashMap<String, String> stringMap = new HashMap<>();
        JSONObject obeject = new JSONObject();
        try {
            obeject.put("current", page);
            obeject.put("size", ApiServer.pagessize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // fastjson parses the serialized JSON object back into a Map, which is the parameter form
        // MyOkHttp's post takes.
        Map<String, String> maps = (Map<String, String>) JSON.parse(String.valueOf(obeject));
        // Concatenating with "" turns the token into a String, which gives "null" when the session
        // has no token.
        MyOkHttp.get().post(activity, ApiServer.TIMELINES, "" + Session.getInstance().getToken(), maps, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string. "200" loads the records, "1004" opens the
                // login screen, and any other code shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data2 = response.getJSONObject("data");
                    List<CircleInfo> circleInfoList = JSON.parseArray(data2.getJSONArray("records").toString(), CircleInfo.class);
                    // An empty first page hides the list, and an empty later page leaves the shown
                    // rows. datalist, current and pages stay as they were.
                    if (circleInfoList != null && circleInfoList.size() == 0) {
                        if (page == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // current is taken from the response, not from the requested page, so it
                        // follows what the server actually returned.
                        current = data2.getInt("current");
                        pages = data2.getInt("pages");

                        // Page 1 replaces the list; later pages are appended. With a page size of
                        // 10, page 2 adds 10 records after the first 10, giving 20 rows.
                        if (current == 1) {
                            datalist.clear();
                            datalist.addAll(circleInfoList);
                        } else {
                            datalist.addAll(circleInfoList);
                        }

                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        // Hands the list to the adapter and redraws every row, because an append
                        // can change any position.
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // Opens LoginActivity with isfinish set to "true".
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Both indicators are finished in every branch, because this reply may answer a
                // refresh or a load-more.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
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
    public void onPictureLongPress(ImageView v, String uri, int pos) {

    }

    @Override
    public void load(Context context, String uri, ImageWatcher.LoadCallback l) {
        // ImageWatcher calls this to load a picture. Glide decodes the uri to a bitmap, and
        // GlideSimpleTarget passes it to the callback l.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(new GlideSimpleTarget(l));
    }

    //显示动态删除
    private void setCircledelete(String id, String authorId, int i) {
        // Builds the popup from the comment layout with its reply row hidden, so only the delete
        // and cancel rows are active.
        View parent2 = LayoutInflater.from(activity).inflate(R.layout.pop_circledetailscomment, null);
        final TextView tv_delete = parent2.findViewById(R.id.tv_delete);
        final TextView tv_dis = parent2.findViewById(R.id.tv_dis);
        LinearLayout ll_huifu = parent2.findViewById(R.id.ll_huifu);
        LinearLayout ll_delete = parent2.findViewById(R.id.ll_delete);
        ll_huifu.setVisibility(View.GONE);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before either outcome, so it never stays open over the toast or
                // the delete request.
                avatorPop.dismiss();
                // Deletion is sent only if a user is logged in and their id equals authorId parsed
                // as an int. A non-numeric authorId throws NumberFormatException here.
                if (Session.getInstance().getMembUser() != null && Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId).intValue()) {
                    deletecircle(id, i);
                } else {
                    Toast.makeText(activity, "只能删除自己的哦~", Toast.LENGTH_SHORT).show();
                }

            }
        });
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });
        // The width and height given here are replaced by MATCH_PARENT just below, so the popup
        // fills the window.
        avatorPop = new PopupWindow(parent2, mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and is consumed; any other touch goes on to
                // the popup's views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x00323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        //显示窗口
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the delete to TIMELINEDELETE with the post id as the last path segment. On a 200 reply
     * it removes row position from datalist.
     */
    private void deletecircle(String id, int position) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        Map<String, String> stringMap = new HashMap<>();
        Gson gson = new Gson();
        // An empty map serializes to "{}" and parses back to an empty map, so the request has no
        // body parameters and the id travels only in the path.
        Map<String, String> maps = (Map<String, String>) JSON.parse(String.valueOf(gson.toJson(stringMap)));
        MyOkHttp.get().post(activity, ApiServer.TIMELINEDELETE + "/" + id,
                "" + Session.getInstance().getToken(), maps, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // Removes by the adapter position passed from circle(). This relies on
                            // datalist not having changed order since that position was taken.
                            datalist.remove(position);
                            myAdapter.notifyDataSetChanged();
                            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("400")) {
                            Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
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
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void circle(String id, String s, int position, String authorId) {
        // s selects the action: "1" opens the details screen, "2" scrolls to the row and "3" opens
        // the delete popup. Any other value does nothing.
        if ("1".equals(s)) {
            //详情页面
            Intent intent = new Intent(activity, CircleDetailsActivity.class);
            intent.putExtra("id", id);
            // Request code 19; onActivityResult checks the result code for 19, not this request
            // code.
            startActivityForResult(intent, 19);  //意图传值
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        } else if ("2".equals(s)) {
            //评论
            recyclerView.scrollToPosition(position);
        } else if ("3".equals(s)) {
            //删除
            setCircledelete(id, authorId, position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result code is 19, data must be non-null and carry extras, or
        // getExtras().getString throws. Only a "success" extra equal to "true" triggers the
        // reload.
        if (resultCode == 19) {
            String success = data.getExtras().getString("success");
            if ("true".equals(success)) {
                initDatacurrent(current);
            }
        }
    }

    /**
     * Reloads every post loaded so far in one request: page 1 with size i * 10. For example,
     * current 3 asks for 30 records and replaces datalist with them, while current and pages keep
     * their values.
     */
    private void initDatacurrent(int i) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        HashMap<String, String> stringMap = new HashMap<>();
        JSONObject obeject = new JSONObject();
        try {
            obeject.put("current", 1);
            obeject.put("size", i * 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> maps = (Map<String, String>) JSON.parse(String.valueOf(obeject));
        MyOkHttp.get().post(activity, ApiServer.TIMELINES, "" + Session.getInstance().getToken(), maps, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data2 = response.getJSONObject("data");
                    List<CircleInfo> circleInfoList = JSON.parseArray(data2.getJSONArray("records").toString(), CircleInfo.class);
                    // An empty reply hides the list whatever i was, because this request always
                    // replaces from page 1.
                    if (circleInfoList != null && circleInfoList.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        datalist.clear();
                        datalist.addAll(circleInfoList);
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        myAdapter.setList(datalist);
                        myAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The popup built by the most recent setCircledelete call; its own click and touch listeners
     * close it.
     */
    private PopupWindow avatorPop;
    /**
     * Screen width in pixels, set in lazyLoad before any popup can be built.
     */
    private int mScreenWidth;
}
