/*
 * Lays out news entries as an alternating timeline in a RecyclerView: every row holds a left and a
 * right copy of the same thumbnail, send time and title, and the row's position decides which copy
 * is shown. onBindViewHolder fills both copies, sets visibility by parity and puts the same jump
 * on each half, passing the entry's release URL under "url" to
 * MillionRedEnvelopeCampaignWebViewActivity. Data comes in through setList, which replaces the
 * list reference without notifying, so the caller triggers the redraw.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.OverseasSpecial.model.OverseasSpecialNewsInfo;
import com.solraria.R;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.utils.GridVeiwCustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OverseasSpecialMemorabiliaRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount is 0 until data arrives; after setList it is the caller's own
     * list.
     */
    private List<OverseasSpecialNewsInfo.ListBean> list;
    private Activity activity;

    public OverseasSpecialMemorabiliaRecyAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<OverseasSpecialNewsInfo.ListBean>();
    }

    public List<OverseasSpecialNewsInfo.ListBean> getList() {
        return list;
    }

    /**
     * No copy is made and no notify is sent, so the caller must notify the adapter after swapping
     * lists.
     */
    public void setList(List<OverseasSpecialNewsInfo.ListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, which contains both halves; no view types are declared.
        View view = mInflater.inflate(R.layout.overseasspecialmemorabilia_recy, parent, false);
        RecyclerView.ViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder mViewHolder = (MyViewHolder) holder;

            if (list != null) {
                // Both images get the same thumbnail with no RequestOptions, so no placeholder or
                // error drawable is set; the "" prefix turns a null thumb into the string "null".
                Glide.with(activity)
                        .load(""+list.get(position).getThumb())
                        .into(mViewHolder.iv_pic);
                Glide.with(activity)
                        .load(""+list.get(position).getThumb())
                        .into(mViewHolder.iv_pic2);

                // Each text is written to both halves so whichever side the parity check below
                // shows is already filled.
                mViewHolder.tv_time.setText(StringUtil.StringEmpty(list.get(position).getSendTime()));
                mViewHolder.tv_time2.setText(StringUtil.StringEmpty(list.get(position).getSendTime()));
                mViewHolder.tv_title.setText(StringUtil.StringEmpty(list.get(position).getTitle()));
                mViewHolder.tv_title2.setText(StringUtil.StringEmpty(list.get(position).getTitle()));

                // 偶数位显示左侧布局，奇数位显示右侧布局
                if (position % 2 == 0){
                    // Each branch sets both visibilities because a recycled holder keeps the state
                    // of its previous position; for example position 4 shows ll_left and hides
                    // ll_right, and position 5 does the opposite.
                    mViewHolder.ll_left.setVisibility(View.VISIBLE);
                    mViewHolder.ll_right.setVisibility(View.GONE);
                }else{
                    mViewHolder.ll_left.setVisibility(View.GONE);
                    mViewHolder.ll_right.setVisibility(View.VISIBLE);
                }

                // The two handlers are identical, so a tap on whichever half is visible opens the
                // same URL; the half set to GONE cannot be tapped.
                mViewHolder.ll_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = list.get(position).getReleaseUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("url",""+url);
                        JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class,bundle);
                    }
                });

                mViewHolder.ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = list.get(position).getReleaseUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("url",""+url);
                        JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class,bundle);
                    }
                });

            }
        }
    }



    @Override
    public int getItemCount() {
        // Count follows the current list, so replacing it through setList changes the row count
        // once the adapter is notified.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_left;
        public GridVeiwCustomRoundAngleImageView iv_pic;
        public TextView tv_time;
        public TextView tv_title;
        public LinearLayout ll_right;
        public GridVeiwCustomRoundAngleImageView iv_pic2;
        public TextView tv_time2;
        public TextView tv_title2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_left = itemView.findViewById(R.id.ll_left);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_right = itemView.findViewById(R.id.ll_right);
            iv_pic2 = itemView.findViewById(R.id.iv_pic2);
            tv_time2 = itemView.findViewById(R.id.tv_time2);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
        }
    }


}
