/*
 * Binds the back button, title bar, tab strip, pager and empty-state layout of the
 * category-details screen into CategoriesDetailedActivity's fields and sends back-button clicks to
 * its onViewClicked. The constructor fills the target's fields and keeps the back button so that
 * unbind, which may be called once, can null the fields and detach its listener.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;

public class CategoriesDetailedActivity_ViewBinding implements Unbinder {
  private CategoriesDetailedActivity target;

  private View view7f080115;

  public CategoriesDetailedActivity_ViewBinding(CategoriesDetailedActivity target) {
    // Uses the decor view as root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CategoriesDetailedActivity_ViewBinding(final CategoriesDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesDetailedActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on the already nulled
    // back-button field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tabs = null;
    target.viewpager = null;
    target.llEmpty = null;

    view7f080115.setOnClickListener(null);
    view7f080115 = null;
  }
}
