/*
 * Connects MyWalletActivity's view fields to views found by id under a root view, and sends clicks
 * on back and tv_withdraw to the activity's onViewClicked. The constructor fills the fields in
 * layout order and stops at the first id that is missing or has the wrong widget type. unbind
 * works only once: it clears the activity's fields, then removes the two listeners it kept in
 * viewBack and viewTvWithdraw.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

/**
 * Binds MyWalletActivity's views from the given root; back, tv_withdraw clicks are routed to onViewClicked.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind call is detected.
     */
    private MyWalletActivity target;

    /**
     * The two clickable views are also kept here so unbind can remove their listeners after the
     * activity's own fields are cleared.
     */
    private View viewBack;
    private View viewTvWithdraw;

    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, Butter Knife throws, and this description appears in the message
        // so the failing field and method can be found.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled, then passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvCanpickmoney = Utils.findRequiredViewAsType(source, R.id.tv_canpickmoney, "field 'tvCanpickmoney'", TextView.class);
        target.tvTotalrebate = Utils.findRequiredViewAsType(source, R.id.tv_totalrebate, "field 'tvTotalrebate'", TextView.class);
        target.tvWaitrebate = Utils.findRequiredViewAsType(source, R.id.tv_waitrebate, "field 'tvWaitrebate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        viewTvWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvCanpickmoney = null;
        target.tvTotalrebate = null;
        target.tvWaitrebate = null;
        target.tvWithdraw = null;
        target.llEmpty = null;
        target.activityRecyclerView = null;
        target.listview = null;

        // Removing the listener drops the anonymous class, which holds the final target parameter,
        // so the view no longer keeps the activity reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvWithdraw.setOnClickListener(null);
        viewTvWithdraw = null;
    }
}
