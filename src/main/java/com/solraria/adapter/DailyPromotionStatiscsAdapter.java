/*
 * Lists daily promotion statistics, one row per day with its date and count, using the adapter
 * itself as the data source of the base IDLAdapter.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.DailyPromotionStatisticsInfo;

import java.util.ArrayList;
import java.util.List;

public class DailyPromotionStatiscsAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private Activity activity;
    /**
     * Starts empty. setData can swap in the caller's list, after which addDatas appends to that
     * list.
     */
    private List<DailyPromotionStatisticsInfo> data = new ArrayList<>();
    public DailyPromotionStatiscsAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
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
    public int getLayoutResId(int dataIndex) {
        return R.layout.dailypromotionstatiscs_listview_item;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        // A null item leaves the row's existing texts in place.
        if (data != null) {
            final DailyPromotionStatisticsInfo info=(DailyPromotionStatisticsInfo)data;
            TextView tv_dt = (TextView) convertView.findViewById(R.id.tv_dt);
            TextView tv_cnt = (TextView) convertView.findViewById(R.id.tv_cnt);
            // Both fields are turned into text by concatenation, so a null date shows as "null".
            tv_dt.setText(""+info.getDt());
            tv_cnt.setText(""+info.getCnt());

        }
    }
    /**
     * Clears the old list unless the same one is passed, then adopts the new list. Null leaves an
     * empty list, and no refresh is triggered.
     */
    public void setData(List<DailyPromotionStatisticsInfo> num) {
        if (data != num) {
            data.clear();
        }
        if (num != null) {
            data = num;
        }
    }

    public void addDatas(List<DailyPromotionStatisticsInfo> nums) {
        if (nums != null) {
            data.addAll(nums);
        }
    }


    /**
     * Leaves the list null, so setData and addDatas must not be called after this.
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
