/*
 * Wires SignInActivity's views for ButterKnife. The constructor looks up each bound id in the
 * source view, assigns it to the activity's field, and sends clicks on back and on the submit
 * button to onViewClicked. unbind reverses this by nulling the fields and removing the two click
 * listeners, and it can run only once.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which makes a second unbind throw.
   */
  private SignInActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131231554;

  private View view2131230812;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // When binding from an activity, the search covers its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws here if the id is missing or the view has another class, and names the
    // field in the message.
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_everydaysignsubmit, "field 'tvEverydaysignsubmit' and method 'onViewClicked'");
    target.tvEverydaysignsubmit = Utils.castView(view, R.id.tv_everydaysignsubmit, "field 'tvEverydaysignsubmit'", TextView.class);
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGewei = Utils.findRequiredViewAsType(source, R.id.tv_gewei, "field 'tvGewei'", TextView.class);
    target.tvShiwei = Utils.findRequiredViewAsType(source, R.id.tv_shiwei, "field 'tvShiwei'", TextView.class);
    target.tvBaiwei = Utils.findRequiredViewAsType(source, R.id.tv_baiwei, "field 'tvBaiwei'", TextView.class);
    target.tvContinuousday = Utils.findRequiredViewAsType(source, R.id.tv_continuousday, "field 'tvContinuousday'", TextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDes = null;
    target.seekbar = null;
    target.scrollview = null;
    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tvEverydaysignsubmit = null;
    target.tvGewei = null;
    target.tvShiwei = null;
    target.tvBaiwei = null;
    target.tvContinuousday = null;
    target.layoutAll = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
  }
}
