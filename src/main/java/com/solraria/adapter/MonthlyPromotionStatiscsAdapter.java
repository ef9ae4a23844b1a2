/*
 * Shows DailyPromotionStatisticsInfo rows, each as a date and a count, in list items run by the
 * IDLAdapter base class. The base class reads the rows through loadData because the constructor
 * registers this adapter as its DataSource. setData swaps in the caller's list, addDatas appends
 * to it, and destroy empties the list and drops it.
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

public class MonthlyPromotionStatiscsAdapter extends IDLAdapter implements IDLAdapter.DataSource  {

    private List<DailyPromotionStatisticsInfo> data = new ArrayList<DailyPromotionStatisticsInfo>();
    private final Context context;

    private Activity activity;
    public MonthlyPromotionStatiscsAdapter(Context context, Activity activity) {
        super(context,activity);
        this.context=context;
        this.activity=activity;
        setDataSource(this);
    }


    @Override
    public int getLayoutResId(int position) {
        return R.layout.monthlypromotionstatiscs_listview_item;
    }
    @Override
    public void refreshConvertViewWithData(int index, View convertView,
                                           Object data) {
        if(data== null)
            return;
        DailyPromotionStatisticsInfo dailyPromotionStatisticsInfo=(DailyPromotionStatisticsInfo)data;
        TextView tv_dt=(TextView)convertView.findViewById(R.id.tv_dt);
        TextView tv_cnt=(TextView)convertView.findViewById(R.id.tv_cnt);
        // The empty-string suffix converts the date and count to text, giving "null" for a null
        // value.
        tv_dt.setText(dailyPromotionStatisticsInfo.getDt()+"");
        tv_cnt.setText(dailyPromotionStatisticsInfo.getCnt()+"");
    }
    @Override
    public List<?> loadData(IDLAdapter paramIDLAdapter) {
        return data;
    }
    /**
     * Empties the old list before adopting the given list without copying it. With null, the
     * adapter is left with the emptied list.
     */
    public void setData(List<DailyPromotionStatisticsInfo> newData) {
        this.data.clear();
        if (newData != null) {
            this.data = newData;
        }
    }

    public void addDatas(List<DailyPromotionStatisticsInfo> newDatas) {
        if (newDatas != null) {
            this.data.addAll(newDatas);
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if(this.data != null){
            data.clear();
            // After this, data is null, so loadData returns null.
            this.data =null;
        }
    }

    @Override
    public int getDataIndex(int paramInt) {
        return paramInt;
    }

}
