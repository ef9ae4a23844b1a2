/*
 * Connects the three @BindView fields of MyCollectionMicrocommunityFragment to views of the
 * inflated layout and clears them again when unbind is called.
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

public class MyCollectionMicrocommunityFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as cleared.
   */
  private MyCollectionMicrocommunityFragment target;

  @UiThread
  public MyCollectionMicrocommunityFragment_ViewBinding(MyCollectionMicrocommunityFragment target,
      View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionMicrocommunityFragment target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recycler = null;
    target.activityRecyclerView = null;
  }
}
