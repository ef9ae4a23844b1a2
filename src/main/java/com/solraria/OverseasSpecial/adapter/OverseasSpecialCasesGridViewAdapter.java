/*
 * Renders category beans as text labels in a grid and styles one label as selected. While defItem
 * is -1 the first label is selected; after setDefSelect the given position is selected instead and
 * the grid is redrawn.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraria.OverseasSpecial.model.OverseasSpecialCasesInfo;
import com.solraria.R;
import com.solraria.app.BaseActivityAdapter;

import java.util.List;

public class OverseasSpecialCasesGridViewAdapter extends BaseActivityAdapter {

    /**
     * -1 means no explicit choice has been made, which leaves position 0 highlighted.
     */
    private int defItem = -1;
    private List<OverseasSpecialCasesInfo.CategoriesBean> categories;
    private Activity activity;

    public OverseasSpecialCasesGridViewAdapter(Context context, Activity activity, List<OverseasSpecialCasesInfo.CategoriesBean> categories) {
        super(context, activity,categories);
        this.categories = categories;
        this.activity = activity;
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is not reused, so no style can
        // carry over from a recycled label.
        convertView = View.inflate(context, R.layout.classificationlabel_gridview_item ,null);

        final TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        tv_name.setText(categories.get(position).getName()+"");

        if (position == 0){
            tv_name.setBackgroundResource(R.drawable.categoriesdetailed_selete_shape);
            tv_name.setTextColor(activity.getResources().getColor(R.color.white));
        }else {
            tv_name.setBackgroundResource(R.drawable.overseasspecialcases_shape);
            tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
        }

        // This block overrides the default styling above. For example, with defItem 3, position 0
        // is reset to the plain style and only position 3 is highlighted.
        if (defItem != -1) {
            if (defItem == position) {
                tv_name.setBackgroundResource(R.drawable.categoriesdetailed_selete_shape);
                tv_name.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                tv_name.setBackgroundResource(R.drawable.overseasspecialcases_shape);
                tv_name.setTextColor(activity.getResources().getColor(R.color.c_333333));
            }
        }

        return convertView;
    }

}
