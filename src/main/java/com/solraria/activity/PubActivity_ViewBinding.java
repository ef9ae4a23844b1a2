/*
 * Connects PubActivity's three option views to its fields and sends each click to onViewClicked.
 * The constructor finds each required id, casts it to LinearLayout and keeps the view so that
 * unbind can remove its listener. unbind clears the fields and listeners and can run only once.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * 创作菜单界面
 */
public class PubActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and null marks the bindings as cleared.
     */
    private PubActivity target;

    /**
     * These three views are kept only to remove their click listeners in unbind.
     */
    private View llPosttopicClickView;
    private View llReleasequestionsClickView;
    private View llCloseClickView;

    public PubActivity_ViewBinding(PubActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PubActivity_ViewBinding(final PubActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The description text names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ll_posttopic, "field 'llPosttopic' and method 'onViewClicked'");
        target.llPosttopic = Utils.castView(view, R.id.ll_posttopic, "field 'llPosttopic'", LinearLayout.class);
        llPosttopicClickView = view;
        // Each listener is Butter Knife's debouncing type, which filters rapid repeat clicks
        // before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_releasequestions, "field 'llReleasequestions' and method 'onViewClicked'");
        target.llReleasequestions = Utils.castView(view, R.id.ll_releasequestions, "field 'llReleasequestions'", LinearLayout.class);
        llReleasequestionsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
        target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
        llCloseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PubActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPosttopic = null;
        target.llReleasequestions = null;
        target.llClose = null;

        // Detaching the listeners stops the views from calling back into the activity after
        // unbinding.
        llPosttopicClickView.setOnClickListener(null);
        llPosttopicClickView = null;
        llReleasequestionsClickView.setOnClickListener(null);
        llReleasequestionsClickView = null;
        llCloseClickView.setOnClickListener(null);
        llCloseClickView = null;
    }
}
