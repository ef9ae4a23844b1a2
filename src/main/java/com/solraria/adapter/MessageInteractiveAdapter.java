/*
 * Binds LikeInfo records to RecyclerView rows using the likefragment_item_recycler layout and a
 * MyViewHolder with the same four views. The title is built as an interaction message, with a
 * comment, answer or reply phrase chosen by the type code. setList and getList expose the list by
 * reference, and getItemCount reads its size. onBindViewHolder loads the avatar and first target
 * image with the shared RequestOptions, formats the creation time, and sets the title through
 * TextShowUtil.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.model.LikeInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.StringUtil;
import com.solraria.utils.TextShowUtil;
import com.solraria.utils.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageInteractiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LikeInfo> list;
    private LayoutInflater mInflater;
    private Context mContext;
    private Activity activity;
    private String item_type;
    private final CustomProgressDialog customProgressDialog;
    private final RequestOptions options;

    public List<LikeInfo> getList() {
        return list;
    }

    /**
     * Replaces the list by reference with no change notification; it must stay non-null because
     * getItemCount calls size on it.
     */
    public void setList(List<LikeInfo> list) {
        this.list = list;
    }

    public MessageInteractiveAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, since RecyclerView attaches rows itself.
        View itemView = mInflater.inflate(R.layout.likefragment_item_recycler, viewGroup, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            if (list != null) {
                // A null avatar becomes the string "null", so Glide receives a non-null model and
                // the error drawable, not the fallback, covers it if loading fails.
                Glide.with(activity).load(list.get(i).getAvatar() + "").apply(options).into(myViewHolder.profile_image);
                myViewHolder.tv_creattime.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(list.get(i).getCreateTime())));
                // Visibility is set in both branches so a recycled holder does not keep an earlier
                // row's picture.
                if (!TextUtils.isEmpty(StringUtil.StringEmpty(list.get(i).getTargetImg())) || !"".equals(StringUtil.StringEmpty(list.get(i).getTargetImg()))) {
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    List<String> stringList = Arrays.asList(list.get(i).getTargetImg().split(","));
                    // Only the first comma-separated entry is loaded; a value made only of commas
                    // splits into no entries and loads nothing.
                    if (stringList.size() > 0) {
                        Glide.with(activity).load(stringList.get(0) + "").apply(options).into(myViewHolder.iv_pic);
                    }
                } else {
                    myViewHolder.iv_pic.setVisibility(View.GONE);
                }
                //5评论了我的圈子  6回答了我的问题  3评论了我的回答 7回复了他人 其余回复了我的评论
                String type = list.get(i).getType();
                // Codes are compared as strings, so null or any unlisted code falls to the last
                // branch. Code "7" alone names a second user: nickname "A", from-nickname "B" and
                // content "hi" give "A回复了B:hi" with the keyword "回复".
                if ("5".equals(type)){
                    String order = "" + list.get(i).getNickName() + "评论了我的圈子:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "评论", activity.getResources().getColor(R.color.c_333333)));
                }else if ("6".equals(type)){
                    String order = "" + list.get(i).getNickName() + "回答了我的问题:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "回答", activity.getResources().getColor(R.color.c_333333)));
                }else if ("3".equals(type)){
                    String order = "" + list.get(i).getNickName() + "评论了我的回答:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "评论", activity.getResources().getColor(R.color.c_333333)));
                }else if ("7".equals(type)){
                    String order = "" + list.get(i).getNickName() + "回复了"+list.get(i).getFromNickName()+":" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "回复", activity.getResources().getColor(R.color.c_333333)));
                }else {
                    String order = "" + list.get(i).getNickName() + "回复了我的评论:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "回复", activity.getResources().getColor(R.color.c_333333)));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four row views, looked up once when the holder is created so each later bind
     * reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_creattime;
        public CustomRoundAngleImageView iv_pic;
        public CircleImageView profile_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_creattime = (TextView) itemView.findViewById(R.id.tv_creattime);
            profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);
            iv_pic = (CustomRoundAngleImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
