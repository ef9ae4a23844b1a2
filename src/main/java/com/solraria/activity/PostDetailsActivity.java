/*
 * Shows one post. postOnCreate reads the post id from the intent, initground fetches the post
 * details and loads its release page into a WebView, and initData pages its comments into a
 * RecyclerView below. The details response fills fields that the like, collect, share and
 * comment-menu handlers read later (liked, likeCnt, isCollected, authorId, releaseUrl, thumb,
 * content, title1); until it arrives they stay null. The comment list state is datalist plus the
 * current and pages counters: initData appends pages, and initData1 reloads the list after a
 * delete or reply. Each response handler treats code "200" as success and "1004" as an expired
 * login that opens LoginActivity.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import com.alibaba.fastjson.JSON;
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
 * Implements CircleCommentAdapter.Comment so the comment adapter can hand taps on comment rows
 * back through comment(). The link is made by setcomment(this) in postOnCreate.
 */
public class PostDetailsActivity extends BaseActivity implements CircleCommentAdapter.Comment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * Screen width in pixels, read once in postOnCreate. It is passed as the initial width of both
     * popups, which are then resized to MATCH_PARENT.
     */
    private int mScreenWidth;

    /**
     * Comma-separated image URLs from the details response. Sharing uses only the first entry as
     * the thumbnail, and an empty string selects a text-only share. A null value means the details
     * never loaded, and then the share buttons only close the popup.
     */
    private String thumb;

    private CircleCommentAdapter circleCommentAdapter;
    private RequestOptions options;
    /**
     * Page number last reported by the server in an initData response, not the page that was
     * requested. loadMore asks for current + 1, and initData1 uses it to size its single reload
     * request.
     */
    private int current;
    /**
     * Backing list handed to circleCommentAdapter. initData replaces it on page 1 and appends to
     * it on later pages; initData1 replaces it whenever its result is non-empty.
     */
    private List<CircleDetailsCommentInfo> datalist = new ArrayList<>();
    /**
     * Post id from the "id" intent extra. It is used in the details URL and in the comment list,
     * new comment, like and collect requests.
     */
    private String id;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.activity_recycler_view)
    PullToRefreshLayout activityRecyclerView;
    @BindView(R.id.webView)
    PostDetailsWebView webView;
    private CustomProgressDialog progressDialog;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_collects)
    LinearLayout llCollects;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_collects)
    ImageView ivCollects;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    /**
     * Like state from the details response, where "0" means not liked. It is null until the
     * details arrive, which makes the like button ignore clicks.
     */
    private String liked;
    /**
     * Page address from the details response. A value containing neither "https" nor "http" is
     * treated as relative and prefixed with ApiServer.apiwebview, both when loading the page and
     * when building the share URL.
     */
    private String releaseUrl;
    private String content;
    private CommentAdapter commentAdapter;
    @BindView(R.id.ll_comment1)
    LinearLayout llComment1;
    @BindView(R.id.iv_circlecommentcnt)
    ImageView ivCirclecommentcnt;
    @BindView(R.id.tv_circlecommentcntcount)
    TextView tvCirclecommentcntcount;
    @BindView(R.id.tv_circlelikecntcount)
    TextView tvCirclelikecntcount;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Like count kept as a decimal string. The like handlers parse it, add or subtract one, and
     * redisplay it with the same 99+ cap used in initground.
     */
    private String likeCnt;
    /**
     * Comment action popup. Its row listeners dismiss it through this field, so they act on the
     * popup most recently built by setCommentcntdelete.
     */
    private PopupWindow avatorPop;
    /**
     * Collect state, where "0" means not collected. It is set from the details response and
     * flipped by initCollect and deleteCollect only when their request succeeds.
     */
    private String isCollected;
    /**
     * Post author's user id. A signed-in user whose id matches it may delete any comment or reply
     * on the post, not only their own.
     */
    private int authorId;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    /**
     * Share popup built by setShare; its two share buttons and the cancel text dismiss it through
     * this field.
     */
    private PopupWindow avatorPop1;
    private String title1;

    private List<QuestionsAndAnswersDetailsInfo> questionsAndAnswersDetailsInfoslist;

    /**
     * Bottom-sheet input dialog shared by the new-comment and reply flows. Each opening replaces
     * it with a fresh instance.
     */
    private BottomSheetDialog dialog;
    /**
     * Total page count reported by the comments endpoint; loadMore stops requesting once current
     * equals it.
     */
    private int pages;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_postdetails;
    }


    @Override
    protected void postOnCreate() {
        // Binding has to come first, because every later line in this method and every network
        // callback reads the @BindView fields.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // The progress dialog is created before initground and initData run, because both show it
        // straight away; the callbacks still null-check it.
        progressDialog = CustomProgressDialog.createDialog(this, false);
        //获取屏幕宽度
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        commentAdapter = new CommentAdapter(this, PostDetailsActivity.this);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)// 占位资源
                .fallback(R.mipmap.pic)// url为空的时候显示的
                .error(R.mipmap.pic);// 加载失败显示的资源
        // Without extras the details are never fetched, so liked, thumb and releaseUrl stay null
        // and the like and share actions do nothing. The comment list is still requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            initground();
        }
        circleCommentAdapter = new CircleCommentAdapter(this, PostDetailsActivity.this);
        // Registers this activity as the adapter's comment callback, so taps on comment rows reach
        // comment().
        circleCommentAdapter.setcomment(this);
        recycler.setAdapter(circleCommentAdapter);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager manager1 = new GridLayoutManager(this, 5);
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        // Starts the comment list at page 1. The response then overwrites current with the page
        // number the server reports.
        current = 1;
        //条件入参
        initData(current);

        // These callbacks tie the shared progressDialog to page loading: onPageStarted shows it,
        // onPageFinished hides it, and only a 404 or 500 response hides it early.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and later, a link with any scheme other than http or https is
                // swallowed by returning true. An http or https link is loaded in this same
                // WebView instead of being handed to another app.
                if (Build.VERSION.SDK_INT >= 21) {
                    String scheme = request.getUrl().getScheme();
                    if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                        return true;
                    }
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            /****
             * webview加载完毕
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            /****
             * webview开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //errorResponse.getStatusCode()即http状态码，
                // 404网页未找到  500服务器内部错误
                int statusCode = errorResponse.getStatusCode();
                // Other HTTP error codes leave the dialog up until onPageFinished dismisses it.
                if (404 == statusCode || 500 == statusCode) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops loading any page whose certificate fails
                // validation, instead of going on with it.
                handler.cancel();
            }
        });

        // Pull-down refresh is turned off up front, and refresh() turns it off again, so only
        // loading more at the bottom of the list is active.
        activityRecyclerView.setCanRefresh(false);
        activityRecyclerView.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                activityRecyclerView.setCanRefresh(false);
            }

            @Override
            public void loadMore() {
                // The load-more indicator is closed at once; initData shows progress through
                // progressDialog instead. Example: with current 2 and pages 3, this requests page
                // 3; the response sets current to 3, and the next pull shows the no-more-data
                // toast and turns loading off.
                activityRecyclerView.finishLoadMore();
                if (current == pages) {
                    Toast.makeText(PostDetailsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    activityRecyclerView.setCanLoadMore(false);
                } else {
                    initData(current + 1);
                }
            }
        });
    }

    /**
     * Fetches the post details with a GET, with the id in the path and no parameters. It fills the
     * shared state fields, updates the like, collect and count views, then configures the WebView
     * and loads the release page with the session token appended.
     */
    private void initground() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map paramMap = new HashMap();
        MyOkHttp.get().get(this, ApiServer.apiwebview + "/api/v121/news/" + id, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // A missing key makes getString or getInt throw JSONException, which ends this
                    // handler before any of the views below are updated.
                    releaseUrl = data.getString("releaseUrl");
                    content = data.getString("content");
                    title1 = data.getString("title");
                    thumb = data.getString("thumb");
                    authorId = data.getInt("authorId");
                    liked = data.getString("liked");
                    isCollected = data.getString("isCollected");
                    // Any value other than "0" counts as liked; the same rule applies to
                    // isCollected just below.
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
                    // Counts are shown with a cap. For commentCnt 0 the badge is hidden, for 42 it
                    // reads "42", and for 150 it reads "99+"; likeCnt below follows the same rule.
                    // Integer.valueOf throws NumberFormatException if the count is not a plain
                    // integer.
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
                    likeCnt = "" + data.getString("likeCnt");
                    tvCirclelikecntcount.setText("" + likeCnt);
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else {
                            tvCirclelikecntcount.setText("" + likeCnt);
                        }
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                    // Settings are applied before loadUrl, so the first page load already runs
                    // with JavaScript and DOM storage enabled.
                    initWebView();

                    // A releaseUrl containing neither "http" nor "https" is taken as relative and
                    // prefixed with ApiServer.apiwebview. The token is joined with "&", so
                    // releaseUrl is expected to already carry a query string. For example,
                    // "/p?n=5" becomes apiwebview + "/p?n=5&token=" + token.
                    if (!releaseUrl.contains("https") && !releaseUrl.contains("http")) {
                        webView.loadUrl(ApiServer.apiwebview + releaseUrl + "&token=" + Session.getInstance().getToken());
                    } else {
                        webView.loadUrl(releaseUrl + "&token=" + Session.getInstance().getToken());
                    }

                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * One handler for the back button and the bottom bar, dispatched on the id of the clicked
     * view.
     */
    @OnClick({R.id.back, R.id.ll_like, R.id.ll_collects, R.id.ll_share, R.id.ll_comment, R.id.ll_comment1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back hands result code 15, with the extra "success" set to "true", to the
                // calling activity before finishing.
                Intent intent = new Intent();
                // 把返回数据存入Intent
                intent.putExtra("success", "true");
                // 设置返回数据
                setResult(15, intent);
                finish();
                break;
            case R.id.ll_like:
                // Clicks that come before the details response are ignored, since liked is still
                // null. After that, the current state decides whether a like or an unlike is sent.
                if (liked == null) {
                    break;
                }
                if (liked.equals("0")) {
                    Submitzan();
                } else {
                    Submitdeletezan();
                }
                break;
            case R.id.ll_collects:
                // Collecting needs a session token. With a null or empty token the user is sent to
                // login and no request is made.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(this, LoginActivity.class, bundle);
                } else {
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
            case R.id.ll_comment:
            // Both comment buttons open the same bottom-sheet composer, replacing any earlier
            // dialog held in the field.
            case R.id.ll_comment1:
                dialog = new BottomSheetDialog(this, R.style.dialog);
                View mView = LayoutInflater.from(this).inflate(R.layout.circle_comment_dialog_layout, null);
                EditText editTextMessage = (EditText) mView.findViewById(R.id.editTextMessage);
                TextView tv_fabu = (TextView) mView.findViewById(R.id.tv_fabu);
                dialog.setContentView(mView);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                editTextMessage.setHint("友善是交流的起点……");
                editTextMessage.setFocusable(true);
                editTextMessage.setFocusableInTouchMode(true);
                // The field takes focus and the soft keyboard is shown straight away, so the user
                // can type as soon as the sheet opens.
                editTextMessage.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextMessage, 0);
                tv_fabu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is trimmed before sending, so input made only of spaces passes
                        // the enabled check but is submitted as an empty string. The sheet is
                        // dismissed right after the request starts, not when the server answers.
                        String content = editTextMessage.getText().toString().trim();
                        submintComment(editTextMessage, content);
                        dialog.dismiss();
                        // peekDecorView returns null if the window's decor view has not been
                        // created yet, which is why it is checked before hiding the keyboard with
                        // its token.
                        View v1 = getWindow().peekDecorView();
                        if (null != v1) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                        }
                    }
                });
                // The publish button is enabled only while the field holds at least one character,
                // and its text colour switches with that state.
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
                // After setContentView, mView's parent is the sheet container that carries the
                // BottomSheetBehavior. measure(0, 0) measures with UNSPECIFIED on both axes,
                // giving the composer's natural height. Using that as the peek height makes the
                // sheet open showing the whole composer.
                BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) mView.getParent());
                mView.measure(0, 0);
                mDialogBehavior.setPeekHeight(mView.getMeasuredHeight());
                dialog.show();
                break;
        }
    }


    /**
     * 初始化webview
     */
    private void initWebView() {
        // Sets up the WebView for a phone-width page. JavaScript and DOM storage are on, the wide
        // viewport is fitted to the screen, text zoom is fixed at 100 percent and zoom is off.
        // LOAD_NO_CACHE makes each load fetch fresh content rather than a cached copy.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webview大小
        settings.setLoadWithOverviewMode(true);//适应屏幕
        settings.setTextZoom(100);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //其他细节操作
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * The parameter shadows the current field. Inside the callback, current is the page that was
     * requested, while PostDetailsActivity.this.current is the field updated from the response.
     */
    private void initData(int current) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The request body is {"q":{"toId":id},"current":page,"size":ApiServer.pagessize}. It is
        // built with org.json, then re-parsed through fastjson into the Map the HTTP helper
        // accepts.
        Map<String, Object> paramMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("toId", "" + id);
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", current);
            jsonObject.put("size", ApiServer.pagessize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramMap = (Map) JSON.parse(String.valueOf(jsonObject));

        com.solraria.okhttp.MyOkHttp.get().post(this, ApiServer.MICROPOSTCOMMENTS, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<CircleDetailsCommentInfo> questionsAndAnswerslists = JSON.parseArray(data.getJSONArray("records").toString(), CircleDetailsCommentInfo.class);
                    // An empty page 1 shows the empty view. An empty later page changes nothing,
                    // so the rows already loaded stay in place.
                    if (questionsAndAnswerslists.size() == 0) {
                        if (current == 1) {
                            llEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        // current and pages are taken from the response, so paging follows what
                        // the server reports rather than the page that was asked for.
                        PostDetailsActivity.this.current = data.getInt("current");
                        pages = data.getInt("pages");
                        // Page 1 replaces the list, which is how initData(1) refreshes from the
                        // top after a new comment; later pages are appended.
                        if (PostDetailsActivity.this.current == 1) {
                            datalist.clear();
                            datalist.addAll(questionsAndAnswerslists);
                        } else {
                            datalist.addAll(questionsAndAnswerslists);
                        }
                        if (PostDetailsActivity.this.current == pages) {
                            activityRecyclerView.setCanLoadMore(true);
                        } else {
                            activityRecyclerView.setCanLoadMore(true);
                        }
                        circleCommentAdapter.setList(datalist);
                        circleCommentAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("400")) {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 点赞
     */
    private void Submitzan() {
        // The isShowing check avoids calling show on a dialog that is already visible. The same
        // guard appears in the unlike and collect requests.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        // The same id and type pair is sent to the like, unlike, collect and uncollect endpoints.
        map.put("id", "" + id);
        map.put("type", "8");

        // The string map goes through Gson to JSON text and back through fastjson, which yields
        // the Map<String, Object> that the post helper takes.
        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

        MyOkHttp.get().post(this, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(PostDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    // On success the local state is updated in place instead of fetching the
                    // details again. Example: likeCnt "99" becomes "100" and the badge shows
                    // "99+"; "0" becomes "1" and the badge appears.
                    liked = "1";
                    ivLike.setBackgroundResource(R.mipmap.favorites_true);
                    likeCnt = "" + (Integer.valueOf(likeCnt) + 1);
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else {
                            tvCirclelikecntcount.setText("" + likeCnt);
                        }
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                    // eventKey is a static one-shot key on
                    // MillionRedEnvelopeCampaignWebViewActivity. When it equals "redBag_qa_like"
                    // it is cleared here, so the reward prompt shows only once. The prompt's
                    // button opens that activity with the token, stripped of its "Bearer " prefix,
                    // and the member's record code in the url extra.
                    if ("redBag_qa_like".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
                        MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                        AlertDialog alertDialog = new AlertDialog(PostDetailsActivity.this).builder();
                        alertDialog.setGone().setCancelable(false).setTitle("提示")
                                .setMsg("已点赞，点击领取福利金哦！").setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://app.example/#/inviteLine?isOpenWork=0&token=" + Session.getInstance().getToken().replace("Bearer ", "")
                                        + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                            }
                        }).show();
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * 取消点赞
     */
    private void Submitdeletezan() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("type", "8");

        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

        MyOkHttp.get().post(this, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(PostDetailsActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                    // Mirrors the like handler: liked goes back to "0" and the count drops by one.
                    // For example, "1" becomes "0" and the badge is hidden.
                    liked = "0";
                    ivLike.setBackgroundResource(R.mipmap.favorites_false);
                    likeCnt = "" + (Integer.valueOf(likeCnt) - 1);
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else {
                            tvCirclelikecntcount.setText("" + likeCnt);
                        }
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }

                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交评论
     */
    private void submintComment(EditText etSendcomment, String content) {
        // Posts a top-level comment with type "2" against this post's id, sent in toId.
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("toId", "" + id);
        map.put("content", "" + content);
        map.put("type", "" + "2");

        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

        MyOkHttp.get().post(this, ApiServer.USERSTIMELINESUBMITCOMMENT, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // After success the field is cleared and page 1 is reloaded. That replaces
                    // datalist and resets current from the response, so pages loaded earlier have
                    // to be fetched again with load-more.
                    etSendcomment.setText("");
                    initData(1);
                    // Same one-shot reward prompt as in Submitzan, keyed on "redBag_qa_comment"
                    // instead.
                    if ("redBag_qa_comment".equals(MillionRedEnvelopeCampaignWebViewActivity.eventKey)) {
                        MillionRedEnvelopeCampaignWebViewActivity.eventKey = "";
                        AlertDialog alertDialog = new AlertDialog(PostDetailsActivity.this).builder();
                        alertDialog.setGone().setCancelable(false).setTitle("提示")
                                .setMsg("已评论，点击领取福利金哦！").setNegativeButton("去领取", R.color.c_08C7AD, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                Bundle bundle = new Bundle();
                                bundle.putString("url", "https://app.example/#/inviteLine?isOpenWork=0&token=" + Session.getInstance().getToken().replace("Bearer ", "")
                                        + "&recordCode=" + Session.getInstance().getMembUser().getRecordCode());
                                JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                            }
                        }).show();
                    }
                    Toast.makeText(PostDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("400")) {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void comment(CircleDetailsCommentInfo circleDetailsCommentInfo, String msg, String id, int position, int userid) {
        if ("删除评论或者回复评论".equals(msg)) {
            setCommentcntdelete(circleDetailsCommentInfo, "删除评论或者回复评论", Integer.valueOf(circleDetailsCommentInfo.getId()), 0, userid);
        } else if ("删除回复评论".equals(msg)) {
            // Any other user tapping a reply gets no popup at all.
            if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                setCommentcntdelete(circleDetailsCommentInfo, "删除回复评论", Integer.valueOf(id), 0, userid);
            } else if (Session.getInstance().getMembUser().getId() == userid) {
                setCommentcntdelete(circleDetailsCommentInfo, "删除回复评论", Integer.valueOf(id), 0, userid);
            }
        }
    }


    /***
     * 查看评论 回复和删除
     */
    private void setCommentcntdelete(CircleDetailsCommentInfo circleDetailsCommentInfo, String msg, int id, int position, int userid) {
        // Builds the action popup from pop_circledetailscomment. For top-level comments the reply
        // row is shown, and the delete row is shown only to the post author or the comment's
        // author. In reply mode only the reply row is hidden; the delete row keeps the visibility
        // set in the layout.
        final View viewpop1 = LayoutInflater.from(this).inflate(R.layout.pop_circledetailscomment, null);
        TextView tvDelete = viewpop1.findViewById(R.id.tv_delete);
        TextView tvDis = viewpop1.findViewById(R.id.tv_dis);
        LinearLayout llHuifu = viewpop1.findViewById(R.id.ll_huifu);
        LinearLayout llDelete = viewpop1.findViewById(R.id.ll_delete);
        if ("删除评论或者回复评论".equals(msg)) {
            llHuifu.setVisibility(View.VISIBLE);
            if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                llDelete.setVisibility(View.VISIBLE);
            } else if (Session.getInstance().getMembUser().getId() == userid) {
                llDelete.setVisibility(View.VISIBLE);
            } else {
                llDelete.setVisibility(View.GONE);
            }
        } else {
            llHuifu.setVisibility(View.GONE);
        }
        llHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                sethuifuComment(circleDetailsCommentInfo);
            }
        });
        // Permission is checked again when the row is tapped, post author first and then the
        // item's owner. The action string then decides between deleting a reply by id and deleting
        // a whole comment.
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {
                    if ("删除回复评论".equals(msg)) {
                        llHuifu.setVisibility(View.GONE);
                        deletehuifucomment(id, position);
                    } else if ("删除评论或者回复评论".equals(msg)) {
                        deletecomment(id);
                    }
                } else if (Session.getInstance().getMembUser().getId() == userid) {
                    if ("删除回复评论".equals(msg)) {
                        llHuifu.setVisibility(View.GONE);
                        deletehuifucomment(id, position);
                    } else if ("删除评论或者回复评论".equals(msg)) {
                        deletecomment(id);
                    }
                }
            }
        });
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });
        // The 600-pixel height and screen width given here are replaced by the MATCH_PARENT calls
        // below. The popup therefore covers the screen and is anchored at the bottom of layoutAll.
        avatorPop = new PopupWindow(viewpop1, mScreenWidth, 600);
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup window closes it and is consumed, so it does not reach
                // the views underneath.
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
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        avatorPop.showAtLocation(layoutAll, android.view.Gravity.BOTTOM, 0, 0);
    }


    /**
     * 删除评论
     */
    private void deletecomment(int commentId) {
        // The comment id is sent as the commentId query parameter with an empty body. Success
        // reloads the list through initData1 rather than removing the row locally.
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, Object> paramMap = new HashMap<>();

        MyOkHttp.get().post(this, ApiServer.USERSCOMMENTDELCOMMENT + "?commentId=" + commentId, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    initData1();
                    Toast.makeText(PostDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 删除回复
     */
    private void deletehuifucomment(int id, int position) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, Object> paramMap = new HashMap<>();
        // Works like deletecomment but keyed by the replyId query parameter; on success the list
        // is likewise reloaded through initData1.
        MyOkHttp.get().post(this, ApiServer.USERSCOMMENTDELCOMMENTREPLY + "?replyId=" + id, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(PostDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    initData1();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 基于评论的回复
     */
    private void sethuifuComment(CircleDetailsCommentInfo circleDetailsCommentInfo) {
        // Opens the same composer as a new comment, with the hint naming the nickname being
        // replied to. The reply carries the parent comment's id, user id and nickname along with
        // the trimmed text.
        dialog = new BottomSheetDialog(this, R.style.dialog);
        View mView = LayoutInflater.from(this).inflate(R.layout.circle_comment_dialog_layout, null);
        EditText editTextMessage = (EditText) mView.findViewById(R.id.editTextMessage);
        TextView tv_fabu = (TextView) mView.findViewById(R.id.tv_fabu);
        dialog.setContentView(mView);
        editTextMessage.setHint("回复  " + circleDetailsCommentInfo.getNickName());
        editTextMessage.setFocusable(true);
        editTextMessage.setFocusableInTouchMode(true);
        editTextMessage.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextMessage, 0);
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editTextMessage.getText().toString().trim();
                String commentId = circleDetailsCommentInfo.getId();
                String fromUid = circleDetailsCommentInfo.getUserId();
                String fromNickName = circleDetailsCommentInfo.getNickName();
                // The sheet is closed and the progress dialog shown before the request goes out;
                // the second dismiss further down then acts on a dialog that is already closed.
                dialog.dismiss();
                if (progressDialog != null) {
                    progressDialog.show();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("commentId", commentId);
                map.put("fromUid", fromUid);
                map.put("fromNickName", fromNickName);
                map.put("content", content);
                Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

                MyOkHttp.get().post(PostDetailsActivity.this, ApiServer.USERSCOMMENTSREPAYS, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            Toast.makeText(PostDetailsActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                            // On success the whole list is reloaded through initData1, so the new
                            // reply appears under its comment.
                            initData1();
                            editTextMessage.clearFocus();
                        } else if (code.equals("400")) {
                            Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });


                dialog.dismiss();
                View v1 = getWindow().peekDecorView();
                if (null != v1) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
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
        BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) mView.getParent());
        mView.measure(0, 0);
        mDialogBehavior.setPeekHeight(mView.getMeasuredHeight());
        dialog.show();

    }


    /**
     * Reloads every loaded comment in a single request from page 1, asking for current * 10
     * records; with current 3 that is one page of 30. It replaces datalist but leaves current and
     * pages as they were, so load-more carries on from the same point.
     */
    private void initData1() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, Object> paramMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("toId", "" + id);
            jsonObject.put("q", jsonObject1);
            jsonObject.put("current", 1);
            jsonObject.put("size", current * 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramMap = (Map) JSON.parse(String.valueOf(jsonObject));

        com.solraria.okhttp.MyOkHttp.get().post(this, ApiServer.MICROPOSTCOMMENTS, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    List<CircleDetailsCommentInfo> questionsAndAnswerslists = JSON.parseArray(data.getJSONArray("records").toString(), CircleDetailsCommentInfo.class);
                    // Unlike initData, an empty result here always shows the empty view, as
                    // happens after deleting the only comment.
                    if (questionsAndAnswerslists.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        datalist.clear();
                        datalist.addAll(questionsAndAnswerslists);
                        circleCommentAdapter.setList(datalist);
                        circleCommentAdapter.notifyDataSetChanged();
                    }
                } else if (code.equals("400")) {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 分享
     *
     */
    private void setShare() {


        // Builds the share popup with two targets, chat and timeline. They differ only in the
        // request scene (WXSceneSession or WXSceneTimeline) or in the WxShareUtils method they
        // call.
        final View viewpop1 = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        LinearLayout llWeixin = viewpop1.findViewById(R.id.ll_weixin);
        LinearLayout llWeixinpengyouquan = viewpop1.findViewById(R.id.ll_weixinpengyouquan);
        TextView tvDis = viewpop1.findViewById(R.id.tv_dis);
        llWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
                // A null thumb means the details never loaded, so the tap only closes the popup.
                if (thumb == null) {
                    return;
                }
                // Only the first URL is used; for "a.jpg,b.jpg" the thumbnail comes from "a.jpg".
                List<String> list = Arrays.asList(thumb.split(","));
                // thumb is non-null here, so this holds only for the empty string. The page is
                // then shared as a link, with HTML tags stripped from content for the description
                // and no thumbnail image.
                if (TextUtils.isEmpty(thumb) && "".equals(thumb)) {
                    String content1 = HtmlUtil.delHTMLTag(content);
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(PostDetailsActivity.this, ApiServer.APP_ID);
                    // If the messaging app is not installed the user gets a toast and nothing is
                    // sent.
                    if (!wxapi.isWXAppInstalled()) {
                        ToastUtils.showLong(PostDetailsActivity.this, "您还没有安装微信");
                        return;
                    }
                    WXWebpageObject object = new WXWebpageObject();
                    object.webpageUrl = getShareUrl();
                    WXMediaMessage message = new WXMediaMessage(object);
                    message.title = "" + title1;
                    message.description = content1;
                    message.setThumbImage(null);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = message;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    //调用api接口，发送数据到微信
                    wxapi.sendReq(req);
                } else {
                    if (Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    //异步操作
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            // 获得图片的bitmap
                            Bitmap bitpic = null;
                            try {
                                // Glide's submit(360, 480).get() blocks until the image is loaded,
                                // so it runs in doInBackground. Any load failure is caught and
                                // yields null.
                                Bitmap bmp = Glide.with(PostDetailsActivity.this).asBitmap().load(list.get(0) + "").submit(360, 480).get();

                                bitpic = bmp;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitpic;
                        }

                        @Override
                        protected void onPostExecute(Bitmap result) {
                            // A null bitmap is passed on as is, so a failed image load still
                            // shares the link, just without a thumbnail.
                            Bitmap bitmap = result == null ? null : Image2BytesUtils.compressImage(result);
                            WxShareUtils.shareWeb(PostDetailsActivity.this, ApiServer.APP_ID, getShareUrl(), title1 + "", "" + content, bitmap);
                        }
                    }.execute();
                }
            }
        });
        llWeixinpengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
                if (thumb == null) {
                    return;
                }
                List<String> list = Arrays.asList(thumb.split(","));
                // Same branch rules as the chat target above; only the scene differs.
                if (TextUtils.isEmpty(thumb) && "".equals(thumb)) {
                    String content1 = HtmlUtil.delHTMLTag(content);
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(PostDetailsActivity.this, ApiServer.APP_ID);
                    if (!wxapi.isWXAppInstalled()) {
                        ToastUtils.showLong(PostDetailsActivity.this, "您还没有安装微信");
                        return;
                    }
                    WXWebpageObject object = new WXWebpageObject();
                    object.webpageUrl = getShareUrl();
                    WXMediaMessage message = new WXMediaMessage(object);
                    message.title = "" + title1;
                    message.description = content1;
                    message.setThumbImage(null);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = message;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    //调用api接口，发送数据到微信
                    wxapi.sendReq(req);
                } else {
                    if (Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    //异步操作
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... params) {
                            // 获得图片的bitmap
                            Bitmap bitpic = null;
                            try {
                                Bitmap bmp = Glide.with(PostDetailsActivity.this).asBitmap().load(list.get(0) + "").submit(360, 480).get();

                                bitpic = bmp;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitpic;
                        }

                        @Override
                        protected void onPostExecute(Bitmap result) {
                            Bitmap bitmap = result == null ? null : Image2BytesUtils.compressImage(result);
                            // Same as the chat branch, but sent through sharepengyouquanWeb.
                            WxShareUtils.sharepengyouquanWeb(PostDetailsActivity.this, ApiServer.APP_ID, getShareUrl(), title1 + "", "" + content, bitmap);
                        }
                    }.execute();
                }
            }
        });
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
            }
        });
        // As with the comment popup, the MATCH_PARENT size set below replaces this initial size,
        // and the popup is anchored at the bottom of layoutAll.
        avatorPop1 = new PopupWindow(viewpop1, mScreenWidth, 600);
        avatorPop1.setClippingEnabled(false);
        avatorPop1.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop1.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        avatorPop1.setTouchable(true);
        avatorPop1.setFocusable(true);
        avatorPop1.setOutsideTouchable(true);
        avatorPop1.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop1.setBackgroundDrawable(new BitmapDrawable());
        avatorPop1.showAtLocation(layoutAll, android.view.Gravity.BOTTOM, 0, 0);

    }

    /**
     * Builds the share address without the token: "/p?n=5" becomes apiwebview + "/p?n=5", and an
     * absolute URL is returned unchanged. It may only run after the details have loaded, since it
     * dereferences releaseUrl.
     */
    private String getShareUrl() {
        if (!releaseUrl.contains("https") && !releaseUrl.contains("http")) {
            return ApiServer.apiwebview + releaseUrl;
        }
        return releaseUrl;
    }

    /***
     * 收藏
     */
    private void initCollect() {
        // On success only the local state and the icon change; no collect count is kept or shown.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("type", "8");

        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

        MyOkHttp.get().post(this, ApiServer.USERSCOLLECTS, Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(PostDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    isCollected = "1";
                    ivCollects.setBackgroundResource(R.mipmap.circlecollects_true);
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors initCollect, setting isCollected back to "0" and restoring the empty icon on
     * success.
     */
    private void deleteCollect() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("type", "8");

        Map<String, Object> paramMap = (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

        MyOkHttp.get().post(this, ApiServer.USERSDELETECOLLECT, "" + Session.getInstance().getToken(), paramMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    isCollected = "0";
                    ivCollects.setBackgroundResource(R.mipmap.circlecollects_false);
                    Toast.makeText(PostDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (code.equals("1004")) {
                    Toast.makeText(PostDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(PostDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(PostDetailsActivity.this, "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(PostDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, so its resources are released while the
        // activity is being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
