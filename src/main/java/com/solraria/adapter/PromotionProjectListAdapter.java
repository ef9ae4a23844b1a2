/*
 * Binds PromotionProjectInfo records into rows with name, organisation, price, award percent and a
 * Glide-loaded thumbnail. Tapping a row opens ProjectDetailsActivity with the project id in a
 * Bundle. Tapping the share text instead passes the whole record to the PromotionProject callback
 * set through setPromotionProject. The adapter registers itself as its own data source and serves
 * the list in data, one element per position, all with one layout.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.PromotionProjectInfo;
import com.solraria.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionProjectListAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private List<PromotionProjectInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    private PromotionProject promotionProject;
    public PromotionProjectListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    /**
     * Returns the callback that setPromotionProject stored.
     */
    public PromotionProject getOnOrder() {
        return promotionProject;
    }

    public void setPromotionProject(PromotionProject promotionProject) {
        this.promotionProject = promotionProject;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        if(item != null){
            PromotionProjectInfo promotionProjectInfo = (PromotionProjectInfo)item;
            TextView tvName = convertView.findViewById(R.id.tv_name);
            TextView tvOrganName = convertView.findViewById(R.id.tv_organname);
            TextView tvPrice = convertView.findViewById(R.id.tv_price);
            TextView tvAwardPercent = convertView.findViewById(R.id.tv_awardpercent);
            TextView tvShareUrl = convertView.findViewById(R.id.tv_shareurl);
            ImageView ivProject = convertView.findViewById(R.id.iv_project);
            // Appending "" turns a null value into the text "null" rather than passing null to
            // setText. The same holds for the fields below.
            tvName.setText(promotionProjectInfo.getName()+"");
            tvOrganName.setText(promotionProjectInfo.getOrganName()+"");
            tvPrice.setText("￥"+promotionProjectInfo.getPrice()+"起");
            tvAwardPercent.setText(promotionProjectInfo.getAwardPercent()+"");
            // The request is tied to the activity. The thumb goes through the same string
            // conversion, so a null thumb becomes the source "null".
            Glide.with(activity).load(promotionProjectInfo.getThumb()+"").into(ivProject);
            // A new listener is set on every bind and replaces the one left by the row's previous
            // item. A recycled view therefore acts on the record it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The id is sent as a string under the key "id". A numeric id such as 42
                    // arrives as "42".
                    bundle.putString("id", promotionProjectInfo.getId() + "");
                    JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
                }
            });
            tvShareUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setPromotionProject must have been called before a user can tap the share
                    // text.
                    promotionProject.promotionProject(promotionProjectInfo);
                }
            });
        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.promotionproject_listview_item;
    }


    /**
     * Empties the current list unless it is the given one, then keeps the given list itself
     * rather than a copy. Null leaves
     * an empty list.
     */
    public void setData(List<PromotionProjectInfo> data) {
        if(data != this.data){ this.data.clear(); }
        if(data != null){
            this.data = data;
        }
    }

    /**
     * Appends to whichever list setData last kept, which may be the caller's own list. Null is
     * ignored.
     */
    public void addDatas(List<PromotionProjectInfo> data){
        if(data != null){
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        // Emptying data also empties a list a caller passed to setData, since that list was kept
        // itself.
        super.destroy();
        if(data != null){
            data.clear();
            data = null;
        }
    }

    public interface PromotionProject {
        /**
         * 点击事件被触发
         * @param promotionProjectInfo  项目信息
         */
        void promotionProject(PromotionProjectInfo promotionProjectInfo);
    }
}
