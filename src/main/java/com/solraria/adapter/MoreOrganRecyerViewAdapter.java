/*
 * Binds MoreOrganListInfo entries to RecyclerView rows that use the moreorgan_item_recycler
 * layout, caching each row's views in MyViewHolder so that binding does no lookups.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills it with the name, thumbnail,
 * optional distance, up to two priced projects and a rating. getItemCount reports the list size.
 * The list starts empty and is replaced as a whole through setList. Tapping a row's product area
 * opens OrganDetailsActivity with that entry's id.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class MoreOrganRecyerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<MoreOrganListInfo> list;
    private Context mContext;
    private Activity activity;
    private LayoutInflater mInflater;
    private String item_type ;
    public MoreOrganRecyerViewAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        mInflater = LayoutInflater.from(mContext);
        list = new ArrayList<>();
    }

    public List<MoreOrganListInfo> getList() {
        return list;
    }

    /**
     * Swaps the reference without copying and calls no notify method, so rows already on screen
     * keep their old content until the RecyclerView is notified.
     */
    public  void setList(List<MoreOrganListInfo> list){
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot set to false lets the row take its layout
        // parameters from the RecyclerView, while leaving attachment to the RecyclerView.
        View view = mInflater.inflate(R.layout.moreorgan_item_recycler,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only MyViewHolder instances are bound, and this adapter creates no other holder type.
        if(holder instanceof MyViewHolder){
            MyViewHolder myHolder = (MyViewHolder) holder;

            if(list!=null){
                myHolder.tv_name.setText(list.get(position).getName() + "");

                Glide.with(mContext)
                        .load(list.get(position).getThumb() + "")
                        .into(myHolder.iv_pic);

                // A null or empty distance hides the label. Any other value is shown with a
                // suffix, for example "1.5" becomes "1.5km".
                if (TextUtils.isEmpty(list.get(position).getKm()) || "".equals(list.get(position).getKm())) {
                    myHolder.tv_km.setVisibility(View.GONE);
                } else {
                    myHolder.tv_km.setVisibility(View.VISIBLE);
                    myHolder.tv_km.setText(list.get(position).getKm() + "km");

                }
                // The project lines follow the entry's project count. Zero hides both lines, one
                // shows only the first, and two or more show the first two and skip the rest. Each
                // line is "￥", then the price from NumUtils.doubleToString, two spaces, and the
                // name.
                if (list.get(position).getProjects().size() == 0) {
                    myHolder.tv_product1.setVisibility(View.GONE);
                    myHolder.tv_product2.setVisibility(View.GONE);
                } else if (list.get(position).getProjects().size() == 1) {
                    myHolder.tv_product1.setVisibility(View.VISIBLE);
                    myHolder.tv_product2.setVisibility(View.GONE);
                    myHolder.tv_product1.setText("￥" + NumUtils.doubleToString(list.get(position).getProjects().get(0).getPrice()) + "  " + list.get(position).getProjects().get(0).getName());

                } else if (list.get(position).getProjects().size() >= 2) {
                    myHolder.tv_product1.setVisibility(View.VISIBLE);
                    myHolder.tv_product2.setVisibility(View.VISIBLE);
                    myHolder.tv_product1.setText("￥" + NumUtils.doubleToString(list.get(position).getProjects().get(0).getPrice()) + "  " + list.get(position).getProjects().get(0).getName());
                    myHolder.tv_product2.setText("￥" + NumUtils.doubleToString(list.get(position).getProjects().get(1).getPrice()) + "  " + list.get(position).getProjects().get(1).getName());
                }

                // The star count is the score cast to int, so a score of 3.9 selects 3 stars while
                // the text shows "3.9分".
                myHolder.ratingbar.setSelectedNumber((int) (list.get(position).getScore()));
                myHolder.tv_star.setText(list.get(position).getScore() + "分");



                myHolder.ll_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // position is the value captured when this row was bound, but list is read
                        // when the click happens. The id therefore comes from whichever entry sits
                        // at that index at click time.
                        bundle.putString("id", "" + list.get(position).getId() + "");
                        JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
                    }
                });


            }


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the eight views that are looked up once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_km;
        public TextView tv_name;
        public TextView tv_product1;
        public TextView tv_product2;
        public TextView tv_star;
        public RatingBar ratingbar;
        public CustomRoundAngleImageView iv_pic;
        public LinearLayout ll_product;
        public MyViewHolder(View view) {
            super(view);
            tv_km = (TextView) view.findViewById(R.id.tv_km);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_product1 = (TextView) view.findViewById(R.id.tv_product1);
            tv_product2 = (TextView) view.findViewById(R.id.tv_product2);
            tv_star = (TextView) view.findViewById(R.id.tv_star);
            ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            iv_pic= (CustomRoundAngleImageView) view.findViewById(R.id.iv_pic);
            ll_product= (LinearLayout) view.findViewById(R.id.ll_product);
        }
    }
}
