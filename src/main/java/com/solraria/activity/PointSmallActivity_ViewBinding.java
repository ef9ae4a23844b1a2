/*
 * Connects PointSmallActivity's view fields to the views under a root view and sends clicks on two
 * of them to onViewClicked. The constructor looks up each id, casts the view into the matching
 * field and keeps the clickable views. unbind later uses those views to remove their listeners and
 * clears every field. unbind can run only once per instance.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

/**
 * Binds PointSmallActivity's views from the given root; back, tv_exchangerecord clicks are routed to onViewClicked.
 */
public class PointSmallActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and null is how a second unbind is detected.
     */
    private PointSmallActivity target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View viewBack;
    private View viewTvExchangerecord;

    public PointSmallActivity_ViewBinding(PointSmallActivity target) {
        // Uses the window's decor view as the root, so the ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public PointSmallActivity_ViewBinding(final PointSmallActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in a single call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exchangerecord, "field 'tvExchangerecord' and method 'onViewClicked'");
        target.tvExchangerecord = Utils.castView(view, R.id.tv_exchangerecord, "field 'tvExchangerecord'", TextView.class);
        viewTvExchangerecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    }

    @Override
    public void unbind() {
        PointSmallActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvExchangerecord = null;
        target.llEmpty = null;
        target.activityRecyclerView = null;
        target.gridview = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvExchangerecord.setOnClickListener(null);
        viewTvExchangerecord = null;
    }
}
