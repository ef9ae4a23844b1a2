/*
 * Wires the registration screen's eight views to RegisteredActivity's fields by id. Three of them
 * (back, tvVerifycode, tvRegistered) also get a debounced listener that forwards to onViewClicked.
 * The constructor does the lookups under a root view; unbind nulls the fields and detaches the
 * three listeners, and throws if it is called twice.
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

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  /**
   * Kept only so unbind can detach the listeners on these three views.
   */
  private View backClickView;

  private View verifycodeClickView;

  private View registeredClickView;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this
   * constructor runs.
   */
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class throws, with the quoted text naming the field concerned.
   */
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once, cast for the field, stored for unbind, and given a
    // listener that ignores a repeat tap arriving before the previous one has been dispatched.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verifycode, "field 'tvVerifycode' and method 'onViewClicked'");
    target.tvVerifycode = Utils.castView(view, R.id.tv_verifycode, "field 'tvVerifycode'", TextView.class);
    verifycodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClicked'");
    target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    registeredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    RegisteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvVerifycode = null;
    target.etPassword = null;
    target.tvRegistered = null;

    // The listeners capture the constructor's final target parameter, so they must be detached or
    // taps would still reach the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    verifycodeClickView.setOnClickListener(null);
    verifycodeClickView = null;
    registeredClickView.setOnClickListener(null);
    registeredClickView = null;
  }
}
