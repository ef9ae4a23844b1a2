/*
 * Shows a paged list of question items fetched from the server, in a RecyclerView inside a
 * pull-to-refresh layout. The first load waits until lazyLoad's readiness and visibility checks
 * pass. initData then posts a page request and either replaces or extends datalist, which the
 * adapter displays. Pull-to-refresh restarts at page 1, and load-more asks for the next page until
 * current reaches pages. Row callbacks open a detail screen or a popup that deletes the user's own
 * item, and results from other screens trigger a reload, so current, pages and datalist are shared
 * by all these paths.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.activity.QuestionsAndAnswersDetailsActivity;
import com.solraria.activity.ReleaseQuestionsActivity;
import com.solraria.adapter.FindQuestionsAndAnswersRecyerViewAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseLazyFragment;
import com.solraria.model.FindQuestionsAndAnswersInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Set as the adapter's row callback in lazyLoad, so taps and long presses on rows arrive at
 * findQuestionsAndAnswers below.
 */
public class QuestionsAndAnswersFragment extends BaseLazyFragment implements FindQuestionsAndAnswersRecyerViewAdapter.FindQuestionsAndAnswers {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.circle_button)
    DragFloatActionButton circle_button;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    private View view;
    private Activity activity;
    private CustomProgressDialog customProgressDialog;
    /**
     * current is the page last stored from a server reply and pages is the total page count from
     * that reply. Apart from resets to 1 before reloads, both change only in initData's non-empty
     * success branch, and pages stays 0 until such a reply arrives.
     */
    private int current, pages;
    private Unbinder unbinder;
    /**
     * Holds the most recently built delete popup; each long press builds a new one, and its own
     * click and touch listeners dismiss it through this field.
     */
    private PopupWindow avatorPop;
    private int mScreenWidth;
    private FindQuestionsAndAnswersRecyerViewAdapter findQuestionsAndAnswersRecyerViewAdapter;
    /**
     * The single list handed to the adapter. Loads clear or extend it in place, and a successful
     * delete removes from it by index.
     */
    private List<FindQuestionsAndAnswersInfo> datalist = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_questionsandanswers, null);
        // Fills the @BindView fields and wires the circle button to onViewClicked; lazyLoad and
        // the callbacks read these fields, so they need this bind to have run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for the callbacks, toasts, dialogs and intents below, which all use this field
        // rather than calling getActivity again.
        activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the views as ready, then tries the lazy load; if the fragment is not yet marked
        // visible, lazyLoad returns without doing anything on this call.
        mIsprepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The body runs only once the view is prepared and the fragment is visible, and
        // mHasLoadedOnce makes it run no more than once.
        if (!mIsprepared || !mIsVisible || mHasLoadedOnce) {
            return;
        }
        // Resets a shared static field in ApiServer each time this fragment performs its first
        // load.
        ApiServer.findfragmenttype = 0;
        mHasLoadedOnce = true;
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Created here rather than in onCreateView, so the null checks in the request methods skip
        // the dialog for any request made before this point.
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        findQuestionsAndAnswersRecyerViewAdapter = new FindQuestionsAndAnswersRecyerViewAdapter(activity, activity);
        recycler.setAdapter(findQuestionsAndAnswersRecyerViewAdapter);
        recycler.setHasFixedSize(true);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(mLinearLayoutManager);
        findQuestionsAndAnswersRecyerViewAdapter.setFindQuestionsAndAnswers(QuestionsAndAnswersFragment.this);
        // Requests page 1; the reply then overwrites current with the page number the server
        // reports.
        current = 1;
        initData(current);
        initRefresh();
    }


    @OnClick(R.id.circle_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circle_button:
                Intent intent = new Intent(activity, ReleaseQuestionsActivity.class);
                // onActivityResult matches on the result code 15, not on this request code.
                startActivityForResult(intent, 15);
                activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
        }
    }

    /**
     * Both gestures go through initData: refresh asks again for page 1, and loadMore asks for the
     * page after current.
     */
    private void initRefresh() {
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                current = 1;
                initData(current);
            }

            @Override
            public void loadMore() {
                // With current 3 and pages 3, no request is sent and load-more is switched off.
                // Before any non-empty reply, pages is 0, so this test fails and page current + 1
                // is requested.
                if (current == pages) {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                    activityRecyclerView.finishLoadMore();
                } else {
                    // current itself is not advanced here. It moves only when the page comes back
                    // non-empty, so a failed or empty reply makes the next pull ask for the same
                    // page again.
                    initData(current + 1);
                }
            }
        });
    }


    /**
     * The parameter shadows the field: inside this method and its callback, current is the
     * requested page, while QuestionsAndAnswersFragment.this.current is the stored one.
     */
    private void initData(int current) {
        // Shows the dialog only if it is not already showing, so a second request during the first
        // keeps one dialog.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> requestMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", current);
            jsonObject.put("size", ApiServer.pagessize);
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The org.json body is turned into text and parsed by fastjson into the Map that
        // MyOkHttp.post takes; the body carries q, current and size, with size taken from
        // ApiServer.pagessize.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(activity, "" + ApiServer.QUESTIONLIST, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // A reply without a code key makes getString throw JSONException out of onSuccess,
                // before the indicators below are stopped.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    List<FindQuestionsAndAnswersInfo> list = JSON.parseArray(jsonObject.getJSONArray("records").toString(), FindQuestionsAndAnswersInfo.class);
                    // An empty first page shows the empty view, and an empty later page leaves the
                    // shown rows; current and pages stay unchanged.
                    if (list != null && list.size() == 0) {
                        if (current == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // Stores the page number the server returns rather than the requested one,
                        // along with the total page count that loadMore compares against.
                        QuestionsAndAnswersFragment.this.current = jsonObject.getInt("current");
                        pages = jsonObject.getInt("pages");
                        // Page 1 replaces the rows and later pages append. With ten rows per page,
                        // loading page 1 and then page 2 leaves 20 rows, and a refresh brings it
                        // back to 10.
                        if (QuestionsAndAnswersFragment.this.current == 1) {
                            datalist.clear();
                            datalist.addAll(list);
                        } else {
                            datalist.addAll(list);
                        }
                        // The same datalist object is passed in on each reply, so the adapter and
                        // this fragment share one list.
                        findQuestionsAndAnswersRecyerViewAdapter.setList(datalist);
                        findQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                        if (QuestionsAndAnswersFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        findQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    startActivityForResult(intent, 1004);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // Both indicators are stopped after every reply code, so neither a pull-down nor a
                // load-more gesture is left spinning.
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
     * Builds a popup from the comment-menu layout with its reply row hidden, leaving delete and
     * dismiss. It is shown at the bottom of layoutAll.
     */
    private void setfindQuestionsAndAnswersdelete(String id, String authorId, int position) {
        View menuView = LayoutInflater.from(activity).inflate(R.layout.pop_circledetailscomment, null);
        TextView tvDelete = (TextView) menuView.findViewById(R.id.tv_delete);
        TextView tvDis = (TextView) menuView.findViewById(R.id.tv_dis);
        LinearLayout llReply = (LinearLayout) menuView.findViewById(R.id.ll_huifu);
        LinearLayout llDelete = (LinearLayout) menuView.findViewById(R.id.ll_delete);
        llReply.setVisibility(View.GONE);
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the ownership check, so it is dismissed whether or not
                // the delete is sent.
                avatorPop.dismiss();
                // Deletion is sent only when a logged-in user's id matches the author; authorId
                // must be a decimal integer string, or Integer.valueOf throws.
                if (Session.getInstance().getMembUser() != null && Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId).intValue()) {
                    deletefindQuestionsAndAnswers(id, position);
                } else {
                    Toast.makeText(activity, "只能删除自己的哦~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatorPop.dismiss();
            }
        });
        // The width and height given here are replaced by MATCH_PARENT a few lines below.
        avatorPop = new PopupWindow(menuView, mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup window dismisses it and is consumed here.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        // With clipping disabled, the popup window may extend past the screen edges.
        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);//设置其他部分可点击
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // layoutAll serves only as the anchor that gives the window to show in, with
        // Gravity.BOTTOM placing it at the bottom.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends a DELETE for one question by id. position is the index captured when the popup opened,
     * and on success the row at that index in datalist is removed.
     */
    private void deletefindQuestionsAndAnswers(String id, int position) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> requestMap = new HashMap<>();
        // An empty HashMap becomes {} through Gson and then an empty map through fastjson, so the
        // request carries no parameters.
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(new Gson().toJson(requestMap)));
        // The question id is added to the URL as a path segment, for example QUESTIONDELETE + "/"
        // + 42.
        MyOkHttp.get().delete(activity, ApiServer.QUESTIONDELETE + "/" + id, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Removes the row at the index captured on the long press; if datalist was
                    // reloaded in the meantime, that index refers to whichever row now sits there.
                    datalist.remove(position);
                    findQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                    Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    // Unlike the list loaders, the 1004 case here opens login through
                    // JumpActivityUtils, passing the isfinish flag in a Bundle.
                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode only. Result 15 with success set to true re-fetches every page
        // loaded so far, and result 1004 with a matching extra restarts from page 1.
        if (resultCode == 15) {
            Bundle bundle = data.getExtras();
            String type = bundle.getString("success");
            if ("true".equals(type)) {
                initDatacurrent(current);
            }
        } else if (resultCode == 1004) {
            Bundle bundle = data.getExtras();
            String type = bundle.getString("1004");
            if ("1004".equals(type)) {
                current = 1;
                initData(current);
            }
        }
    }

    @Override
    public void findQuestionsAndAnswers(String type, FindQuestionsAndAnswersInfo info, int position) {
        // An empty type string opens the detail screen with the item's id as text, using request
        // code 15; the other recognized type opens the delete popup.
        if ("".equals(type)) {//详情
            Intent intent = new Intent(activity, QuestionsAndAnswersDetailsActivity.class);
            intent.putExtra("id", info.getId() + "");
            startActivityForResult(intent, 15);
            activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
        } else if ("长按删除".equals(type)) {
            // Passes the row's id and author id as text, since the popup's ownership check parses
            // the author id back into an int.
            setfindQuestionsAndAnswersdelete(info.getId() + "", info.getAuthorId() + "", position);
        }
    }

    /**
     * Reloads every row up to the current page in one request, so after a post or an edit the list
     * keeps its depth instead of shrinking to page 1.
     */
    private void initDatacurrent(int current) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> requestMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", 1);
            // Asks for page 1 with size current * 10; with current 3 the request has size 30,
            // which covers three pages of ten rows.
            jsonObject.put("size", current * 10);
            jsonObject1.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(activity, "" + ApiServer.QUESTIONLIST, "" + Session.getInstance().getToken(), map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    List<FindQuestionsAndAnswersInfo> list = JSON.parseArray(jsonObject.getJSONArray("records").toString(), FindQuestionsAndAnswersInfo.class);
                    // Here an empty reply always shows the empty view, whatever the page, and
                    // current and pages are never updated by this method.
                    if (list != null && list.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // The whole list is replaced, not appended, because the single request
                        // already covers all loaded pages.
                        datalist.clear();
                        datalist.addAll(list);
                        findQuestionsAndAnswersRecyerViewAdapter.setList(datalist);
                        findQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                        if (QuestionsAndAnswersFragment.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        findQuestionsAndAnswersRecyerViewAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("isfinish", "true");
                    startActivityForResult(intent, 1004);
                    activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                } else {
                    Toast.makeText(activity, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // As in initData, both indicators are stopped for every reply code.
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

}
