/*
 * Connects AllCategoriesActivity's fields to views under a root view and routes the back tap to
 * its onViewClicked; unbind reverses it. Only the back view has a listener, so it is the only view
 * kept here. Each view is a required lookup cast to its field's type, so a missing or mistyped
 * view fails at bind time.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * Binds AllCategoriesActivity's views from the given root; back click is routed to onViewClicked.
 */
public class AllCategoriesActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here means the binding was already released.
     */
    private AllCategoriesActivity target;

    /**
     * The one clickable view, kept so unbind can remove its listener.
     */
    private View viewBack;

    public AllCategoriesActivity_ViewBinding(AllCategoriesActivity target) {
        // Uses the decor view as root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public AllCategoriesActivity_ViewBinding(final AllCategoriesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views have no listeners, so they are found and cast in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.listviewMenu = Utils.findRequiredViewAsType(source, R.id.listview_menu, "field 'listviewMenu'", ListView.class);
        target.listviewRight = Utils.findRequiredViewAsType(source, R.id.listview_right, "field 'listviewRight'", ListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AllCategoriesActivity target = this.target;
        // Nulling target before clearing fields makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.listviewMenu = null;
        target.listviewRight = null;
        target.llEmpty = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
