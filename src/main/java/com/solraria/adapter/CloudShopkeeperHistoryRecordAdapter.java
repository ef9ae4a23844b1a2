/*
 * Binds daily history records to a list, one row per record, showing its creation time, count,
 * total rebate and total amount. The adapter registers itself as the data source, so the base
 * class reads rows from the list held here. setData and addDatas change that list without
 * refreshing the view, so callers must notify afterward. An OnOrder listener can be stored and
 * read back through its getter and setter.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.CloudShopkeeperHistoryRecordInfo;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudShopkeeperHistoryRecordAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private Activity activity;
    /**
     * Starts empty. setData may replace it with the caller's own list, which addDatas then appends
     * to.
     */
    private List<CloudShopkeeperHistoryRecordInfo> data = new ArrayList<>();

    public CloudShopkeeperHistoryRecordAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    private CloudShopkeeperHistoryRecordAdapter.OnOrder onorder;

    public OnOrder getOnOrder() {
        return onorder;
    }

    public void setOnOrder(CloudShopkeeperHistoryRecordAdapter.OnOrder onorder) {
        this.onorder = onorder;
    }

    //定义回调接口
    public interface OnOrder {
        /**
         * Callback carrying an order id, a state string and the row position.
         */
        void OrderState(String id, String state, int pos);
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
        return R.layout.cloudshopkeeperhistoryrecord_listview_item;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        // A null item leaves convertView's existing texts unchanged.
        if (data != null) {
            final CloudShopkeeperHistoryRecordInfo info = (CloudShopkeeperHistoryRecordInfo) data;

            TextView tv_day = convertView.findViewById(R.id.tv_day);
            TextView tv_ordernum = convertView.findViewById(R.id.tv_ordernum);
            TextView tv_estimatedincome = convertView.findViewById(R.id.tv_estimatedincome);
            TextView tv_salesamount = convertView.findViewById(R.id.tv_salesamount);

            tv_day.setText("" + info.getCreateTime());
            tv_ordernum.setText("" + info.getCnt());
            // Money values are formatted by NumUtils.doubleToString, while the time and count are
            // turned into text by plain concatenation.
            tv_estimatedincome.setText(NumUtils.doubleToString(info.getTotalRebate()));
            tv_salesamount.setText(NumUtils.doubleToString(info.getTotalAmount()));


        }
    }

    /**
     * A different list clears the current one first and then takes its place. Null leaves the
     * cleared, empty list, and passing the same list keeps it untouched.
     */
    public void setData(List<CloudShopkeeperHistoryRecordInfo> num) {
        if (num != data) {
            data.clear();
        }
        if (num != null) {
            data = num;
        }
    }

    public void addDatas(List<CloudShopkeeperHistoryRecordInfo> nums) {
        if (nums != null) {
            data.addAll(nums);
        }
    }


    /**
     * After this the list is null, so setData and addDatas must not be called again.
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
