/*
 * ButterKnife view binding for QuestionsAndAnswersFragment. The constructor assigns five required
 * views to the fragment's fields and routes clicks on the circle button to onViewClicked. unbind
 * sets those fields to null and removes the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.view.DragFloatActionButton;

public class QuestionsAndAnswersFragment_ViewBinding implements Unbinder {
  private QuestionsAndAnswersFragment target;

  /**
   * Keeps the view that received a click listener, so unbind can remove that listener after the
   * fragment's field has been set to null.
   */
  private View view7f080080;

  @UiThread
  public QuestionsAndAnswersFragment_ViewBinding(final QuestionsAndAnswersFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    // The circle button is fetched first as a plain View, because it is needed both for the typed
    // field and for the listener.
    view = Utils.findRequiredView(source, R.id.circle_button, "field 'circle_button' and method 'onViewClicked'");
    target.circle_button = Utils.castView(view, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
    view7f080080 = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click too closely, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsAndAnswersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.activityRecyclerView = null;
    target.circle_button = null;
    target.llEmpty = null;
    target.layoutAll = null;

    // Removing the listener stops it from calling onViewClicked on the fragment after unbind.
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
  }
}
