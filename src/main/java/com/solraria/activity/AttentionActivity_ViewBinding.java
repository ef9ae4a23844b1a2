/*
 * Looks up the AttentionActivity's views by id under a root view, stores them in its fields, and
 * sends clicks on the back view to the activity's onViewClicked through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind undoes this: it nulls
 * the activity's fields, detaches the click listener held in view7f08005c, and throws on a second
 * call.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;
import com.solraria.view.NoScrollViewPager;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  /**
   * Keeps the back view so unbind can still detach its click listener after the activity's own
   * back field has been cleared.
   */
  private View view7f08005c;

  public AttentionActivity_ViewBinding(AttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AttentionActivity target = this.target;
    // target doubles as the bound flag; because it is nulled straight after this check, a repeated
    // unbind throws here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tabs = null;
    target.viewpager = null;

    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
  }
}
