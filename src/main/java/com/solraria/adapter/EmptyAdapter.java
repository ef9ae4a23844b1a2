/*
 * RecyclerView adapter that shows one hint row per string in its list, inflating
 * empty_item_recycler for each. A null or empty entry falls back to the default "暂无数据" text.
 * setList swaps in the caller's list without copying or notifying, so the caller refreshes the
 * view itself; getList hands back that same live list.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solraria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 空数据列表：每条数据显示一行“暂无数据”提示。
 */
public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May become null through setList; getItemCount then reports 0 rows.
     */
    private List<String> list;
    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;

    public EmptyAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        // Starts empty, so nothing is shown until entries are added.
        list = new ArrayList<>();
    }

    public List<String> getList() {
        // Returns the live list: entries added to it appear only after the caller calls a notify
        // method.
        return list;
    }

    /**
     * Keeps the caller's list and does not notify.
     */
    public void setList(List<String> list) {
        // The caller must call notifyDataSetChanged afterwards, or the RecyclerView keeps showing
        // the old rows.
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.empty_item_recycler, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // A blank entry shows the default text.
            String text = list.get(position);
            if (text == null || "".equals(text)) {
                myViewHolder.tv_empty.setText("暂无数据");
            } else {
                myViewHolder.tv_empty.setText(text);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_empty;

        public MyViewHolder(View view) {
            super(view);
            tv_empty = view.findViewById(R.id.tv_empty);
        }
    }
}
