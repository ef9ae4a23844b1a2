/*
 * Renders coupon rows for one coupon state through the IDLMsgAdapter base, feeding it by
 * registering itself as the DataSource. The msg string given to the constructor picks the state
 * for every row. "0" shows a usable coupon with a scope-specific background, and a tap opens
 * MainActivity with jumptype shopFragment. "1" and "2" show used or expired coupons on one shared
 * background with no tap action. loadData hands the base the held list, getLayoutResId gives one
 * row layout, and refreshConvertViewWithData fills each row from its MyCouponInfo.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraria.R;
import com.solraria.activity.MainActivity;
import com.solraria.app.IDLMsgAdapter;
import com.solraria.model.MyCouponInfo;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends IDLMsgAdapter implements IDLMsgAdapter.DataSource {
    /**
     * Starts as an empty list, so loadData does not return null before setData. destroy sets it to
     * null.
     */
    private List<MyCouponInfo> data = new ArrayList<>();
    private final Context context;
    private Activity activity;
    /**
     * Coupon state selector compared with "0", "1" and "2". Any other value leaves the status,
     * scope text and background as the layout defines them.
     */
    private String msg;

    public MyCouponAdapter(Context context, Activity activity, String msg) {
        super(context, activity, msg);
        this.context = context;
        this.activity = activity;
        this.msg = msg;
        // Registers this instance as the base class's DataSource, whose methods it implements
        // below.
        setDataSource(this);
    }


    /**
     * Empties the held list unless it is the caller's own list, then adopts the caller's list by
     * reference. A null argument leaves
     * the adapter empty. Because the list is shared, a later setData also clears the list handed
     * in earlier.
     */
    public void setData(List<MyCouponInfo> list) {
        if (data != list) {
            data.clear();
        }
        if (list != null) {
            data = list;
        }
    }

    /**
     * Appends to whatever list is held. After setData that is the caller's own list, so the
     * caller's list grows too. It must not be called after destroy, when data is null.
     */
    public void addDatas(List<MyCouponInfo> list) {
        if (list != null) {
            data.addAll(list);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clears before dropping the reference, so a list shared with the caller through setData
        // is emptied as well.
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    @Override
    public int getDataIndex(int position) {
        // Positions map one to one onto list indices, with no header or offset.
        return position;
    }

    @Override
    public List<?> loadData(IDLMsgAdapter adapter) {
        return data;
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.mycoupon_listview_item;
    }

    @Override
    public void refreshConvertViewWithData(int position, View convertView, Object data) {
        if (data != null) {
            MyCouponInfo myCouponListInfo = (MyCouponInfo) data;
            LinearLayout ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            TextView tv_couponname = (TextView) convertView.findViewById(R.id.tv_couponname);//优惠券名称
            TextView tv_apply = (TextView) convertView.findViewById(R.id.tv_apply);//优惠券适用范围
            TextView tv_price = (TextView) convertView.findViewById(R.id.tv_price);//优惠券面值
            TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);//优惠券状态（已失效、已使用、去使用）
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);//优惠券时间

            tv_couponname.setText(""+myCouponListInfo.getCouponName());
            // The face value uses NumUtils.doubleToString after a full-width yen sign and a space.
            tv_price.setText("￥ "+ NumUtils.doubleToString(myCouponListInfo.getPrice()));
            // Start and end times are joined as the model gives them, with no date formatting
            // here.
            tv_time.setText("有效期："+myCouponListInfo.getStartTime()+" 至 "+myCouponListInfo.getEndTime());

            // Only state "0" varies the background by apply, with values 0 to 3 picking four
            // different drawables. An apply outside 0 to 3 leaves tv_apply and the background
            // unchanged.
            if ("0".equals(msg)){
                tv_status.setText("去使用");
                if (myCouponListInfo.getApply() == 0) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon1);
                    tv_apply.setText("全场通用");
                } else if (myCouponListInfo.getApply() == 1) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon2);
                    tv_apply.setText("指定分类");
                } else if (myCouponListInfo.getApply() == 2) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon3);
                    tv_apply.setText("指定商品");
                }else if (myCouponListInfo.getApply() == 3) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon4);
                    tv_apply.setText("指定机构");
                }
            }else if ("1".equals(msg)) {
                // For used coupons every apply value shares one background and only the scope text
                // differs.
                tv_status.setText("已使用");
                if (myCouponListInfo.getApply() == 0) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("全场通用");
                } else if (myCouponListInfo.getApply() == 1) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("指定分类");
                } else if (myCouponListInfo.getApply() == 2) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("指定商品");
                } else if (myCouponListInfo.getApply() == 3) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("指定机构");
                }
            }else if ("2".equals(msg)) {
                // Expired coupons follow the same pattern as used ones: a single background, with
                // the scope text chosen by apply.
                tv_status.setText("已失效");
                if (myCouponListInfo.getApply() == 0) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("全场通用");
                } else if (myCouponListInfo.getApply() == 1) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("指定分类");
                } else if (myCouponListInfo.getApply() ==2) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("指定商品");
                }else if (myCouponListInfo.getApply() == 3) {
                    ll_bg.setBackgroundResource(R.mipmap.mycoupon5);
                    tv_apply.setText("指定机构");
                }
            }

            // The listener is attached in every state but acts only when msg is "0".
            ll_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(msg)){
                        Bundle bundle = new Bundle();
                        bundle.putString("jumptype", "shopFragment");
                        JumpActivityUtils.gotoBundleActivity(activity, MainActivity.class, bundle);
                    }
                }
            });
        }

    }

}
