/*
 * Connects four fields of AttentionProjectFragment to views in the inflated layout, and
 * disconnects them on unbind. Each id is looked up with a required lookup, which raises an error
 * if the view is missing or has another type.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

public class AttentionProjectFragment_ViewBinding implements Unbinder {
  private AttentionProjectFragment target;

  @UiThread
  public AttentionProjectFragment_ViewBinding(AttentionProjectFragment target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionProjectFragment target = this.target;
    // unbind works only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recycler = null;
    target.activityRecyclerView = null;
    target.layoutAll = null;
  }
}
