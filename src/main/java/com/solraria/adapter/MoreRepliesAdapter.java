/*
 * Shows reply entries in a ListView through BaseAdapter, each with an avatar, nickname, content
 * and creation time. getView reuses a recycled row when one is passed in. It keeps the row's view
 * lookups in a ViewHolder, which getHolder creates on first use and stores as the view's tag.
 * Avatars load through Glide, with one default image used for placeholder, fallback and error.
 * setList swaps the whole list, and removeItem deletes one entry and refreshes the list.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.model.QuestionsAndAnswersDetailsInfo;
import com.solraria.utils.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MoreRepliesAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<QuestionsAndAnswersDetailsInfo.ReplyListBean> list;
    private Context mContext;
    private Activity activity;
    private String item_type ;
    private final RequestOptions options;
    private final CustomProgressDialog customProgressDialog;
    public MoreRepliesAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        customProgressDialog= CustomProgressDialog.createDialog(mContext,false);
        list = new ArrayList<>();
        options=new RequestOptions()
                .placeholder(R.mipmap.pic)//图片加载出来前，显示的图片
                .fallback(R.mipmap.pic) //url为空的时候,显示的图片
                .error(R.mipmap.pic);//图片加载失败后，显示的图片
    }

    public List<QuestionsAndAnswersDetailsInfo.ReplyListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference without copying it and does not call notifyDataSetChanged.
     */
    public  void setList(List<QuestionsAndAnswersDetailsInfo.ReplyListBean> list){
        this.list=list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Rows are read straight from list in getView, so this returns null for each position and
     * getItemId returns 0.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Shared field that each getView call overwrites, so it only holds the holder of the row bound
     * most recently.
     */
    ViewHolder holder;
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The row is inflated with no parent, so its root layout attributes are not resolved
        // against the ListView.
        if (convertView == null) {
            //加载新布局
            convertView = View.inflate(activity, R.layout.morereplies_item_recycler, null);
        }
        //先获取holder对象
        holder = getHolder(convertView);

        if(list!=null){
            holder.comment_item_userName.setText(list.get(position).getNickName()+"");//昵称
            holder.comment_item_content.setText(list.get(position).getContent()+"");
            // The "" suffix converts each value to text, giving "null" for a missing one.
            holder.tv_creattime.setText(list.get(position).getCreateTime()+"");
            Glide.with(mContext)
                    .load(list.get(position).getAvatar() + "")
                    .apply(options)
                    .into(holder.comment_item_logo);
        }
        return convertView;
    }

    class ViewHolder {
        public CircleImageView comment_item_logo;
        public TextView comment_item_userName;
        public TextView comment_item_content;
        public TextView tv_creattime;

        public ViewHolder(View view) {
            comment_item_logo = (CircleImageView) view.findViewById(R.id.comment_item_logo);
            comment_item_userName = (TextView) view.findViewById(R.id.comment_item_userName);
            comment_item_content = (TextView) view.findViewById(R.id.comment_item_content);
            tv_creattime=(TextView) view.findViewById(R.id.tv_creattime);
        }
    }

    /**
     * A recycled row already carries its holder as its tag, so the view lookups run once for each
     * inflated view.
     */
    public ViewHolder getHolder(View convertView) {
        //获取holder对象
        ViewHolder holder = (ViewHolder) convertView.getTag();
        //保证holder唯一性
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;

    }

    public void removeItem(int position){
        // List.remove shifts later items down by one, and an index outside 0 to size−1 throws
        // IndexOutOfBoundsException. notifyDataSetChanged then makes the ListView redraw.
        list.remove(position);
        notifyDataSetChanged();
    }

}
