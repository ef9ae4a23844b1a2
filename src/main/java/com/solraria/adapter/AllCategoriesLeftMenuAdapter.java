/*
 * Builds the left menu of the all-categories screen. Each row shows one ChildCategoryDTOBeanX name
 * and, below it, a MyGridView of that category's children drawn by AllCategoriesGridViewAdapter.
 * Tapping the name or a child cell opens CategoriesDetailedActivity for the row's category through
 * JumpActivityUtils, so both paths send the same id and name extras.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.activity.CategoriesDetailedActivity;
import com.solraria.model.CategoriesDetailedInfo;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.MyGridView;

import java.util.List;

/**
 * 全部分类左侧菜单的适配器
 */
public class AllCategoriesLeftMenuAdapter extends BaseAdapter {

    private Context context;
    private List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> list;
    /**
     * Starts at row 0 and changes only through setSelectItem.
     */
    private int selectItem = 0;
    private Activity activity;

    public AllCategoriesLeftMenuAdapter(Context context, Activity activity, List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> list) {
        this.list = list;
        this.context = context;
        this.activity = activity;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the constructor does not check it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row and a new nested grid adapter are created on every call, so a row never shows
        // state left over from another position.
        convertView = View.inflate(context, R.layout.allcategoriesitem_left_menu, null);
        TextView itemName = (TextView) convertView.findViewById(R.id.item_name);
        MyGridView mygridview = (MyGridView) convertView.findViewById(R.id.mygridview);

        RelativeLayout rl_name = (RelativeLayout) convertView.findViewById(R.id.rl_name);

        List<CategoriesDetailedInfo.ChildCategoryDTOBeanX.ChildCategoryDTOBean> childCategoryDTO = list.get(position).getChildCategoryDTO();
        // The activity is passed as both the context and the activity of the nested adapter.
        mygridview.setAdapter(new AllCategoriesGridViewAdapter(activity, activity,childCategoryDTO));

        itemName.setText("" + list.get(position).getName());


        rl_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final, so each listener reads the row it was created for. A null id
                // or name is sent as the text null.
                String id = list.get(position).getId();
                String name = list.get(position).getName();
                Bundle bundleLock = new Bundle();
                bundleLock.putString("id", ""+id);
                bundleLock.putString("name", ""+name);
                JumpActivityUtils.gotoBundleActivity(activity, CategoriesDetailedActivity.class, bundleLock);
            }
        });


        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int innerposition, long id) {

                String id1 = list.get(position).getId();
                String name = list.get(position).getName();
                Bundle bundleLock = new Bundle();
                bundleLock.putString("id", ""+id1);
                bundleLock.putString("name", ""+name);
                // innerposition is the tapped cell's index in the nested grid, so the third child
                // gives 2, while id and name still come from the outer row.
                bundleLock.putInt("position", innerposition);
                JumpActivityUtils.gotoBundleActivity(activity, CategoriesDetailedActivity.class, bundleLock);




            }
        });


        return convertView;
    }


}
