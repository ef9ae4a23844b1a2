/*
 * Feeds project beans to the IDLAdapter base and registers itself as that base's data source.
 * loadData returns the held list, and getDataIndex maps each position straight to the same index.
 * For each row, refreshConvertViewWithData fills in the picture, name and earnest price and wires
 * a click that opens the project details screen with the project id. setData and addDatas change
 * the list without any refresh call, and destroy empties the list and drops it.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.OverseasSpecial.activity.OverseasSpecialProjectDetailsActivity;
import com.solraria.OverseasSpecial.model.OverseasSpecialOrganDetailsInfo;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class FeaturedProjectAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private List<OverseasSpecialOrganDetailsInfo.ProjectsBean> data = new ArrayList<>();
    private final Context context;
    private final RequestOptions options;
    private Activity activity;

    public FeaturedProjectAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        // Registering itself makes the base read rows through the loadData and getDataIndex
        // overrides below.
        this.setDataSource(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)//图片资源加载中的图片，放在mipmap目录下
                .fallback(R.mipmap.pic)//url为空的时候,显示的图片
                .error(R.mipmap.pic);//图片加载失败的图片
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public void refreshConvertViewWithData(int i, View view, Object o) {
        // A null item leaves the view unchanged, including any click listener set by an earlier
        // bind.
        if (o != null) {
            final OverseasSpecialOrganDetailsInfo.ProjectsBean bean = (OverseasSpecialOrganDetailsInfo.ProjectsBean) o;
            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

            //加载图片
            Glide.with(context).load(bean.getThumb()).apply(options).into(iv_pic);
            //加载标题
            tv_title.setText(bean.getName()+"");
            //加载价格
            tv_price.setText("￥"+NumUtils.doubleToString(bean.getEarnestPrice()));

            // The listener is set on every bind and replaces the previous one, so a reused view
            // opens the project it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = bean.getId();
                    Bundle bundle = new Bundle();//此处可以用来传递值
                    // A null id is sent as the string "null".
                    bundle.putString("id",id+"");
                    JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialProjectDetailsActivity.class,bundle);
                }
            });
        }
    }

    @Override
    public int getLayoutResId(int position) {
        // Every position uses the same item layout.
        return R.layout.featuredproject_gridview_item;
    }

    @Override
    public List<?> loadData(IDLAdapter idAdapter) {
        return data;
    }
    /**
     * Drops the current list, then adopts the caller's list by reference, so later addDatas
     * calls write into the caller's list. Null leaves an empty list. Nothing is refreshed here.
     */
    public void setData(List<OverseasSpecialOrganDetailsInfo.ProjectsBean> data) {
        this.data = new ArrayList<>();
        if (data != null) {
            this.data = data;
        }
    }
    /**
     * Appends to whatever list is held now, which after setData is the caller's own list; null
     * input is ignored and nothing is redrawn.
     */
    public void addDatas(List<OverseasSpecialOrganDetailsInfo.ProjectsBean> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }
    @Override
    public void destroy() {
        super.destroy();
        // Because setData keeps the caller's list by reference, clear also empties that list.
        if (null != data){
            data.clear();
            data = null;
        }
    }
}
