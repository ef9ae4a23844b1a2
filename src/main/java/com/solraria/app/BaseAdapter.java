package com.solraria.app;

import android.content.Context;

import java.util.List;

/**
 * List-backed adapter; the subclass builds the rows in getView from the same list.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {

    protected Context context;
    protected List<?> list;

    public BaseAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
