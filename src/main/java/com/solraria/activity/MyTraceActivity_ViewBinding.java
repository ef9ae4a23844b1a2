/*
 * Assigns MyTraceActivity's title bar, list, pull-to-refresh container and empty-state views from
 * a root view, and wires the back view so its taps reach the click handler. The constructor looks
 * up each view in turn and fails on the first one that is missing or of the wrong type. unbind
 * reverses this by clearing the target, each field and the back listener.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

/**
 * Binds MyTraceActivity's 6 view fields and sends clicks on 1 view to onViewClicked.
 */
public class MyTraceActivity_ViewBinding implements Unbinder {
  private MyTraceActivity target;

  /**
   * Held only so unbind can remove the back listener after target.back has been cleared.
   */
  private View backView;

  public MyTraceActivity_ViewBinding(MyTraceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTraceActivity_ViewBinding(final MyTraceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The field named activityRecyclerView holds a PullToRefreshLayout, not a RecyclerView; the
    // list itself is recycler.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyTraceActivity target = this.target;
    // Nulling target right after this check makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.recycler = null;
    target.activityRecyclerView = null;
    target.llEmpty = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
