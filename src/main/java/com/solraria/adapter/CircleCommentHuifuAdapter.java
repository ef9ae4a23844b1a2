/*
 * Shows the replies of one comment inside the nested list of a CircleCommentAdapter row. It
 * registers itself as its own IDLAdapter data source: it supplies the reply list through loadData
 * and the row layout through getLayoutResId, and fills each row in refreshConvertViewWithData.
 * setData and addDatas work on the caller's list by reference, so changes here show up in the
 * parent comment's model. Tapping a reply's like area posts to the same like and unlike endpoints
 * as comment rows, sending type "6" and the reply id. On code "200" it updates the bean in place
 * and redraws this list.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.app.IDLAdapter;
import com.solraria.model.CircleDetailsCommentInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TextShowUtil;
import com.solraria.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleCommentHuifuAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    /**
     * Starts as an empty list, so loadData never returns null before setData is called. destroy
     * sets it to null.
     */
    private List<CircleDetailsCommentInfo.ReplyListBean> data = new ArrayList<>();
    private final Context context;
    private BottomSheetDialog dialog;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private int isLike = 0;
    private int likeNum;
    private final RequestOptions options;
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public void setcomment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Unlike the parent adapter's callback, the id here is an int and no user id is passed.
     */
    public interface Comment {
        void comment(CircleDetailsCommentInfo data, String str, int id,
                     int reply_position);
    }


    /**
     * Passes both context and activity to IDLAdapter, then registers itself as the data source
     * before any data is set. The dialog is built from the activity, not from context.
     */
    public CircleCommentHuifuAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        setDataSource(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object itemData) {
        if (itemData != null) {
            final CircleDetailsCommentInfo.ReplyListBean replyBean = (CircleDetailsCommentInfo.ReplyListBean) itemData;
            // No holder is kept, so each refresh looks the views up again, using the ids of the
            // same row layout as the comment rows.
            TextView comment_item_userName = (TextView) convertView.findViewById(R.id.comment_item_userName);
            CircleImageView comment_item_logo = (CircleImageView) convertView.findViewById(R.id.comment_item_logo);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            TextView comment_item_content = (TextView) convertView.findViewById(R.id.comment_item_content);
            TextView tv_likecnt = (TextView) convertView.findViewById(R.id.tv_likecnt);
            ImageView iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
            LinearLayout ll_zan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            tv_likecnt.setText(StringUtil.StringEmpty(replyBean.getLikeNum()));
            Glide.with(activity).load(replyBean.getAvatar() + "")
                    .apply(options)
                    .into(comment_item_logo);
            comment_item_userName.setText(StringUtil.StringEmpty(replyBean.getNickName() + ""));
            // The line is built as the fixed reply label, then the name being replied to, then " :
            // ", then the reply text. TextShowUtil also receives that name separately, together
            // with the c_08C7AD colour. A null name appears as "null" because of the ""
            // concatenation.
            comment_item_content.setText(TextShowUtil.TextShowUtil("回复" + replyBean.getFromNickName() + " : "
                    + StringUtil.StringEmpty(replyBean.getContent() + ""), replyBean.getFromNickName() + "",
                    activity.getResources().getColor(R.color.c_08C7AD)));
            tv_time.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(replyBean.getCreateTime())));

            // Only a value equal to "0" after StringEmpty shows the unliked icon; every other
            // value shows the liked one.
            if(StringUtil.StringEmpty(replyBean.getIsLike()).equals("0")){
                iv_like.setBackgroundResource(R.mipmap.favorites_false);
            }else{
                iv_like.setBackgroundResource(R.mipmap.favorites_true);
            }

            // The listener closes over replyBean rather than a position, so a tap always acts on
            // the bean that was bound when the listener was set.
            ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean's current isLike, so after a successful like a second tap
                    // sends the unlike request.
                    if ("0".equals(replyBean.getIsLike())) {
                        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                            customProgressDialog.show();
                        }
                        HashMap<String, String> hashMap = new HashMap();
                        hashMap.put("id", replyBean.getId()+"");
                        hashMap.put("type", "6");
                        // Same Gson-to-fastjson round trip as the comment rows; the type sent here
                        // is "6", where comment rows send "5".
                        Map<String, String> map = (Map)JSON.parse(String.valueOf(new Gson().toJson(hashMap)));
                        MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), map, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                String code = response.getString("code");
                                if (code.equals("200")) {
                                    // Changed in place, so the parent comment's reply list sees
                                    // the new values too. For example, likeNum "3" becomes "4". No
                                    // success toast is shown here, unlike the comment rows, and
                                    // notifyDataSetChanged redraws only this nested list.
                                    replyBean.setIsLike("1");
                                    replyBean.setLikeNum((Integer.parseInt(replyBean.getLikeNum())+1)+"");
                                    notifyDataSetChanged();
                                } else if (code.equals("1004")) {
                                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isfinish", "true");
                                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                                } else {
                                    Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String error_msg) {
                                // A failure dismisses the dialog and shows a fixed message. The
                                // bean is untouched, so the tap can be retried.
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                Toast.makeText(activity, "数据异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else{
                        if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                            customProgressDialog.show();
                        }
                        HashMap<String, String> hashMap = new HashMap();
                        hashMap.put("id", replyBean.getId()+"");
                        hashMap.put("type", "6");
                        Map<String, String> map = (Map)JSON.parse(String.valueOf(new Gson().toJson(hashMap)));
                        MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), map, new JsonResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                                if (customProgressDialog != null) {
                                    customProgressDialog.dismiss();
                                }
                                String code = response.getString("code");
                                if (code.equals("200")) {
                                    // For example, likeNum "4" becomes "3" and isLike becomes "0".
                                    replyBean.setIsLike("0");
                                    replyBean.setLikeNum((Integer.parseInt(replyBean.getLikeNum())-1)+"");
                                    notifyDataSetChanged();
                                } else if (code.equals("1004")) {
                                    Toast.makeText(activity, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("isfinish", "true");
                                    JumpActivityUtils.gotoBundleActivity(activity, LoginActivity.class, bundle);
                                } else {
                                    Toast.makeText(activity, response.getString("msg"), Toast.LENGTH_SHORT).show();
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
    }


    /**
     * Returns the live list, not a copy, so any change the caller makes to it shows up here. After
     * destroy it returns null.
     */
    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    /**
     * Drops the list held so far without emptying it, then keeps the caller's list as given, so
     * later addDatas calls append to the caller's list. On null, a new empty list is kept. Nothing
     * is refreshed here.
     */
    public void setData(List<CircleDetailsCommentInfo.ReplyListBean> data) {
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Appends to whatever list setData kept, which may be the parent comment's own reply list. A
     * null argument is ignored. Must not be called after destroy, which sets data to null.
     */
    public void addDatas(List<CircleDetailsCommentInfo.ReplyListBean> datas) {
        if (datas != null) {
            this.data.addAll(datas);
        }
    }

    /**
     * Clears the list before dropping it. Because setData keeps the caller's list, this also
     * empties the parent comment's reply list in the model.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            this.data.clear();
            this.data = null;
        }
    }

    @Override
    public int getDataIndex(int index) {
        return index;
    }

    @Override
    public int getLayoutResId(int itemType) {
        return R.layout.circledetailscomment_listview_item;
    }
}
