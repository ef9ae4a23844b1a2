/*
 * Adapter for a left-side menu of timeline tags that highlights one row. The row whose position
 * equals selectItem gets a white background and every other row gets the c_bg color; the text
 * color is the same for all. setSelectItem only stores the index, so the highlight moves when the
 * rows are next drawn. A ViewHolder caches the name view on recycled rows.
 */
package com.solraria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.model.PostTopicSelectCircleInfo;

import java.util.List;

/**
 * 左侧菜单栏的adapter
 */
public class PostTopicMenuAdapter extends BaseAdapter {

    private List<PostTopicSelectCircleInfo.TimeLineJsonObjectBean.TimelineTagsBean> list;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted. An index outside the list highlights no row.
     */
    private int selectItem=0;


    public PostTopicMenuAdapter(Context context,List<PostTopicSelectCircleInfo.TimeLineJsonObjectBean.TimelineTagsBean> list){
        this.list= list;
        this.context=context;
    }

    public int getSelectItem() {
        return selectItem;
    }
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // The list from the constructor must be non-null, because its size is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the item id.
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view; otherwise the cached holder
        // is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.allcategoriesitem_menu, null);
            viewHolder.tv_name = convertView.findViewById(R.id.item_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background, because a recycled row keeps the colors from its
        // previous position.
        if (position == selectItem) {
            viewHolder.tv_name.setBackgroundColor(Color.WHITE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.c_333333));
        } else {
            viewHolder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.c_bg));
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.c_333333));
        }
        viewHolder.tv_name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
    }
}
