/*
 * Binds PromotionFlowInfo records into list rows that show a title, a count and two money amounts.
 * The adapter registers itself with IDLAdapter as its own data source. loadData gives the base
 * class the list held in data, getDataIndex maps positions one to one, and every row uses the same
 * layout. setData replaces that list, addDatas extends it, and destroy empties it and drops it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.PromotionFlowInfo;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class PromotionFlowListAdapter extends IDLAdapter implements IDLAdapter.DataSource {

    private List<PromotionFlowInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    private OnOrder onorder;
    public PromotionFlowListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        // Must come after super(...). It hands this adapter to the base class as the source of the
        // rows, the layout and the binding.
        setDataSource(this);
    }

    public OnOrder getOnOrder() {
        return onorder;
    }

    public void setOnOrder(OnOrder onorder) {
        this.onorder = onorder;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object item) {
        // A null item leaves the row's views untouched, so a recycled row keeps whatever text it
        // showed before.
        if(item != null){
            PromotionFlowInfo promotionFlowInfo = (PromotionFlowInfo)item;
            TextView tvName = (TextView)convertView.findViewById(R.id.tv_name);
            TextView tvCount = (TextView)convertView.findViewById(R.id.tv_diandanshunum);
            TextView tvRebate = (TextView)convertView.findViewById(R.id.tv_jiaoyiprice);
            TextView tvTotal = (TextView)convertView.findViewById(R.id.tv_fanyongprice);
            tvName.setText(promotionFlowInfo.getTitle());
            // The count gets a unit suffix. The two amounts below go through
            // NumUtils.doubleToString before their currency suffix is added.
            tvCount.setText(promotionFlowInfo.getCnt()+"笔");;
            tvRebate.setText(NumUtils.doubleToString(promotionFlowInfo.getRebateOk())+"元");;
            tvTotal.setText(NumUtils.doubleToString(promotionFlowInfo.getTotalAmount())+"元");;
        }
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    @Override
    public int getDataIndex(int position) {
        // Identity mapping: row position n reads element n of data.
        return position;
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.promotionflow_listview_item;
    }


    /**
     * Empties the list held so far, unless the given list is that same list. It then keeps the given
     * list itself, not a copy, so later addDatas calls append to the caller's list. Null leaves
     * the emptied list in place.
     */
    public void setData(List<PromotionFlowInfo> data) {
        if(this.data != data){
            this.data.clear();
        }
        if(data != null){
            this.data = data;
        }
    }

    /**
     * Appends to whichever list setData last kept, which may be the caller's own list. A null
     * argument is ignored.
     */
    public void addDatas(List<PromotionFlowInfo> data){
        if(data != null){
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        // The clear also empties any list a caller passed to setData, because that list was kept
        // rather than copied.
        super.destroy();
        if(data != null){
            data.clear();
            data = null;
        }
    }

    /**
     * Callback type stored through setOnOrder and returned by getOnOrder.
     */
    public interface OnOrder {
        void OrderState(String orderNo, String pkid, int orderstate);
    }
}
