/*
 * Shows one comment from a question-and-answer thread, passed in through the launching intent,
 * together with its replies, and lets the user reply, like or unlike it, and delete it or a reply.
 * postOnCreate reads the extras, fills the header views and hands replyList to the adapter; the
 * send action, the bound click handler and list item clicks then post to the server through
 * MyOkHttp. Local state (replyList, isLike, the like-count text) changes only when the response
 * code is "200", while "1004" opens LoginActivity and other codes show the server's msg. Deletion
 * always goes through the bottom popup built by setmoredelete. Leaving by back, by the
 * view-original link or after deleting the comment sets result code 12 with success=true.
 */
package com.solraria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.solraria.adapter.MoreRepliesAdapter;
import com.solraria.api.ApiServer;
import com.solraria.app.BaseActivity;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.KeyBoardUtil;
import com.solraria.utils.Session;
import com.solraria.utils.StatusBarUtil;
import com.solraria.utils.TimeUtils;
import com.solraria.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问回复列表
 */

public class MoreRepliesActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.comment_item_logo)
    CircleImageView commentItemLogo;
    @BindView(R.id.comment_item_userName)
    TextView commentItemUserName;

    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.content_pic)
    CustomRoundAngleImageView contentPic;
    @BindView(R.id.content_pic1)
    CustomRoundAngleImageView contentPic1;
    @BindView(R.id.content_pic2)
    CustomRoundAngleImageView contentPic2;
    @BindView(R.id.ll_content_pic)
    LinearLayout llContentPic;

    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zancnt)
    TextView tvZancnt;
    @BindView(R.id.tv_commentcnt)
    TextView tvCommentcnt;
    @BindView(R.id.ll_ll_comment)
    LinearLayout llLlComment;
    @BindView(R.id.comment_item_content)
    TextView commentItemContent;
    @BindView(R.id.tv_creattime)
    TextView tvCreattime;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.et_sendcomment)
    EditText etSendcomment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_chakanyuanwen)
    TextView tvChakanyuanwen;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    /**
     * The comment being shown, taken from the "questionsAndAnswersDetailsInfo" extra; its id is
     * the target for replies, likes and comment deletion.
     */
    private QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo;
    private MoreRepliesAdapter adapter;
    /**
     * Reply rows shown by the adapter; list positions from item clicks and deletions index
     * straight into this list.
     */
    private List<QuestionsAndAnswersDetailsInfo.ReplyListBean> replyList;
    private CustomProgressDialog customProgressDialog;
    private RequestOptions options;
    /**
     * Id of the post's author from the "authorId" extra; a user whose id matches may delete any
     * reply or the comment, not only their own.
     */
    private int authorId;
    /**
     * Holds the most recently built delete popup; the popup's own listeners read this field when
     * they dismiss it.
     */
    private PopupWindow avatorPop;
    /**
     * Screen width in pixels, read once in postOnCreate and passed when the popup is created.
     */
    private int mScreenWidth;
    /**
     * Like state of the shown comment: 0 means not liked and any other value means liked; it
     * decides whether the like button likes or unlikes.
     */
    private int isLike;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_morereplies;
    }


    @Override
    protected void postOnCreate() {
        // Glide options that show the same local picture while loading, when the source is null
        // and when loading fails; they are applied only to the avatar, not to the content
        // pictures.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        // The width is cached here because setmoredelete needs it each time a popup is built.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // The dialog is created here but shown only by the delete and like requests; every
        // response callback dismisses it if it exists.
        customProgressDialog = CustomProgressDialog.createDialog(this, false);


        // Assumes the launcher put both extras; missing extras or a missing info object fail right
        // here with a null dereference.
        questionsAndAnswersDetailsInfo = (QuestionsAndAnswersDetailsInfo) getIntent().getExtras().getSerializable("questionsAndAnswersDetailsInfo");
        authorId = getIntent().getExtras().getInt("authorId");
        isLike = questionsAndAnswersDetailsInfo.getIsLike();

        // Prefixing with "" turns a null avatar into the text "null", which Glide then fails to
        // load, so the error picture from options is shown.
        Glide.with(this).load("" + questionsAndAnswersDetailsInfo.getAvatar()).apply(options).into(commentItemLogo);
        // A null or empty pics string hides the whole picture row.
        if ("".equals(questionsAndAnswersDetailsInfo.getPics()) || TextUtils.isEmpty(questionsAndAnswersDetailsInfo.getPics())) {
            llContentPic.setVisibility(View.GONE);
        } else {
            llContentPic.setVisibility(View.VISIBLE);
            // Pics is a comma-separated list of addresses. For example "a,b" splits into 2
            // entries, so the first two views load a and b and the third stays INVISIBLE.
            List<String> aa = Arrays.asList(questionsAndAnswersDetailsInfo.getPics().split(","));
            if (aa.size() == 1) {
                contentPic.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty slots' space, so a single picture
                // keeps the same width as in a row of three.
                contentPic1.setVisibility(View.INVISIBLE);
                contentPic2.setVisibility(View.INVISIBLE);
                Glide.with(MoreRepliesActivity.this).load("" + aa.get(0)).into(contentPic);
            } else if (aa.size() == 2) {
                contentPic.setVisibility(View.VISIBLE);
                contentPic1.setVisibility(View.VISIBLE);
                contentPic2.setVisibility(View.INVISIBLE);
                Glide.with(MoreRepliesActivity.this).load("" + aa.get(0)).into(contentPic);
                Glide.with(MoreRepliesActivity.this).load("" + aa.get(1)).into(contentPic1);
            } else if (aa.size() >= 3) {
                contentPic.setVisibility(View.VISIBLE);
                contentPic1.setVisibility(View.VISIBLE);
                contentPic2.setVisibility(View.VISIBLE);
                Glide.with(MoreRepliesActivity.this).load("" + aa.get(0)).into(contentPic);
                Glide.with(MoreRepliesActivity.this).load("" + aa.get(1)).into(contentPic1);
                Glide.with(MoreRepliesActivity.this).load("" + aa.get(2)).into(contentPic2);
            }
        }
        // The starting icon comes from the passed-in state; later it changes only after a
        // successful like or unlike call.
        if (isLike == 0) {
            ivZan.setBackgroundResource(R.mipmap.zan);
        } else {
            ivZan.setBackgroundResource(R.mipmap.selectedzan);
        }

        // The like count is shown as plain text, and the like handlers later parse this same text
        // to add or subtract one.
        tvZancnt.setText(questionsAndAnswersDetailsInfo.getLikeNum() + "");
        commentItemUserName.setText(questionsAndAnswersDetailsInfo.getNickName() + "");
        commentItemContent.setText(questionsAndAnswersDetailsInfo.getContent() + "");
        tvCreattime.setText(questionsAndAnswersDetailsInfo.getCreateTime() + "");

        // The adapter takes this same list, so inserting or removing here and then notifying
        // refreshes the rows.
        replyList = questionsAndAnswersDetailsInfo.getReplyList();
        adapter = new MoreRepliesAdapter(this,this);
        listview.setAdapter(adapter);
        adapter.setList(replyList);
        adapter.notifyDataSetChanged();

        // Tapping a reply opens the delete popup only for the post author or that reply's own
        // writer; for anyone else the tap does nothing.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (Session.getInstance().getMembUser().getId() == authorId) {
                    // The reply's server id and its row position are both captured so the row can
                    // be removed after the server confirms.
                    setmoredelete("回复评论", replyList.get(i).getId(), i);
                } else {
                    if (Session.getInstance().getMembUser().getId() == replyList.get(i).getUserId()) {
                        setmoredelete("回复评论", replyList.get(i).getId(), i);
                    }
                }
            }
        });
        // Replies are sent from the keyboard's send action rather than from a button.
        etSendcomment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEND) {
                    // Surrounding whitespace is trimmed, so input of only spaces counts as empty.
                    final String commentContent = etSendcomment.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        // The reply targets the shown comment, and fromUid and fromNickName are
                        // taken from that comment's author, not from the current user.
                        Map tempMap_params = new HashMap();
                        tempMap_params.put("commentId", questionsAndAnswersDetailsInfo.getId());
                        tempMap_params.put("fromUid", questionsAndAnswersDetailsInfo.getUserId());
                        tempMap_params.put("fromNickName", questionsAndAnswersDetailsInfo.getNickName());
                        tempMap_params.put("content", commentContent);
                        Gson gson = new Gson();
                        // The map is serialized to JSON with Gson and parsed back with fastjson,
                        // so params is a new map whose values are the JSON-typed forms of the ones
                        // above.
                        Map params = (Map) JSON.parse(String.valueOf(gson.toJson(tempMap_params)));

                        // The token is concatenated with "", so a null token is sent as the text
                        // "null".
                        MyOkHttp.get().post(MoreRepliesActivity.this, ApiServer.USERSCOMMENTSREPAYS, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                String code = response.getString("code");
                                // On success the reply is not reloaded from the server; a local
                                // row is built from the session user and the current time instead.
                                if (code.equals("200")) {
                                    QuestionsAndAnswersDetailsInfo.ReplyListBean replyListBean = new QuestionsAndAnswersDetailsInfo.ReplyListBean();
                                    replyListBean.setFromNickName(Session.getInstance().getMembUser().getNickName() + "");
                                    replyListBean.setNickName(Session.getInstance().getMembUser().getNickName() + "");
                                    replyListBean.setAvatar(Session.getInstance().getMembUser().getAvatar() + "");
                                    replyListBean.setCreateTime(TimeUtils.getTimes());
                                    replyListBean.setContent(commentContent + "");
                                    replyListBean.setUserId(Session.getInstance().getMembUser().getId());
                                    // Inserting at index 0 puts the new reply at the top and
                                    // shifts every existing row's position by one.
                                    replyList.add(0, replyListBean);
                                    adapter.setList(replyList);
                                    adapter.notifyDataSetChanged();
                                    // The input is cleared only on success, so after a failure the
                                    // user can resend the same text.
                                    etSendcomment.setText("");
                                } else if (code.equals("400")) {
                                    Toast.makeText(MoreRepliesActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                                } else if (code.equals("1004")) {
                                    Toast.makeText(MoreRepliesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                    Bundle b = new Bundle();
                                    b.putString("isfinish", "true");
                                    JumpActivityUtils.gotoBundleActivity(MoreRepliesActivity.this, LoginActivity.class, b);
                                } else {
                                    Toast.makeText(MoreRepliesActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Toast.makeText(MoreRepliesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // The keyboard is hidden right after the request is sent, without waiting
                        // for the response; peekDecorView can return null before the window has a
                        // view, hence the check.
                        View view = getWindow().peekDecorView();
                        if (view != null) {
                            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } else {
                        // Empty input shows a toast and sends nothing, but the action is still
                        // consumed below.
                        Toast.makeText(MoreRepliesActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true consumes the send action whether or not a request was made;
                    // any other action falls through to false so the default editor handling still
                    // runs.
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * One handler for all bound clicks, switched on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.ll_comment, R.id.ll_ll_comment, R.id.ll_zan, R.id.tv_chakanyuanwen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            // Back and the view-original link both end the screen the same way, with result code
            // 12 and success=true.
            case R.id.tv_chakanyuanwen:
                Intent intent = new Intent();
                intent.putExtra("success", "true");
                setResult(12, intent);
                finish();
                break;
            case R.id.ll_comment:
                // Tapping the comment bar only opens the keyboard on the input; the actual sending
                // happens in the editor action listener.
                KeyBoardUtil.showSoftInput(this, etSendcomment);
                break;
            case R.id.ll_ll_comment:
                // The comment itself may be deleted by the post author or by the comment's writer;
                // position 0 is passed only to fill the parameter, since comment deletion does not
                // use it.
                if (Session.getInstance().getMembUser().getId() == authorId) {
                    setmoredelete("评论", questionsAndAnswersDetailsInfo.getId(), 0);
                } else {
                    if (Session.getInstance().getMembUser().getId() == questionsAndAnswersDetailsInfo.getUserId()) {
                        setmoredelete("评论", questionsAndAnswersDetailsInfo.getId(), 0);
                    }
                }
                break;
            // The button toggles: it sends an unlike when isLike is nonzero and a like when it is
            // 0.
            case R.id.ll_zan:
                if (isLike == 0) {
                    submithuifuzan(questionsAndAnswersDetailsInfo.getId() + "");
                } else {
                    deletehuifuzan(questionsAndAnswersDetailsInfo.getId() + "");
                }
                break;
        }
    }


    /**
     * Builds and shows a full-window bottom popup with a delete choice and a dismiss choice. msg
     * selects the action: "回复评论" deletes the reply with this id at position, "评论" deletes the
     * comment with this id, and any other text only dismisses. A new popup is built on every call
     * and stored in avatorPop.
     */
    private void setmoredelete(final String msg, final int id, final int position) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_morereplies, null);
        TextView tv_delete = (TextView) contentView.findViewById(R.id.tv_delete);
        TextView tv_dis = (TextView) contentView.findViewById(R.id.tv_dis);

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the request starts, so the progress dialog from the
                // delete call is not covered by it.
                avatorPop.dismiss();
                if ("回复评论".equals(msg)) {
                    deletehuifucomment(id, position);
                } else {
                    if ("评论".equals(msg)) {
                        deletecomment(id);
                    }
                }

            }
        });

        tv_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avatorPop.dismiss();
            }
        });

        // The width and height passed here are replaced by MATCH_PARENT a few lines below, so the
        // popup covers the whole window.
        avatorPop = new PopupWindow(contentView, mScreenWidth, 600);
        // ACTION_OUTSIDE only reaches this listener because outside touches are enabled below;
        // such a touch dismisses the popup and is consumed.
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

        // With clipping off the popup may extend past the screen edges.
        avatorPop.setClippingEnabled(false);

        avatorPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        avatorPop.setTouchable(true);
        // Focusable lets the popup receive key events such as back, which dismisses it.
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setBackgroundDrawable(new ColorDrawable(0x323232));

        avatorPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This call replaces the ColorDrawable set above; a non-null background is what lets
        // outside touches dismiss the popup on older platform versions.
        avatorPop.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the root layout at the bottom with no offset.
        avatorPop.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);


    }

    /**
     * 删除回复
     */
    private void deletehuifucomment(int replyId, final int position) {
        // Showing only when not already showing avoids stacking the same dialog if requests
        // overlap.
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }

        // The body is empty; the reply id travels as the replyId query parameter on the address.
        Map params = new HashMap();
        MyOkHttp.get().post(MoreRepliesActivity.this, ApiServer.USERSCOMMENTDELCOMMENTREPLY + "?replyId=" + replyId, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    // Removes by the row position captured when the popup opened, not by id. If
                    // rows shifted in between, for example a new reply inserted at index 0, a
                    // different row is removed locally.
                    replyList.remove(position);
                    adapter.notifyDataSetChanged();
                } else if (code.equals("1004")) {
                    Toast.makeText(MoreRepliesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle b = new Bundle();
                    b.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MoreRepliesActivity.this, LoginActivity.class, b);
                } else {
                    Toast.makeText(MoreRepliesActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MoreRepliesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 删除评论
     */
    private void deletecomment(final int id) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        // As with reply deletion, the body is empty and the comment id goes in the commentId query
        // parameter.
        Map params = new HashMap();
        MyOkHttp.get().post(MoreRepliesActivity.this, ApiServer.USERSCOMMENTDELCOMMENT + "?commentId=" + id, Session.getInstance().getToken() + "", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                // Deleting the comment removes what this screen shows, so it finishes with the
                // same result as back; the caller can refresh on code 12.
                if (code.equals("200")) {
                    Intent intent = new Intent();
                    intent.putExtra("success", "true");
                    setResult(12, intent);
                    finish();
                } else if (code.equals("1004")) {
                    Toast.makeText(MoreRepliesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle b = new Bundle();
                    b.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MoreRepliesActivity.this, LoginActivity.class, b);
                } else {
                    Toast.makeText(MoreRepliesActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MoreRepliesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submithuifuzan(String id) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        // Like and unlike send the same id and type pair and differ only in the endpoint.
        Map tempMap_params = new HashMap();
        tempMap_params.put("id", "" + id);
        tempMap_params.put("type", "5");
        Gson gson = new Gson();
        // The same Gson-to-fastjson round trip as for replies, producing a new map of JSON-typed
        // values.
        Map params = (Map) JSON.parse(String.valueOf(gson.toJson(tempMap_params)));

        // Unlike the reply request, the token is passed as is here, without the "" prefix.
        MyOkHttp.get().post(MoreRepliesActivity.this, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {

                    // State is updated only after the server confirms, so a failed request leaves
                    // the icon and count unchanged.
                    isLike = 1;
                    ivZan.setBackgroundResource(R.mipmap.selectedzan);
                    // The new count comes from the displayed text, not from the server: "12"
                    // becomes "13". Text that is not an integer makes parseInt throw a
                    // NumberFormatException.
                    tvZancnt.setText((Integer.parseInt(tvZancnt.getText().toString().trim()) + 1) + "");
                } else if (code.equals("1004")) {
                    Toast.makeText(MoreRepliesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle b = new Bundle();
                    b.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MoreRepliesActivity.this, LoginActivity.class, b);
                } else {
                    Toast.makeText(MoreRepliesActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MoreRepliesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void deletehuifuzan(String id) {
        if (customProgressDialog != null) {
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
        Map tempMap_params = new HashMap();
        tempMap_params.put("id", "" + id);
        tempMap_params.put("type", "5");
        Gson gson = new Gson();
        Map params = (Map) JSON.parse(String.valueOf(gson.toJson(tempMap_params)));

        MyOkHttp.get().post(MoreRepliesActivity.this, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                String code = response.getString("code");
                if (code.equals("200")) {
                    isLike = 0;
                    ivZan.setBackgroundResource(R.mipmap.zan);
                    // Mirrors the like handler: a displayed "13" becomes "12"; no lower bound is
                    // checked, so "0" would become "-1".
                    tvZancnt.setText((Integer.parseInt(tvZancnt.getText().toString().trim()) - 1) + "");
                } else if (code.equals("1004")) {
                    Toast.makeText(MoreRepliesActivity.this, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                    Bundle b = new Bundle();
                    b.putString("isfinish", "true");
                    JumpActivityUtils.gotoBundleActivity(MoreRepliesActivity.this, LoginActivity.class, b);
                } else {
                    Toast.makeText(MoreRepliesActivity.this, response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (customProgressDialog != null) {
                    customProgressDialog.dismiss();
                }
                Toast.makeText(MoreRepliesActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
