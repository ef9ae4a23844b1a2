/*
 * Connects ChangeMobileNumberActivity to its layout: the constructor looks up each bound view by
 * id, stores it in the activity's field, and routes clicks on back, tv_verifycode and tv_submint
 * to onViewClicked. unbind reverses this once, nulling the activity's fields and detaching the
 * listeners. The private View fields exist so unbind can still reach the three clickable views
 * after the activity's references are gone.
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
 * Binds ChangeMobileNumberActivity's 8 view fields and sends clicks on 3 views to onViewClicked.
 */
public class ChangeMobileNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats null as a sign that it already ran.
   */
  private ChangeMobileNumberActivity target;

  private View backView;

  private View tvVerifycodeView;

  private View tvSubmintView;

  public ChangeMobileNumberActivity_ViewBinding(ChangeMobileNumberActivity target) {
    // Searches the window's decor view, so the activity must already have set its content view or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileNumberActivity_ViewBinding(final ChangeMobileNumberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the layout has no
    // back id, and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has been posted, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verifycode, "field 'tvVerifycode' and method 'onViewClicked'");
    target.tvVerifycode = Utils.castView(view, R.id.tv_verifycode, "field 'tvVerifycode'", TextView.class);
    tvVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submint, "field 'tvSubmint' and method 'onViewClicked'");
    target.tvSubmint = Utils.castView(view, R.id.tv_submint, "field 'tvSubmint'", TextView.class);
    tvSubmintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call to unbind hits the exception above.
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvVerifycode = null;
    target.etVerify = null;
    target.tvSubmint = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures as target.
    backView.setOnClickListener(null);
    backView = null;
    tvVerifycodeView.setOnClickListener(null);
    tvVerifycodeView = null;
    tvSubmintView.setOnClickListener(null);
    tvSubmintView = null;
  }
}
