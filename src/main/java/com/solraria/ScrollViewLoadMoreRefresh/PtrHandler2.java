package com.solraria.ScrollViewLoadMoreRefresh;

import android.view.View;

/**
 * What a PtrFrameLayout asks its user: whether the content may be pulled down (refresh) or up
 * (load more) now, and what to do once a pull is released past the header or footer. Either
 * action ends with PtrFrameLayout.refreshComplete().
 */
public interface PtrHandler2 {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);

    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
