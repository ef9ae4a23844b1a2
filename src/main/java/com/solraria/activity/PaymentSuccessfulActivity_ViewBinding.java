/*
 * Looks up PaymentSuccessfulActivity's back, title, tv_projectname, tv_realprice, tv_lookorder and
 * tv_backhome views under a root view. Clicks on back, tv_lookorder and tv_backhome go to
 * onViewClicked, which tells them apart by id. unbind runs once: it clears the six fields, then
 * detaches the three listeners kept in this class.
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
 * Binds PaymentSuccessfulActivity's views from the given root; back, tv_lookorder, tv_backhome clicks are routed to onViewClicked.
 */
public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null is how a second unbind is rejected.
     */
    private PaymentSuccessfulActivity target;

    /**
     * The three clickable views are kept so their listeners can be removed even after the
     * activity's own fields are nulled.
     */
    private View viewBack;
    private View viewTvLookorder;
    private View viewTvBackhome;

    public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target) {
        // Uses the decor view as the root, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public PaymentSuccessfulActivity_ViewBinding(final PaymentSuccessfulActivity target, View source) {
        this.target = target;

        View view;
        // Throws naming 'back' and 'onViewClicked' if the id is missing, and castView throws if
        // the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // The debounced listener ignores a repeat click that arrives before the previous one is
        // handled, which keeps one tap from starting two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // tv_projectname and tv_realprice are display-only; the activity fills them from the order
        // response.
        target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
        target.tvRealprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tvRealprice'", TextView.class);
        // tv_lookorder and tv_backhome each get their own listener, but both call the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_lookorder, "field 'tvLookorder' and method 'onViewClicked'");
        target.tvLookorder = Utils.castView(view, R.id.tv_lookorder, "field 'tvLookorder'", TextView.class);
        viewTvLookorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_backhome, "field 'tvBackhome' and method 'onViewClicked'");
        target.tvBackhome = Utils.castView(view, R.id.tv_backhome, "field 'tvBackhome'", TextView.class);
        viewTvBackhome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentSuccessfulActivity target = this.target;
        // Throws on a repeated call instead of hitting the already-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first, so it no longer holds views after unbinding.
        target.back = null;
        target.title = null;
        target.tvProjectname = null;
        target.tvRealprice = null;
        target.tvLookorder = null;
        target.tvBackhome = null;

        // Each listener is detached so the anonymous class's captured target no longer ties the
        // activity to the views.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvLookorder.setOnClickListener(null);
        viewTvLookorder = null;
        viewTvBackhome.setOnClickListener(null);
        viewTvBackhome = null;
    }
}
