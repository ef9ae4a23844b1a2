/*
 * Shows trace records in a RecyclerView, one row each with an organization name, an item name, an
 * earnest price and a thumbnail. Tapping a row opens the project details screen. The list starts
 * empty and is swapped as a whole by setList, which does not notify the RecyclerView. getItemCount
 * calls size on it directly, so the list must stay non-null while the adapter is attached.
 * onBindViewHolder, by contrast, returns early on a null list.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.model.MyTraceInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private  String item_type;
    private List<MyTraceInfo> list;
    private final CustomProgressDialog customProgressDialog;
    private Context mContext;
    private LayoutInflater mInflater;
    private Activity activity;

    /**
     * 数据构造方法
     *
     * @param mContext
     */
    public MyTraceAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }
    public List<MyTraceInfo> getList() {
        return list;
    }

    public void setList(List<MyTraceInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row's XML layout params are resolved, but attachToRoot is
        // false because RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.mytrace_item_recycler, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if(null==list){
                return;
            }
            myViewHolder.tv_des.setText(""+list.get(position).getOrganName());//--医院
            myViewHolder.tv_name.setText(""+list.get(position).getName());//--项目名称
            // The price is formatted by NumUtils.doubleToString and wrapped as "¥" + value + "起",
            // where 起 marks it as a starting price.
            myViewHolder.tv_price.setText("¥"+ NumUtils.doubleToString(list.get(position).getEarnestPrice())+"起");//-定金
            // The "" + prefix makes a null thumb the text "null". No placeholder or error options
            // are applied here.
            Glide.with(mContext).load(""+list.get(position).getThumb()).into(myViewHolder.iv_pic);
            // Each bind sets a new listener, replacing the one from the earlier use of this
            // recycled holder.
            myViewHolder.ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is looked up at tap time by the position captured when binding,
                    // so the id comes from whatever the list holds at that index then.
                    int id = list.get(position).getId();
                    Bundle data = new Bundle();
                    data.putString("id",""+id);
                    JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, data);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Finds the five row views once per inflated row, so later binds of the recycled holder reuse
     * them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_des;// --医院名
        public TextView tv_name;//项目名称
        public TextView tv_price;// -- 定金
        public CustomRoundAngleImageView iv_pic;// --图片
        public LinearLayout ll_view;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_pic = itemView.findViewById(R.id.iv_pic);
            ll_view = itemView.findViewById(R.id.ll_view);

        }
    }
}
