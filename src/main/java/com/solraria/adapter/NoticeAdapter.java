/*
 * Lists notices in a RecyclerView, each row showing an update time and the notice content. The
 * list starts empty and is replaced as a whole by setList, which does not notify the RecyclerView.
 * getItemCount reads its size directly and so needs a non-null list, while onBindViewHolder leaves
 * the row untouched when the list is null.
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
import com.solraria.model.NoticeInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private  String item_type;
    private List<NoticeInfo> list;
    private final CustomProgressDialog customProgressDialog;
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity activity;

    /**
     * 数据构造方法
     *
     * @param mContext
     */
    public NoticeAdapter(Context mContext,Activity activity)
    {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<NoticeInfo> getList() {
        return list;
    }

    public void setList(List<NoticeInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // The parent supplies layout params from the row XML, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.notice_item_recycler, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // onCreateViewHolder only creates MyViewHolder, so every holder passes this check.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if(null==list){
                return;
            }
            // Both texts pass through StringUtil.StringEmpty before display rather than being
            // shown raw.
            myViewHolder.tv_updatetime.setText(StringUtil.StringEmpty(list.get(position).getUpdateTime()));//--变更时间
            myViewHolder.tv_content.setText(StringUtil.StringEmpty(list.get(position).getContent()));//--通知内容
        }
    }
    @Override
    public int getItemCount()
    {
        return list.size();
    }
    /**
     * Looks up the two text views once per inflated row so rebinding a recycled holder skips the
     * search.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView tv_updatetime;// --时间
        public TextView tv_content;//内容

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_updatetime = itemView.findViewById(R.id.tv_updatetime);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
