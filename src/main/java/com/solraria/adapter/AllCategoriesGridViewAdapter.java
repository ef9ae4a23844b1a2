/*
 * Draws each child category of one CategoriesDetailedInfo group as a label cell in a grid. Each
 * cell shows the child's name on the bt_f3f2f6_15_shape background, in colour c_666666, at size
 * 14.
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

/**
 * 全部分类子分类GridView 的适配器
 */
public class AllCategoriesGridViewAdapter extends BaseActivityAdapter {


    private List<CategoriesDetailedInfo.ChildCategoryDTOBeanX.ChildCategoryDTOBean> list ;
    /**
     * -1 means no cell is picked. setDefSelect stores a position and redraws the grid.
     */
    private int defItem = -1;
    private Activity activity;

    public AllCategoriesGridViewAdapter(Context context, Activity activity, List<CategoriesDetailedInfo.ChildCategoryDTOBeanX.ChildCategoryDTOBean> list) {
        super(context, activity, list);
        this.list = list;
        this.activity = activity;

    }

    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh cell is inflated on every call instead of reusing the given view, so no styling
        // from an earlier position carries over.
        view = View.inflate(context, R.layout.classificationlabel_gridview_item, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);

        textView.setText("" + list.get(i).getName());


        // Both branches apply the same style, so the first cell looks the same as the rest.
        if (i==0){
            textView.setBackgroundResource(R.drawable.bt_f3f2f6_15_shape);
            textView.setTextColor(activity.getResources().getColor(R.color.c_666666));
            textView.setTextSize(14);
        }else {
            textView.setBackgroundResource(R.drawable.bt_f3f2f6_15_shape);
            textView.setTextColor(activity.getResources().getColor(R.color.c_666666));
            textView.setTextSize(14);
        }


        return view;
    }


}
