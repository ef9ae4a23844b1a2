/*
 * Backs a grid of classification label cells that shows each label's name and highlights one cell.
 * Row 0 is highlighted until setDefSelect picks another position. After that the highlight follows
 * that position, and every other cell, row 0 included, takes the plain style.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.BaseActivityAdapter;
import com.solraria.model.ClassificationLabelInfo;

import java.util.List;

public class ClassificationLabelAdapter extends BaseActivityAdapter {

    private Activity activity;
    private List<ClassificationLabelInfo> list;
    /**
     * Selected position. -1 means none has been chosen, which leaves row 0 highlighted.
     */
    private int defItem = -1;
    public ClassificationLabelAdapter(Context context, Activity activity, List<ClassificationLabelInfo> list) {
        super(context, activity, list);
        this.list=list;
        this.activity=activity;
    }
    /**
     * Stores the position and redraws every cell. Passing -1 returns to the row-0 default.
     */
    public void setDefSelect(int position) {
        this.defItem = position;

        notifyDataSetChanged();

    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on each call; the view passed in is replaced, not reused.
        view=View.inflate(context,R.layout.classificationlabel_gridview_item,null);
        TextView tv_name=view.findViewById(R.id.tv_name);

        tv_name.setText(""+list.get(i).getName());

        if(i==0){
            tv_name.setBackgroundResource(R.drawable.classificationlabel_selete_shape);
            tv_name.setTextColor(activity.getResources().getColor(R.color.white));
        }else{
            tv_name.setBackgroundResource(R.drawable.classificationlabel_shape);
            tv_name.setTextColor(activity.getResources().getColor(R.color.hui));
        }

        // Overrides the row-0 default. With defItem 2, cell 2 gets the selected shape and white
        // text, while cell 0 reverts to the plain shape and hui color.
        if (defItem != -1){
            if (defItem == i){
                tv_name.setBackgroundResource(R.drawable.classificationlabel_selete_shape);
                tv_name.setTextColor(activity.getResources().getColor(R.color.white));
            }else {
                tv_name.setBackgroundResource(R.drawable.classificationlabel_shape);
                tv_name.setTextColor(activity.getResources().getColor(R.color.hui));
            }
        }

        return view;
    }
}
