/*
 * Connects the activity's view fields to views found under a layout root and routes clicks on the
 * back view to onViewClicked. unbind later clears those fields and removes the listener.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrListView;

public class PromotionProjectActivity_ViewBinding implements Unbinder {
  private PromotionProjectActivity target;

  private View view7f08005c;

  public PromotionProjectActivity_ViewBinding(PromotionProjectActivity target) {
    // With no source view given, lookups run under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionProjectActivity_ViewBinding(final PromotionProjectActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description text names the field and method for the error raised when the required view
    // is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept so that unbind can detach the click listener.
    view7f08005c = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PtrListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PromotionProjectActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.listview = null;
    target.llEmpty = null;
    target.fragmentPtrHomePtrFrame = null;

    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
  }
}
