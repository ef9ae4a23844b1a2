/*
 * Shows category names as grid labels, with at most one label highlighted. A defItem of -1 means
 * no label is selected. setDefSelect stores the chosen index and redraws every cell: for example,
 * after setDefSelect(2) cell 2 gets the selected shape with white text and the rest keep the plain
 * shape with c_333333 text.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.BaseActivityAdapter;
import com.solraria.model.CategoriesDetailedInfo;

import java.util.List;

public class CategoriesDetailedGridViewAdapter extends BaseActivityAdapter {

    private List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> list1;
    private Activity activity;
    /**
     * Index of the highlighted label; -1 leaves every label plain.
     */
    private int defItem = -1;


    public CategoriesDetailedGridViewAdapter(Context context, Activity activity, List<CategoriesDetailedInfo.ChildCategoryDTOBeanX> list) {
        super(context, activity, list);
        this.list1 = list;
        this.activity = activity;

    }

    /**
     * Calls notifyDataSetChanged so that getView restyles every cell against the new index.
     */
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = View.inflate(context, R.layout.classificationlabel_gridview_item, null);
        final TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText("" + list1.get(position).getName());
        // Both branches apply the same plain style, so the first cell looks like the others unless
        // it is the selected one.
        if (position == 0) {
            tv_name.setBackgroundResource(R.drawable.categoriesdetailed_shape);
            tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
        } else {
            tv_name.setBackgroundResource(R.drawable.categoriesdetailed_shape);
            tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
        }

        //当点击的position等于传过来的position
        if (defItem != -1) {
            if (defItem == position) {
                tv_name.setBackgroundResource(R.drawable.categoriesdetailed_selete_shape);
                tv_name.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tv_name.setBackgroundResource(R.drawable.categoriesdetailed_shape);
                tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
            }
        }


        return view;
    }


}
