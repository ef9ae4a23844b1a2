/*
 * Wires BindPhoneActivity's views to its fields with ButterKnife and sends taps on the back
 * button, the verify-code text and the bind-phone text to the activity's single onViewClicked
 * method. The constructor looks up each view by id under a source view, casts it to the field's
 * type and stores it on the target. It also keeps the three clickable views in fields of its own.
 * unbind reverses this: it clears the target's fields and the kept listeners, and it may run only
 * once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private BindPhoneActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View view2131230812;

  private View view2131231408;

  private View view2131231577;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id, so a renamed or removed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    // All three listeners forward to the same onViewClicked, which must tell the views apart by
    // their id. The debouncing base class ignores a tap that arrives before the previous one has
    // been handled.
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
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bindphone, "field 'tvBindphone' and method 'onViewClicked'");
    target.tvBindphone = Utils.castView(view, R.id.tv_bindphone, "field 'tvBindphone'", TextView.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Guards against a second unbind, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.etPhone = null;
    target.etVerify = null;
    target.tvVerifycode = null;
    target.etPassword = null;
    target.tvBindphone = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
  }
}
