/*
 * Binds a list of HotProjectsBean entries to RecyclerView rows that show a name, a price and a
 * thumbnail, and opens ProjectDetailsActivity with the entry's id when a row's product area is
 * tapped. Each row is inflated in onCreateViewHolder and its child views are cached in
 * MyViewHolder, so onBindViewHolder only fills them in. The list starts empty and is swapped
 * wholesale through setList, and getItemCount reads its size.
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
import com.solraria.utils.CustomProgressDialog;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopsHomePopularityExplosionModelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Activity activity;
    private String item_type;
    /**
     * Backing rows. It starts as an empty ArrayList, so the item count is 0 until setList is
     * called.
     */
    private java.util.List<ShopsHomeCategoriesDetailsInfo.HotProjectsBean> list;
    private final CustomProgressDialog customProgressDialog;
    private LayoutInflater mInflater;

    public ShopsHomePopularityExplosionModelsAdapter(Context context,Activity activity) {

        mContext = context;
        this.activity=activity;
        this.customProgressDialog = CustomProgressDialog.createDialog(mContext, false);

        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();

    }

    public List<ShopsHomeCategoriesDetailsInfo.HotProjectsBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without notifying the RecyclerView, so the caller must
     * trigger the refresh after replacing it.
     */
    public void setList(List<ShopsHomeCategoriesDetailsInfo.HotProjectsBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent's
        // layout params still apply to it.
        View view = mInflater.inflate(R.layout.shopshomepopularityexplosionmodels_recyclerview_item, parent, false);

        MyViewHolder viewHolder = new MyViewHolder(view);


        return viewHolder;
    }



    /**
     * Looks up the row's child views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_price;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_product;

        public MyViewHolder(View convertView) {
            super(convertView);


            this.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            this.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            this.iv_pic = (CustomRoundAngleImageView) convertView.findViewById(R.id.iv_pic);
            this.ll_product = (LinearLayout) convertView.findViewById(R.id.ll_product);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MyViewHolder, so this check passes for every holder
        // this adapter makes.
        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            if(list!=null){
                myViewHolder.tv_name.setText(""+list.get(position).getName());
                // The price is formatted by NumUtils.doubleToString and then prefixed with the ¥
                // sign.
                myViewHolder.tv_price.setText("¥"+ NumUtils.doubleToString(list.get(position).getPrice()));
                // The thumbnail is loaded as a URL string into the rounded image view through
                // Glide, tied to mContext.
                Glide.with(mContext).load(""+list.get(position).getThumb()).into(myViewHolder.iv_pic);
                myViewHolder.ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The id is read when the tap happens, using the position captured at bind
                        // time. It is passed as a string under the key "id".
                        final int id=list.get(position).getId();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("id", ""+id);
                        JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, mBundle);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
