/*
 * Wires a ConfirmOrderActivity's view fields to views found under a root view, then detaches them
 * again. The constructor looks up each id, checks its type and stores the view in the activity. It
 * keeps the three clickable views so that unbind can strip their listeners. unbind may run only
 * once, after construction, and it nulls every field the constructor set.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;

/**
 * Binds ConfirmOrderActivity's views from the given root; back, rl_address, tv_submit clicks are routed to onViewClicked.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private ConfirmOrderActivity target;

    /**
     * These clickable views are kept only so unbind can remove the listeners, which capture the
     * activity.
     */
    private View viewBack;
    private View viewRlAddress;
    private View viewTvSubmit;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if R.id.back is
        // absent, and castView throws if the view is not a LinearLayout. A layout change therefore
        // fails at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // ButterKnife's debouncing listener drops further clicks on any debounced view until it
        // re-arms on the main thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The shared handler receives the clicked view, so onViewClicked must tell the
                // three sources apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        viewRlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and type-checked in one step.
        target.tvNoaddress = Utils.findRequiredViewAsType(source, R.id.tv_noaddress, "field 'tvNoaddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // The layout must hold a CustomRoundAngleImageView here, or the type check throws.
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
        target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call hits the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to its views; activity code that
        // touches them after this gets null.
        target.back = null;
        target.title = null;
        target.rlAddress = null;
        target.tvNoaddress = null;
        target.llAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.ivProduct = null;
        target.tvProductname = null;
        target.tvCost = null;
        target.tvSubmit = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRlAddress.setOnClickListener(null);
        viewRlAddress = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
