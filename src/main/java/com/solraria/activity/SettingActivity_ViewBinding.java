/*
 * Looks up the settings screen's ten views by id under the given root and stores each in the
 * matching SettingActivity field. Clicks from eight of them, all but title and rlTitle, go to one
 * onViewClicked, which tells them apart by id. The lookups go through ButterKnife's Utils, which
 * throw IllegalStateException when an id is missing or the view has another type. Each clickable
 * view is also kept in its own field so unbind can detach its listener. Unbind works once and
 * throws on a second call.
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

/**
 * 设置界面
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings were already released.
     */
    private SettingActivity target;

    /**
     * These eight fields exist only so unbind can reach the views whose listeners it must remove.
     */
    private View backClickView;
    private View llPersonaldataClickView;
    private View llChangemobilenumberClickView;
    private View llAddressClickView;
    private View llFeedbackClickView;
    private View llXieyiClickView;
    private View llYinsiClickView;
    private View tvLogoutClickView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views take two steps: an untyped lookup whose error message names both the
        // field and the method, then castView to the field's type.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backClickView = view;
        // The debounced listeners share one enabled flag that is re-armed through a main-thread
        // post, so a double tap on back reaches onViewClicked, and finish, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title and rlTitle only get fields, with no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_personaldata, "field 'llPersonaldata' and method 'onViewClicked'");
        target.llPersonaldata = Utils.castView(view, R.id.ll_personaldata, "field 'llPersonaldata'", LinearLayout.class);
        llPersonaldataClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_changemobilenumber, "field 'llChangemobilenumber' and method 'onViewClicked'");
        target.llChangemobilenumber = Utils.castView(view, R.id.ll_changemobilenumber, "field 'llChangemobilenumber'", LinearLayout.class);
        llChangemobilenumberClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        llAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        llFeedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xieyi, "field 'llXieyi' and method 'onViewClicked'");
        target.llXieyi = Utils.castView(view, R.id.ll_xieyi, "field 'llXieyi'", LinearLayout.class);
        llXieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yinsi, "field 'llYinsi' and method 'onViewClicked'");
        target.llYinsi = Utils.castView(view, R.id.ll_yinsi, "field 'llYinsi'", LinearLayout.class);
        llYinsiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last clickable view; its click leads onViewClicked to either the logout confirmation
        // or the not-logged-in toast.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Checked before any field changes, so a second unbind leaves everything as it is and only
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views.
        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.llPersonaldata = null;
        target.llChangemobilenumber = null;
        target.llAddress = null;
        target.llFeedback = null;
        target.llXieyi = null;
        target.llYinsi = null;
        target.tvLogout = null;

        // Each listener captured the activity, so removing it stops the views from holding or
        // calling the activity after unbind.
        backClickView.setOnClickListener(null);
        backClickView = null;
        llPersonaldataClickView.setOnClickListener(null);
        llPersonaldataClickView = null;
        llChangemobilenumberClickView.setOnClickListener(null);
        llChangemobilenumberClickView = null;
        llAddressClickView.setOnClickListener(null);
        llAddressClickView = null;
        llFeedbackClickView.setOnClickListener(null);
        llFeedbackClickView = null;
        llXieyiClickView.setOnClickListener(null);
        llXieyiClickView = null;
        llYinsiClickView.setOnClickListener(null);
        llYinsiClickView = null;
        tvLogoutClickView.setOnClickListener(null);
        tvLogoutClickView = null;
    }
}
