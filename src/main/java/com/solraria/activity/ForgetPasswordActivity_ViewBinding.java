/*
 * Looks up ForgetPasswordActivity's view fields under a root view, type-checks each one and writes
 * it into the activity. It routes clicks on back, tvVerifycode and tvSubmint to the activity's
 * onViewClicked. Those three views are kept here so that unbind, which may run once, can remove
 * their listeners after nulling the fields.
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
import com.solraria.utils.ClearEditText;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means already unbound.
     */
    private ForgetPasswordActivity target;

    /**
     * Retained only so unbind can detach the click listeners.
     */
    private View backClickView;
    private View tvVerifycodeClickView;
    private View tvSubmintClickView;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches from the decor view, so any id in the window is found.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field and method if the id is missing; castView
        // throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // etPhone, etVerify and etPassword must be ClearEditText views; the activity attaches its
        // text watcher to them after binding returns.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verifycode, "field 'tvVerifycode' and method 'onViewClicked'");
        target.tvVerifycode = Utils.castView(view, R.id.tv_verifycode, "field 'tvVerifycode'", TextView.class);
        tvVerifycodeClickView = view;
        // Debouncing drops repeat taps that land before it re-enables, so one burst of taps on the
        // code button sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submint, "field 'tvSubmint' and method 'onViewClicked'");
        // The activity disables this view right after binding, so the listener stays attached but
        // gets no clicks until all three fields have text.
        target.tvSubmint = Utils.castView(view, R.id.tv_submint, "field 'tvSubmint'", TextView.class);
        tvSubmintClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.etPhone = null;
        target.etVerify = null;
        target.tvVerifycode = null;
        target.etPassword = null;
        target.tvSubmint = null;

        // Detaching the listeners removes their hold on the captured activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        tvVerifycodeClickView.setOnClickListener(null);
        tvVerifycodeClickView = null;
        tvSubmintClickView.setOnClickListener(null);
        tvSubmintClickView = null;
    }
}
