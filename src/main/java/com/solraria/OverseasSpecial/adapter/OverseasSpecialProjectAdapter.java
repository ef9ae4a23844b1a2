/*
 * Fills project rows through the IDLAdapter base, which this class also serves as its own data
 * source: loadData returns data, getDataIndex maps positions one to one and getLayoutResId gives
 * the same row layout everywhere. refreshConvertViewWithData binds the thumbnail, name, earnest
 * price and organ name, and a tap on the row opens OverseasSpecialProjectDetailsActivity with the
 * project id. setData replaces the list, addDatas appends, and destroy clears and drops it.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.OverseasSpecial.activity.OverseasSpecialProjectDetailsActivity;
import com.solraria.OverseasSpecial.model.OverseasSpecialProjectInfo;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.utils.GridVeiwCustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目（海外专场）
 */
public class OverseasSpecialProjectAdapter extends IDLAdapter implements IDLAdapter.DataSource{

    private final Context context;
    private List<OverseasSpecialProjectInfo> data = new ArrayList<>();
    private Activity activity;
    private final RequestOptions options;

    public OverseasSpecialProjectAdapter(Context context,Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        // Registers this object as the source the base reads rows and layouts from.
        setDataSource(this);

        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        // Declared final outside the null check so the click listener below can capture the cast
        // item.
        final OverseasSpecialProjectInfo overseasSpecialProjectInfo;
        if (item != null){
            overseasSpecialProjectInfo = (OverseasSpecialProjectInfo) item;

            GridVeiwCustomRoundAngleImageView iv_pic = convertView.findViewById(R.id.iv_pic);
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            TextView tv_price = convertView.findViewById(R.id.tv_price);
            TextView tv_organ = convertView.findViewById(R.id.tv_organ);


            // getThumb is passed as is, so a null thumb reaches Glide as a null model and shows
            // the fallback drawable from options.
            Glide.with(context)
                    .load(overseasSpecialProjectInfo.getThumb())
                    .apply(options)
                    .into(iv_pic);
            tv_name.setText(""+StringUtil.StringEmpty(overseasSpecialProjectInfo.getName()));
            // "￥" is prefixed after formatting.
            tv_price.setText("￥"+ NumUtils.doubleToString(overseasSpecialProjectInfo.getEarnestPrice()));
            tv_organ.setText(""+StringUtil.StringEmpty(overseasSpecialProjectInfo.getOrganName()));


            // The whole row is the tap target, and the listener is set again on each refresh so a
            // reused view opens the project it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = overseasSpecialProjectInfo.getId();
                    Bundle bundle = new Bundle();
                    // The id goes under "id" as a string; the "" prefix turns a null id into
                    // "null".
                    bundle.putString("id",""+id);
                    JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialProjectDetailsActivity.class, bundle);
                }
            });

        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }


    public void setData(List<OverseasSpecialProjectInfo> records) {
        // Clearing first also empties a list passed by an earlier setData, since the adapter holds
        // it by reference; null records leave the cleared list in place.
        this.data.clear();
        if (records!=null){
            this.data = records;
        }
    }

    public void addDatas(List<OverseasSpecialProjectInfo> records) {
        // Appends to the list held now, so after setData this grows the caller's list.
        if (records!=null){
            data.addAll(records);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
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
        return R.layout.overseasspecialproject_listview_item;
    }
}
