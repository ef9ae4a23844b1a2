/*
 * Supplies rows for a list of category names, inflating a row view or reusing one and keeping its
 * TextView in a ViewHolder stored as the view's tag. The index selectItem marks the highlighted
 * row: that row gets a white background, every other row gets the c_bg colour, and all rows share
 * the c_333333 text colour.
 */
package com.solraria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.model.CategoriesDetailedInfo;

import java.util.List;

public class AllCategoriesMenuAdapter extends BaseAdapter {

    private Context context;
    private List<CategoriesDetailedInfo> list;
    /**
     * Index of the highlighted row, starting at the first; setSelectItem only stores it, so
     * callers must notify the adapter afterwards for the highlight to move.
     */
    private int selectItem = 0;

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

     public AllCategoriesMenuAdapter(Context context, List<CategoriesDetailedInfo> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in the tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.allcategoriesitem_menu, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        //当前选中的项的样式
        if (position == selectItem) {
            // Both branches set background and text colour because a reused view keeps the
            // previous row's styling; with selectItem 2, row 2 turns white, and a view recycled
            // from row 2 into row 3 goes back to c_bg.
            holder.tv_name.setBackgroundColor(0xFFffffff);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.c_333333));
        } else {//正常项的样式
            holder.tv_name.setBackgroundColor(context.getResources().getColor(R.color.c_bg));
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.c_333333));

        }

        holder.tv_name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;

    }

}
