/*
 * Supplies micro-community news records to IDLAdapter, acting as its own data source. Each record
 * uses the same grid-item layout, showing a thumbnail, title and hit count. Tapping an item hands
 * its record to the Microcommunity callback. setData replaces the backing list, addDatas appends
 * to it, and destroy clears and releases it.
 */
package com.solraria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solraria.R;
import com.solraria.app.IDLAdapter;
import com.solraria.model.FindSearchInfo;
import com.solraria.utils.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 微社区 适配器
 */
public class FindSearchMicrocommunityAdapter extends IDLAdapter implements IDLAdapter.DataSource {
    private final Context context;
    private List<FindSearchInfo.NewsBean.RecordsBeanX> data = new ArrayList<>();
    private Microcommunity microcommunity;
    private Activity activity;
    private final CustomProgressDialog customProgressDialog;
    private final RequestOptions options;

    public FindSearchMicrocommunityAdapter(Context context, Activity activity) {
        super(context, activity);
        this.context = context;
        this.activity = activity;
        customProgressDialog = CustomProgressDialog.createDialog(activity, false);
        // Registering itself means IDLAdapter pulls layouts, indices and data from the overrides
        // below.
        setDataSource(this);
        // The thumbnail placeholder, fallback and error image are all the community logo.
        options = new RequestOptions().placeholder(R.mipmap.microcommunitylogo).fallback(R.mipmap.microcommunitylogo).error(R.mipmap.microcommunitylogo);
    }

    @Override
    public int getLayoutResId(int position) {
        return R.layout.microcommunity_gridview_item;
    }

    @Override
    public int getDataIndex(int position) {
        return position;
    }

    @Override
    public List<?> loadData(IDLAdapter adapter) {
        return data;
    }

    @Override
    public void refreshConvertViewWithData(final int dataIndex, View convertView, Object dataBean) {
        // A null record leaves the recycled view unchanged.
        if (dataBean != null) {
            final FindSearchInfo.NewsBean.RecordsBeanX record = (FindSearchInfo.NewsBean.RecordsBeanX) dataBean;
            ImageView iv_pic = convertView.findViewById(R.id.iv_pic);
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_hit = convertView.findViewById(R.id.tv_hit);
            Glide.with(context).load(record.getThumb()).apply(options).into(iv_pic);
            // Concatenation turns the title and hit count into text; a null shows as "null".
            tv_title.setText("" + record.getTitle());
            tv_hit.setText("" + record.getHits());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback must be set before items are tapped.
                    microcommunity.microcommunity(record);
                }
            });
        }
    }

    public void setData(List<FindSearchInfo.NewsBean.RecordsBeanX> mylist) {
        // clear() empties the list adopted earlier, so a list a caller passed before is emptied in
        // the caller's hands too. The new list is then kept by reference, and addDatas appends
        // into it. With null, the old list stays, now empty.
        data.clear();
        if (mylist != null) {
            data = mylist;
        }
    }

    public void addDatas(List<FindSearchInfo.NewsBean.RecordsBeanX> mylist) {
        if (mylist != null) {
            data.addAll(mylist);
        }
    }

    @Override
    public void destroy() {
        // After this, data is null, so setData and addDatas must not be called again.
        super.destroy();
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    public interface Microcommunity {
        void microcommunity(FindSearchInfo.NewsBean.RecordsBeanX records);
    }

    public void setMicrocommunity(Microcommunity microcommunity) {
        this.microcommunity = microcommunity;
    }

    public Microcommunity getMicrocommunity() {
        return microcommunity;
    }
}
