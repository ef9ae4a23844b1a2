/*
 * Connects SearchActivity's fields to its layout views: the search box, the cancel text, the grid,
 * the delete area, the list and the history, empty and label containers. Clicks on the cancel text
 * and the delete area both go to onViewClicked, which must tell them apart by view id. The
 * two-argument constructor does every lookup and fails on a missing or wrongly typed view. unbind
 * clears the fields and listeners and throws if called again.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.solraria.R;
import com.solraria.utils.MyGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held so unbind can detach the cancel text's listener; the next field holds the delete area.
   */
  private View view2131232021;

  private View view2131231264;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, views are searched from the activity's window decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131232021 = view;
    // Debounced so that a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view2131231264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.labelsorgan = Utils.findRequiredViewAsType(source, R.id.labelsorgan, "field 'labelsorgan'", LabelsView.class);
    target.llRemen = Utils.findRequiredViewAsType(source, R.id.ll_remen, "field 'llRemen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.gridview = null;
    target.llDelete = null;
    target.listview = null;
    target.llHistory = null;
    target.llEmpty = null;
    target.labels = null;
    target.labelsorgan = null;
    target.llRemen = null;

    // Clearing the listeners after nulling the fields drops the last references from these views
    // to the activity.
    view2131232021.setOnClickListener(null);
    view2131232021 = null;
    view2131231264.setOnClickListener(null);
    view2131231264 = null;
  }
}
