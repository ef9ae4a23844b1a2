/*
 * Supplies the third-level category beans of MedicalCosmetologyInfo to IDLAdapter, registering
 * itself as the DataSource in the constructor. Each grid cell shows the category name over its
 * background image. A click opens the category detail screen with the bean's id and name. A
 * MedicalCosmetologyCategoryLevel3 callback can be stored and read back, while setData, addDatas
 * and destroy manage the held list that loadData returns.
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
import com.solraria.activity.CategoriesDetailedActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.MedicalCosmetologyInfo;
import com.solraria.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicalCosmetologyCategoryLevel3Adapter extends IDLAdapter implements IDLAdapter.DataSource {

    private final Context context;
    private MedicalCosmetologyCategoryLevel3 medicalCosmetologyCategoryLevel3;
    private List<MedicalCosmetologyInfo.CategoryLevel3Bean> data;
    private Activity activity;

    /**
     * Returns the callback stored by setMedicalCosmetologyCategoryLevel3, or null if none was set.
     */
    public MedicalCosmetologyCategoryLevel3 getOnOrder() {
        return medicalCosmetologyCategoryLevel3;
    }

    public void setMedicalCosmetologyCategoryLevel3(MedicalCosmetologyCategoryLevel3 medicalCosmetologyCategoryLevel3) {
        this.medicalCosmetologyCategoryLevel3 = medicalCosmetologyCategoryLevel3;
    }

    public MedicalCosmetologyCategoryLevel3Adapter(Context context, Activity activity) {
        super(context, activity);
        data = new ArrayList<>();
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.medicalcosmetologycategorylevel3_gridview_item;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    /**
     * Name and image URL are concatenated with an empty string, so a null becomes the text "null";
     * the image is loaded without placeholder options.
     */
    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        if (data != null) {
            final MedicalCosmetologyInfo.CategoryLevel3Bean medicalCosmetologyInfo = (MedicalCosmetologyInfo.CategoryLevel3Bean) data;
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            ImageView iv_backgroundimage = convertView.findViewById(R.id.iv_backgroundimage);
            tv_name.setText(medicalCosmetologyInfo.getName() + "");
            Glide.with(activity).load(medicalCosmetologyInfo.getBackgroundImage() + "").into(iv_backgroundimage);
            // Both extras are strings: a bean with id 3 and name "X" sends "3" and "X", and a null
            // name arrives as "null".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + medicalCosmetologyInfo.getId());
                    bundle.putString("name", "" + medicalCosmetologyInfo.getName());
                    JumpActivityUtils.gotoBundleActivity(activity, CategoriesDetailedActivity.class, bundle);
                }
            });
        }

    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    /**
     * 设置数据适配
     */
    public void setData(List<MedicalCosmetologyInfo.CategoryLevel3Bean> data) {
        // Clears the previously held list, which may be one a caller passed earlier, unless it is
        // the new list, then keeps the new list by reference. A null argument leaves the old list
        // held but empty.
        if (this.data != data) {
            this.data.clear();
        }
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Appends into the held list, which must support addAll; null is ignored and no notification
     * is sent.
     */
    public void addDatas(List<MedicalCosmetologyInfo.CategoryLevel3Bean> data) {
        if (null != data) {
            this.data.addAll(data);
        }
    }

    /**
     * Clears the list by reference, which also empties one passed to setData, then drops it;
     * setData and addDatas must not be called afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    /**
     * Callback that receives one CategoryLevel3Bean; the adapter stores the instance it is given
     * and hands it back through getOnOrder.
     */
    public interface MedicalCosmetologyCategoryLevel3 {
        void medicalCosmetologyCategoryLevel3(MedicalCosmetologyInfo.CategoryLevel3Bean medicalCosmetologyInfo);
    }
}
