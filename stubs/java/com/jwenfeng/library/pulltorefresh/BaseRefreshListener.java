package com.jwenfeng.library.pulltorefresh;

/**
 * Stand-in for the unserved library com.jwenfeng:pulltorefresh (BaseRefreshListener): the
 * callbacks PullToRefreshLayout makes when the user pulls down to refresh or pulls up to load more.
 */
public interface BaseRefreshListener {

    /** Pulled down past the header and released: reload from the first page. */
    void refresh();

    /** Pulled up past the footer at the end of the content and released: load the next page. */
    void loadMore();
}
