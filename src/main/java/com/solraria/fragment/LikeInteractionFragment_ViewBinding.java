/*
 * Connects the three @BindView fields of LikeInteractionFragment to views in the inflated layout,
 * and clears them again. The constructor looks each view up by id and casts it to the field's
 * type. unbind works once, because it nulls target and a second call then throws
 * IllegalStateException.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

public class LikeInteractionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null in unbind to mark the bindings as
   * cleared.
   */
  private LikeInteractionFragment target;

  @UiThread
  public LikeInteractionFragment_ViewBinding(LikeInteractionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not a ListView.
    // The description string names the field in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeInteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to destroyed views.
    target.listview = null;
    target.activityRecyclerView = null;
    target.llEmpty = null;
  }
}
