package com.solraria.app;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * List-backed adapter with a message string given at construction; the subclass builds the
 * rows in getView from the same list.
 */
public abstract class BaseMsgAdapter extends android.widget.BaseAdapter {

    protected Context context;
    protected Activity activity;
    protected List<?> list;
    protected String msg;

    public BaseMsgAdapter(Context context, Activity activity, List<?> list, String msg) {
        this.context = context;
        this.activity = activity;
        this.list = list;
        this.msg = msg;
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
