package com.solraria.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * IDLAdapter with a message string given at construction (e.g. the tab a list belongs to).
 */
public abstract class IDLMsgAdapter extends android.widget.BaseAdapter {

    protected Context context;
    protected Activity activity;
    protected String msg;
    private DataSource dataSource;

    public IDLMsgAdapter(Context context, Activity activity, String msg) {
        this.context = context;
        this.activity = activity;
        this.msg = msg;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    private List<?> data() {
        return dataSource == null ? null : dataSource.loadData(this);
    }

    @Override
    public int getCount() {
        List<?> list = data();
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        List<?> list = data();
        if (list == null) {
            return null;
        }
        int index = dataSource.getDataIndex(position);
        if (index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(dataSource.getLayoutResId(position), parent, false);
        }
        dataSource.refreshConvertViewWithData(position, convertView, getItem(position));
        return convertView;
    }

    /**
     * Releases the data source; afterwards the adapter shows no rows.
     */
    public void destroy() {
        dataSource = null;
    }

    public interface DataSource {
        void refreshConvertViewWithData(int position, View convertView, Object item);

        List<?> loadData(IDLMsgAdapter adapter);

        int getDataIndex(int position);

        int getLayoutResId(int position);
    }
}
