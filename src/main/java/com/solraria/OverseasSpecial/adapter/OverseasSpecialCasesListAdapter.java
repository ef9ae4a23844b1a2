/*
 * Supplies case entries to the IDLAdapter base and registers itself as the base's data source,
 * mapping each position directly to the same list index. Every row uses the cases grid layout and
 * shows a thumbnail, title and patient name, and a click opens the web view screen with the
 * entry's release URL. The items are whole OverseasSpecialCasesListInfo objects rather than nested
 * beans.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.OverseasSpecial.model.OverseasSpecialCasesListInfo;
import com.solraria.R;
import com.solraria.activity.MillionRedEnvelopeCampaignWebViewActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class OverseasSpecialCasesListAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private List<OverseasSpecialCasesListInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;

    public OverseasSpecialCasesListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        this.setDataSource(this);
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public void refreshConvertViewWithData(int i, View view, Object o) {
        if (o != null) {
            final OverseasSpecialCasesListInfo casesListInfo = (OverseasSpecialCasesListInfo) o;
            ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_username = (TextView) view.findViewById(R.id.tv_username);

            // A null thumbnail becomes the string "null", and no placeholder options are applied.
            Glide.with(context).load(casesListInfo.getThumb() + "").into(iv_pic);
            //加载标题
            tv_title.setText(casesListInfo.getTitle() + "");
            //加载姓名
            tv_username.setText(casesListInfo.getPatientName() + "");
            // The listener is set again on each bind, so it matches the entry the view now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String releaseUrl = casesListInfo.getReleaseUrl();
                    Bundle bundle = new Bundle();//此处可以用来传递值
                    bundle.putString("url", releaseUrl + "");
                    JumpActivityUtils.gotoBundleActivity(activity, MillionRedEnvelopeCampaignWebViewActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.overseasspecialcases_gridview_item;
    }

    @Override
    public List<?> loadData(IDLAdapter idAdapter) {
        return data;
    }

    /**
     * The current list is emptied before the new reference is swapped in, so a list passed by an
     * earlier caller is cleared as well. Null input leaves the held list empty.
     */
    public void setData(List<OverseasSpecialCasesListInfo> data) {
        this.data.clear();
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Null is ignored and no refresh is triggered, so the caller has to redraw.
     */
    public void addDatas(List<OverseasSpecialCasesListInfo> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }
    @Override
    public void destroy() {
        super.destroy();
        // Clearing here also empties the list given to setData, because that list was kept by
        // reference.
        if (null != data){
            data.clear();
            data = null;
        }
    }

}
