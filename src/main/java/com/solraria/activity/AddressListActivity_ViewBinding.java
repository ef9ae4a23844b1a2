/*
 * Connects AddressListActivity's fields to views found under a root view and sends clicks on the
 * back and add-address views to the activity's onViewClicked; unbind undoes all of it. The
 * constructor looks up each id, casts the view to the field's declared type, and keeps the two
 * clickable views in its own fields so their listeners can be detached later. The lookups are
 * required ones, so a layout that lacks any of these ids fails at construction instead of leaving
 * a null field.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * Binds AddressListActivity's views from the given root; back, tv_addaddress clicks are routed to onViewClicked.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and set to null there; that null is how a second unbind call is detected.
     */
    private AddressListActivity target;

    /**
     * Kept only so unbind can remove their click listeners after the activity's fields are
     * cleared.
     */
    private View viewBack;
    private View viewTvAddaddress;

    public AddressListActivity_ViewBinding(AddressListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_addaddress, "field 'tvAddaddress' and method 'onViewClicked'");
        target.tvAddaddress = Utils.castView(view, R.id.tv_addaddress, "field 'tvAddaddress'", TextView.class);
        viewTvAddaddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressListActivity target = this.target;
        // Reading and nulling target first makes a repeated unbind throw instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.listview = null;
        target.llEmpty = null;
        target.tvAddaddress = null;

        // Listeners are removed before the references are dropped so the views no longer hold the
        // activity through the anonymous classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvAddaddress.setOnClickListener(null);
        viewTvAddaddress = null;
    }
}
