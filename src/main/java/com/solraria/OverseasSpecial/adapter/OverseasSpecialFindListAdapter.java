/*
 * Lays out a list of sections, each with a title bar and a horizontally scrolling strip of items.
 * For every bound row, refreshConvertViewWithData builds a new OverseasSpecialFindRecyclerAdapter
 * for the strip and passes it the row's sub-list and display style. A click on the title bar opens
 * OverseasSpecialNewsActivity or OverseasSpecialRaidersActivity at a tab chosen by category id.
 * The class is its own data source for the IDLAdapter base, returning the held list and mapping
 * positions one to one, and setData and addDatas change that list without refreshing.
 */
package com.solraria.OverseasSpecial.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solraria.OverseasSpecial.activity.OverseasSpecialNewsActivity;
import com.solraria.OverseasSpecial.activity.OverseasSpecialRaidersActivity;
import com.solraria.OverseasSpecial.model.OverseasSpecialFindInfo;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OverseasSpecialFindListAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private List<OverseasSpecialFindInfo.RowsBean> data = new ArrayList<>();
    private final Context context;
    private Activity activity;

    public OverseasSpecialFindListAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        this.setDataSource(this);
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public void refreshConvertViewWithData(int i, View view, Object o) {
        if (o != null) {
            final OverseasSpecialFindInfo.RowsBean rowsBean = (OverseasSpecialFindInfo.RowsBean) o;

            TextView tv_title_left = (TextView) view.findViewById(R.id.tv_title);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            RelativeLayout rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);


            List<OverseasSpecialFindInfo.RowsBean.ListBean> list = rowsBean.getList();
            String showStyle = rowsBean.getShowStyle();

            // A new adapter and layout manager are created on each bind, so a reused row never
            // shows another section's items; the activity is passed as both the context and the
            // activity argument.
            OverseasSpecialFindRecyclerAdapter adapter = new OverseasSpecialFindRecyclerAdapter(activity, activity);
            recyclerView.setAdapter(adapter);
            // One span with horizontal orientation gives a single row that scrolls sideways.
            StaggeredGridLayoutManager layoutmanager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutmanager);
            adapter.setList(list,showStyle);

            //标题
            tv_title_left.setText("" + StringUtil.StringEmpty(rowsBean.getTitle()));

            // The listener is replaced on each bind, so it reads the category of the section now
            // shown.
            rl_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String categoryId = rowsBean.getCategoryId();
                    // Category "1" opens OverseasSpecialNewsActivity at index 0 and "2" opens it
                    // at index 1. Categories "4" and "5" open OverseasSpecialRaidersActivity at
                    // index 0 and 1. Any other id does nothing.
                    if (categoryId.equals("1")) {
                        Bundle bundle = new Bundle();//此处可以用来传递值
                        bundle.putInt("index", 0);
                        JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialNewsActivity.class, bundle);
                    } else if (categoryId.equals("2")) {
                        Bundle bundle = new Bundle();//此处可以用来传递值
                        bundle.putInt("index", 1);
                        JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialNewsActivity.class, bundle);
                    } else if (categoryId.equals("4")) {
                        Bundle bundle = new Bundle();//此处可以用来传递值
                        bundle.putInt("index", 0);
                        JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialRaidersActivity.class, bundle);
                    } else if (categoryId.equals("5")) {
                        Bundle bundle = new Bundle();//此处可以用来传递值
                        bundle.putInt("index", 1);
                        JumpActivityUtils.gotoBundleActivity(activity, OverseasSpecialRaidersActivity.class, bundle);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.overseasspecialfind_listview_item;
    }

    @Override
    public List<?> loadData(IDLAdapter idAdapter) {
        return data;
    }

    /**
     * Clearing first also empties any list a caller passed to an earlier setData. Null input
     * leaves the held list empty, and nothing is redrawn.
     */
    public void setData(List<OverseasSpecialFindInfo.RowsBean> data) {
        this.data.clear();
        if (data != null) {
            this.data = data;
        }
    }

    /**
     * Null is ignored, and new sections are appended to the held list with no refresh.
     */
    public void addDatas(List<OverseasSpecialFindInfo.RowsBean> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The list is set to null below, so this check keeps a second destroy from failing on it.
        if (null != data) {
            data.clear();
            data = null;
        }
    }

}
