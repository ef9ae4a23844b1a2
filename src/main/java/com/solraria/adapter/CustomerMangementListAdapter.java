/*
 * Shows one row per customer: avatar, nick name, order count, transaction amount and rebate. Rows
 * with vip equal to 1 show the icon badge, hide the text tag, and label the amounts as sales and
 * expected income. All other rows show the text tag and label them as turnover and expected
 * commission.
 */
package com.solraria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.app.BaseAdapter;
import com.solraria.model.CustomerMangementInfo;
import com.solraria.utils.NumUtils;

import java.util.List;

public class CustomerMangementListAdapter extends BaseAdapter {

    private List<CustomerMangementInfo> list;
    /**
     * Placeholder, fallback and error share one picture, so a missing or failing avatar still
     * shows it.
     */
    private final RequestOptions options;
    public CustomerMangementListAdapter(Context context, List<CustomerMangementInfo> list) {
        super(context, list);
        this.list=list;
        options = new RequestOptions()
                .placeholder(R.mipmap.pic)
                .fallback(R.mipmap.pic)
                .error(R.mipmap.pic);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Built fresh on each call; the view passed in is not reused.
        view=View.inflate(context,R.layout.customermanagement_listview_item,null);
        TextView tv_name=view.findViewById(R.id.tv_name);
        TextView tv_type=view.findViewById(R.id.tv_type);
        ImageView iv_type=view.findViewById(R.id.iv_type);
        ImageView profile_image = view.findViewById(R.id.profile_image);
        TextView tv_diandanshunum=view.findViewById(R.id.tv_diandanshunum);
        TextView tv_diandanshu=view.findViewById(R.id.tv_diandanshu);
        TextView tv_jiaoyiprice=view.findViewById(R.id.tv_jiaoyiprice);
        TextView tv_jiaoyi=view.findViewById(R.id.tv_jiaoyi);
        TextView tc_fanyongprice=view.findViewById(R.id.tv_fanyongprice);
        TextView tc_fanyong=view.findViewById(R.id.tv_fanyong);



        // Only vip 1 takes this branch. 0 or any other value gets the else branch, which binds the
        // same numbers under different labels.
        if(list.get(i).getVip()==1){
            Glide.with((Context) context).load(""+list.get(i).getAvatar()).apply(options).into(profile_image);
            tv_name.setText(list.get(i).getNickName());
            tv_type.setVisibility(View.GONE);
            iv_type.setVisibility(View.VISIBLE);

            // Counts get the 笔 suffix, and amounts are formatted by NumUtils.doubleToString with 元
            // appended. For example, cnt 12 shows "12笔".
            tv_diandanshunum.setText(list.get(i).getCnt()+"笔");
            tv_diandanshu.setText("订单数");
            tv_jiaoyiprice.setText(NumUtils.doubleToString(list.get(i).getTotalAmount())+"元");
            tv_jiaoyi.setText("销售金额");
            tc_fanyongprice.setText(NumUtils.doubleToString(list.get(i).getTotalRebate())+"元");
            tc_fanyong.setText("预计收入");
        }else{
            Glide.with((Context) context).load(""+list.get(i).getAvatar()).apply(options).into(profile_image);
            tv_name.setText(list.get(i).getNickName());
            // Non-vip rows swap visibility: the text tag is shown and the icon is hidden.
            tv_type.setVisibility(View.VISIBLE);
            iv_type.setVisibility(View.GONE);
            tv_diandanshunum.setText(list.get(i).getCnt()+"笔");
            tv_diandanshu.setText("订单数");
            tv_jiaoyiprice.setText(NumUtils.doubleToString(list.get(i).getTotalAmount())+"元");
            tv_jiaoyi.setText("交易额");
            tc_fanyongprice.setText(NumUtils.doubleToString(list.get(i).getTotalRebate())+"元");
            tc_fanyong.setText("预计返佣");
        }

        return view;
    }
}
