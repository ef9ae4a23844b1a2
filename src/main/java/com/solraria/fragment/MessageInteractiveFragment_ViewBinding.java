/*
 * Connects the three @BindView fields of MessageInteractiveFragment to views in its inflated
 * layout, and clears them again. The constructor finds each view by id and casts it to the field's
 * type. unbind, called from the fragment's onDestroyView, nulls the fields that the fragment's
 * response handlers test for null.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

public class MessageInteractiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is nulled in unbind so that a second unbind is detected.
   */
  private MessageInteractiveFragment target;

  @UiThread
  public MessageInteractiveFragment_ViewBinding(MessageInteractiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view has the wrong
    // type. The string names the field in that error.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInteractiveFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recycler = null;
    // After this, activityRecyclerView is null, and the fragment's response handlers use that as
    // their signal to stop early.
    target.activityRecyclerView = null;
  }
}
