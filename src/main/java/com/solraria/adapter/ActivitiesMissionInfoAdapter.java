/*
 * Lists ActivitiesMissionInfo tasks in activitiesmissioninfo_listview_item rows. Each row shows a
 * title, the points and growth the task awards, a status button and an icon loaded with Glide. The
 * adapter registers itself with setDataSource, so IDLAdapter reads rows from loadData, and row i
 * maps to element i. A task that is not yet done forwards its tap to the ActivitiesMission
 * callback, which the owner sets through setActivitiesMission.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.ActivitiesMissionInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesMissionInfoAdapter extends IDLAdapter implements IDLAdapter.DataSource {


    private final Context context;
    private Activity activity;

    public ActivitiesMission getActivitiesMission() {
        return activitiesMission;
    }

    public void setActivitiesMission(ActivitiesMission activitiesMission) {
        this.activitiesMission = activitiesMission;
    }

    private ActivitiesMission activitiesMission;

    public ActivitiesMissionInfoAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(final int i, View view, Object datad) {
        if (datad == null) {
            return;
        }

        final ActivitiesMissionInfo activitiesMissionInfo = (ActivitiesMissionInfo) datad;
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_points = (TextView) view.findViewById(R.id.tv_points);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);


        ImageView iv_commenticon = (ImageView) view.findViewById(R.id.iv_commenticon);

        tv_title.setText(activitiesMissionInfo.getTitle() + "");
        // Growth is getPoints() / 10. With integer points, 25 shows 25 points and 2 growth,
        // because the remainder is dropped.
        tv_points.setText("+" + activitiesMissionInfo.getPoints() + "积分        +" + (activitiesMissionInfo.getPoints() / 10) + "成长值");

        // Status 0 shows a green button whose tap passes this item to activitiesMission; the
        // callback must already be set or the tap fails. Status 1 shows a grey done label and sets
        // no listener. Other values change neither the text nor the background.
        if (activitiesMissionInfo.getStatus() == 0) {
            tv_status.setText("去完成");
            tv_status.setBackgroundResource(R.drawable.bt_lvse_shape);
            tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activitiesMission.activitiesMission(activitiesMissionInfo);
                }
            });

        } else if (activitiesMissionInfo.getStatus() == 1) {
            tv_status.setText("已完成");
            tv_status.setBackgroundResource(R.drawable.bt_hui_shape);
        }


        // The icon URL is a fixed base path followed by the item's event key and .png.
        Glide
                .with(context)
                .load("https://img.assets.example/default_img/user_task/" + activitiesMissionInfo.getEventKey() + ".png")
                .into(iv_commenticon);


    }


    @Override
    public int getLayoutResId(int i) {
        return R.layout.activitiesmissioninfo_listview_item;
    }

    private List<ActivitiesMissionInfo> data = new ArrayList<>();

    @Override
    public List<?> loadData(IDLAdapter idlAdapter) {
        return data;
    }

    @Override
    public int getDataIndex(int i) {
        return i;
    }

    /**
     * A non-null list replaces the held one by reference and leaves the old list as it was. Null
     * empties the held list.
     */
    public void setData(List<ActivitiesMissionInfo> datas) {
        if (datas != null) {
            this.data = datas;
        } else {
            this.data.clear();
        }
    }

    public void addDatas(List<ActivitiesMissionInfo> datas) {
        if (datas != null) {
            data.addAll(datas);
        }
    }

    /**
     * Leaves data null, so addDatas and setData(null) fail after this. It must be the adapter's
     * last call.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    public interface ActivitiesMission {
        void activitiesMission(ActivitiesMissionInfo activitiesMissionInfo);
    }

}
