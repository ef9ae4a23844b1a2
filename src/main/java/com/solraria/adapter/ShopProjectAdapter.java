/*
 * Fills grid cells with featured projects by overriding IDLAdapter's hooks and acting as its own
 * data source, so loadData hands back this class's list. Each cell shows the project thumbnail,
 * the organisation icon with a fallback image, the project and organisation names, and a
 * yen-prefixed earnest price. Tapping a cell opens the project details screen. setData replaces
 * the list, addDatas appends to it, and destroy empties and releases it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.ShopProjectFeaturedInfo;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopProjectAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    /**
     * Starts empty so loadData returns a usable list before setData is called; after destroy it is
     * null.
     */
    private List<ShopProjectFeaturedInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    /**
     * Built once and reused for every icon load; the same image stands in while loading, when the
     * URL is null and when loading fails.
     */
    private final RequestOptions options;

    public ShopProjectAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
        //机构图标的占位图设置
        options = new RequestOptions()
                //占位图
                .placeholder(R.mipmap.pic)
                //空 url
                .fallback(R.mipmap.pic)
                //出错
                .error(R.mipmap.pic);
    }

    @Override
    public int getDataIndex(int index){
        return index;
    }

    @Override
    public int getLayoutResId(int itemViewType) {
        return R.layout.shopproject_gridview_item;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object itemModel) {
        // A null model skips binding, so a reused view keeps the content and click listener of its
        // earlier item.
        if(itemModel != null){
            final ShopProjectFeaturedInfo shopProjectFeaturedInfo = (ShopProjectFeaturedInfo) itemModel;

            ImageView iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            ImageView profile_image = (ImageView) convertView.findViewById(R.id.profile_image);

            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            TextView tv_organname=(TextView)convertView.findViewById(R.id.tv_organname);
            //图片
            Glide.with(context).load(shopProjectFeaturedInfo.getThumb()).into(iv_pic);
            Glide.with(context).load(shopProjectFeaturedInfo.getOrganIcon()).apply(options).into(profile_image);
            //项目名称
            tv_title.setText(""+shopProjectFeaturedInfo.getName());

            //机构名称与项目价格
            tv_organname.setText(""+shopProjectFeaturedInfo.getOrganName());
            tv_price.setText("￥"+ NumUtils.doubleToString(shopProjectFeaturedInfo.getEarnestPrice()));

            // The listener captures this item's model, so the id it sends stays that of the bound
            // item even if the list changes later.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = shopProjectFeaturedInfo.getId();
                    Bundle bundle=new Bundle();
                    bundle.putString("id",""+id);
                    JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class,bundle);

                }
            });

        }
    }


    @Override
    public List<?> loadData(IDLAdapter adapter) {

        return data;
    }


    /**
     * Clears the current list unless the same list is passed again, then adopts the caller's list
     * by reference. Later addDatas calls
     * append into that same caller-owned list. A null argument leaves the adapter with the
     * cleared, empty list.
     */
    public void setData(List<ShopProjectFeaturedInfo> list) {
        //设置数据
        //先清空
        if (list != this.data) {
            // Runs before the new list is adopted, so the previous list object is emptied as well,
            // including a caller's list handed in by an earlier setData.
            this.data.clear();
        }
        if (list != null) {
            this.data = list;
        }
    }

    /**
     * No refresh is triggered here. After destroy, data is null, so this must not be called then.
     */
    public void addDatas(List<ShopProjectFeaturedInfo> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first; the null check below lets destroy run more than once.
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }
}
