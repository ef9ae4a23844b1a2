/*
 * Shows news entries in a RecyclerView, one row each with a thumbnail, title, read count and send
 * time, and opens MillionRedEnvelopeCampaignWebViewActivity with the entry's release URL under
 * "url" when the row is tapped. setList swaps in the caller's list without copying or notifying.
 * onCreateViewHolder inflates the row layout into a MyViewHolder that caches five views, and
 * onBindViewHolder fills them by position.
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

public class OverseasSpecialNewsFragmentRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so getItemCount is 0 before setList; afterwards it is the caller's
     * own list.
     */
    private List<OverseasSpecialNewsInfo.ListBean> list;
    private Activity activity;

    public OverseasSpecialNewsFragmentRecyAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(context);
        list = new ArrayList<OverseasSpecialNewsInfo.ListBean>();
    }

    public List<OverseasSpecialNewsInfo.ListBean> getList() {
        return list;
    }

    public void setList(List<OverseasSpecialNewsInfo.ListBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row while parent still supplies its
        // layout params.
        View view = mInflater.inflate(R.layout.overseasspecialnewsfragment_listview_item, parent, false);
        RecyclerView.ViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            final MyViewHolder mViewHolder = (MyViewHolder) holder;

            if (list != null) {
                // No RequestOptions are applied, so no placeholder or error drawable is set for
                // the thumbnail.
                Glide.with(activity)
                        .load(""+list.get(position).getThumb())
                        .into(mViewHolder.iv_pic);

                mViewHolder.tv_name.setText(""+StringUtil.StringEmpty(list.get(position).getTitle()));
                // Hits are turned into text before StringEmpty and the suffix 阅读 is added after,
                // so 120 hits shows as 120阅读.
                mViewHolder.tv_hits.setText(StringUtil.StringEmpty(list.get(position).getHits()+"")+"阅读");
                mViewHolder.tv_time.setText(""+StringUtil.StringEmpty(list.get(position).getSendTime()));

                // The listener is reset on each bind so a recycled row opens the URL of the entry
                // it now shows, not the one it showed before.
                mViewHolder.ll_news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
        // The size of the current list sets the row count.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public GridVeiwCustomRoundAngleImageView iv_pic;
        public TextView tv_name;
        public TextView tv_hits;
        public TextView tv_time;
        public LinearLayout ll_news;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_hits = itemView.findViewById(R.id.tv_hits);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_news = itemView.findViewById(R.id.ll_news);
        }
    }


}
