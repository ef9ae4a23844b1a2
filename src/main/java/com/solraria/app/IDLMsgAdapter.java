package com.solraria.app;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * IDLAdapter with a message string given at construction (e.g. the tab a list belongs to).
 */
public abstract class IDLMsgAdapter extends IDLAdapter {

    protected String msg;

    public IDLMsgAdapter(Context context, Activity activity, String msg) {
        super(context, activity);
        this.msg = msg;
    }

    public interface DataSource extends IDLAdapter.DataSource {
        List<?> loadData(IDLMsgAdapter adapter);

        @Override
        default List<?> loadData(IDLAdapter adapter) {
            return loadData((IDLMsgAdapter) adapter);
        }
    }
}
