/*
 * Adapts a list of top-level CategoriesDetailedInfo groups for a list view, with one
 * allcategoriesitem_home row per group that holds a MyGridView and a blank TextView.
 */
package com.solraria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.model.CategoriesDetailedInfo;
import com.solraria.utils.MyGridView;

import java.util.List;

/**
 * 全部分类首页的适配器
 */
public class AllCategoriesHomeAdapter extends BaseAdapter{

    private Context context;
    private List<CategoriesDetailedInfo> foodDatas;

    public AllCategoriesHomeAdapter(Context context, List<CategoriesDetailedInfo> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;

    }

    @Override
    public int getCount() {


        // A null list counts as empty, but getItem and getView still need a non-null list and a
        // position within range.
        return foodDatas != null ? foodDatas.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> childCategoryDTO = foodDatas.get(position).getChildCategoryDTO();
        ViewHold viewHold;
        // The first inflation stores a ViewHold in the row's tag. Recycled rows read it back
        // instead of calling findViewById again.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = View.inflate(context, R.layout.allcategoriesitem_home, null);
            viewHold.gridView = (MyGridView) convertView.findViewById(R.id.gridView);
            viewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }



        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter. There is one instance per inflated row.
     */
    private static class ViewHold {
        private MyGridView gridView;
        private TextView blank;
    }


}
