/*
 * Binds MainActivity's layout. The constructor looks up the frame container, the five tab
 * RadioButtons, the RadioGroup and the rbAdd image by id, and installs a debouncing click listener
 * on rbAdd that calls target.onViewClicked. unbind() may run only once; it nulls those activity
 * fields and removes the rbAdd listener.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * 主页
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); that is how a second unbind is detected and rejected.
     */
    private MainActivity target;

    private View rbAddClickView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.homeRadio = Utils.findRequiredViewAsType(source, R.id.homeRadio, "field 'homeRadio'", RadioButton.class);
        target.topicRadio = Utils.findRequiredViewAsType(source, R.id.topicRadio, "field 'topicRadio'", RadioButton.class);
        target.findRadio = Utils.findRequiredViewAsType(source, R.id.findRadio, "field 'findRadio'", RadioButton.class);
        target.memberRadio = Utils.findRequiredViewAsType(source, R.id.memberRadio, "field 'memberRadio'", RadioButton.class);
        target.cloudshopkeeperRadio = Utils.findRequiredViewAsType(source, R.id.cloudshopkeeperRadio, "field 'cloudshopkeeperRadio'", RadioButton.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'tabBar'", RadioGroup.class);
        // rbAdd is the only view with a click binding, so its View is also kept in rbAddClickView
        // for unbind().
        view = Utils.findRequiredView(source, R.id.rbAdd, "field 'rbAdd' and method 'onViewClicked'");
        target.rbAdd = Utils.castView(view, R.id.rbAdd, "field 'rbAdd'", ImageView.class);
        rbAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Failing here stops a repeated unbind before it dereferences the already-cleared
        // rbAddClickView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContainer = null;
        target.homeRadio = null;
        target.topicRadio = null;
        target.findRadio = null;
        target.memberRadio = null;
        target.cloudshopkeeperRadio = null;
        target.tabBar = null;
        target.rbAdd = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // captured.
        rbAddClickView.setOnClickListener(null);
        rbAddClickView = null;
    }
}
