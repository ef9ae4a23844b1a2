/*
 * ButterKnife binding for the raiders fragment: the constructor, called from ButterKnife.bind,
 * assigns the empty-state panel and RecyclerView from the root view. unbind, called from
 * onDestroyView, nulls both fields and the target.
 */
package com.solraria.OverseasSpecial.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;

public class OverseasSpecialRaidersFragment_ViewBinding implements Unbinder {
  private OverseasSpecialRaidersFragment target;

  @UiThread
  public OverseasSpecialRaidersFragment_ViewBinding(OverseasSpecialRaidersFragment target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the view type, so a layout mismatch fails at bind time.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverseasSpecialRaidersFragment target = this.target;
    // The first unbind nulls target, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recyclerview = null;
  }
}
