/*
 * Fills accountturnover_listview_item rows from a list of AccountTurnoverInfo records for
 * IDLAdapter. The constructor passes this object to setDataSource, so IDLAdapter gets the list
 * from loadData, maps row i to element i through getDataIndex, and asks refreshConvertViewWithData
 * to bind each row. setData replaces the list, addDatas appends a page, and destroy empties it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.AccountTurnoverInfo;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountTurnoverListAdapter extends IDLAdapter implements IDLAdapter.DataSource {


    private final Context context;
    private Activity activity;
    private OnOrder onorder;

    public OnOrder getOnOrder() {
        return onorder;
    }

    public void setOnOrder(OnOrder onOrder) {
        this.onorder= onOrder;
    }


    public AccountTurnoverListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }

    @Override
    public void refreshConvertViewWithData(int i, View view, Object datad) {
        // A null item leaves the row's views untouched.
        if (datad == null) {
            return;
        }

        final AccountTurnoverInfo turnoverInfo = (AccountTurnoverInfo) datad;


        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);



        tv_name.setText(turnoverInfo.getTitle() + "");
        tv_des.setText(""+turnoverInfo.getMemo());

        // Only a positive balance is shown in orange. Zero and negatives, such as 0.0 or -50.0,
        // fall to the teal colour, and the text is formatted the same way.
        if (turnoverInfo.getBalance()>0){
            tv_price.setText(""+NumUtils.doubleToString(turnoverInfo.getBalance()));
            tv_price.setTextColor(context.getResources().getColor(R.color.c_FF7E00));
        }else {
            tv_price.setText(""+NumUtils.doubleToString(turnoverInfo.getBalance()));
            tv_price.setTextColor(context.getResources().getColor(R.color.c_08C7AD));
        }

        // Comparing against the literal means a null status is handled without error. Any status
        // other than "0", null included, shows the creation time in grey; "0" shows the review
        // label.
        if ("0".equals(turnoverInfo.getStatus())) {
            tv_status.setText("正在审核");
            tv_status.setTextColor(context.getResources().getColor(R.color.c_08C7AD));
        } else {
            tv_status.setText(""+turnoverInfo.getCreateTime());
            tv_status.setTextColor(context.getResources().getColor(R.color.c_808080));

        }

    }

    @Override
    public int getLayoutResId(int i) {
        return R.layout.accountturnover_listview_item;
    }

    private List<AccountTurnoverInfo> data = new ArrayList<>();

    @Override
    public List<?> loadData(IDLAdapter idlAdapter) {
        return data;
    }

    @Override
    public int getDataIndex(int i) {
        return i;
    }

    /**
     * Example: if the adapter holds list A and B is passed, A is emptied and B itself is kept, not
     * a copy. Passing A again clears nothing. Passing null empties the current list and keeps it.
     * Do not call after destroy.
     */
    public void setData(List<AccountTurnoverInfo> data) {
        if (this.data != data) {
            this.data.clear();
        }
        if (data != null) {
            this.data = data;
        }
    }

    public void addDatas(List<AccountTurnoverInfo> datas) {
        if (datas != null) {
            data.addAll(datas);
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

    public interface OnOrder{
        void OrderState(String id, String type,int position);
    }


}
