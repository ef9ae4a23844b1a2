/*
 * Connects VerifyLoginActivity's annotated fields to views and routes its clicks. The two-argument
 * constructor looks up each view by id under source, casts it and assigns the field. Nine views
 * also get a DebouncingOnClickListener that calls target.onViewClicked, and each of those views is
 * kept in a private field. unbind clears the target's fields and detaches those listeners. It may
 * run only once, because a second call finds target null and throws IllegalStateException.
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

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private VerifyLoginActivity target;

  /**
   * This and the following view fields hold only the clickable views, so that unbind can remove
   * their listeners. Views without a click handler are not stored here.
   */
  private View view7f08005c;

  private View view7f0801ec;

  private View view7f0803f3;

  private View view7f080375;

  private View view7f0801a2;

  private View view7f0801d3;

  private View view7f080200;

  private View view7f080377;

  private View view7f080378;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method. Utils uses it to report
    // which binding failed when the id is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f08005c = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onViewClicked,
    // which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in a single call and are not kept locally.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_registered, "field 'llRegistered' and method 'onViewClicked'");
    target.llRegistered = Utils.castView(view, R.id.ll_registered, "field 'llRegistered'", LinearLayout.class);
    view7f0801ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verifycode, "field 'tvVerifycode' and method 'onViewClicked'");
    target.tvVerifycode = Utils.castView(view, R.id.tv_verifycode, "field 'tvVerifycode'", TextView.class);
    view7f0803f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view7f080375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forgetpassword, "field 'llForgetpassword' and method 'onViewClicked'");
    target.llForgetpassword = Utils.castView(view, R.id.ll_forgetpassword, "field 'llForgetpassword'", LinearLayout.class);
    view7f0801a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_passwordlogin, "field 'llPasswordlogin' and method 'onViewClicked'");
    target.llPasswordlogin = Utils.castView(view, R.id.ll_passwordlogin, "field 'llPasswordlogin'", LinearLayout.class);
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // weixinLogin is only bound; WeChat taps arrive through ll_weixinlogin.
    target.weixinLogin = Utils.findRequiredViewAsType(source, R.id.weixin_login, "field 'weixinLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_weixinlogin, "field 'llWeixinlogin' and method 'onViewClicked'");
    target.llWeixinlogin = Utils.castView(view, R.id.ll_weixinlogin, "field 'llWeixinlogin'", LinearLayout.class);
    view7f080200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginxieyi, "field 'tvLoginxieyi' and method 'onViewClicked'");
    target.tvLoginxieyi = Utils.castView(view, R.id.tv_loginxieyi, "field 'tvLoginxieyi'", TextView.class);
    view7f080377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginyinsi, "field 'tvLoginyinsi' and method 'onViewClicked'");
    target.tvLoginyinsi = Utils.castView(view, R.id.tv_loginyinsi, "field 'tvLoginyinsi'", TextView.class);
    view7f080378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field first, so the binding no longer refers to the
    // activity once unbind returns.
    VerifyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity drops its view references.
    target.back = null;
    target.title = null;
    target.llRegistered = null;
    target.rlTitle = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvVerifycode = null;
    target.tvLogin = null;
    target.llForgetpassword = null;
    target.llPasswordlogin = null;
    target.weixinLogin = null;
    target.llWeixinlogin = null;
    target.tvLoginxieyi = null;
    target.tvLoginyinsi = null;

    // Each stored view loses its listener, which also releases the listener's reference to the
    // activity.
    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f0801ec.setOnClickListener(null);
    view7f0801ec = null;
    view7f0803f3.setOnClickListener(null);
    view7f0803f3 = null;
    view7f080375.setOnClickListener(null);
    view7f080375 = null;
    view7f0801a2.setOnClickListener(null);
    view7f0801a2 = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f080200.setOnClickListener(null);
    view7f080200 = null;
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
    view7f080378.setOnClickListener(null);
    view7f080378 = null;
  }
}
