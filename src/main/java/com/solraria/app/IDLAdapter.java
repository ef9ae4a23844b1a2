package com.solraria.app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * List adapter whose rows come from a DataSource: the data list, the index of the item for a
 * position, the row layout, and the binding of an item to a row. Recycled rows are reused.
 */
public abstract class IDLAdapter extends android.widget.BaseAdapter {

    protected Context context;
    protected Activity activity;
    private DataSource dataSource;
    private final Map<View, Integer> rowLayouts = new WeakHashMap<>();

    public IDLAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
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
        int layoutResId = dataSource.getLayoutResId(position);
        Integer rowLayout = convertView == null ? null : rowLayouts.get(convertView);
        if (rowLayout == null || rowLayout.intValue() != layoutResId) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            rowLayouts.put(convertView, layoutResId);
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
        /**
         * Binds the item (null when there is none) to the row view.
         */
        void refreshConvertViewWithData(int position, View convertView, Object item);

        /**
         * The list the rows are built from (null counts as empty).
         */
        List<?> loadData(IDLAdapter adapter);

        /**
         * Index in the data list of the item shown at a position.
         */
        int getDataIndex(int position);

        /**
         * Layout of the row at a position.
         */
        int getLayoutResId(int position);
    }
}
