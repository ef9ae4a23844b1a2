package com.solraria.ScrollViewLoadMoreRefresh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The GridView placed as the content of a PtrClassicFrameLayout; the frame pulls it and asks
 * whether it can still scroll.
 */
public class PtrGridView extends GridView {

    public PtrGridView(Context context) {
        super(context);
    }

    public PtrGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
