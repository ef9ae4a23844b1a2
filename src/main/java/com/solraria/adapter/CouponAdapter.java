/*
 * Shows the coupon name of each entry in the given list, one row per coupon.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.app.BaseActivityAdapter;
import com.solraria.model.ProjectConfirmOrderItemCouponInfo;

import java.util.List;

public class CouponAdapter extends BaseActivityAdapter {

    private Activity activity;
    private List<ProjectConfirmOrderItemCouponInfo> list;
    public CouponAdapter(Context context, Activity activity, List<ProjectConfirmOrderItemCouponInfo> list) {
        super(context, activity, list);
        this.list=list;
        this.activity=activity;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on every call instead of reusing the view passed in, and reads the
        // row's coupon straight from the constructor's list.
        view=View.inflate(context,R.layout.coupon_listview_item,null);
        TextView tv_couponname=view.findViewById(R.id.tv_couponname);

        tv_couponname.setText(list.get(i).getCouponName());
        return view;
    }
}
