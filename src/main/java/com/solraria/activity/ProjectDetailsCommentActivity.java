/*
 * Shows the comments on one item: the rating number, a rating word and label tags come from the
 * launching intent's extras, while the comment rows are fetched from the server page by page and
 * handed to a list adapter. initComment posts one paged request, and its callback stores the
 * server's current and pages values. loadMore compares those two values to decide whether to ask
 * for the next page. Tapping a comment opens a reply screen for a result, and a reply of success
 * reloads from page 1.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.solraria.adapter.ProjectDetailsCommentAdapter;
import com.solraria.adapter.StringTagAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the adapter's Comment interface lets a tapped row call back into comment() below.
 */
public class ProjectDetailsCommentActivity extends BaseActivity implements ProjectDetailsCommentAdapter.Comment {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;

    /**
     * Assigned at the end of postOnCreate, after the first initComment call has gone out; the
     * response callback uses it to replace or append rows.
     */
    private ProjectDetailsCommentAdapter projectDetailsCommentAdapter;
    private CustomProgressDialog customProgressDialog;
    /**
     * Sent as q.toId in every request; it stays null when the intent carries no extras.
     */
    private String id;
    /**
     * Page count from the last non-empty response; 0 until one arrives.
     */
    private int pages;
    /**
     * Holds the page number the server reported in its reply, not the page that was requested.
     */
    private int current;
    @BindView(R.id.mult_flow_layout)
    TagFlowLayout multFlowLayout;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tvTuijian)
    TextView tvTuijian;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_projectdetailscomment;
    }

    @Override
    protected void postOnCreate() {
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Must run before any bound view such as tvStar is touched below.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
            // getInt yields 0 when "star" is absent, which takes the first branch.
            int star = extras.getInt("star");
            List<String> labels = (List<String>) extras.getSerializable("labels");
            tvStar.setText(star + "");
            // Star counts 0 to 2 get gray text and 3 to 5 get the c_F8AA1C color; any value
            // outside 0 to 5 leaves tvTuijian as the layout set it.
            if (star == 0) {
                tvTuijian.setText("差");
                tvTuijian.setTextColor(getResources().getColor(R.color.c_9A9A9A));
            } else if (1 == star) {
                tvTuijian.setText("差");
                tvTuijian.setTextColor(getResources().getColor(R.color.c_9A9A9A));
            } else if (2 == star) {
                tvTuijian.setText("一般");
                tvTuijian.setTextColor(getResources().getColor(R.color.c_9A9A9A));

            } else if (3 == star) {
                tvTuijian.setText("满意");
                tvTuijian.setTextColor(getResources().getColor(R.color.c_F8AA1C));

            } else if (4 == star) {
                tvTuijian.setText("非常满意");
                tvTuijian.setTextColor(getResources().getColor(R.color.c_F8AA1C));

            } else if (5 == star) {
                tvTuijian.setText("强烈推荐");
                tvTuijian.setTextColor(getResources().getColor(R.color.c_F8AA1C));

            }
            StringTagAdapter mTagAdapter = new StringTagAdapter(this,labels);
            multFlowLayout.setAdapter(mTagAdapter);
            // The first load runs only when extras exist, so without extras the list is never
            // requested.
            current = 1;
            initComment(current);
            //上拉加载
            // 不允许rv显示刷新(默认可显示)
            activityRecyclerView.setCanRefresh(false);
            // 刷新,加载更多监听
            activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
                @Override
                public void refresh() {
                    // A pull-down does nothing here except keep refreshing switched off.
                    activityRecyclerView.setCanRefresh(false);
                }

                @Override
                public void loadMore() {
                    // The indicator stops at once; the next page's response calls finishLoadMore
                    // again on its own.
                    activityRecyclerView.finishLoadMore();
                    // Example: with pages = 3 and page 3 loaded, current is 3, so a toast shows
                    // and load-more turns off; with current = 1, page 2 is requested.
                    if (current == pages) {
                        Toast.makeText(ProjectDetailsCommentActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        activityRecyclerView.setCanLoadMore(false);
                    } else {
                        initComment(current + 1);
                    }
                }
            });
        }
        // The activity is registered again through setcomment as the Comment listener for row
        // taps.
        projectDetailsCommentAdapter = new ProjectDetailsCommentAdapter(this,this);
        listview.setAdapter(projectDetailsCommentAdapter);
        projectDetailsCommentAdapter.setcomment(this);

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only R.id.back is bound to this handler, so the only action is to finish the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }


    /**
     * 评论列表
     *
     * @param page
     */
    private void initComment(int page) {
        // Checking isShowing keeps repeated page requests from calling show on a dialog that is
        // already up.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Builds the body {"q":{"toId":id},"current":page,"size":10}; a null id becomes the text
        // "null" through id + "".
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("toId", id + "");
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", page);
            jsonObject.put("size", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        String json = new Gson().toJson(map);
        // fastjson turns the JSON text into a map, which is cast so it can be passed as the post
        // parameters.
        Map<String, Object> postParams = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        // Concatenating "" turns a null token into the string "null" rather than passing null.
        MyOkHttp.get().post(this, ApiServer.USERSORDERCOMMENTS, Session.getInstance().getToken() + "", postParams, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The code is compared as a string: "200" means success, "1004" means the login
                // has expired, and any other code shows the server's msg.
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject jsonObject2 = response.getJSONObject("data");
                    List<QuestionsAndAnswersDetailsInfo> List = JSON.parseArray(jsonObject2.getJSONArray("records").toString(), QuestionsAndAnswersDetailsInfo.class);
                    // An empty records array hides the list and leaves current, pages and the
                    // adapter's rows unchanged.
                    if (List.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        // Taking the page numbers from the reply means loadMore follows the
                        // server's count.
                        current = jsonObject2.getInt("current");
                        pages = jsonObject2.getInt("pages");
                        // Page 1 replaces the rows, which is how a reload after a reply starts
                        // fresh; any later page appends.
                        if (current == 1) {
                            projectDetailsCommentAdapter.setData(List);
                        } else {
                            projectDetailsCommentAdapter.addDatas(List);
                        }
                        // Load-more is switched on after every non-empty page; stopping at the
                        // last page is done in loadMore.
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        projectDetailsCommentAdapter.notifyDataSetChanged();
                    }

                } else if (code.equals("1004")) {
                    // Opens the login screen with isfinish set to "true"; this screen itself is
                    // not finished.
                    Toast.makeText(ProjectDetailsCommentActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(ProjectDetailsCommentActivity.this, LoginActivity.class, bundle);

                } else {
                    Toast.makeText(ProjectDetailsCommentActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
                // Both indicators are reset whatever code came back.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // current and pages stay as they were, so the next loadMore asks for the same page
                // again.
                activityRecyclerView.finishLoadMore();
                activityRecyclerView.finishRefresh();
                Toast.makeText(ProjectDetailsCommentActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void comment(QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo) {
        Bundle bundle = new Bundle();
        // Hands the tapped item to the reply screen as a Serializable extra, using request code
        // 12.
        bundle.putSerializable("questionsAndAnswersDetailsInfo", questionsAndAnswersDetailsInfo);
        JumpActivityUtils.gotoActivityForResult(this, MoreRepliesActivity.class, bundle, 12);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is compared with 12, not the request code. A "success" extra equal to
        // "true" reloads the list from page 1.
        if (resultCode == 12) {
            if ("true".equals(data.getExtras().getString("success"))) {
                // Passing 1 makes the callback take its current == 1 branch, replacing rows
                // instead of appending them.
                initComment(1);
            }

        }
    }
}
