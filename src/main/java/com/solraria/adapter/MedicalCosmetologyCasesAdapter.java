/*
 * Supplies MedicalCosmetologyCasesInfo records to IDLAdapter as its own DataSource, registered in
 * the constructor with setDataSource. Each row from medicalcosmentologycases_gridview_item shows
 * the thumbnail, title, patient name and page views. A click opens the case details for that
 * record's id. setData, addDatas and destroy replace, extend and release the held list that
 * loadData returns.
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
import com.solraria.activity.CasesDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.MedicalCosmetologyCasesInfo;
import com.solraria.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicalCosmetologyCasesAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private List<MedicalCosmetologyCasesInfo> data;
    private Activity activity;

    public MedicalCosmetologyCasesAdapter(Context context, Activity activity) {
        super(context, activity);
        data = new ArrayList<>();
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.medicalcosmentologycases_gridview_item;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    /**
     * Each value is concatenated with an empty string, so nulls show as the text "null"; the
     * thumbnail is loaded through the Context given to the constructor, with no placeholder
     * options.
     */
    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        if (data != null) {
            final MedicalCosmetologyCasesInfo medicalCosmetologyCasesInfo = (MedicalCosmetologyCasesInfo) data;
            ImageView iv_pic = convertView.findViewById(R.id.iv_pic);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_username = convertView.findViewById(R.id.tv_username);
            TextView tv_hit = convertView.findViewById(R.id.tv_hit);
            Glide.with(context).load(medicalCosmetologyCasesInfo.getThumb() + "").into(iv_pic);
            tv_title.setText(medicalCosmetologyCasesInfo.getTitle() + "");
            tv_username.setText(medicalCosmetologyCasesInfo.getPatientName() + "");
            tv_hit.setText(medicalCosmetologyCasesInfo.getPageViews() + "");

            // The listener is replaced on each bind and reads the record's int id when clicked; an
            // id of 15 is sent as the "id" string "15".
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int product_id = medicalCosmetologyCasesInfo.getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + product_id);
                    JumpActivityUtils.gotoBundleActivity(activity, CasesDetailsActivity.class, bundle);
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
    public void setData(List<MedicalCosmetologyCasesInfo> data) {
        // Clears the old list (unless the same list is passed again), then keeps the caller's list
        // by reference, so addDatas appends into it. A null argument leaves an empty list in place.
        if (this.data != data) {
            this.data.clear();
        }
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Appends into the held list, which must support addAll; null is ignored and no change
     * notification is sent.
     */
    public void addDatas(List<MedicalCosmetologyCasesInfo> data) {
        if (null != data) {
            this.data.addAll(data);
        }
    }

    /**
     * Clearing also empties the list a caller passed to setData, since it is held by reference;
     * the null field means setData and addDatas must not follow.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }
}
