/*
 * Binds a list of image URL strings to a RecyclerView, one ImageView row per entry, loading each
 * URL with Glide and passing taps to an optional OnItemClickListener. The list is held by
 * reference, and getItemCount treats a null list as empty. Subclasses change only the row layout
 * through itemLayout, so any replacement layout must still contain an ImageView with id iv_pic.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构资质: a horizontal strip of the organ's aptitude images (one URL per row). A tap goes to the
 * OnItemClickListener with the tapped view and position.
 */
public class AptitudeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    private List<String> list;
    /**
     * Built once in the constructor and shared by every row: the same pic drawable shows while
     * loading, for a null model and after a failed load.
     */
    private final RequestOptions options;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * 回调方法
         */
        void onClick(View view, int position);
    }

    /**
     * May be set before or after rows are bound, because each click reads this field at tap time;
     * null turns taps off.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AptitudeAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        // Starts empty rather than null, so getList() can be filled in place right after
        // construction.
        list = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Does not notify; the caller calls notifyDataSetChanged.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_pic;

        public MyViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(itemLayout(), parent, false);
        return new MyViewHolder(view);
    }

    /** The row layout: one image. */
    protected int itemLayout() {
        return R.layout.aptitude_recy_item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                // Glide is tied to the activity's lifecycle rather than the context. Appending ""
                // turns a null entry into the text "null" rather than a null model.
                Glide.with(activity).load(list.get(position) + "").apply(options).into(myViewHolder.iv_pic);
                // A new listener is set on every bind and replaces the one from the row's previous
                // position, so a recycled row reports the position it now shows.
                myViewHolder.iv_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(v, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
