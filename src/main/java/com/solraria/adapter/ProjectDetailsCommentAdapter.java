/*
 * Comment list adapter on IDLAdapter that acts as its own data source. Binding shows the avatar,
 * up to three pictures from the comma-separated pics string, the like icon and count, and the
 * name, content and time. Tapping a row passes the item to the Comment callback. Tapping the like
 * area posts to the like or unlike endpoint, chosen by the item's current isLike. On code 200 it
 * updates that item's isLike and likeNum in place and calls notifyDataSetChanged so the row is
 * rebound. On code 1004 it opens the login screen. One progress dialog is shared by all requests.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.IDLAdapter;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//项目详情评论（点击评论动态）
public class ProjectDetailsCommentAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private List<QuestionsAndAnswersDetailsInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    /**
     * Must be set through setcomment before any row is tapped, because the row click calls it
     * without a null check.
     */
    private Comment comment;
    /**
     * A single dialog shared by every row. It is shown only when not already showing, and each
     * response, success or failure, dismisses it.
     */
    private final CustomProgressDialog customProgressDialog;
    /**
     * Overwritten each time a row is bound, so they hold the values of the last bound item; the
     * like click reads the item itself instead.
     */
    private int likeNum,isLike;
    /**
     * Placeholder options used only for the avatar; content pictures load without them.
     */
    private final RequestOptions options;

    public ProjectDetailsCommentAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);

        customProgressDialog = CustomProgressDialog.createDialog(activity, false);

        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    public Comment getComment() {
        return comment;
    }

    public void setcomment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Receives the tapped item when a row, outside the like area, is clicked.
     */
    public interface Comment {
        void comment(QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo);
    }

    @Override
    public void refreshConvertViewWithData(int index, View view, Object data) {

        if (data == null) {
            return;
        }

        final QuestionsAndAnswersDetailsInfo questionsAndAnswersDetailsInfo = (QuestionsAndAnswersDetailsInfo) data;

        TextView comment_item_userName = (TextView) view.findViewById(R.id.comment_item_userName);
        CircleImageView comment_item_logo = (CircleImageView) view.findViewById(R.id.comment_item_logo);
        TextView comment_item_content = (TextView) view.findViewById(R.id.comment_item_content);
        TextView tv_creattime = (TextView) view.findViewById(R.id.tv_creattime);
        TextView tv_zancnt = (TextView) view.findViewById(R.id.tv_zancnt);
        TextView tv_huifu_num = (TextView) view.findViewById(R.id.tv_huifu_num);
        LinearLayout ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        LinearLayout ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
        LinearLayout ll_content_pic = (LinearLayout) view.findViewById(R.id.ll_content_pic);
        ImageView iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
        CustomRoundAngleImageView content_pic = (CustomRoundAngleImageView) view.findViewById(R.id.content_pic);
        CustomRoundAngleImageView content_pic1 = (CustomRoundAngleImageView) view.findViewById(R.id.content_pic1);
        CustomRoundAngleImageView content_pic2 = (CustomRoundAngleImageView) view.findViewById(R.id.content_pic2);

        likeNum = questionsAndAnswersDetailsInfo.getLikeNum();
        isLike = questionsAndAnswersDetailsInfo.getIsLike();

        Glide.with(activity)
                .load("" + questionsAndAnswersDetailsInfo.getAvatar())
                .apply(options)
                .into(comment_item_logo);

        // A null or empty pics string hides the whole picture row.
        if ("".equals(questionsAndAnswersDetailsInfo.getPics()) || TextUtils.isEmpty(questionsAndAnswersDetailsInfo.getPics())) {
            ll_content_pic.setVisibility(View.GONE);
        } else {
            ll_content_pic.setVisibility(View.VISIBLE);
            // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two entries and
            // shows two pictures. A string of only commas gives zero entries, so no branch below
            // runs.
            List<String> picsList = Arrays.asList(questionsAndAnswersDetailsInfo.getPics().split(","));

            // Unused slots are set INVISIBLE rather than GONE, so they keep their space. Every
            // branch sets all three slots, which resets recycled rows.
            if (picsList.size() == 1) {
                content_pic.setVisibility(View.VISIBLE);
                content_pic1.setVisibility(View.INVISIBLE);
                content_pic2.setVisibility(View.INVISIBLE);

                Glide.with(activity)
                        .load("" + picsList.get(0))
                        .into(content_pic);

            } else if (picsList.size() == 2) {
                content_pic.setVisibility(View.VISIBLE);
                content_pic1.setVisibility(View.VISIBLE);
                content_pic2.setVisibility(View.INVISIBLE);

                Glide.with(activity)
                        .load("" + picsList.get(0))
                        .into(content_pic);

                Glide.with(activity)
                        .load("" + picsList.get(1))
                        .into(content_pic1);
            } else if (picsList.size() >= 3) {
                content_pic.setVisibility(View.VISIBLE);
                content_pic1.setVisibility(View.VISIBLE);
                content_pic2.setVisibility(View.VISIBLE);

                Glide.with(activity)
                        .load("" + picsList.get(0))
                        .into(content_pic);

                Glide.with(activity)
                        .load("" + picsList.get(1))
                        .into(content_pic1);

                Glide.with(activity)
                        .load("" + picsList.get(2))
                        .into(content_pic2);
            }
        }

        // 0 means not liked; any other value shows the selected icon.
        if (isLike == 0) {
            iv_zan.setBackgroundResource(R.mipmap.zan);
        } else {
            iv_zan.setBackgroundResource(R.mipmap.selectedzan);
        }

        comment_item_userName.setText("" + questionsAndAnswersDetailsInfo.getNickName());
        comment_item_content.setText("" + questionsAndAnswersDetailsInfo.getContent());
        tv_creattime.setText("" + questionsAndAnswersDetailsInfo.getCreateTime());
        tv_zancnt.setText("" + likeNum);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment.comment(questionsAndAnswersDetailsInfo);
            }
        });

        //点赞或取消点赞
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The endpoint is chosen from the item's isLike at click time, so a row bound
                // earlier still toggles its current state.
                if (questionsAndAnswersDetailsInfo.getIsLike() == 0) {
                    if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                        customProgressDialog.show();
                    }
                    // Both requests send the item id and type "5". The map goes through Gson to
                    // JSON text and is parsed back by fastjson into the Map that the post call
                    // takes.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", "" + questionsAndAnswersDetailsInfo.getId());
                    map.put("type", "5");
                    Map parms =
                            (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

                    // The request carries the session token; the response callbacks below update
                    // the dialog and the item.
                    MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), parms, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                            if (customProgressDialog != null) {
                                customProgressDialog.dismiss();
                            }
                            // getString throws JSONException when "code" is missing, and onSuccess
                            // declares that exception.
                            String code = response.getString("code");
                            // Only "200" changes local state. For example, isLike 0 and likeNum 7
                            // become 1 and 8, and notifyDataSetChanged rebinds the icon and count.
                            if (code.equals("200")) {
                                questionsAndAnswersDetailsInfo.setIsLike(1);
                                questionsAndAnswersDetailsInfo.setLikeNum(questionsAndAnswersDetailsInfo.getLikeNum() + 1);
                                notifyDataSetChanged();
                            } else if (code.equals("1004")) {
                                Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putString("isfinish", "true");
                                JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                            } else {
                                Toast.makeText(activity, "" + response.getString("msg")  , Toast.LENGTH_SHORT).show();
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
                } else {
                    if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                        customProgressDialog.show();
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", "" + questionsAndAnswersDetailsInfo.getId());
                    map.put("type", "5");
                    Map parms =
                            (Map) JSON.parse(String.valueOf(new Gson().toJson(map)));

                    MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), parms, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                            if (customProgressDialog != null) {
                                customProgressDialog.dismiss();
                            }
                            String code = response.getString("code");
                            // The reverse of the like case: isLike 1 and likeNum 8 become 0 and 7.
                            if (code.equals("200")) {
                                questionsAndAnswersDetailsInfo.setIsLike(0);
                                questionsAndAnswersDetailsInfo.setLikeNum(questionsAndAnswersDetailsInfo.getLikeNum() - 1);
                                notifyDataSetChanged();
                            } else if (code.equals("1004")) {
                                Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                Bundle bundle = new Bundle();
                                bundle.putString("isfinish", "true");
                                JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                            } else {
                                Toast.makeText(activity, "" + response.getString("msg")  , Toast.LENGTH_SHORT).show();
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
            }
        });
    }

    @Override
    public List<?> loadData(IDLAdapter paramIDLAdapter) {
        return data;
    }

    /**
     * Same rules as PointSmallAdapter.setData: a different list clears the old one, a non-null
     * list is kept by reference, and null leaves an empty list.
     */
    public void setData(List<QuestionsAndAnswersDetailsInfo> data) {
        if (this.data != data) {
            this.data.clear();
        }
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Appends one page of comments; a null argument is ignored.
     */
    public void addDatas(List<QuestionsAndAnswersDetailsInfo> datas) {
        if (datas != null) {
            data.addAll(datas);
        }
    }

    /**
     * Afterwards data is null until setData supplies a new list.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    @Override
    public int getDataIndex(int i) {
        return i;
    }

    @Override
    public int getLayoutResId(int paramInt) {
        return R.layout.projectdetailscomment_item_layout;
    }
}
