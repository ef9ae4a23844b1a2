/*
 * Binds a list of project entries into RecyclerView rows, each showing a Glide-loaded thumbnail, a
 * name, a price after a ￥ sign, an organ name and an optional distance in km. onCreateViewHolder
 * inflates the row layout and MyViewHolder looks up its views. onBindViewHolder then fills those
 * views from the list entry at the same position. Tapping a row opens ProjectDetailsActivity with
 * the entry id passed as a string under the key "id". The list starts empty and is replaced
 * through setList, which does not notify RecyclerView, so the caller has to trigger the refresh.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.model.ShopsHomeCategoriesDetailsInfo;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class ShomsHomeCategoriesDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the row data. It is created empty in the constructor so getItemCount returns 0 before
     * any data arrives, and getList hands out this same instance so callers can add to it in
     * place.
     */
    private List<ShopsHomeCategoriesDetailsInfo.ProjectsBean> list;
    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;

    public ShomsHomeCategoriesDetailsAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<ShopsHomeCategoriesDetailsInfo.ProjectsBean> getList() {
        return list;
    }

    public void setList(List<ShopsHomeCategoriesDetailsInfo.ProjectsBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own width and height params apply.
        View view = mInflater.inflate(R.layout.shomshomecategoriesdetails_listview_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            if (list != null) {
                // Glide is bound to the activity, so image requests follow its lifecycle.
                Glide.with(activity)
                        .load(list.get(position).getThumb())
                        .into(myViewHolder.iv_pic);
                myViewHolder.tv_name.setText("" + list.get(position).getName());
                myViewHolder.tv_price.setText("￥"+ NumUtils.doubleToString(list.get(position).getPrice()));
                myViewHolder.tv_organname.setText(""+list.get(position).getOrganName());
                // A distance of -1 means no distance is known, so the label is removed with GONE
                // and takes no space. Any other value, say 3.5, shows the doubleToString result
                // followed by "km". VISIBLE is set again in the else branch because a recycled
                // holder may still be hidden from an earlier row.
                if (-1 == list.get(position).getDist()) {
                    myViewHolder.tv_dist.setVisibility(View.GONE);
                } else {
                    myViewHolder.tv_dist.setVisibility(View.VISIBLE);
                    myViewHolder.tv_dist.setText(NumUtils.doubleToString(list.get(position).getDist()) + "km");
                }
                myViewHolder.ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is read from the list when the tap happens, using the position
                        // captured at bind time.
                        int id = list.get(position).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + id);
                        JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
            public CustomRoundAngleImageView iv_pic;
            public TextView tv_name;
            public TextView tv_price;
            public TextView tv_organname;
            public TextView tv_dist;
            public LinearLayout ll_view;

        public MyViewHolder(View view) {
            super(view);
            iv_pic = view.findViewById(R.id.iv_pic);
            tv_name = view.findViewById(R.id.tv_name);
            tv_price = view.findViewById(R.id.tv_price);
            tv_organname = view.findViewById(R.id.tv_organname);
            tv_dist = view.findViewById(R.id.tv_dist);
            ll_view = view.findViewById(R.id.ll_view);
        }
    }

}
