/*
 * Shows one timeline post, chosen by the "id" intent extra, with its paged comments, and lets the
 * user like, collect, follow the author, comment, reply, delete and share. postOnCreate wires the
 * views and the adapter, then starts initData for the details and initComments for page 1; refresh
 * and load-more reuse both loaders. Each action posts one MyOkHttp request with the session token,
 * and its callback updates the shared flags liked, isCollected and isAttention and the counters
 * locally. circleDetailsInfo, set only by a successful initData, is read by the like, collect,
 * follow and share handlers, so those need the details first.
 */
package com.solraria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewer;
import com.solraria.OverseasSpecial.utils.GlideImageLoader;
import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrDefaultHandler;
import com.solraria.ScrollViewLoadMoreRefresh.PtrFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.PtrHandler2;
import com.solraria.adapter.CircleCommentAdapter;
import com.solraria.adapter.NineImageAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.CircleDetailsCommentInfo;
import com.solraria.model.CircleDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.HtmlUtil;
import com.solraria.utils.Image2BytesUtils;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TimeUtils;
import com.solraria.utils.ToastUtils;
import com.solraria.utils.WxShareUtils;
import com.solraria.view.NineGridView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈详情
 *
 */
public class CircleDetailsActivity extends BaseActivity implements CircleCommentAdapter.Comment {
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    /**
     * Follow and unfollow buttons are kept mutually exclusive: initData and both follow callbacks
     * always show one and hide the other, based on isAttention.
     */
    @BindView(R.id.tv_submit_attention)
    TextView tvSubmitAttention;
    @BindView(R.id.tv_delete_attention)
    TextView tvDeleteAttention;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    @BindView(R.id.ll_collects)
    LinearLayout llCollects;
    @BindView(R.id.iv_collects)
    ImageView ivCollects;
    /**
     * Comment counter; initData hides it at zero and shows "99+" for any count above 99.
     */
    @BindView(R.id.tv_circlecommentcntcount)
    TextView tvCirclecommentcntcount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_circlecommentcnt)
    ImageView ivCirclecommentcnt;
    /**
     * Like counter; initData, Submitzan and Submitdeletezan all show it only when likeCnt is above
     * zero, and show "99+" above 99.
     */
    @BindView(R.id.tv_circlelikecntcount)
    TextView tvCirclelikecntcount;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Pull-to-refresh frame whose handler, installed in initRefresh, drives both refresh and
     * load-more. Every comment-loading callback calls refreshComplete on it so the header or
     * footer animation stops.
     */
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrClassicFrameLayout fragmentPtrHomePtrFrame;
    /**
     * Shown in place of the recycler when a page-1 load or a full reload returns no comment
     * records.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.ll_comment1)
    LinearLayout llComment1;
    /**
     * Set from the server by initData and flipped to "1" or "0" by the like callbacks. While it is
     * still null, before the details arrive, a tap on the like button does nothing.
     */
    private String liked;//是否喜欢帖子
    /**
     * Kept as text and parsed with Integer.valueOf on every change. Text that is not a number
     * makes the like callbacks throw NumberFormatException.
     */
    private String likeCnt;//帖子点赞次数
    /**
     * Parsed post details. The field is null until initData succeeds, and the collect, like,
     * follow and share paths dereference it.
     */
    private CircleDetailsInfo circleDetailsInfo;
    /**
     * Post id from the intent. It is appended to the details URL, sent as q.toId when loading
     * comments, and sent as toId when posting a comment.
     */
    private String id;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private RequestOptions mRequestOptions;
    /**
     * Screen width in pixels, passed as the initial width of both popups before setWidth replaces
     * it with MATCH_PARENT.
     */
    private int mScreenWidth;
    /**
     * Author id as text. The delete-permission checks parse it with Integer.valueOf and compare it
     * to the logged-in user's id, so they need initData to have set it.
     */
    private String authorId;
    private CircleCommentAdapter circleCommentAdapter;
    /**
     * Backing list for the comment adapter. Paged loads append to it, page 1 and initComments1
     * replace its contents, and it is handed to the adapter after each change.
     */
    private List<CircleDetailsCommentInfo> datalist = new ArrayList<>();
    /**
     * "0" means not collected. On a click, any other value, including null before the details
     * arrive, takes the uncollect path.
     */
    private String isCollected;
    /**
     * The most recently opened bottom sheet. The comment flow and the reply flow both assign it,
     * and their publish listeners dismiss whatever it holds when clicked.
     */
    private BottomSheetDialog dialog;
    /**
     * Total page count from the last non-empty comment response. It stays 0 until such a response
     * arrives.
     */
    private int pages;
    /**
     * Last page number the server reported for the comment list. Load-more compares it with pages,
     * and initComments1 multiplies it by 10 to size a full reload.
     */
    private int current;
    /**
     * "0" means the user does not follow the author. Any other value, including null, shows the
     * unfollow button and takes the unfollow path on a click.
     */
    private String isAttention;
    private CustomProgressDialog customProgressDialog;
    /**
     * Share popup; setShare creates a new one on each call.
     */
    private PopupWindow avatorPop1;
    /**
     * Action popup for one comment (reply or delete); setCommentcntdelete creates a new one on
     * each call.
     */
    private PopupWindow avatorPop;
    /**
     * Avatar load options: the same mipmap is used as placeholder, fallback and error image.
     */
    private RequestOptions options;

    @Override
    protected int getLayoutResId() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_circledetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // One progress dialog is shared by every request. Whichever response arrives first
        // dismisses it, even if other requests started alongside it are still pending.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);
        // Callers must supply a String extra "id". Without extras, getExtras returns null and this
        // line throws.
        id = getIntent().getExtras().getString("id");
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        // Center-crop options passed to the nine-image grid adapter together with the cross-fade
        // transition.
        mRequestOptions = new RequestOptions().centerCrop();
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);

        // The adapter gets this activity both as its context and as its activity argument.
        // setcomment registers this class as the Comment callback, so reply and delete taps on
        // items come back through comment().
        circleCommentAdapter = new CircleCommentAdapter(this, CircleDetailsActivity.this);
        circleCommentAdapter.setcomment(this);
        recycler.setAdapter(circleCommentAdapter);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setItemAnimator(new DefaultItemAnimator());
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager gridManager = new GridLayoutManager(this, 5);
        StaggeredGridLayoutManager staggeredManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Only the vertical linear manager is attached to the list.
        recycler.setLayoutManager(manager);
        initData();
        // current is set to 1 before the first load. It is later overwritten only by the page
        // number the server returns in a non-empty response.
        current = 1;
        initComments(current);
        // The refresh handler is installed after the first two requests have already been started.
        initRefresh();
    }

    private void initRefresh() {
        fragmentPtrHomePtrFrame.setLastUpdateTimeRelateObject(this);
        fragmentPtrHomePtrFrame.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is offered only when the default check finds the content cannot scroll
                // further up, meaning the bottom of the list has been reached.
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Stops paging once the last reported page is loaded: for example, with current 3
                // and pages 3, no request is sent, the footer is reset and a no-more-data toast
                // appears. pages stays 0 until a non-empty page arrives, so before that this test
                // fails and page current+1 is requested.
                if (current == pages) {
                    fragmentPtrHomePtrFrame.refreshComplete();
                    Toast.makeText(CircleDetailsActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else
                    initComments(current + 1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is offered only when the default check finds the content is scrolled to
                // its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts paging at page 1, which replaces datalist, and reloads the
                // details so the counters and flags match the server again.
                current = 1;
                initComments(current);
                initData();
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_collects, R.id.ll_comment, R.id.ll_like, R.id.ll_share, R.id.tv_submit_attention,
            R.id.tv_delete_attention, R.id.ll_comment1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back view is the only shown path that returns result code 19 with success
                // "true" to the caller before finishing.
                Intent intent = new Intent();
                intent.putExtra("success", "true");
                setResult(19, intent);
                finish();
                break;
            case R.id.ll_collects:
                // With no session token, collecting opens LoginActivity with isfinish "true"
                // instead of sending a request. Otherwise isCollected chooses between adding and
                // removing the collect.
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(this, LoginActivity.class, bundle);
                } else if ("0".equals(isCollected)) {
                    initCollect();
                } else {
                    deleteCollect();
                }
                break;
            case R.id.ll_comment1:
            // Both comment entry points open the same bottom sheet for a new top-level comment on
            // the post.
            case R.id.ll_comment:
                //评论弹出键盘
                dialog = new BottomSheetDialog(this, R.style.dialog);
                BottomSheetBehavior behavior;
                View dialogView = LayoutInflater.from(CircleDetailsActivity.this).inflate(R.layout.circle_comment_dialog_layout, null);
                final EditText editTextMessage = dialogView.findViewById(R.id.editTextMessage);
                final TextView tv_fabu = dialogView.findViewById(R.id.tv_fabu);
                dialog.setContentView(dialogView);
                // The window background is made transparent so that only the inflated layout's own
                // background shows around the sheet.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                editTextMessage.setHint("友善是交流的起点……");
                editTextMessage.setFocusable(true);
                editTextMessage.setFocusableInTouchMode(true);
                // The input takes focus and showSoftInput opens the keyboard straight away, so the
                // user can type as soon as the sheet appears.
                editTextMessage.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) CircleDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextMessage, 0);
                tv_fabu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The content is trimmed before sending. The enable check in
                        // afterTextChanged looks at the untrimmed length.
                        String commentcontent = editTextMessage.getText().toString().trim();
                        submintComment(editTextMessage, commentcontent);
                        // The sheet is dismissed right after the request is started, without
                        // waiting for its response. The keyboard is then hidden using the decor
                        // view's window token; peekDecorView returns null when there is no decor
                        // view yet, hence the check.
                        dialog.dismiss();
                        View view = getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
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
                        // The publish button is enabled and tinted only while the field holds at
                        // least one character. Clearing the field disables it again.
                        if (s.length() > 0) {
                            tv_fabu.setEnabled(true);
                            tv_fabu.setTextColor(getResources().getColor(R.color.c_08C7AD));
                        } else {
                            tv_fabu.setEnabled(false);
                            tv_fabu.setTextColor(getResources().getColor(R.color.c_666666));
                        }
                    }
                });
                // The dialog view's parent is the sheet container created by setContentView.
                // measure(0, 0) measures with an unspecified spec, so the measured height is the
                // content's natural height, and using it as the peek height opens the sheet with
                // the whole input row visible.
                behavior = BottomSheetBehavior.from((View) dialogView.getParent());
                dialogView.measure(0, 0);
                behavior.setPeekHeight(dialogView.getMeasuredHeight());
                dialog.show();
                break;
            case R.id.ll_like:
                // Liking has no token check of its own; an expired session comes back as code
                // "1004" from the server. "0" sends a like, and any other non-null value removes
                // it.
                if (liked == null) {
                    break;
                } else if (liked.equals("0")) {
                    Submitzan();
                } else {
                    Submitdeletezan();
                }
                break;
            case R.id.ll_share:
                setShare();
                break;
            // Both follow buttons share one handler. With no session token it opens LoginActivity;
            // otherwise isAttention decides between follow and unfollow.
            case R.id.tv_submit_attention://关注       取消关注
            case R.id.tv_delete_attention:
                if (TextUtils.isEmpty(Session.getInstance().getToken())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(this, LoginActivity.class, bundle);
                } else {
                    if ("0".equals(isAttention)) {
                        submitattention();
                    } else {
                        deleteattention();
                    }
                }
                break;
        }
    }

    /**
     * Follows the post's author. It needs circleDetailsInfo from a successful initData, and it
     * changes only local state and views, without reloading the details.
     */
    private void submitattention() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        // Builds the body as a map, writes it to JSON with Gson and parses it back with fastjson
        // into a Map of the same two string entries, the form MyOkHttp.post takes. The collect,
        // like and comment methods below build their bodies the same way.
        HashMap<String, Object> map = new HashMap<>();
        // Author id as text with type "99". The unfollow request sends the same pair.
        map.put("id", circleDetailsInfo.getAuthorId() + "");
        map.put("type", "99");
        Gson gson = new Gson();
        String reqparams = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        MyOkHttp.get().post(this, ApiServer.USERSSUBMITATTENTION, Session.getInstance().getToken(),
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        // On "200" the follow state flips to "1" and the buttons swap, with no
                        // further request.
                        if (code.equals("200")) {
                            isAttention = "1";
                            tvSubmitAttention.setVisibility(View.GONE);
                            tvDeleteAttention.setVisibility(View.VISIBLE);
                            Toast.makeText(CircleDetailsActivity.this, "已关注", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A reported failure dismisses the progress dialog and shows a generic error
                    // toast; the follow state and buttons stay unchanged.
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Unfollows the author through a different endpoint but with the same id and type pair. On
     * "200" isAttention becomes "0" and the follow button returns.
     */
    private void deleteattention() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", circleDetailsInfo.getAuthorId() + "");
        map.put("type", "99");
        Gson gson = new Gson();
        String reqparams = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        MyOkHttp.get().post(this, ApiServer.USERSDELETEATTENTION, Session.getInstance().getToken(),
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            isAttention = "0";
                            tvSubmitAttention.setVisibility(View.VISIBLE);
                            tvDeleteAttention.setVisibility(View.GONE);
                            Toast.makeText(CircleDetailsActivity.this, "已取消关注", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Collects the post, sending its id with type "9". On "200" isCollected becomes "1" and the
     * icon switches to the filled image.
     */
    private void initCollect() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", circleDetailsInfo.getId() + "");
        map.put("type", "9");
        Gson gson = new Gson();
        String reqparams =  gson.toJson(map);
        Map<String, Object> params= (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        MyOkHttp.get().post(this, ApiServer.USERSCOLLECTS, Session.getInstance().getToken(),
                params,  new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            Toast.makeText(CircleDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            isCollected = "1";
                            ivCollects.setBackgroundResource(R.mipmap.circlecollects_true);
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Removes the collect with the same id and type pair. On "200" isCollected becomes "0" and the
     * icon switches back.
     */
    private void deleteCollect() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", circleDetailsInfo.getId() + "");
        map.put("type", "9");
        Gson gson = new Gson();
        String reqparams = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        // Appending "" turns a null token into the text "null" rather than passing null.
        MyOkHttp.get().post(this, ApiServer.USERSDELETECOLLECT, Session.getInstance().getToken() + "",
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            isCollected = "0";
                            ivCollects.setBackgroundResource(R.mipmap.circlecollects_false);
                            Toast.makeText(CircleDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Likes the post, sending its id with type "9". The counter is updated locally from likeCnt
     * and is not fetched again.
     */
    private void Submitzan() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", circleDetailsInfo.getId() + "");
        map.put("type", "9");
        Gson gson = new Gson();
        String reqparams = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        MyOkHttp.get().post(this, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(CircleDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    liked = "1";
                    ivLike.setBackgroundResource(R.mipmap.favorites_true);
                    // Increments the count held as text: "12" becomes "13". The display rules then
                    // run: 100 or more shows "99+", 1 to 99 shows the number, and 0 or less hides
                    // the counter.
                    likeCnt = (Integer.valueOf(likeCnt) + 1) + "";
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else
                            tvCirclelikecntcount.setText("" + likeCnt);
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the like with the same id and type pair. On success liked becomes "0" and the
     * counter is decremented locally.
     */
    private void Submitdeletezan() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", circleDetailsInfo.getId() + "");
        map.put("type", "9");
        Gson gson = new Gson();
        String reqparams = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        MyOkHttp.get().post(this, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    Toast.makeText(CircleDetailsActivity.this, "取消点赞成功", Toast.LENGTH_SHORT).show();
                    liked = "0";
                    // Decrements the count held as text: "1" becomes "0", and the check below then
                    // hides the counter. "100" becomes "99" and shows as 99, no longer as "99+".
                    likeCnt = (Integer.valueOf(likeCnt) - 1) + "";
                    ivLike.setBackgroundResource(R.mipmap.favorites_false);
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else
                            tvCirclelikecntcount.setText(Integer.valueOf(likeCnt) + "");
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                } else if (code.equals("1004")) {
                    Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the post details and applies them to every header view. postOnCreate calls it, and it
     * runs again on refresh and after a comment is posted.
     */
    private void initData() {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        // GET to the timeline path with the post id appended after a slash, the token, and no
        // query parameters.
        MyOkHttp.get().get(this, ApiServer.TIMELINE + "/" + id, Session.getInstance().getToken()+"", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    JSONObject data = response.getJSONObject("data");
                    // fastjson maps the "data" object onto CircleDetailsInfo. This is the only
                    // place circleDetailsInfo and authorId are assigned.
                    circleDetailsInfo = JSON.parseObject(data.toString(), CircleDetailsInfo.class);
                      liked=circleDetailsInfo.getLiked();//是否喜欢帖子
                    isCollected = circleDetailsInfo.getIsCollected();
                    authorId = circleDetailsInfo.getAuthorId();
                    // The server must send liked and isCollected: they are compared with .equals,
                    // so a missing value throws here. isAttention is compared with "0".equals, so
                    // a missing value falls into the followed branch instead.
                    if (liked.equals("0")) {//未喜欢
                        ivLike.setBackgroundResource(R.mipmap.favorites_false);
                    } else {
                        ivLike.setBackgroundResource(R.mipmap.favorites_true);
                    }
                    if (isCollected.equals("0")) {
                        ivCollects.setBackgroundResource(R.mipmap.circlecollects_false);
                    } else {
                        ivCollects.setBackgroundResource(R.mipmap.circlecollects_true);
                    }
                    isAttention = circleDetailsInfo.getIsAttention();
                    if ("0".equals(isAttention)) {
                        tvSubmitAttention.setVisibility(View.VISIBLE);
                        tvDeleteAttention.setVisibility(View.GONE);
                    } else {
                        tvSubmitAttention.setVisibility(View.GONE);
                        tvDeleteAttention.setVisibility(View.VISIBLE);
                    }
                    tvCirclelikecntcount.setText(circleDetailsInfo.getCommentCnt() + "");
                    // Comment counter rule: a count of 0 or less hides the counter, 1 to 99 shows
                    // the number, and more than 99 shows "99+". The count text must parse as an
                    // integer.
                    if (Integer.valueOf(circleDetailsInfo.getCommentCnt()) > 0) {
                        tvCirclecommentcntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(circleDetailsInfo.getCommentCnt()) > 99) {
                            tvCirclecommentcntcount.setText("99+");
                        } else
                            tvCirclecommentcntcount.setText(circleDetailsInfo.getCommentCnt() + "");
                    } else {
                        tvCirclecommentcntcount.setVisibility(View.GONE);
                    }
                    // Stores the server's like count as text for the local increments and
                    // decrements. The same 0 / 1–99 / "99+" display rule follows.
                    likeCnt=circleDetailsInfo.getLikeCnt();
                    tvCirclelikecntcount.setText(likeCnt+"");
                    if (Integer.valueOf(likeCnt) > 0) {
                        tvCirclelikecntcount.setVisibility(View.VISIBLE);
                        if (Integer.valueOf(likeCnt) > 99) {
                            tvCirclelikecntcount.setText("99+");
                        } else
                            tvCirclelikecntcount.setText(likeCnt + "");
                    } else {
                        tvCirclelikecntcount.setVisibility(View.GONE);
                    }
                    // The image list is captured in a final local so the click listener can open
                    // the full-screen viewer at the tapped position, with a page indicator,
                    // vertical paging and a transition from the tapped view.
                    final List<String> images = circleDetailsInfo.getImages();
                    nineGridView.setOnImageClickListener(new NineGridView.OnImageClickListener() {
                        @Override
                        public void onImageClick(int position, View view) {
                            ImageViewer.load(images)
                                    .selection(position)
                                    .indicator(true)
                                    .imageLoader(new GlideImageLoader())
                                    .theme(R.style.ImageViewerTheme)
                                    .orientation(LinearLayout.VERTICAL)
                                    .start(CircleDetailsActivity.this, view);
                        }
                    });
                    // A new adapter is set on each details load, so a refresh rebuilds the grid
                    // from the latest image list.
                    nineGridView.setAdapter(new NineImageAdapter(CircleDetailsActivity.this, mRequestOptions, mDrawableTransitionOptions, circleDetailsInfo.getImages()));
                    // Appending "" passes the text "null" when there is no avatar; the placeholder
                    // options cover loading and failure.
                    Glide.with(CircleDetailsActivity.this).load(circleDetailsInfo.getAvatar()+"").apply(options).into(profileImage);
                    tvAuthor.setText(StringUtil.StringEmpty(circleDetailsInfo.getAuthor()));
                    // Text is hidden only when both the StringEmpty result and the raw content are
                    // empty.
                    if (TextUtils.isEmpty(StringUtil.StringEmpty(circleDetailsInfo.getContent())) && TextUtils.isEmpty(circleDetailsInfo.getContent())) {
                        tvContent.setVisibility(View.GONE);
                    } else {
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(StringUtil.StringEmpty(circleDetailsInfo.getContent()));
                    }
                    // The creation time is parsed with TimeUtils.getDate, turned into a relative
                    // phrase and shown after a fixed label.
                    tvTime.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(circleDetailsInfo.getCreateTime())));
                } else if (code.equals("1004")) {
                    Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                } else {
                    Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one page of comments; the parameter shadows the current field. Its body is {"current":
     * n, "size": ApiServer.pagessize, "q": {"toId": id}}.
     */
    private void initComments(final int current) {
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map1 = new HashMap<>();
        JSONObject qjsonObject = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            qjsonObject.put("current", current);
            qjsonObject.put("size", ApiServer.pagessize);
            // q is stored in the outer object before toId is added. org.json keeps the reference,
            // so toId is still present when the outer object is turned into a string.
            qjsonObject.put("q", q);
            q.put("toId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is parsed by fastjson into the Map form that MyOkHttp.post takes.
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(qjsonObject));
        MyOkHttp.get().post(this, ApiServer.USERSTIMELINECOMMENTS, Session.getInstance().getToken() + "",
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            List<CircleDetailsCommentInfo> datas = JSON.parseArray(data.getJSONArray("records").toString(), CircleDetailsCommentInfo.class);
                            // A page 1 response with no records switches to the empty view. Any
                            // response with no records leaves current, pages and datalist as they were.
                            if (datas.size() == 0) {
                                if (current == 1) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    recycler.setVisibility(View.GONE);
                                }
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                // Paging state comes from the server's reply, not from the
                                // request. For example, a load-more from page 2 requests 3; if the
                                // reply says current 3 and pages 5, those records are appended and
                                // further load-more is still allowed.
                                CircleDetailsActivity.this.current = data.getInt("current");
                                pages = data.getInt("pages");
                                // Page 1 replaces the list, so a refresh drops older pages; any
                                // later page is appended after the records already shown.
                                if (CircleDetailsActivity.this.current == 1) {
                                    datalist.clear();
                                    datalist.addAll(datas);
                                } else {
                                    datalist.addAll(datas);
                                }
                                circleCommentAdapter.setList(datalist);
                                circleCommentAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                        // refreshComplete runs on every success branch, including error codes, so
                        // the pull header or footer never stays spinning.
                        fragmentPtrHomePtrFrame.refreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        fragmentPtrHomePtrFrame.refreshComplete();
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 提交评论内容接口
     **/
    private void submintComment(final EditText etSendcomment, String commentcontent) {
        // Posts a top-level comment on this post. The progress dialog is shown here without the
        // isShowing guard used by the loaders.
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        // The body carries the post id as toId, the trimmed text as content, and type "5".
        map.put("toId", id + "");
        map.put("content", commentcontent + "");
        map.put("type", "5");
        Gson gson = new Gson();
        String reqparams = gson.toJson(map);
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
        MyOkHttp.get().post(this, ApiServer.USERSTIMELINESUBMITCOMMENT, Session.getInstance().getToken() + "",
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            // On success the input is cleared. The sheet holding it has already
                            // been dismissed by the publish click handler.
                            etSendcomment.setText("");
                            // After posting, the loaded comments and the post details are reloaded,
                            // so the new comment and the comment counter appear.
                            initComments1();
                            initData();
                            Toast.makeText(CircleDetailsActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("400")) {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 子条目回复点击按钮回传过来的数据
     *
     * @param commontype    "删除评论或者回复评论" 或 "删除回复评论"
     * @param commentuserId 要删除的回复id
     * @param position      评论用户id
     */
    @Override
    public void comment(final CircleDetailsCommentInfo item, final String commontype, String
            commentuserId, final int id1, int position) {
        // Only the two command strings shown select an action sheet; any other string, or a reply
        // whose permission checks both fail, opens nothing.
        if ("删除评论或者回复评论".equals(commontype)) {//删除评论或者回复评论  等于评论
            //底部选择框弹框
            setCommentcntdelete(item, "删除评论或者回复评论", Integer.valueOf(item.getId()), 0, position);
        } else if ("删除回复评论".equals(commontype)) {//删除子条目
            // The reply action sheet opens only when the logged-in user's id equals the parsed
            // authorId or equals the position argument. Integer.valueOf(authorId) throws if
            // authorId is null, i.e. before the details have loaded.
            if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {//评论当前用户
                setCommentcntdelete(item, "删除回复评论", Integer.valueOf(commentuserId)/*标记删除评论id*/, 0, position);
            } else if (Session.getInstance().getMembUser().getId() == position) {//评论 当前用户=======子条目删除删除用户
                setCommentcntdelete(item, "删除回复评论", Integer.valueOf(commentuserId)/*标记删除评论id*/, 0, position);
            }
        }
    }

    /**
     * Builds and shows the bottom popup for one comment or reply. commontype decides which rows
     * appear, and the click handlers repeat the permission check before any delete is sent.
     */
    private void setCommentcntdelete(final CircleDetailsCommentInfo circleDetailsInfo, final String commontype, final int id1, final int commentid, final int position) {
        View view = LayoutInflater.from(CircleDetailsActivity.this).inflate(R.layout.pop_circledetailscomment, null);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        LinearLayout ll_huifu = (LinearLayout) view.findViewById(R.id.ll_huifu);
        LinearLayout ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        // For a top-level comment the reply row always shows. The delete row shows only under the
        // same rule as in comment(): the user's id matches authorId or the position argument. For
        // a reply, the delete row keeps its layout visibility.
        if ("删除评论或者回复评论".equals(commontype)) {
            ll_huifu.setVisibility(View.VISIBLE);
            if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {//评论当前用户
                ll_delete.setVisibility(View.VISIBLE);
            } else if (Session.getInstance().getMembUser().getId() == position) {//评论 当前用户=======子条目删除用户
                ll_delete.setVisibility(View.VISIBLE);
            } else {
                ll_delete.setVisibility(View.GONE);
            }
        } else {
            ll_huifu.setVisibility(View.GONE);
        }
        //回复
        ll_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                sethuifuComment(circleDetailsInfo);
            }
        });
        // Delete checks permission again. A reply is removed through deletehuifucomment with id1
        // as the reply id, and a top-level comment through deletecomment with id1 as the comment
        // id. If neither id matches, the tap only closes the popup.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                if (Session.getInstance().getMembUser().getId() == Integer.valueOf(authorId)) {//评论当前用户
                    if ("删除回复评论".equals(commontype)) {//删除子条目
                        ll_huifu.setVisibility(View.GONE);
                        deletehuifucomment(id1, commentid);
                    } else if ("删除评论或者回复评论".equals(commontype)) {//删除评论
                        deletecomment(id1);
                    }
                } else if (Session.getInstance().getMembUser().getId() == position) {//评论 当前用户=======子条目删除用户
                    if ("删除回复评论".equals(commontype)) {//删除子条目
                        ll_huifu.setVisibility(View.GONE);
                        deletehuifucomment(id1, commentid);
                    } else if ("删除评论或者回复评论".equals(commontype)) {//删除评论
                        deletecomment(id1);
                    }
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
        // covers the whole window and the layout positions its own content.
        avatorPop = new PopupWindow(view, mScreenWidth, 600);
        // A touch outside the popup window dismisses it and consumes the event; every other touch
        // is passed on.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        avatorPop.setClippingEnabled(false);
        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        // setBackgroundDrawable is called twice; the BitmapDrawable set last is the one that
        // stays.
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Shown anchored at the bottom of the root layout.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    //评论删除接口
    private void deletecomment(int id1) {
        // Deletes a top-level comment: the id travels in the commentId query parameter with an
        // empty body. On "200" every loaded comment is reloaded through initComments1.
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        MyOkHttp.get().post(this, ApiServer.USERSCOMMENTDELCOMMENT + "?commentId=" + id1, Session.getInstance().getToken() + "",
                map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            initComments1();
                            Toast.makeText(CircleDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //评论回复删除接口
    private void deletehuifucomment(int id1, int position) {
        // Deletes a reply: the id travels in the replyId query parameter with an empty body. On
        // "200" the loaded comments are reloaded so the reply disappears.
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        MyOkHttp.get().post(this, ApiServer.USERSCOMMENTDELCOMMENTREPLY + "?replyId=" + id1, Session.getInstance().getToken() + "",
                map, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            Toast.makeText(CircleDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            initComments1();
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //回复评论
    private void sethuifuComment(final CircleDetailsCommentInfo item) {
        //评论弹出键盘
        dialog = new BottomSheetDialog(this, R.style.dialog);
        // Opens the same bottom-sheet layout as a new comment, but the hint shows the target's
        // nickname and publishing sends a reply instead.
        BottomSheetBehavior behavior;
        View dialogView = LayoutInflater.from(CircleDetailsActivity.this).inflate(R.layout.circle_comment_dialog_layout, null);
        final EditText editTextMessage = dialogView.findViewById(R.id.editTextMessage);
        final TextView tv_fabu = dialogView.findViewById(R.id.tv_fabu);
        dialog.setContentView(dialogView);
        editTextMessage.setHint("回复  " + item.getNickName());
        editTextMessage.setFocusable(true);
        editTextMessage.setFocusableInTouchMode(true);
        editTextMessage.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) CircleDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextMessage, 0);
        tv_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply body takes the tapped comment's own id, userId and nickName as
                // commentId, fromUid and fromNickName, along with the trimmed text.
                String huifucontent = editTextMessage.getText().toString().trim();
                String id = item.getId();
                String userId = item.getUserId();
                String nickName = item.getNickName();
                dialog.dismiss();
                if (customProgressDialog != null) {
                    customProgressDialog.show();
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("commentId", id);
                map.put("fromUid", userId);
                map.put("fromNickName", nickName);
                map.put("content", huifucontent);
                Gson gson = new Gson();
                String reqparams = gson.toJson(map);
                Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(reqparams));
                MyOkHttp.get().post(CircleDetailsActivity.this, ApiServer.USERSCOMMENTSREPAYS, Session.getInstance().getToken() + "",
                        params, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                String code = response.getString("code");
                                if (code.equals("200")) {
                                    Toast.makeText(CircleDetailsActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                                    // After a reply succeeds, all loaded comments are fetched
                                    // again so the new reply appears under its parent.
                                    initComments1();
                                    editTextMessage.clearFocus();
                                } else if (code.equals("400")) {
                                    Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                                } else if (code.equals("1004")) {
                                    Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isfinish", "true");
                                    JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                                } else {
                                    Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                dialog.dismiss();
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
        // The same enable rule as the comment sheet: publishing is allowed only while the field is
        // non-empty.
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
        // As in the comment sheet, the measured natural height becomes the peek height, so the
        // sheet opens showing the whole input row.
        behavior = BottomSheetBehavior.from((View) dialogView.getParent());
        dialogView.measure(0, 0);
        behavior.setPeekHeight(dialogView.getMeasuredHeight());
        dialog.show();
    }

    //分享
    private void setShare() {
        // Builds the share popup with a friend target and a timeline target. Both need
        // circleDetailsInfo, and both build the same link from getReleaseUrl.
        View view = LayoutInflater.from(CircleDetailsActivity.this).inflate(R.layout.pop_share, null);
        LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
        LinearLayout ll_weixinpengyouquan = (LinearLayout) view.findViewById(R.id.ll_weixinpengyouquan);
        TextView tv_dis = (TextView) view.findViewById(R.id.tv_dis);
        //微信好友
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
                // The thumb field is split on commas; only its first entry is loaded later. For
                // example, "a.jpg,b.jpg" gives a two-entry list and a.jpg is used. A null field
                // gives an empty list.
                List<String> thumbs = circleDetailsInfo.getThumb() == null ? new ArrayList<String>() : Arrays.asList(circleDetailsInfo.getThumb().split(","));
                // With no thumbnail, a webpage request is built and sent straight through the WX
                // SDK with no image. If the app is not installed, a toast appears and nothing is
                // sent.
                if (TextUtils.isEmpty(circleDetailsInfo.getThumb())) {
                    String context = HtmlUtil.delHTMLTag(circleDetailsInfo.getContent());
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(CircleDetailsActivity.this, ApiServer.APP_ID);
                    boolean wxInstalled = wxapi.isWXAppInstalled();
                    if (!wxInstalled) {
                        ToastUtils.showLong(CircleDetailsActivity.this, "您还没有安装微信");
                        return;
                    }
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = circleDetailsInfo.getReleaseUrl() + "";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = circleDetailsInfo.getTitle() + "";
                    msg.description = context;
                    msg.setThumbImage(null);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = msg;
                    // WXSceneSession targets a single chat; the timeline handler uses
                    // WXSceneTimeline instead.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxapi.sendReq(req);
                } else {
                    if (Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    // With a thumbnail, the first image is fetched as a bitmap of 360 by 480 by a
                    // blocking Glide get on the background thread. Any exception leaves the bitmap
                    // null, and the share goes ahead without a thumbnail.
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = Glide.with(CircleDetailsActivity.this)
                                        .asBitmap() //必须
                                        .load(thumbs.get(0) + "")
                                        .submit(360, 480)
                                        .get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // A loaded bitmap is compressed first; a null one is passed on as
                            // null. The share uses the post title as its title and the raw content
                            // as its description.
                            Bitmap thumb = bitmap == null ? null : Image2BytesUtils.compressImage(bitmap);
                            WxShareUtils.shareWeb(CircleDetailsActivity.this, ApiServer.APP_ID, circleDetailsInfo.getReleaseUrl() + "", circleDetailsInfo.getTitle() + "",
                                    circleDetailsInfo.getContent() + "", thumb);
                        }
                    }.execute();
                }
            }
        });
        //微信朋友圈
        ll_weixinpengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
                // The timeline target follows the same steps as the friend target, but uses the
                // tag-stripped content, or the raw content when a thumbnail exists, as both title
                // and description.
                final List<String> thumbs = circleDetailsInfo.getThumb() == null ? new ArrayList<String>() : Arrays.asList(circleDetailsInfo.getThumb().split(","));
                if (TextUtils.isEmpty(circleDetailsInfo.getThumb())) {
                    String context = HtmlUtil.delHTMLTag(circleDetailsInfo.getContent());
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(CircleDetailsActivity.this, ApiServer.APP_ID);
                    boolean wxInstalled = wxapi.isWXAppInstalled();
                    if (!wxInstalled) {
                        ToastUtils.showLong(CircleDetailsActivity.this, "您还没有安装微信");
                        return;
                    }
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = circleDetailsInfo.getReleaseUrl() + "";
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = context + "";
                    msg.description = context;
                    msg.setThumbImage(null);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxapi.sendReq(req);
                } else {
                    if (Build.VERSION.SDK_INT > 9) {
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = Glide.with(CircleDetailsActivity.this)
                                        .asBitmap() //必须
                                        .load(thumbs.get(0) + "")
                                        .submit(360, 480)
                                        .get();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return bitmap;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // A loaded bitmap is compressed before being handed to the timeline
                            // share helper; a null one is passed on as null.
                            Bitmap thumb = bitmap == null ? null : Image2BytesUtils.compressImage(bitmap);
                            WxShareUtils.circledetailssharepengyouquanWeb(CircleDetailsActivity.this, ApiServer.APP_ID, circleDetailsInfo.getReleaseUrl() + "", circleDetailsInfo.getContent() + "",
                                    circleDetailsInfo.getContent() + "", thumb);
                        }
                    }.execute();
                }
            }
        });
        //取消
        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop1.dismiss();
            }
        });
        // Popup setup is the same as for the comment action popup, but with no outside-touch
        // interceptor.
        avatorPop1 = new PopupWindow(view, mScreenWidth, 600);
        avatorPop1.setClippingEnabled(false);
        avatorPop1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop1.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop1.setTouchable(true);
        avatorPop1.setFocusable(true);
        avatorPop1.setOutsideTouchable(true);
        avatorPop1.setBackgroundDrawable(new ColorDrawable(0x323232));
        avatorPop1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        avatorPop1.setBackgroundDrawable(new BitmapDrawable());
        avatorPop1.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    // 重新加载已加载的全部评论
    private void initComments1() {
        // Reloads every comment page loaded so far in one request, so a post, reply or delete
        // shows without losing the scroll depth. current and pages are left as they are.
        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }
        HashMap<String, Object> map1 = new HashMap<>();
        JSONObject qjsonObject = new JSONObject();
        JSONObject q = new JSONObject();
        try {
            qjsonObject.put("current", 1);
            // Asks for page 1 sized current times 10: with three pages loaded, one request fetches
            // up to 30 records.
            qjsonObject.put("size", current * 10);
            qjsonObject.put("q", q);
            q.put("toId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = (Map<String, Object>) JSON.parse(String.valueOf(qjsonObject));
        MyOkHttp.get().post(this, ApiServer.USERSTIMELINECOMMENTS, Session.getInstance().getToken() + "",
                params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        String code = response.getString("code");
                        if (code.equals("200")) {
                            JSONObject data = response.getJSONObject("data");
                            List<CircleDetailsCommentInfo> datas = JSON.parseArray(data.getJSONArray("records").toString(), CircleDetailsCommentInfo.class);
                            // Unlike the paged loader, an empty result here always switches to the
                            // empty view, since it covers the whole list.
                            if (datas.size() == 0) {
                                recycler.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                recycler.setVisibility(View.VISIBLE);
                                // The whole list is replaced with the reloaded records, and the
                                // adapter is told to redraw everything.
                                datalist.clear();
                                datalist.addAll(datas);
                                circleCommentAdapter.setList(datalist);
                                circleCommentAdapter.notifyDataSetChanged();
                            }
                        } else if (code.equals("1004")) {
                            Toast.makeText(CircleDetailsActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("isfinish", "true");
                            JumpActivityUtils.gotoBundleActivity(CircleDetailsActivity.this, LoginActivity.class, bundle);
                        } else {
                            Toast.makeText(CircleDetailsActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                        }
                        fragmentPtrHomePtrFrame.refreshComplete();
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (customProgressDialog != null) {
                            customProgressDialog.dismiss();
                        }
                        fragmentPtrHomePtrFrame.refreshComplete();
                        Toast.makeText(CircleDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
