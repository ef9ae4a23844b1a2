/*
 * Shows one answer: its body is a web page loaded into a WebView, and native controls around it
 * handle likes, collecting, sharing to WeChat and a paged comment list. On creation the screen
 * reads id and parentId from the intent extras, then fetches the answer header with initground and
 * the first comment page with initData. The header response fills releaseUrl, the share text and
 * the liked, collected and count values that the like, collect and share handlers read later.
 * Every request shows the one shared progress dialog and its response dismisses it. Comment, reply
 * and delete actions refresh the list through initData or initData1, and a 1004 result code in any
 * response opens LoginActivity with isfinish set to "true".
 */
package com.solraria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.adapter.CircleCommentAdapter;
import com.solraria.adapter.CommentAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.CircleDetailsCommentInfo;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.AlertDialog;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.HtmlUtil;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.ToastUtils;
import com.solraria.utils.WxShareUtils;
import com.solraria.view.PostDetailsWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's Comment callback, so a tapped comment row comes back here through
 * comment(), which decides whether the reply and delete actions are offered.
 */
public class AnswersDetailsActivity extends BaseActivity implements CircleCommentAdapter.Comment {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_circlecommentcnt)
    ImageView ivCirclecommentcnt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    PostDetailsWebView webView;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tv_circlelikecntcount)
    TextView tvCirclelikecntcount;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.tv_circlecommentcntcount)
    TextView tvCirclecommentcntcount;
    @BindView(R.id.iv_collects)
    ImageView ivCollects;
    @BindView(R.id.ll_collects)
    LinearLayout llCollects;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment1)
    LinearLayout llComment1;
    /**
     * Page address from the header response. A value that contains no "http" is treated as
     * relative and gets ApiServer.apiwebview put in front, both when loading and in getShareUrl.
     * It stays null until initground gets a 200 response.
     */
    private String releaseUrl;
    /**
     * Server flags kept as strings. "0" means not liked or not collected, and any other value
     * means the opposite. The like and collect handlers flip them after a 200 response, so the
     * next tap calls the opposite endpoint.
     */
    private String liked, isCollected;
    private RequestOptions options;
    /**
     * Screen width in pixels, read once at startup and passed to both PopupWindow constructors
     * before their size is replaced with FILL_PARENT.
     */
    private int mScreenWidth;
    /**
     * Answer id from the extras. It is used in the header URL, as toId in the comment query and
     * the comment submit, and as id in the like requests. Parameters named id in comment(),
     * setCommentcntdelete and the delete methods hide this field inside those methods.
     */
    private String id;
    private String content;
    private String title1;
    /**
     * Comma-separated image list from the header; sharing uses only the first entry. A null value
     * means the header has not loaded, and both share targets return early on it.
     */
    private String thumb;
    /**
     * The comment-action popup that is currently open. Its click listeners read this field at
     * click time, and setCommentcntdelete assigns a new popup to it before showing it, so they
     * always dismiss the popup that is on screen.
     */
    private PopupWindow avatorPop;
    private PopupWindow avatorPop1;
    private List<QuestionsAndAnswersDetailsInfo> questionsAndAnswersDetailsInfoslist;
    /**
     * Page number of the comment list as last reported by the server. loadMore compares it with
     * pages, and initData1 multiplies it by 10 to reload everything shown so far.
     */
    private int current;
    private CommentAdapter commentAdapter;
    /**
     * Answer author's user id from the header. A session user with this id may delete any comment
     * or reply on the answer.
     */
    private int authorId;
    /**
     * Backing list handed to circleCommentAdapter. A page-1 response replaces its contents and
     * later pages are appended, so it holds every row loaded so far.
     */
    private List<CircleDetailsCommentInfo> datalist = new ArrayList<>();
    private CircleCommentAdapter circleCommentAdapter;
    /**
     * Total page count from the last initData response. loadMore stops requesting when current
     * reaches it.
     */
    private int pages;
    /**
     * Bottom sheet used for both a new comment and a reply. Each open replaces it, and the publish
     * listeners dismiss whichever sheet is stored here.
     */
    private BottomSheetDialog dialog;
    /**
     * Like count kept as text. Each like or unlike parses it with Integer.valueOf and writes back
     * the new value, so it must hold integer text.
     */
    private String likeCnt;
    /**
     * Second id from the extras; only the collect and uncollect requests send it, while likes and
     * comments send id.
     */
    private String parentId;
    /**
     * The one progress dialog shared by every request and page load. When two requests overlap,
     * the first response hides it while the other is still running.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutResId() {
        // Layout that holds the WebView, the comment RecyclerView inside PullToRefreshLayout, the
        // empty view and the bottom action row.
        return R.layout.activity_postdetails;
    }

    @Override
    protected void postOnCreate() {
        // Must run first: every @BindView field stays null until ButterKnife binds the layout.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // Created before any request is started, because initground, initData and the WebView
        // callbacks all null-check and use this dialog.
        progressDialog = CustomProgressDialog.createDialog(this, false);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        commentAdapter = new CommentAdapter(this, this);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        // Without extras, id stays null, initground never runs and liked stays null. The like
        // click checks for that, and initData still runs with a toId of "null".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
            parentId = extras.getString("parentId");
            initground();
        }
        // Fixed page title; the answer title from the header goes only into the share message.
        title.setText("回答详情");

        circleCommentAdapter = new CircleCommentAdapter(this, this);
        // Registers this activity as the adapter's Comment callback, so row taps reach comment()
        // below.
        circleCommentAdapter.setcomment(this);
        recycler.setAdapter(circleCommentAdapter);
        recycler.setHasFixedSize(true);
        // Turns off the RecyclerView's own nested scrolling so it moves with the page instead of
        // scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        GridLayoutManager grid = new GridLayoutManager(this, 5);
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // Starts at page 1. initData overwrites current with the page number from the response.
        current = 1;
        initData(current);
        // Keeps navigation inside the WebView and ties the progress dialog to page loading.
        webView.setWebViewClient(new WebViewClient() {
            // 重写shouldOverrideUrlLoading，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Returning true after loading the URL here stops the system from handing the
                    // link to an external browser.
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            public void onPageFinished(WebView view, String url) {
                // Each page start shows the dialog and each finish hides it, so redirects and
                // in-page links show it again.
                super.onPageFinished(view, url);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // Only 404 and 500 responses hide the dialog at once; for other HTTP errors it
                // stays until onPageFinished.
                if ((404 == statusCode || 500 == statusCode)) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            /*HTTPS证书出错时拒绝加载*/
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the load, so a page with a certificate error stays
                // blank instead of rendering.
                handler.cancel();
            }


        });
        // Pull-down refresh is turned off, and refresh() turns it off again if it is ever
        // triggered, so only the load-more gesture works.
        activityRecyclerView.setCanRefresh(false);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                activityRecyclerView.setCanRefresh(false);
            }

            @Override
            public void loadMore() {
                // Ends the load-more animation right away; the next page arrives later through
                // initData's callback. Example: current 2 and pages 3 requests page 3, that
                // response sets current to 3, and the next pull shows the no-more-data toast and
                // disables loading.
                activityRecyclerView.finishLoadMore();
                if (current == pages) {
                    Toast.makeText(AnswersDetailsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initData(current + 1);
                }
            }
        });
    }

    /**
     * Fetches the answer header by GET to QAGROUND/id. It loads the WebView, fills the share
     * fields and sets the like and collect icons and both count badges.
     */
    private void initground() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        // The id goes in the path and the params map stays empty. The token is sent through
        // MyOkHttp's token argument, with "" + turning a null token into "null".
        MyOkHttp.get().get(AnswersDetailsActivity.this, ApiServer.QAGROUND + "/" + id, "" + Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // releaseUrl is assigned before initWebView and loadUrl, so getShareUrl can
                    // use it once thumb is also set.
                    releaseUrl = data.getString("releaseUrl");
                    // Settings are applied before loadUrl so they take effect for this first load.
                    initWebView();
                    // contains("http") also matches "https", so only values without "http" get the
                    // apiwebview prefix. Either way "&token=" and the session token are appended
                    // to the URL the WebView opens.
                    if (!releaseUrl.contains("https") && !releaseUrl.contains("http")) {
                        webView.loadUrl(ApiServer.apiwebview + releaseUrl + "&token=" + Session.getInstance().getToken());
                    } else {
                        webView.loadUrl(releaseUrl +"&token=" + Session.getInstance().getToken());
                    }
                    content = data.getString("content");
                    title1 = data.getString("title");
                    thumb = data.getString("thumb");
                    // getInt and getString throw JSONException when a key is missing, which stops
                    // the fields after it from being filled.
                    authorId = data.getInt("authorId");
                    liked = data.getString("liked");
                    isCollected = data.getString("isCollected");
                    // Picks the icon by the flag; the same icons are swapped later by Submitzan
                    // and Submitdeletezan.
                    if (liked.equals("0")) {
                        ivLike.setBackgroundResource(R.mipmap.favorites_false);
                    } else {
                        ivLike.setBackgroundResource(R.mipmap.favorites_true);
                    }
                    if (isCollected.equals("0")) {
                        ivCollects.setBackgroundResource(R.mipmap.circlecollects_false);
                    } else {
                        ivCollects.setBackgroundResource(R.mipmap.circlecollects_true);
                    }
                    tvCirclecommentcntcount.setText("" + data.getString("commentCnt"));
                    // Badge rule, the same one the like handlers use: 0 hides the badge, 1 to 99
                    // shows the number, and above 99 shows "99+". Example: commentCnt "150" is set
                    // as text, then replaced by "99+".
                    if (Integer.valueOf(data.getString("commentCnt")) > 0) {
                        tvCirclecommentcntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(data.getString("commentCnt")) > 99) {
                            tvCirclecommentcntcount.setText("99+");
                        } else {
                            tvCirclecommentcntcount.setText("" + data.getString("commentCnt"));
                        }
                    } else {
                        tvCirclecommentcntcount.setVisibility(View.GONE);
                    }
                    // Kept as a field so the like handlers can add or subtract one without another
                    // request.
                    likeCnt = "" + data.getString("likeCnt") + "";
                    tvCirclelikecntcount.setText(likeCnt);
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else {
                            tvCirclelikecntcount.setText(likeCnt);
                        }
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * One handler for the bottom action bar and the back button, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.ll_comment1, R.id.ll_comment, R.id.ll_like, R.id.ll_collects, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Returns result code 12 with success "true" to the caller before closing.
                Intent intent1 = new Intent();// 创建Intent对象
                intent1.putExtra("success", "true");// 将处理的结果存放到intent中
                setResult(12, intent1);
                this.finish();
                break;
            case R.id.ll_comment1:
            case R.id.ll_comment:
                // Both comment entry points open the same bottom sheet, which posts a top-level
                // comment on this answer.
                dialog = new BottomSheetDialog(this, R.style.dialog);
                final View view1 = LayoutInflater.from(this).inflate(R.layout.circle_comment_dialog_layout, null);
                final EditText editTextMessage = view1.findViewById(R.id.editTextMessage);
                final TextView tv_fabu = view1.findViewById(R.id.tv_fabu);
                dialog.setContentView(view1);
                // Clears the window background so only the layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                editTextMessage.setHint("友善是交流的起点……");
                editTextMessage.setFocusable(true);
                editTextMessage.setFocusableInTouchMode(true);
                // Focus plus showSoftInput opens the keyboard as soon as the sheet appears.
                editTextMessage.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextMessage, 0);
                // Submits the trimmed text, closes the sheet and hides the keyboard using the
                // decor view's window token; peekDecorView can be null, hence the check.
                tv_fabu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String trim = editTextMessage.getText().toString().trim();
                        submintComment(editTextMessage, trim);
                        dialog.dismiss();
                        // 隐藏软键盘
                        View view = getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                });
                editTextMessage.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The publish button is enabled and colored only while the box holds text;
                        // removing every character disables it again.
                        if (s.length() > 0) {
                            tv_fabu.setEnabled(true);
                            tv_fabu.setTextColor(getResources().getColor(R.color.c_08C7AD));
                        } else {
                            tv_fabu.setEnabled(false);
                            tv_fabu.setTextColor(getResources().getColor(R.color.c_666666));
                        }
                    }
                });
                // The sheet's parent exists only after setContentView, so this must follow it.
                // measure(0, 0) measures with no limit, and using that height as peek height opens
                // the sheet showing the whole input row.
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view1.getParent());
                view1.measure(0, 0);
                mBehavior.setPeekHeight(view1.getMeasuredHeight());
                dialog.show();
                break;
            case R.id.ll_like:
                // A null liked means the header has not loaded yet, so the tap is ignored.
                if (liked == null) {
                    break;
                }
                if (liked.equals("0")) {
                    // "0" sends a like, and any other value removes it; the handlers flip liked
                    // when they succeed.
                    Submitzan();
                } else {
                    Submitdeletezan();
                }

                break;
            case R.id.ll_collects:
                // An empty session token sends the user to LoginActivity instead of calling the
                // collect endpoints.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    // Written with the literal first, so a null isCollected goes to deleteCollect
                    // instead of throwing.
                    if ("0".equals(isCollected)) {
                        initCollect();
                    } else {
                        deleteCollect();
                    }
                }
                break;
            case R.id.ll_share:
                setShare();
                break;
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
    }

    /**
     * Loads one page of comments for this answer by POST. The body is {"q": {"toId": id},
     * "current": page, "size": ApiServer.pagessize}.
     */
    private void initData(int page) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, Object> params = new HashMap<>();
        JSONObject params1 = new JSONObject();
        JSONObject params2 = new JSONObject();
        try {
            params2.put("toId", "" + id + "");
            params1.put("q", params2);
            params1.put("current", page);
            params1.put("size", ApiServer.pagessize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The org.json body is printed to text and parsed back with fastjson, whose JSONObject is
        // a Map, because MyOkHttp.post takes a Map.
        params = (Map<String, Object>) com.alibaba.fastjson.JSON.parse(String.valueOf(params1));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSQAPOSTCOMMENTS, "" + Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // Only records is mapped to CircleDetailsCommentInfo; current and pages are
                    // read from the same data object below.
                    List<CircleDetailsCommentInfo> temp = com.alibaba.fastjson.JSON.parseArray(data.getJSONArray("records").toString(), CircleDetailsCommentInfo.class);
                    if (temp.size() == 0) {
                        // An empty first page shows the empty view. An empty later page changes
                        // nothing, so current and the list stay as they were.
                        if (page == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // current comes from the server, not from the requested page, and drives
                        // the replace-or-append choice below.
                        current = data.getInt("current");
                        pages = data.getInt("pages");
                        if (current == 1) {
                            // Page 1 replaces the list, so a reload after posting a comment does
                            // not duplicate rows; later pages are appended.
                            datalist.clear();
                            datalist.addAll(temp);
                        } else {
                            datalist.addAll(temp);
                        }
                        if (current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }

                        // The same list object is handed over each time, and notifyDataSetChanged
                        // redraws every row.
                        circleCommentAdapter.setList(datalist);
                        circleCommentAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("400")) {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Likes the answer by POST with id and type "4". The dialog is shown only if it is not already
     * up.
     */
    private void Submitzan() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params;
        Map<String, String> FromJsonCode1 = new HashMap<>();
        FromJsonCode1.put("id", "" + id + "");
        FromJsonCode1.put("type", "4");
        // The map is turned into JSON with Gson and parsed back with fastjson so MyOkHttp gets a
        // fastjson JSONObject as its Map.
        String json = new Gson().toJson(FromJsonCode1);
        params = (Map<String, String>) com.alibaba.fastjson.JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSSUBMITZAN, Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(AnswersDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    liked = "1";
                    ivLike.setBackgroundResource(R.mipmap.favorites_true);
                    // Example: likeCnt "99" becomes "100", which is above 99, so the badge shows
                    // "99+".
                    likeCnt = "" + (Integer.valueOf(likeCnt) + 1) + "";
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else {
                            tvCirclelikecntcount.setText("" + Integer.valueOf(likeCnt) + "");
                        }
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }

                    // eventKey is a static field on the campaign activity. Clearing it before
                    // showing the prompt means one like brings up the prompt only once.
                    if ("redBag_qa_like".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)){
                        MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                        AlertDialog alertDialog = new AlertDialog(AnswersDetailsActivity.this).builder();
                        alertDialog.setGone()
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMsg("已点赞，点击领取福利金哦！")
                                .setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        // The campaign link gets the session token with its
                                        // "Bearer " prefix removed, plus the member's record code.
                                        bundle.putString("url", "https://campaign.example/#/inviteLine?isOpenWork=0&token="+Session.getInstance().getToken().replace("Bearer ","")
                                                +"&recordCode="+Session.getInstance().getMembUser().getRecordCode());
                                        JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                                    }
                                }).show();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the like with the same id and type "4" body as Submitzan, sent to the delete
     * endpoint.
     */
    private void Submitdeletezan() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params;
        Map<String, String> FromJsonCode1 = new HashMap<>();
        FromJsonCode1.put("id", "" + id + "");
        FromJsonCode1.put("type", "4");
        String json = new Gson().toJson(FromJsonCode1);
        params = (Map<String, String>) com.alibaba.fastjson.JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSDELETEZAN, Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(AnswersDetailsActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                    liked = "0";
                    ivLike.setBackgroundResource(R.mipmap.favorites_false);
                    // Example: likeCnt "1" becomes "0", so the badge is hidden.
                    likeCnt = "" + (Integer.valueOf(likeCnt) - 1) + "";
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else {
                            tvCirclelikecntcount.setText("" + Integer.valueOf(likeCnt) + "");
                        }
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts a top-level comment with toId id, the trimmed text and type "3". The EditText is
     * passed in so it can be cleared on success.
     */
    private void submintComment(EditText etSendcomment, String trim) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params;
        Map<String, String> FromJsonCode1 = new HashMap<>();
        FromJsonCode1.put("toId", "" + id + "");
        FromJsonCode1.put("content", "" + trim + "");
        FromJsonCode1.put("type", "3");
        String json = new Gson().toJson(FromJsonCode1);
        params = (Map<String, String>) com.alibaba.fastjson.JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSQASUBMITCOMMENT, "" + Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    etSendcomment.setText("");
                    // Reloads only page 1. The list is replaced by that page, and the response
                    // sets current back to 1, so load-more starts again from page 2.
                    initData(1);
                    // Same one-time campaign prompt as after a like, keyed on the comment event
                    // instead.
                    if ("redBag_qa_comment".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)){
                        MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                        AlertDialog alertDialog = new AlertDialog(AnswersDetailsActivity.this).builder();
                        alertDialog.setGone()
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMsg("已评论，点击领取福利金哦！")
                                .setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", "https://campaign.example/#/inviteLine?isOpenWork=0&token="+Session.getInstance().getToken().replace("Bearer ","")
                                                +"&recordCode="+Session.getInstance().getMembUser().getRecordCode());
                                        JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                                    }
                                }).show();
                    }
                    Toast.makeText(AnswersDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapter callback for a tapped row. The id parameter is the reply id from the adapter, and
     * userid is the owner of the tapped item. The first marker opens the menu for anyone with the
     * comment's own id; the second opens it only for the answer author or the reply's owner.
     */
    @Override
    public void comment(CircleDetailsCommentInfo circleDetailsCommentInfo, String markList, String id
            , int position, int userid) {
        if ("删除评论或者回复评论".equals(markList)) {

            // Uses the comment's own id, not the id argument. The menu itself decides whether the
            // delete row appears.
            setCommentcntdelete(circleDetailsCommentInfo, "删除评论或者回复评论", Integer.valueOf(circleDetailsCommentInfo.getId()), 0, userid);
        } else if ("删除回复评论".equals(markList)) {
            if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                setCommentcntdelete(circleDetailsCommentInfo, "删除回复评论", Integer.valueOf(id), 0, userid);
            } else if (Session.getInstance().getMembUser().getId() == userid) {
                setCommentcntdelete(circleDetailsCommentInfo, "删除回复评论", Integer.valueOf(id), 0, userid);
            }
        }
    }

    /**
     * Builds and shows the bottom menu for a comment or reply. The first marker shows the reply
     * row, and the delete row only for the answer author or the comment owner. Any other marker
     * hides the reply row and leaves the delete row as the layout has it. The position argument is
     * always 0 here.
     */
    private void setCommentcntdelete(CircleDetailsCommentInfo circleDetailsCommentInfo, String markList, int id, int position, int userid) {
        View menuView = LayoutInflater.from(this).inflate(R.layout.pop_circledetailscomment, null);//绑定布局
        TextView tv_delete = menuView.findViewById(R.id.tv_delete);
        TextView tv_dis = menuView.findViewById(R.id.tv_dis);
        final LinearLayout ll_huifu = menuView.findViewById(R.id.ll_huifu);
        final LinearLayout ll_delete = menuView.findViewById(R.id.ll_delete);
        if ("删除评论或者回复评论".equals(markList)) {
            ll_huifu.setVisibility(View.VISIBLE);
            if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                ll_delete.setVisibility(View.VISIBLE);
            } else if (Session.getInstance().getMembUser().getId() == userid) {
                ll_delete.setVisibility(View.VISIBLE);
            } else {
                ll_delete.setVisibility(View.GONE);
            }
        } else {
            ll_huifu.setVisibility(View.GONE);
        }
        ll_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                sethuifuComment(circleDetailsCommentInfo);
            }
        });
        // Delete checks the author or owner rule again, then chooses the endpoint by marker:
        // replies go to deletehuifucomment, whole comments to deletecomment.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                    if ("删除回复评论".equals(markList)) {
                        ll_huifu.setVisibility(View.GONE);
                        deletehuifucomment(id, position);
                    } else if ("删除评论或者回复评论".equals(markList)) {
                        deletecomment(id);
                    }
                } else if (Session.getInstance().getMembUser().getId() == userid) {//如果是评论人，则删除回复或整个评论
                    if ("删除回复评论".equals(markList)) {
                        ll_huifu.setVisibility(View.GONE);
                        deletehuifucomment(id, position);
                    } else if ("删除评论或者回复评论".equals(markList)) {
                        deletecomment(id);
                    }
                }
            }
        });
        //取消按钮
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();//销毁弹出框
            }
        });
        //设置SelectPicPopupWindow的View
        avatorPop = new PopupWindow(menuView, mScreenWidth, 600);
        //点击弹出框外部时关闭
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setClippingEnabled(false);
        //设置SelectPicPopupWindow弹出窗体的宽
        avatorPop.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        avatorPop.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        // Of the two backgrounds set here, the later empty BitmapDrawable is the one kept.
        int color = 0x323232;
        avatorPop.setBackgroundDrawable(new ColorDrawable(color));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        //显示窗口
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Deletes a whole comment, with commentId in the query string and an empty body, then reloads
     * every loaded row through initData1.
     */
    private void deletecomment(int id) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSCOMMENTDELCOMMENT + "?commentId=" + id, "" + Token,
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            initData1();
                            Toast.makeText(AnswersDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Deletes one reply, with replyId in the query string. The position argument is not sent, and
     * the list is rebuilt by initData1.
     */
    private void deletehuifucomment(int id, int position) {

        if (progressDialog != null) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params = new HashMap<>();
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSCOMMENTDELCOMMENTREPLY + "?replyId=" + id, "" + Token,
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            Toast.makeText(AnswersDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            initData1();
                        } else if (code.equals("1004")) {
                            Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Opens the same bottom sheet as a new comment, with the hint naming the comment's author.
     * Publishing posts a reply to that comment.
     */
    private void sethuifuComment(CircleDetailsCommentInfo circleDetailsCommentInfo) {
        dialog = new BottomSheetDialog(this, R.style.dialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.circle_comment_dialog_layout, null);
        final EditText editTextMessage = view.findViewById(R.id.editTextMessage);
        final TextView tv_fabu = view.findViewById(R.id.tv_fabu);
        dialog.setContentView(view);
        editTextMessage.setHint("回复  " + circleDetailsCommentInfo.getNickName());
        editTextMessage.setFocusable(true);
        editTextMessage.setFocusableInTouchMode(true);
        editTextMessage.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextMessage, 0);
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = editTextMessage.getText().toString().trim();
                // The reply body sends the tapped comment's id, its userId as fromUid and its
                // nickname as fromNickName, along with the trimmed text.
                String id = circleDetailsCommentInfo.getId();
                String userId = circleDetailsCommentInfo.getUserId();
                String nickName = circleDetailsCommentInfo.getNickName();
                dialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.show();
                }
                String Token = Session.getInstance().getToken();
                Map<String, String> params;
                Map<String, String> FromJsonCode1 = new HashMap<>();
                FromJsonCode1.put("commentId", id);
                FromJsonCode1.put("fromUid", userId);
                FromJsonCode1.put("fromNickName", nickName);
                FromJsonCode1.put("content", trim);
                String json = new Gson().toJson(FromJsonCode1);
                params = (Map<String, String>) com.alibaba.fastjson.JSON.parse(String.valueOf(json));
                MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSCOMMENTSREPAYS, "" + Token, params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            Toast.makeText(AnswersDetailsActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            // initData1 is used rather than initData(1), so the rows already
                            // loaded beyond page 1 stay visible.
                            initData1();
                            editTextMessage.clearFocus();
                        } else if (code.equals("400")) {
                            Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.dismiss();
                // 隐藏软键盘
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        editTextMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    tv_fabu.setEnabled(true);
                    tv_fabu.setTextColor(getResources().getColor(R.color.c_08C7AD));
                } else {
                    tv_fabu.setEnabled(false);
                    tv_fabu.setTextColor(getResources().getColor(R.color.c_666666));
                }
            }
        });
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        view.measure(0, 0);
        mBehavior.setPeekHeight(view.getMeasuredHeight());
        dialog.show();
    }

    /**
     * Reloads every comment loaded so far in one request: page 1 with size current * 10. Example:
     * current 3 asks for 30 rows, which covers three pages of at most 10. current and pages are
     * left unchanged.
     */
    private void initData1() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, Object> params = new HashMap<>();
        JSONObject params1 = new JSONObject();
        JSONObject params2 = new JSONObject();
        try {
            params2.put("toId", "" + id + "");
            params1.put("q", params2);
            params1.put("current", 1);
            params1.put("size", current * 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params = (Map<String, Object>) com.alibaba.fastjson.JSON.parse(String.valueOf(params1));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSQAPOSTCOMMENTS, "" + Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<CircleDetailsCommentInfo> temp = com.alibaba.fastjson.JSON.parseArray(data.getJSONArray("records").toString(), CircleDetailsCommentInfo.class);
                    // Unlike initData, an empty result shows the empty view no matter how many
                    // pages were loaded, such as after the last comment is deleted.
                    if (temp.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        datalist.clear();
                        datalist.addAll(temp);
                        circleCommentAdapter.setList(datalist);
                        circleCommentAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("400")) {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the share popup with two targets, a WeChat chat and WeChat Moments. Each uses
     * releaseUrl through getShareUrl, title1 and content, and takes the first thumb entry as the
     * image when there is one.
     */
    private void setShare() {
        View menuView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);//绑定布局
        LinearLayout ll_weixin = menuView.findViewById(R.id.ll_weixin);
        LinearLayout ll_weixinpengyouquan = menuView.findViewById(R.id.ll_weixinpengyouquan);
        TextView tv_dis = menuView.findViewById(R.id.tv_dis);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
                // thumb and releaseUrl are set in the same header success branch, so a non-null
                // thumb also means getShareUrl has a releaseUrl.
                if (thumb == null) {
                    return;
                }
                //微信朋友
                List<String> list = Arrays.asList(thumb.split(","));
                // With an empty thumb, a plain webpage message is built here with no image. Its
                // description is content with the HTML tags stripped.
                if (TextUtils.isEmpty(thumb) && "".equals(thumb)) {
                    String s = HtmlUtil.delHTMLTag(content);
                    IWXAPI iwxapi = null;
                    iwxapi = WXAPIFactory.createWXAPI(AnswersDetailsActivity.this, ApiServer.APP_ID);
                    // Stops with a toast when WeChat is not installed, before any message is
                    // built.
                    if (!iwxapi.isWXAppInstalled()) {
                        ToastUtils.showLong(AnswersDetailsActivity.this, "您还没有安装微信");
                        return;
                    }
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = getShareUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "" + title1 + "";
                    msg.description = s;
                    msg.setThumbImage(null);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = msg;
                    // WXSceneSession sends to a chat. The Moments handler below differs only in
                    // using WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    iwxapi.sendReq(req);
                } else {
                    if (android.os.Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                .permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    // Glide's submit().get() blocks until the image arrives, so it runs in
                    // doInBackground. Any failure yields a null bitmap, and the share still goes
                    // out without an image.
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            Bitmap bit;
                            try {
                                bit = Glide.with(AnswersDetailsActivity.this)
                                        .asBitmap()
                                        .load("" + list.get(0) + "")
                                        .submit(360, 480)
                                        .get();
                            } catch (Exception e) {
                                e.printStackTrace();
                                bit = null;
                            }
                            return bit;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // onPostExecute runs on the main thread. The bitmap is compressed
                            // before being handed to WxShareUtils, and content is passed with its
                            // HTML still in it.
                            Bitmap temp = bitmap == null ? null : Image2BytesUtils.compressImage(bitmap);
                            WxShareUtils.shareWeb(AnswersDetailsActivity.this, ApiServer.APP_ID, getShareUrl(), "" + title1 + "", "" + content + "", temp);
                        }
                    }.execute();
                }
            }
        });
        ll_weixinpengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the chat target; only the helper differs, sharepengyouquanWeb,
                // which posts to Moments.
                avatorPop1.dismiss();
                if (thumb == null) {
                    return;
                }
                List<String> list = Arrays.asList(thumb.split(","));
                if (TextUtils.isEmpty(thumb) && "".equals(thumb)) {
                    String s = HtmlUtil.delHTMLTag(content);
                    IWXAPI iwxapi = null;
                    iwxapi = WXAPIFactory.createWXAPI(AnswersDetailsActivity.this, ApiServer.APP_ID);
                    if (!iwxapi.isWXAppInstalled()) {
                        ToastUtils.showLong(AnswersDetailsActivity.this, "您还没有安装微信");
                        return;
                    }
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = getShareUrl();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "" + title1 + "";
                    msg.description = s;
                    msg.setThumbImage(null);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    iwxapi.sendReq(req);
                } else {
                    if (android.os.Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                                .permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            Bitmap bit;
                            try {
                                bit = Glide.with(AnswersDetailsActivity.this)
                                        .asBitmap()
                                        .load("" + list.get(0) + "")
                                        .submit(360, 480)
                                        .get();
                            } catch (Exception e) {
                                e.printStackTrace();
                                bit = null;
                            }
                            return bit;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            Bitmap temp = bitmap == null ? null : Image2BytesUtils.compressImage(bitmap);
                            WxShareUtils.sharepengyouquanWeb(AnswersDetailsActivity.this, ApiServer.APP_ID, getShareUrl(), "" + title1 + "", "" + content + "", temp);
                        }
                    }.execute();
                }
            }
        });
        //取消按钮
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                avatorPop1.dismiss();
            }
        });
        // Same popup setup as the comment menu. The size given here is replaced by FILL_PARENT,
        // and the later BitmapDrawable background is the one kept.
        avatorPop1 = new PopupWindow(menuView, mScreenWidth, 600);
        avatorPop1.setClippingEnabled(false);
        //设置SelectPicPopupWindow弹出窗体的宽
        avatorPop1.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        avatorPop1.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        avatorPop1.setTouchable(true);
        avatorPop1.setFocusable(true);
        avatorPop1.setOutsideTouchable(true);
        int color = 0x323232;
        avatorPop1.setBackgroundDrawable(new ColorDrawable(color));
        avatorPop1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop1.setBackgroundDrawable(new BitmapDrawable());
        //显示窗口
        avatorPop1.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same prefix rule as the WebView load, but without the token. Example: a value with no "http"
     * returns apiwebview + releaseUrl, and a full http or https address is returned as is.
     */
    private String getShareUrl() {
        if (!releaseUrl.contains("https") && !releaseUrl.contains("http")) {
            return ApiServer.apiwebview + releaseUrl;
        }
        return releaseUrl;
    }

    /**
     * Collects using parentId, not the answer id, with type "4". After a 200 response isCollected
     * becomes "1", so the next tap calls deleteCollect.
     */
    private void initCollect() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params;
        Map<String, String> FromJsonCode1 = new HashMap<>();
        FromJsonCode1.put("id", "" + parentId + "");
        FromJsonCode1.put("type", "4");
        String json = new Gson().toJson(FromJsonCode1);
        params = (Map<String, String>) com.alibaba.fastjson.JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSCOLLECTS, Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(AnswersDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    isCollected = "1";
                    ivCollects.setBackgroundResource(R.mipmap.circlecollects_true);
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the collect with the same parentId and type "4" body, then sets isCollected to "0".
     */
    private void deleteCollect() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        String Token = Session.getInstance().getToken();
        Map<String, String> params;
        Map<String, String> FromJsonCode1 = new HashMap<>();
        FromJsonCode1.put("id", "" + parentId + "");
        FromJsonCode1.put("type", "4");
        String json = new Gson().toJson(FromJsonCode1);
        params = (Map<String, String>) com.alibaba.fastjson.JSON.parse(String.valueOf(json));
        MyOkHttp.get().post(AnswersDetailsActivity.this, ApiServer.USERSDELETECOLLECT, "" + Token, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    isCollected = "0";
                    ivCollects.setBackgroundResource(R.mipmap.circlecollects_false);
                    Toast.makeText(AnswersDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(AnswersDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(AnswersDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(AnswersDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AnswersDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its page and resources are released
        // while the activity is being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
