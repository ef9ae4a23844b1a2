/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id, type-checks it and stores it in the activity's field. For eight of those views
 * it also installs a debouncing click listener that forwards to target.onViewClicked, and keeps
 * that view in its own field here. unbind() may run only once, after construction; it nulls the
 * activity's view fields, removes those listeners and drops the reference to the activity.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ClearEditText;

/**
 * 登录界面
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind(); null marks the binding as already cleared.
     */
    private LoginActivity target;

    /**
     * Each clickable view is kept here as well as in the activity's field, because unbind() nulls
     * the activity fields first and still needs these views to remove their listeners.
     */
    private View backClickView;
    private View registeredClickView;
    private View loginClickView;
    private View forgetPasswordClickView;
    private View verifyLoginClickView;
    private View weixinLoginClickView;
    private View loginXieyiClickView;
    private View loginYinsiClickView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no explicit root, the whole window is searched, so setContentView must already have
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description, if the id is missing from the layout, so
        // a renamed or removed view fails at bind time rather than leaving a null field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout; the same View instance becomes both
        // the activity field and the click source.
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backClickView = view;
        // The anonymous listener captures the final target, so it keeps the activity reachable
        // until unbind() removes it; DebouncingOnClickListener drops further clicks until a task
        // it posts to the main thread re-enables clicking.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound control calls the same onViewClicked with the clicked view, which is
                // the only way the handler can tell the eight controls apart.
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are found and type-checked in one call; no listener or
        // extra field is kept for them.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_registered, "field 'llRegistered' and method 'onViewClicked'");
        target.llRegistered = Utils.castView(view, R.id.ll_registered, "field 'llRegistered'", LinearLayout.class);
        registeredClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Both inputs are bound as ClearEditText, so the layout must declare that class or a
        // subclass for the type check to pass.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        loginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forgetpassword, "field 'llForgetpassword' and method 'onViewClicked'");
        target.llForgetpassword = Utils.castView(view, R.id.ll_forgetpassword, "field 'llForgetpassword'", LinearLayout.class);
        forgetPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_verifylogin, "field 'llVerifylogin' and method 'onViewClicked'");
        target.llVerifylogin = Utils.castView(view, R.id.ll_verifylogin, "field 'llVerifylogin'", LinearLayout.class);
        verifyLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixinlogin, "field 'llWeixinlogin' and method 'onViewClicked'");
        target.llWeixinlogin = Utils.castView(view, R.id.ll_weixinlogin, "field 'llWeixinlogin'", LinearLayout.class);
        weixinLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.weixinLogin = Utils.findRequiredViewAsType(source, R.id.weixin_login, "field 'weixinLogin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_loginxieyi, "field 'tvLoginxieyi' and method 'onViewClicked'");
        target.tvLoginxieyi = Utils.castView(view, R.id.tv_loginxieyi, "field 'tvLoginxieyi'", TextView.class);
        loginXieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginyinsi, "field 'tvLoginyinsi' and method 'onViewClicked'");
        target.tvLoginyinsi = Utils.castView(view, R.id.tv_loginyinsi, "field 'tvLoginyinsi'", TextView.class);
        loginYinsiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind() fails here instead of reaching the click-view fields that the first
        // call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields are null, so any code that touches them after
        // unbind sees null rather than a detached view.
        target.back = null;
        target.title = null;
        target.llRegistered = null;
        target.rlTitle = null;
        target.etPhone = null;
        target.etPassword = null;
        target.tvLogin = null;
        target.llForgetpassword = null;
        target.llVerifylogin = null;
        target.llWeixinlogin = null;
        target.weixinLogin = null;
        target.tvLoginxieyi = null;
        target.tvLoginyinsi = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // captured target, and then the stored view is dropped.
        backClickView.setOnClickListener(null);
        backClickView = null;
        registeredClickView.setOnClickListener(null);
        registeredClickView = null;
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        forgetPasswordClickView.setOnClickListener(null);
        forgetPasswordClickView = null;
        verifyLoginClickView.setOnClickListener(null);
        verifyLoginClickView = null;
        weixinLoginClickView.setOnClickListener(null);
        weixinLoginClickView = null;
        loginXieyiClickView.setOnClickListener(null);
        loginXieyiClickView = null;
        loginYinsiClickView.setOnClickListener(null);
        loginYinsiClickView = null;
    }
}
