/*
 * Binds a list of LikeInfo records to RecyclerView rows, each inflated from
 * likefragment_item_recycler and held by MyViewHolder. A caller hands the list in through setList
 * or fills the one returned by getList. getItemCount reads the list's size, and onBindViewHolder
 * reads the entry at the bound position. For that entry it loads the avatar and the first target
 * image with Glide, formats the creation time, and builds a one-line title from the nickname, a
 * like phrase chosen by the type code, and the content. The shared RequestOptions give both images
 * the same placeholder, fallback and error drawable.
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

public class LikeFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
     * Keeps the list by reference and sends no change notification, so the caller must notify the
     * RecyclerView afterwards; the list must not be null because getItemCount calls size on it.
     */
    public void setList(List<LikeInfo> list) {
        this.list = list;
    }

    public LikeFragmentAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        // Built once and reused for every image load, so a row shows R.mipmap.pic while loading or
        // when a load fails.
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = mInflater.inflate(R.layout.likefragment_item_recycler, viewGroup, false);
        RecyclerView.ViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            if (list != null) {
                // Appending an empty string turns a null avatar into the text "null", so Glide
                // gets a non-null model and the fallback drawable is not the one that covers that
                // case.
                Glide.with(activity).load(list.get(i).getAvatar() + "").apply(options).into(myViewHolder.profile_image);
                myViewHolder.tv_creattime.setText("发表于" + TimeUtils.getFriendlytime(TimeUtils.getDate(list.get(i).getCreateTime())));
                // When the target image value passes this test the picture is shown, otherwise it
                // is hidden; setting visibility in both branches keeps a recycled holder from
                // showing an earlier row's picture.
                if (!TextUtils.isEmpty(StringUtil.StringEmpty(list.get(i).getTargetImg())) || !"".equals(StringUtil.StringEmpty(list.get(i).getTargetImg()))) {
                    myViewHolder.iv_pic.setVisibility(View.VISIBLE);
                    List<String> stringList = Arrays.asList(list.get(i).getTargetImg().split(","));
                    // Only the first comma-separated entry is loaded: "a.jpg,b.jpg" loads a.jpg,
                    // while a value made only of commas, such as ",,", splits into zero entries
                    // and loads nothing.
                    if (stringList.size() > 0) {
                        Glide.with(activity).load(stringList.get(0) + "").apply(options).into(myViewHolder.iv_pic);
                    }
                } else {
                    myViewHolder.iv_pic.setVisibility(View.GONE);
                }
                //9圈子点赞 5评论 4回答 6回复
                String type = list.get(i).getType();
                // Type codes are compared as strings, so null or any unlisted code falls to the
                // last branch, which builds the same sentence as code "6". Nickname "A" with
                // content "B" under code "9" gives "A点赞了我的圈子:B", passed to TextShowUtil with the
                // keyword "点赞" and colour c_333333.
                if ("9".equals(type)) {
                    String order = "" + list.get(i).getNickName() + "点赞了我的圈子:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "点赞", activity.getResources().getColor(R.color.c_333333)));
                } else if ("5".equals(type)) {
                    String order = "" + list.get(i).getNickName() + "点赞了我的评论:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "点赞", activity.getResources().getColor(R.color.c_333333)));
                } else if ("4".equals(type)) {
                    String order = "" + list.get(i).getNickName() + "点赞了我的回答:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "点赞", activity.getResources().getColor(R.color.c_333333)));
                } else if ("6".equals(type)) {
                    String order = "" + list.get(i).getNickName() + "点赞了我的回复:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "点赞", activity.getResources().getColor(R.color.c_333333)));
                } else {
                    String order = "" + list.get(i).getNickName() + "点赞了我的回复:" + list.get(i).getContent();
                    myViewHolder.tv_title.setText(TextShowUtil.TextShowUtil(order, "点赞", activity.getResources().getColor(R.color.c_333333)));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
