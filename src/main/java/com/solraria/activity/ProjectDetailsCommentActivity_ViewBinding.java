/*
 * Connects the comment activity's fields to views found under a source view, and sends clicks on
 * the back view to onViewClicked. The one-argument constructor searches the window's decor view,
 * so it can only work once the content view is in place. The findRequired helpers throw when an id
 * is missing or the view is of the wrong type. unbind nulls every field and removes the listener,
 * and it may run only once.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.view.TagFlowLayout;

public class ProjectDetailsCommentActivity_ViewBinding implements Unbinder {
  private ProjectDetailsCommentActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewBack;

  public ProjectDetailsCommentActivity_ViewBinding(ProjectDetailsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailsCommentActivity_ViewBinding(final ProjectDetailsCommentActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // The debouncing listener suppresses quick repeated taps before it forwards the view to
    // onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tvTuijian, "field 'tvTuijian'", TextView.class);
    target.multFlowLayout = Utils.findRequiredViewAsType(source, R.id.mult_flow_layout, "field 'multFlowLayout'", TagFlowLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDetailsCommentActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tvStar = null;
    target.tvTuijian = null;
    target.multFlowLayout = null;
    target.listview = null;
    target.activityRecyclerView = null;
    target.llEmpty = null;

    // Clearing the listener stops the back view from holding a reference to the activity through
    // the anonymous class.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
