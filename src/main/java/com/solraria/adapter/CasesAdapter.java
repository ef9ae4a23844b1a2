/*
 * Fills a grid with case entries, each cell showing two images loaded by Glide and a title, and
 * opens CasesDetailsActivity on tap with the entry's releaseUrl and id passed as strings.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.CasesDetailsActivity;
import com.solraria.app.BaseActivityAdapter;
import com.solraria.model.HomeInfo;
import com.solraria.utils.JumpActivityUtils;

import java.util.List;

public class CasesAdapter extends BaseActivityAdapter {

    private List<HomeInfo.CasesBean> list1;
    private Activity activity;


    public CasesAdapter(Context context, Activity activity, List<HomeInfo.CasesBean> list) {
        super(context, activity, list);
        this.list1=list;
        this.activity=activity;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is never reused, so scrolling
        // rebuilds each cell from scratch.
        View view = View.inflate(context, R.layout.cases_gridview_item, null);
        ImageView iv_pic =  view.findViewById(R.id.iv_pic);
        ImageView iv_thumb =  view.findViewById(R.id.iv_thumb);
        TextView tv_title =  view.findViewById(R.id.tv_title);

        Glide.with(context).load(list1.get(position).getPic() ).into(iv_pic );
        Glide.with(context).load(list1.get(position).getThumb() ).into(iv_thumb );

        tv_title.setText(list1.get(position).getTitle() );

        //详情
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String releaseUrl =  list1.get(position).getReleaseUrl();
                int id =  list1.get(position).getId();
                Bundle mBundle = new Bundle();//创建Bundle对象
                // A null releaseUrl reaches the next screen as the string "null".
                mBundle.putString("releaseUrl", "" + releaseUrl);
                mBundle.putString("id", "" + id);
                JumpActivityUtils.gotoBundleActivity(activity, CasesDetailsActivity.class, mBundle);

            }
        });

        return view;
    }


}
