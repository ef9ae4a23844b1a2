/*
 * Connects MyCouponExchangeActivity's four bound fields to views under a root and forwards taps on
 * the back and exchange views to one handler, which tells them apart by view id. Each clickable
 * view is kept in its own field so unbind can detach its listener. unbind clears the target first,
 * so it can run only once; a second call throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * Binds MyCouponExchangeActivity's views from the given root; back, tv_exchange clicks are routed to onViewClicked.
 */
public class MyCouponExchangeActivity_ViewBinding implements Unbinder {
    private MyCouponExchangeActivity target;

    private View viewBack;
    private View viewTvExchange;

    public MyCouponExchangeActivity_ViewBinding(MyCouponExchangeActivity target) {
        // The activity form binds against the window decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyCouponExchangeActivity_ViewBinding(final MyCouponExchangeActivity target, View source) {
        this.target = target;

        View view;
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
        target.etExchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'etExchange'", EditText.class);
        // Same steps as for back: find the required view, cast it into the field, keep it, and
        // attach a debounced listener that calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
        target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        viewTvExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCouponExchangeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.etExchange = null;
        target.tvExchange = null;

        // Listeners are removed through the kept references, because by this point target.back and
        // target.tvExchange have already been nulled.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvExchange.setOnClickListener(null);
        viewTvExchange = null;
    }
}
