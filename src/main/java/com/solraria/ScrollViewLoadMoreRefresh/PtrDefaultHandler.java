package com.solraria.ScrollViewLoadMoreRefresh;

import android.view.View;

/**
 * The usual answers for PtrHandler2.checkCanDoRefresh / checkCanDoLoadMore: pull down only when
 * the content is scrolled to its top, pull up only when it is scrolled to its end.
 */
public class PtrDefaultHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content != null && !content.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
