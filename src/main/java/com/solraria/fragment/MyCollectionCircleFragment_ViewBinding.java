/*
 * Connects MyCollectionCircleFragment's empty-state layout, RecyclerView and PullToRefreshLayout
 * by id when ButterKnife.bind runs in onCreateView, and unbind sets those three fields back to
 * null. Each lookup throws if its id is absent or the view has another type, and a second unbind
 * throws IllegalStateException.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

public class MyCollectionCircleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which is how a repeated call is detected.
   */
  private MyCollectionCircleFragment target;

  public MyCollectionCircleFragment_ViewBinding(MyCollectionCircleFragment target, View source) {
    this.target = target;

    // Required lookups: each fails at bind time, not later, when the layout lacks the id.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so every unbind after the first throws.
    this.target = null;

    target.llEmpty = null;
    target.recycler = null;
    target.activityRecyclerView = null;
  }
}
