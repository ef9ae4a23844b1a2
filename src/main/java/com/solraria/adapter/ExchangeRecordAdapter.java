/*
 * Binds a list of ExchangeRecordInfo entries to rows inflated from exchangerecord_listview_item.
 * Each row shows a Glide-loaded thumbnail, the commodity name, the creation time under two
 * different labels, and the order number. The caller owns the list: setList only swaps the
 * reference and never notifies the RecyclerView, and getList hands back the same live list so that
 * it can be edited in place.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.model.ExchangeRecordInfo;
import com.solraria.utils.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String item_type;
    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty list so getItemCount returns 0 before any data arrives; setList replaces
     * it wholesale.
     */
    private List<ExchangeRecordInfo> list;

    public ExchangeRecordAdapter(Context context, Activity activity) {
        mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<ExchangeRecordInfo>();
    }

    public List<ExchangeRecordInfo> getList() {
        return list;
    }

    public void setList(List<ExchangeRecordInfo> list) {
        // Only stores the reference; nothing is notified here, so the caller must refresh the
        // RecyclerView itself before the new rows appear.
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's root layout params resolve.
        View view = mInflater.inflate(R.layout.exchangerecord_listview_item, parent,false );
        return new  MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                // Concatenating with an empty string always hands Glide a String; a null thumbnail
                // becomes the text "null" rather than a null argument.
                Glide.with(activity)                             //配置上下文
                        .load(""+list.get(position).getThumbImg())      //设置图片路径
                        .into(myViewHolder.iv_pic);

                myViewHolder.tv_name.setText(list.get(position).getCommodityName());
                myViewHolder.tv_exchangetime.setText("兑换时间：" + list.get(position).getCreateTime());
                // Both time labels read getCreateTime, so the exchange time and the order-creation
                // time always show the same value.
                myViewHolder.tv_time.setText("订单生成时间：" + list.get(position).getCreateTime());
                myViewHolder.tv_ordernumber.setText("订单编号：" + list.get(position).getOrderNo());
            }

        }
    }
    @Override
    public int getItemCount() {
        // Counts whatever list is current, including one that was changed in place through
        // getList.
        return list.size();
    }

    /**
     * Looks up the five row views once per inflated row, so binding does no repeated findViewById
     * calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_name;
        public CustomRoundAngleImageView iv_pic;
        public TextView tv_exchangetime;
        public TextView tv_time;
        public TextView tv_ordernumber;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_pic=(CustomRoundAngleImageView)itemView.findViewById(R.id.iv_pic);
            tv_exchangetime = (TextView) itemView.findViewById(R.id.tv_exchangetime);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_ordernumber = (TextView) itemView.findViewById(R.id.tv_ordernumber);
        }
    }



}
