package com.solraria.ScrollViewLoadMoreRefresh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView placed as the content of a PtrClassicFrameLayout; the frame pulls it and asks
 * whether it can still scroll.
 */
public class PtrListView extends ListView {

    public PtrListView(Context context) {
        super(context);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
