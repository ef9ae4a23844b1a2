/*
 * Binds each top-level comment to a row showing its avatar, name, content, relative time and like
 * count, and fills the row's NoScrollListView with that comment's replies through a
 * CircleCommentHuifuAdapter. Taps on the row body or on a reply are handed to the Comment callback
 * set through setcomment, so the host decides what to do next. Taps on the like area post to
 * USERSSUBMITZAN or USERSDELETEZAN, chosen by the model's isLike value. On code "200" the adapter
 * updates isLike and the like count in the model and redraws every row. setcomment must be called
 * before any row is tapped, since the listeners call the callback without a check.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.solraria.R;
import com.solraria.activity.LoginActivity;
import com.solraria.api.ApiServer;
import com.solraria.model.CircleDetailsCommentInfo;
import com.solraria.okhttp.MyOkHttp;
import com.solraria.okhttp.response.JsonResponseHandler;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.Session;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TimeUtils;
import com.solraria.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<CircleDetailsCommentInfo> list;
    /**
     * One dialog built in the constructor and shared by every like request from any row. Each
     * request shows it only if it is not already showing, so quick taps on several rows share one
     * dialog, and the first response to arrive dismisses it.
     */
    private final CustomProgressDialog customProgressDialog;
    private String item_type;
    private int likeNum;
    private Activity activity;
    private int isLike = 0;
    /**
     * Reused for every avatar, so the same mipmap image serves as placeholder, fallback and error
     * image.
     */
    private final RequestOptions options;
    /**
     * Receiver for taps on comments and replies; it stays null until setcomment is called.
     */
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public void setcomment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Receives the tapped top-level comment, a prompt string, the id of the comment or reply, the
     * reply's index (0 when the comment itself was tapped) and the author's user id parsed to an
     * int.
     */
    public interface Comment {
        void comment(CircleDetailsCommentInfo data, String str, String id,
                     int reply_position, int uid);
    }

    public List<CircleDetailsCommentInfo> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the caller must notify the RecyclerView afterwards. The list
     * must not be null, because getItemCount calls size on it.
     */
    public void setList(List<CircleDetailsCommentInfo> list) {
        this.list = list;
    }

    /**
     * context is used to inflate rows and build the dialog; activity is used for Glide, toasts,
     * the network calls and the nested reply adapters.
     */
    public CircleCommentAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every view type. attachToRoot is false because RecyclerView attaches
        // the returned view itself.
        View view = mInflater.inflate(R.layout.circledetailscomment_listview_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            if (list != null) {
                // Concatenating with "" turns a null avatar into the text "null", so Glide always
                // receives a string; a failed load shows the error image from options.
                Glide.with(activity).load(list.get(position).getAvatar() + "")
                        .apply(options)
                        .into(holder1.comment_item_logo);
                holder1.comment_item_userName.setText(StringUtil.StringEmpty(list.get(position).getNickName() + ""));
                holder1.comment_item_content.setText(StringUtil.StringEmpty(list.get(position).getContent() + ""));
                // The creation time is parsed to a Date, turned into relative text and prefixed
                // with the fixed label.
                holder1.tv_time.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(list.get(position).getCreateTime())));
                holder1.tv_likecnt.setText(StringUtil.StringEmpty(list.get(position).getLikeNum()));
                // A new reply adapter is built on every bind, so reply adapters are never reused
                // across recycled rows. setData keeps the comment's own reply list by reference,
                // so like changes made in the nested list write into these same model objects.
                CircleCommentHuifuAdapter adapter = new CircleCommentHuifuAdapter(activity, activity);
                holder1.listview.setAdapter(adapter);
                adapter.setData(list.get(position).getReplyList());

                // Any isLike value other than exactly "0", including null, shows the liked icon.
                if("0".equals(list.get(position).getIsLike())){
                    holder1.iv_like.setBackgroundResource(R.mipmap.favorites_false);
                }else{
                    holder1.iv_like.setBackgroundResource(R.mipmap.favorites_true);
                }

                // Listeners are replaced on each bind and capture the bind-time position, so a tap
                // acts on whatever entry sits at that index in list when it happens.
                holder1.ll_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment's own id and user id, with reply position 0, mark a tap on
                        // the comment itself. Integer.valueOf throws if the user id string is not
                        // a decimal integer.
                        comment.comment(list.get(position), "删除评论或者回复评论",
                                list.get(position).getId(), 0, Integer.valueOf(list.get(position).getUserId()));
                    }
                });

                // Captured at bind time so the reply listener can find the tapped reply's id and
                // user id by pos.
                final List<CircleDetailsCommentInfo.ReplyListBean> replyList = list.get(position).getReplyList();

                holder1.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // pos indexes replyList directly because the reply adapter's getDataIndex
                        // returns the row index unchanged.
                        comment.comment(list.get(position), "删除回复评论", replyList.get(pos).getId(), pos, Integer.valueOf(replyList.get(pos).getUserId()));
                    }
                });

                holder1.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The branch follows the model's current isLike, not the icon: only
                        // exactly "0" sends a like request, and any other value sends an unlike
                        // request.
                        if ("0".equals(list.get(position).getIsLike())) {
                            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }
                            HashMap<String, String> hashMap = new HashMap();
                            hashMap.put("id", list.get(position).getId()+"");
                            hashMap.put("type", "5");
                            // The id and type go through Gson to JSON and are parsed back by
                            // fastjson into a map holding the same two string entries.
                            Map<String, String> map = (Map)JSON.parse(String.valueOf(new Gson().toJson(hashMap)));
                            // The request carries the session token, and the handler below
                            // receives the server's JSON reply.
                            MyOkHttp.get().post(activity, ApiServer.USERSSUBMITZAN, Session.getInstance().getToken(), map, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    // getString throws JSONException if the response has no code
                                    // field; onSuccess declares that it may propagate.
                                    String code = response.getString("code");
                                    if (code.equals("200")) {
                                        Toast.makeText(activity, "点赞成功", Toast.LENGTH_SHORT).show();
                                        // The count is updated locally instead of reloaded. For
                                        // example, likeNum "7" becomes "8" and isLike becomes "1".
                                        // notifyDataSetChanged then rebinds every row, which
                                        // recreates every nested reply adapter.
                                        list.get(position).setIsLike("1");
                                        list.get(position).setLikeNum((Integer.parseInt(list.get(position).getLikeNum())+1)+"");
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
                        }else{
                            if (customProgressDialog != null && !customProgressDialog.isShowing()) {
                                customProgressDialog.show();
                            }
                            HashMap<String, String> hashMap = new HashMap();
                            hashMap.put("id", list.get(position).getId()+"");
                            hashMap.put("type", "5");
                            Map<String, String> map = (Map)JSON.parse(String.valueOf(new Gson().toJson(hashMap)));
                            MyOkHttp.get().post(activity, ApiServer.USERSDELETEZAN, Session.getInstance().getToken(), map, new JsonResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                                    if (customProgressDialog != null) {
                                        customProgressDialog.dismiss();
                                    }
                                    String code = response.getString("code");
                                    if (code.equals("200")) {
                                        Toast.makeText(activity, "取消点赞成功", Toast.LENGTH_SHORT).show();
                                        list.get(position).setIsLike("0");
                                        // For example, likeNum "8" becomes "7" and isLike becomes
                                        // "0".
                                        list.get(position).setLikeNum((Integer.parseInt(list.get(position).getLikeNum())-1)+"");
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
    }

    @Override
    public int getItemCount() {
        // The count comes straight from list, which is why setList must not receive null.
        return list.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter. Views are looked
     * up once here, so a bind does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView comment_item_userName;
        public de.hdodenhof.circleimageview.CircleImageView comment_item_logo;
        public TextView tv_time;
        public TextView comment_item_content;
        /**
         * Shows the replies; its adapter is replaced on every bind.
         */
        public NoScrollListView listview;
        public TextView tv_likecnt;
        public ImageView iv_like;
        public LinearLayout ll_zan;
        public LinearLayout ll_comment;

        public MyViewHolder(@NonNull View view) {
            super(view);

            comment_item_userName = (TextView) view.findViewById(R.id.comment_item_userName);
            comment_item_logo = (de.hdodenhof.circleimageview.CircleImageView) view.findViewById(R.id.comment_item_logo);
            tv_time = (TextView)view.findViewById(R.id. tv_time);
            comment_item_content = (TextView) view.findViewById(R.id.comment_item_content);
            tv_likecnt = (TextView) view.findViewById(R.id.tv_likecnt);
            iv_like = (ImageView) view.findViewById(R.id.iv_like);
            listview = (NoScrollListView) view.findViewById(R.id.listview);
            ll_zan = (LinearLayout) view.findViewById(R.id.ll_zan);
            ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
        }
    }
}
