/*
 * List adapter for an organization's packages. Each row shows a thumbnail, the name, the shared
 * organization text msg, the earnest price and the sales count. Tapping a row opens
 * ProjectDetailsActivity with the project id as a string extra named "id". Rows read their data
 * from list1, the list passed to the constructor.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.activity.ProjectDetailsActivity;
import com.solraria.app.BaseMsgAdapter;
import com.solraria.model.OrganDetailsInfo;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.List;

//套餐列表适配器
public class OrganDetailsSetMealAdapter extends BaseMsgAdapter {
    private final String msg;
    private final Activity activity;
    private List<OrganDetailsInfo.ProjectsBean> list1;
    /**
     * One placeholder image stands in while loading, when the URL is null and when the load fails.
     */
    private final RequestOptions options;

    public OrganDetailsSetMealAdapter(Context context, Activity activity, List<OrganDetailsInfo.ProjectsBean> list1, String msg) {
        super(context, activity, list1, msg);
        this.list1 = list1;
        this.activity = activity;
        this.msg = msg;

        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a fresh view on every call and ignores convertView, so no state carries over
        // from recycled rows.
        View view = View.inflate(context, R.layout.organdetailssetmeal_listview_item, null);

        ImageView iv_pic = view.findViewById(R.id.iv_pic);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_organname = view.findViewById(R.id.tv_organname);
        TextView tv_num = view.findViewById(R.id.tv_num);

        Glide.with(context).load(list1.get(position).getThumb()).apply(options).into(iv_pic);
        tv_name.setText("" + list1.get(position).getName());
        // msg is the same for every row, because it comes from the constructor and not from the
        // item.
        tv_organname.setText("" + msg);
        // The price is formatted by NumUtils, then prefixed with the yuan sign and followed by 起.
        tv_price.setText("￥" + NumUtils.doubleToString(list1.get(position).getEarnestPrice()) + "起");
        tv_num.setText("销量 " + list1.get(position).getSaledCnt());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at click time through the captured position, so it
                // reflects list1 as it is when tapped. An id of 42 is sent as "42".
                int id = list1.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + id);
                JumpActivityUtils.gotoBundleActivity(activity, ProjectDetailsActivity.class, bundle);
            }
        });
        return view;
    }
}
