/*
 * Fills a grid of home-page category cells, each with an icon loaded through Glide and the
 * category name. A tap is routed on the category's numeric id. Some ids open a dedicated activity
 * with the id, and usually the name, in a Bundle. Two ids only show a long toast saying the
 * section is not open yet, and an id that no branch matches does nothing. The list is handed to
 * the BaseActivityAdapter base and also kept here for binding and routing.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solraria.OverseasSpecial.activity.OverseasSpecialActivity;
import com.solraria.R;
import com.solraria.activity.AllCategoriesActivity;
import com.solraria.activity.HealthActivity;
import com.solraria.activity.HighEndPhysicalExaminationActivity;
import com.solraria.activity.MedicalCosmetologyActivity;
import com.solraria.activity.TraditionalChineseMedicineActivity;
import com.solraria.app.BaseActivityAdapter;
import com.solraria.model.ShopexHomeInfo;
import com.solraria.utils.JumpActivityUtils;

import java.util.List;

/**
 * Shops首页分类适配器
 */

public class ShopsHomeCategoriesAdapter extends BaseActivityAdapter{

    /**
     * The same list passed to the base constructor; getView reads it by position.
     */
    private List<ShopexHomeInfo.CategoriesBean> list1;
    private Activity activity;

    public  ShopsHomeCategoriesAdapter(Context context, Activity activity, List<ShopexHomeInfo.CategoriesBean> list1) {
        super(context,activity,list1);
        this.list1=list1;
        this.activity=activity;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh view is inflated on every call and the recycled view argument is ignored, so
        // each cell is built from scratch. With a null root, layout_ attributes on the layout's
        // root element are not turned into layout params.
        View inflate = View.inflate(context, R.layout.shopshome_categories_gridview_item, null);
        ImageView iv_pic = (ImageView) inflate.findViewById(R.id.iv_pic);
        ImageView iv_thumb = (ImageView) inflate.findViewById(R.id.iv_thumb);
        TextView textName = (TextView) inflate.findViewById(R.id.tv_title);

        Glide.with(context).load(list1.get(position).getIcon()).into(iv_pic);
        textName.setText(list1.get(position).getName());

        // The listener looks up list1.get(position) when tapped, so it acts on whatever entry sits
        // at that position then.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: id 4 opens MedicalCosmetologyActivity with "id" = "4" and the category
                // name. Id 2 sends only "id", and ids 1 and 6 show the toast. An id such as 3
                // falls through every branch, and the tap does nothing.
                if(list1.get(position).getId()==1){
                    Toast.makeText(activity, "暂未开放,敬请期待！", Toast.LENGTH_LONG).show();
                }else if(list1.get(position).getId()==2){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",""+list1.get(position).getId());
                    JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialActivity.class,bundle);
                }else if(list1.get(position).getId()==4){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",""+list1.get(position).getId());
                    bundle.putString("name",list1.get(position).getName());
                    JumpActivityUtils.gotoBundleActivity(activity, MedicalCosmetologyActivity.class,bundle);
                }else if(list1.get(position).getId()==5){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",""+list1.get(position).getId());
                    bundle.putString("name",list1.get(position).getName());
                    JumpActivityUtils.gotoBundleActivity(activity, HighEndPhysicalExaminationActivity.class,bundle);
                }else if (list1.get(position).getId()==6){
                    Toast.makeText(activity, "暂未开放,敬请期待！", Toast.LENGTH_LONG).show();
                }else if (list1.get(position).getId()==7){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",""+list1.get(position).getId());
                    bundle.putString("name",list1.get(position).getName());
                    JumpActivityUtils.gotoBundleActivity(activity, HealthActivity.class,bundle);
                }else if (list1.get(position).getId()==65){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",""+list1.get(position).getId());
                    bundle.putString("name",list1.get(position).getName());
                    JumpActivityUtils.gotoBundleActivity(activity, TraditionalChineseMedicineActivity.class,bundle);
                }else if(list1.get(position).getId()==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + list1.get(position).getId());
                    bundle.putString("name", list1.get(position).getName());
                    JumpActivityUtils.gotoBundleActivity(activity, AllCategoriesActivity.class, bundle);
                }
            }
        });

        return inflate;
    }
}
