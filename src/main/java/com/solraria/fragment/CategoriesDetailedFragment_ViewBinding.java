/*
 * Connects the views of CategoriesDetailedFragment by id and sends clicks on three rows
 * (ll_recommend, ll_wordofmouth, ll_organ) to its onViewClicked. The constructor looks up each
 * required view; the three clickable rows are also stored here so unbind can remove their
 * listeners. unbind sets every bound field to null and then detaches the three listeners, and it
 * works only once.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.NoScrollListView;

public class CategoriesDetailedFragment_ViewBinding implements Unbinder {
  private CategoriesDetailedFragment target;

  /**
   * Kept so that unbind can remove this row's listener after the fragment's matching field is set
   * to null.
   */
  private View llRecommendClickView;

  private View llWordofmouthClickView;

  private View llOrganClickView;

  @UiThread
  public CategoriesDetailedFragment_ViewBinding(final CategoriesDetailedFragment target,
      View source) {
    this.target = target;

    // Reused for each of the three clickable rows in turn.
    View view;
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvRecommend1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend1, "field 'tvRecommend1'", TextView.class);
    // The row is found as a plain View first, so it can get a listener, and is then cast to
    // LinearLayout for the field. The description string names both the field and the method for
    // any error message.
    view = Utils.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend' and method 'onViewClicked'");
    target.llRecommend = Utils.castView(view, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    llRecommendClickView = view;
    // Rapid repeated clicks are filtered out. The clicked view goes to onViewClicked, which can
    // tell the three rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWordofmouth = Utils.findRequiredViewAsType(source, R.id.tv_wordofmouth, "field 'tvWordofmouth'", TextView.class);
    target.tvWordofmouth1 = Utils.findRequiredViewAsType(source, R.id.tv_wordofmouth1, "field 'tvWordofmouth1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wordofmouth, "field 'llWordofmouth' and method 'onViewClicked'");
    target.llWordofmouth = Utils.castView(view, R.id.ll_wordofmouth, "field 'llWordofmouth'", LinearLayout.class);
    llWordofmouthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvOrgan1 = Utils.findRequiredViewAsType(source, R.id.tv_organ1, "field 'tvOrgan1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
    target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
    llOrganClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups fill fields only and attach no listeners.
    target.llHotprojects = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects, "field 'llHotprojects'", LinearLayout.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
    target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
    target.mygridview1 = Utils.findRequiredViewAsType(source, R.id.mygridview1, "field 'mygridview1'", MyGridView.class);
    target.llGridview1 = Utils.findRequiredViewAsType(source, R.id.ll_gridview1, "field 'llGridview1'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", NoScrollListView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ObservableScrollView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CategoriesDetailedFragment target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.tvRecommend = null;
    target.tvRecommend1 = null;
    target.llRecommend = null;
    target.tvWordofmouth = null;
    target.tvWordofmouth1 = null;
    target.llWordofmouth = null;
    target.tvOrgan = null;
    target.tvOrgan1 = null;
    target.llOrgan = null;
    target.llHotprojects = null;
    target.mygridview = null;
    target.llGridview = null;
    target.mygridview1 = null;
    target.llGridview1 = null;
    target.listview1 = null;
    target.llRecycler = null;
    target.scollview = null;
    target.activityRecyclerView = null;
    target.llEmpty = null;

    // Listeners are removed through the views stored here, because the fragment's fields were set
    // to null just above.
    llRecommendClickView.setOnClickListener(null);
    llRecommendClickView = null;
    llWordofmouthClickView.setOnClickListener(null);
    llWordofmouthClickView = null;
    llOrganClickView.setOnClickListener(null);
    llOrganClickView = null;
  }
}
