/*
 * Connects the agreement activity's four view fields to views found by id under a root view, and
 * sends back clicks to its onViewClicked through a debouncing listener. The back view is stored
 * separately so unbind can remove that listener. unbind nulls all four fields, and a second call
 * throws.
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

public class CloudShopOwnewCertificationXieYiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here signals that bindings were already removed.
   */
  private CloudShopOwnewCertificationXieYiActivity target;

  private View view2131230812;

  public CloudShopOwnewCertificationXieYiActivity_ViewBinding(
      CloudShopOwnewCertificationXieYiActivity target) {
    // Lookups run against the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public CloudShopOwnewCertificationXieYiActivity_ViewBinding(
      final CloudShopOwnewCertificationXieYiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    // Debounced, so a click arriving while an earlier one is still pending is dropped before
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // title, rlTitle and iv have no handlers, so they are looked up and cast without keeping a
    // separate reference.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CloudShopOwnewCertificationXieYiActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.iv = null;

    // Detaching the listener drops its reference to the target activity.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
