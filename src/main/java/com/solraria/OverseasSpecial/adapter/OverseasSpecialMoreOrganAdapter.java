/*
 * Fills rows of an organ list through the IDLAdapter base, which this class also serves as its own
 * data source. loadData hands the base the current data list, getDataIndex maps each position to
 * the same index, and getLayoutResId gives one row layout for every position;
 * refreshConvertViewWithData then binds the avatar, name, score, intro and a tap that opens
 * OverseasSpecialOrganDetailsActivity with the organ id. setData replaces the list, addDatas
 * appends to it, and destroy clears and drops it.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.OverseasSpecial.activity.OverseasSpecialOrganDetailsActivity;
import com.solraria.OverseasSpecial.model.OverseasSpecialMoreOrganInfo;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多（海外专场）
 */
public class OverseasSpecialMoreOrganAdapter extends IDLAdapter implements IDLAdapter.DataSource{

    private final Context context;
    private List<OverseasSpecialMoreOrganInfo.OrgansBean.RecordsBean> data = new ArrayList<>();
    private Activity activity;
    private final RequestOptions options;

    public OverseasSpecialMoreOrganAdapter(Context context,Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        // Registers this object as the source the base reads rows, indexes and layouts from.
        setDataSource(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.organthumb)
                .fallback(R.mipmap.organthumb)
                .error(R.mipmap.organthumb);
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        // A null item leaves the row's views as they were.
        if (item != null){
            final OverseasSpecialMoreOrganInfo.OrgansBean.RecordsBean record = (OverseasSpecialMoreOrganInfo.OrgansBean.RecordsBean) item;


            CircleImageView profile_image = convertView.findViewById(R.id.profile_image);
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            RatingBar ratingbar = convertView.findViewById(R.id.ratingbar);
            TextView tv_intro = convertView.findViewById(R.id.tv_intro);
            LinearLayout ll_organ = convertView.findViewById(R.id.ll_organ);

            Glide.with(activity)
                    .load(""+record.getThumb())
                    .apply(options)
                    .into(profile_image);
            tv_name.setText(""+record.getName());
            // If the score carries a fraction the cast drops it, so a score of 4.7 selects 4.
            ratingbar.setSelectedNumber((int) record.getScore());
            tv_intro.setText("简介："+record.getIntro());


            ll_organ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = record.getId();
                    Bundle bundle = new Bundle();
                    // The id travels as a string, so 12 becomes "12".
                    bundle.putString("id",""+id);
                    JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialOrganDetailsActivity.class, bundle);
                }
            });

        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }


    public void setData(List<OverseasSpecialMoreOrganInfo.OrgansBean.RecordsBean> records) {
        // The old list is cleared before the reference is swapped, so a list handed in by an
        // earlier setData is emptied too; with null records the adapter keeps the cleared, empty
        // list.
        this.data.clear();
        if (records!=null){
            this.data = records;
        }
    }

    /**
     * Appends into whatever list setData last stored, which may be the caller's own list.
     */
    public void addDatas(List<OverseasSpecialMoreOrganInfo.OrgansBean.RecordsBean> records) {
        if (records!=null){
            data.addAll(records);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing before dropping the reference also empties a list the caller passed to setData,
        // since the adapter shares it.
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.overseasspecialmoreorgan_listview_item;
    }
}
