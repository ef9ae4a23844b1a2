/*
 * Lists featured shop projects in a RecyclerView, each row showing a picture, the project name,
 * the organization name and the deposit price. Tapping a row opens ProjectDetailsActivity with the
 * project id passed as a string under "id". The rows come from setList, which stores the given
 * list without refreshing the view, so the caller must call notifyDataSetChanged after it.
 * getItemCount and onBindViewHolder both read that same list.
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
import com.solraria.model.ShopProjectFeaturedInfo;
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class ChineseMedicineRankingProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String item_type;

    private final CustomProgressDialog customProgressDialog;

    /**
     * Must stay non-null, since both getItemCount and the check in onBindViewHolder call size on
     * it first.
     */
    private List<ShopProjectFeaturedInfo> list;

    private LayoutInflater mInflater;
    private Activity activity;


    public ChineseMedicineRankingProjectAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(mContext, false);
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<ShopProjectFeaturedInfo>();
    }

    public List<ShopProjectFeaturedInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to it show up on the next
     * bind.
     */
    public void setList(List<ShopProjectFeaturedInfo> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = mInflater.inflate(R.layout.home_recyclerview_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;

            // size() is evaluated before the null test, so only the empty-list case is actually
            // skipped here.
            if (list.size() != 0 && list != null) {
                //加载图片
                Glide.with(activity).load(list.get(position).getPics()).into(holder.iv_pic);
                holder.tv_name.setText(list.get(position).getName());
                holder.tv_description.setText(list.get(position).getOrganName());
                // NumUtils.doubleToString formats the deposit, which is shown after "¥" and two
                // spaces.
                holder.tv_price.setText("¥  " + NumUtils.doubleToString(list.get(position).getEarnestPrice()));

                holder.ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is looked up when the click happens, using the position bound to
                        // this row.
                        int id=list.get(position).getId();
                        Bundle mBundle = new Bundle();//创建Bundle对象
                        mBundle.putString("id", "" + id);
                        JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, mBundle);

                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_description, tv_price;
        CustomRoundAngleImageView iv_pic;
        LinearLayout ll_product;

        public MyViewHolder(View view) {
            super(view);

            tv_name =  view.findViewById(R.id.tv_name);
            tv_description =  view.findViewById(R.id.tv_description);
            tv_price =  view.findViewById(R.id.tv_price);
            iv_pic =  view.findViewById(R.id.iv_pic);
            ll_product =  view.findViewById(R.id.ll_product);

        }
    }
}
