/*
 * Shows a list of find entries as square tiles in a RecyclerView, each with a thumbnail and a
 * title, and opens MillionRedEnvelopeCampaignWebViewActivity with the entry's release URL under
 * the Bundle key "url" when a tile is tapped. The owner supplies data through setList, which swaps
 * the list reference without notifying, so a notify call must follow before the RecyclerView
 * redraws. onCreateViewHolder inflates one layout and MyViewHolder caches its three views, and
 * onBindViewHolder reads the list by position to fill them.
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
import com.bumptech.glide.request.RequestOptions;
import com.solraria.OverseasSpecial.model.OverseasSpecialFindInfo;
import com.solraria.R;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.GridVeiwCustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OverseasSpecialFindRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private final CustomProgressDialog customProgressDialog;
    private List<OverseasSpecialFindInfo.RowsBean.ListBean> list;
    private Activity activity;
    /**
     * Built once in the constructor and applied to every tile load, so the same pic drawable shows
     * while loading, for a null model and on failure.
     */
    private final RequestOptions options;
    private String showStyle;
    private String item_type;

    // 点击事件回调接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * context drives the inflater and the progress dialog, while activity drives Glide and the
     * screen change, so callers may pass different objects.
     */
    public OverseasSpecialFindRecyclerAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext,false);
        mInflater = LayoutInflater.from(context);
        // An empty starting list lets getItemCount return 0 before setList runs.
        list = new ArrayList<OverseasSpecialFindInfo.RowsBean.ListBean>();

        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    public List<OverseasSpecialFindInfo.RowsBean.ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list reach the adapter;
     * showStyle is stored together with it.
     */
    public void setList(List<OverseasSpecialFindInfo.RowsBean.ListBean> list,String showStyle) {
        this.list = list;
        this.showStyle = showStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // adding of the view to RecyclerView.
        View view = mInflater.inflate(R.layout.overseasspecialfindrecycler_item, parent, false);
        RecyclerView.ViewHolder mViewHolder = new MyViewHolder(view);
        return mViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder mViewHolder = (MyViewHolder) holder;

            if (list != null) {
                //方块
                Glide.with(activity)
                        .load(""+list.get(position).getThumb())
                        .apply(options)
                        .into(mViewHolder.iv_square);
                mViewHolder.tv_square.setText(""+StringUtil.StringEmpty(list.get(position).getTitle()));

                // A fresh listener is set on every bind because a recycled holder would otherwise
                // keep the listener of the position it showed before.
                mViewHolder.ll_square.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is looked up at tap time using the position captured at bind
                        // time; the "" prefix below turns a null URL into the text "null".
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
        // The list size set by setList decides how many rows RecyclerView asks onBindViewHolder to
        // fill.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_square;
        public GridVeiwCustomRoundAngleImageView iv_square;
        public TextView tv_square;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_square = itemView.findViewById(R.id.ll_square);
            iv_square = itemView.findViewById(R.id.iv_square);
            tv_square = itemView.findViewById(R.id.tv_square);
        }
    }

}
