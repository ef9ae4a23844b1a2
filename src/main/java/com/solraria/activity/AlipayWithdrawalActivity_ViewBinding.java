/*
 * Connects AlipayWithdrawalActivity's fields to views under a given root and routes taps on the
 * back and submit views to its onViewClicked; unbind detaches everything. Each view is found by id
 * and cast to its field's type, and the two clickable views are kept here so their listeners can
 * be removed. Required lookups mean a layout without one of these ids fails while binding.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * Binds AlipayWithdrawalActivity's views from the given root; back, tv_submint clicks are routed to onViewClicked.
 */
public class AlipayWithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; a second unbind sees null and throws.
     */
    private AlipayWithdrawalActivity target;

    private View viewBack;
    /**
     * Holds the submit view for unbind; the activity's tvSubmint field is cleared first, so this
     * reference is needed to reach the view.
     */
    private View viewTvSubmint;

    public AlipayWithdrawalActivity_ViewBinding(AlipayWithdrawalActivity target) {
        // Uses the decor view as root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public AlipayWithdrawalActivity_ViewBinding(final AlipayWithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are split here because the same view gets both a field and
        // a click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submint, "field 'tvSubmint' and method 'onViewClicked'");
        target.tvSubmint = Utils.castView(view, R.id.tv_submint, "field 'tvSubmint'", TextView.class);
        viewTvSubmint = view;
        // Debounced: taps that arrive before the previous one is handled are dropped, so a double
        // tap on submit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlipayWithdrawalActivity target = this.target;
        // Throws on a repeated unbind rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvAccount = null;
        target.tvBalance = null;
        target.tvSubmint = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvSubmint.setOnClickListener(null);
        viewTvSubmint = null;
    }
}
