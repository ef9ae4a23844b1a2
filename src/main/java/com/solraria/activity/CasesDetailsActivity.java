/*
 * Shows one case: its web page, a like toggle, paged comments and a comment box. postOnCreate
 * loads the page at once if the caller passed releaseUrl, then sends the detail request and the
 * first comment page together. The detail sets the title, loads the page if that was not done yet,
 * and sets the like and comment counters. Liking and posting change the local counters after a 200
 * rather than fetching the detail again, and posting a comment or coming back from the replies
 * screen reloads comment page 1. All requests share one progress dialog, and the first callback to
 * return dismisses it.
 */
package com.solraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.adapter.CommentAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.view.NoScrollListView;
import com.solraria.view.NoScrollWebView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案例详情（extra "id"，可带 "releaseUrl"）：网页正文、点赞（类型 7）、评论列表与发表评论。
 * Comment rows open MoreRepliesActivity (request 12) for replies and deletions; its result 12
 * with "success"="true" reloads the comments.
 */
public class CasesDetailsActivity extends BaseActivity implements CommentAdapter.Comment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tv_commentcnt)
    TextView tvCommentcnt;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.tv_zancnt)
    TextView tvZancnt;
    @BindView(R.id.et_sendcomment)
    EditText etSendcomment;
    @BindView(R.id.tv_zhankaigengduopinglun)
    TextView tvZhankaigengduopinglun;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_listview)
    LinearLayout llListview;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;

    /**
     * Sent in the case detail path, in comment queries and in like and comment posts.
     */
    private String id;
    private String releaseUrl;
    // "0" 未点赞 / "1" 已点赞
    private String liked = "0";
    /**
     * Read once from the detail, then changed locally by plus or minus 1 on each successful like
     * action.
     */
    private int likeCnt;
    /**
     * Read from the detail and raised by 1 on each successful post; deletions on the replies
     * screen do not change it.
     */
    private int commentCnt;
    /**
     * current is the last comment page loaded and pages the total from the server; "展开更多评论" asks
     * for current + 1 and is shown while current < pages.
     */
    private int current = 1, pages;
    private CustomProgressDialog customProgressDialog;
    private CommentAdapter commentAdapter;
    private List<QuestionsAndAnswersDetailsInfo> datalist = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_casesdetails;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // getExtras() must be non-null; a missing id leaves id null, which is then sent as "null".
        Bundle extras = getIntent().getExtras();
        id = extras.getString("id");
        releaseUrl = extras.getString("releaseUrl");
        title.setText("案例详情");
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        // 评论框旁显示当前用户头像
        String avatar = Session.getInstance().getMembUser() == null ? "" : Session.getInstance().getMembUser().getAvatar();
        // All three option images are the same, so a missing user or a failed load shows
        // R.mipmap.pic.
        Glide.with(this).load("" + avatar).apply(options).into(profileImage);
        initWebView();
        // The caller may already know the page; otherwise it comes with the detail.
        if (!TextUtils.isEmpty(releaseUrl) && !"null".equals(releaseUrl)) {
            loadPage(releaseUrl);
        }
        commentAdapter = new CommentAdapter(this, this);
        // Registers this activity as the adapter's callback, so row actions come back through
        // comment().
        commentAdapter.setcomment(this);
        listview.setAdapter(commentAdapter);
        initData();
        // Sets current to 1 before the first load; initComment(1) replaces the list rather than
        // adding to it.
        current = 1;
        initComment(current);
    }

    @OnClick({R.id.back, R.id.tv_zhankaigengduopinglun, R.id.ll_comment, R.id.ll_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_zhankaigengduopinglun://展开更多评论
                // Asks for the page after the last one loaded; current only moves forward in the
                // callback.
                initComment(current + 1);
                break;
            case R.id.ll_comment://发表评论
                String content = etSendcomment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CasesDetailsActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    submitComment(content);
                }
                break;
            case R.id.ll_zan:
                // Picks the endpoint from liked; submitZan later compares that url to learn which
                // action succeeded.
                if ("0".equals(liked)) {
                    submitZan(ApiServer.USERSSUBMITZAN);
                } else {
                    submitZan(ApiServer.USERSDELETEZAN);
                }
                break;
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport plus overview mode fits the page's width to the view; text zoom fixed at
        // 100 stops the system font scale from resizing the page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of passing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Relative pages live on the API host, as for news and answers.
     */
    private void loadPage(String url) {
        // Any url that contains "http" anywhere loads unchanged; otherwise a path such as
        // "/case/1.html" is appended to ApiServer.apiwebview.
        if (!url.contains("https") && !url.contains("http")) {
            webView.loadUrl(ApiServer.apiwebview + url);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * 案例详情：releaseUrl, title, liked ("0"/"1"), likeCnt, commentCnt
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, Object> paramMap = new HashMap<>();
        // No query parameters; the case id goes in the path as CASE + "/" + id.
        MyOkHttp.get().get(this, ApiServer.CASE + "/" + id, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // getString throws if a key is missing, which skips the rest of this branch,
                    // counters included.
                    String title1 = data.getString("title");
                    if (!TextUtils.isEmpty(title1)) {
                        title.setText(title1);
                    }
                    // Loads the page only if postOnCreate did not, using the same empty-or-"null"
                    // test.
                    if (TextUtils.isEmpty(releaseUrl) || "null".equals(releaseUrl)) {
                        releaseUrl = data.getString("releaseUrl");
                        loadPage(releaseUrl);
                    }
                    liked = data.getString("liked");
                    // Counts come as strings and are parsed here, so they must be numeric text.
                    likeCnt = Integer.valueOf(data.getString("likeCnt"));
                    commentCnt = Integer.valueOf(data.getString("commentCnt"));
                    showZan();
                    tvCommentcnt.setText("" + commentCnt);
                } else if (code.equals("1004")) {
                    Toast.makeText(CasesDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CasesDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CasesDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CasesDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showZan() {
        // Any liked value other than "0" shows the liked icon.
        if ("0".equals(liked)) {
            ivZan.setBackgroundResource(R.mipmap.zan);
        } else {
            ivZan.setBackgroundResource(R.mipmap.selectedzan);
        }
        tvZancnt.setText("" + likeCnt);
    }

    /**
     * 评论列表: {"q":{"toId":id},"current":page,"size":pagessize}. Page 1 replaces the list, later
     * pages ("展开更多评论") are appended.
     */
    private void initComment(int page) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            q.put("toId", "" + id);
            jsonObject.put("q", q);
            jsonObject.put("current", page);
            jsonObject.put("size", ApiServer.pagessize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed through fastjson into a map because MyOkHttp's post takes a map; nested q stays a
        // nested object.
        Map<String, Object> paramMap = (Map<String, Object>) JSON.parse(String.valueOf(jsonObject));
        MyOkHttp.get().post(this, ApiServer.USERSCASECOMMENTS, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    JSONArray records = data.getJSONArray("records");
                    List<QuestionsAndAnswersDetailsInfo> list = JSON.parseArray(records.toString(), QuestionsAndAnswersDetailsInfo.class);
                    // Page 1 clears first, so reloading after a post or a return from the replies
                    // screen replaces the list rather than doubling it.
                    if (page == 1) {
                        datalist.clear();
                    }
                    // An empty page leaves current and pages unchanged; e.g. with current=2 and
                    // pages=3, an empty page 3 keeps the more button showing.
                    if (list.size() > 0) {
                        // Both come from the server's reply; e.g. current=1 and pages=3 shows the
                        // more button, and once page 3 has loaded, 3 < 3 is false and the button
                        // hides.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        datalist.addAll(list);
                    }
                    // The adapter gets a copy, so later changes to datalist reach it only through
                    // the next setData.
                    commentAdapter.setData(new ArrayList<>(datalist));
                    commentAdapter.notifyDataSetChanged();
                    // The empty view depends on the whole list so far, not on this page alone.
                    if (datalist.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        llListview.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        llListview.setVisibility(View.VISIBLE);
                    }
                    if (current < pages) {
                        tvZhankaigengduopinglun.setVisibility(View.VISIBLE);
                    } else {
                        tvZhankaigengduopinglun.setVisibility(View.GONE);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(CasesDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CasesDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CasesDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                // The list keeps whatever it showed; current is not changed, so a retry asks for
                // the same page again.
                Toast.makeText(CasesDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发表评论: {toId, content, type:"7"} (7 = 案例)
     */
    private void submitComment(String content) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("toId", "" + id);
        map.put("content", "" + content);
        map.put("type", "7");
        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().post(this, ApiServer.USERSTIMELINESUBMITCOMMENT, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // The input is cleared only on success, so after a failure the text is still
                    // there to retry.
                    etSendcomment.setText("");
                    // The counter changes locally, and the list reloads from page 1 so the new
                    // comment appears where the server puts it.
                    commentCnt = commentCnt + 1;
                    tvCommentcnt.setText("" + commentCnt);
                    current = 1;
                    initComment(current);
                    Toast.makeText(CasesDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(CasesDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CasesDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CasesDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CasesDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 点赞 / 取消点赞: {id, type:"7"}
     */
    private void submitZan(final String url) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("type", "7");
        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));
        MyOkHttp.get().post(this, url, Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Compares the url the request used, so liked and likeCnt change only after a
                    // 200; e.g. liked "0" with likeCnt 5 becomes "1" and 6.
                    if (ApiServer.USERSSUBMITZAN.equals(url)) {
                        liked = "1";
                        likeCnt = likeCnt + 1;
                        Toast.makeText(CasesDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    } else {
                        liked = "0";
                        likeCnt = likeCnt - 1;
                        Toast.makeText(CasesDetailsActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                    }
                    showZan();
                } else if (code.equals("1004")) {
                    Toast.makeText(CasesDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CasesDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CasesDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CasesDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every comment action (reply, more replies, delete) is handled on the replies screen.
     */
    @Override
    public void comment(QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo, String type, int position, int userid) {
        // type, position and userid are not used; only the comment object is sent, serialized into
        // the bundle for the replies screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionsAndAnswersDetailsInfo", questionsAndAnswersDetailsInfo);
        JumpActivityUtils.gotoActivityForResult(this, MoreRepliesActivity.class, bundle, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any child that returns 12 with success="true" triggers the
        // reload.
        if (resultCode == 12 && data != null && data.getExtras() != null) {
            if ("true".equals(data.getExtras().getString("success"))) {
                // Reloads from page 1, dropping any extra pages the user had opened.
                current = 1;
                initComment(current);
            }
        }
    }
}
