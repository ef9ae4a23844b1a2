/*
 * Renders MoreOrganListInfo entries for the IDLAdapter base class, which pulls them through
 * loadData once the constructor has set this adapter as its DataSource. Each row shows a name, a
 * thumbnail, an optional distance, up to two priced projects, and a score drawn both as selected
 * rating stars and as text. Tapping the product area opens OrganDetailsActivity with the entry's
 * id in a Bundle. The row layout is the same one MoreOrganRecyerViewAdapter inflates, and the
 * binding steps match it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solraria.R;
import com.solraria.activity.OrganDetailsActivity;
import com.solraria.app.IDLAdapter;
import com.solraria.model.MoreOrganListInfo;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.NumUtils;
import com.solraria.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class MoreOrganListViewAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private List<MoreOrganListInfo> data = new ArrayList<MoreOrganListInfo>();
    private final Context context;

    private Activity activity;

    public MoreOrganListViewAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        setDataSource(this);
    }


    @Override
    public int getLayoutResId(int position) {
        return R.layout.moreorgan_item_recycler;
    }

    @Override
    public void refreshConvertViewWithData(int index, View convertView,
                                           Object data) {
        if (data == null)
            return;
        final MoreOrganListInfo moreOrganListInfo = (MoreOrganListInfo) data;
        TextView tv_km = (TextView) convertView.findViewById(R.id.tv_km);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_product1 = (TextView) convertView.findViewById(R.id.tv_product1);
        TextView tv_product2 = (TextView) convertView.findViewById(R.id.tv_product2);
        TextView tv_star = (TextView) convertView.findViewById(R.id.tv_star);
        RatingBar ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
        CustomRoundAngleImageView iv_pic = (CustomRoundAngleImageView) convertView.findViewById(R.id.iv_pic);
        LinearLayout ll_product = (LinearLayout) convertView.findViewById(R.id.ll_product);
        tv_name.setText(moreOrganListInfo.getName() + "");
        // The thumbnail is requested with no placeholder or error image. The "" suffix passes the
        // text "null" when no thumb is set.
        Glide.with(activity)
                .load(moreOrganListInfo.getThumb() + "")
                .into(iv_pic);
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one hides
        // the distance. Any other value is shown with a suffix, for example "3.2" becomes "3.2km".
        if (TextUtils.isEmpty(moreOrganListInfo.getKm()) || "".equals(moreOrganListInfo.getKm())) {
            tv_km.setVisibility(View.GONE);
        } else {
            tv_km.setVisibility(View.VISIBLE);
            tv_km.setText(moreOrganListInfo.getKm() + "km");

        }
        // At most the first two projects are shown. With none, both lines are hidden; with one,
        // only the first line shows; with two or more, both lines are filled and the rest are
        // ignored. Each line reads "￥", then the price formatted by NumUtils.doubleToString, two
        // spaces, and the project name.
        if (moreOrganListInfo.getProjects().size() == 0) {
            tv_product1.setVisibility(View.GONE);
            tv_product2.setVisibility(View.GONE);
        } else if (moreOrganListInfo.getProjects().size() == 1) {
            tv_product1.setVisibility(View.VISIBLE);
            tv_product2.setVisibility(View.GONE);
            tv_product1.setText("￥" + NumUtils.doubleToString(moreOrganListInfo.getProjects().get(0).getPrice()) + "  " + moreOrganListInfo.getProjects().get(0).getName());

        } else if (moreOrganListInfo.getProjects().size() >= 2) {
            tv_product1.setVisibility(View.VISIBLE);
            tv_product2.setVisibility(View.VISIBLE);
            tv_product1.setText("￥" + NumUtils.doubleToString(moreOrganListInfo.getProjects().get(0).getPrice()) + "  " + moreOrganListInfo.getProjects().get(0).getName());
            tv_product2.setText("￥" + NumUtils.doubleToString(moreOrganListInfo.getProjects().get(1).getPrice()) + "  " + moreOrganListInfo.getProjects().get(1).getName());
        }
        // The cast truncates the score, so a score of 4.7 selects 4 stars while the text beside it
        // reads "4.7分".
        ratingbar.setSelectedNumber((int) (moreOrganListInfo.getScore()));
        tv_star.setText(moreOrganListInfo.getScore() + "分");
        // Only the product area is clickable, not the whole row. The id is passed as a string
        // under the key "id".
        ll_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", moreOrganListInfo.getId() + "");
                JumpActivityUtils.gotoBundleActivity(activity, OrganDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public List<?> loadData(IDLAdapter paramIDLAdapter) {
        return data;
    }

    /**
     * The previous list is emptied before being replaced, unless it is the given list itself, and
     * the given list is kept, not copied.
     * With null, the adapter keeps the emptied list.
     */
    public void setData(List<MoreOrganListInfo> newData) {
        if (newData != this.data) {
            this.data.clear();
        }
        if (newData != null) {
            this.data = newData;
        }
    }

    /**
     * Appends to whatever list is current. After setData, that is the caller's own list, so the
     * caller's list grows as well.
     */
    public void addDatas(List<MoreOrganListInfo> newDatas) {
        if (newDatas != null) {
            this.data.addAll(newDatas);
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if (this.data != null) {
            data.clear();
            this.data = null;
        }
    }

    @Override
    public int getDataIndex(int paramInt) {
        // Each position maps to the same list index.
        return paramInt;
    }

}
