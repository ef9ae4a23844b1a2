/*
 * Connects MyCollectionQuestionsAndAnswersFragment's three @BindView fields to views in its
 * inflated layout and clears them again. ButterKnife.bind in onCreateView builds this object, and
 * the Unbinder it returns is the one whose unbind runs here.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;

public class MyCollectionQuestionsAndAnswersFragment_ViewBinding implements Unbinder {
  private MyCollectionQuestionsAndAnswersFragment target;

  public MyCollectionQuestionsAndAnswersFragment_ViewBinding(
      MyCollectionQuestionsAndAnswersFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, naming the field in its message.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionQuestionsAndAnswersFragment target = this.target;
    // Unbinding works only once; because target is cleared, a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recycler = null;
    target.activityRecyclerView = null;
  }
}
