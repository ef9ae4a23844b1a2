/*
 * Connects the fragment's three view fields to views in its inflated layout, and clears them again
 * on unbind. The constructor looks up each view by id and casts it, failing with the field name in
 * the message if the view is missing or of another type.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrListView;

public class CloudShopkeeperHistoryRecordFragment_ViewBinding implements Unbinder {
  private CloudShopkeeperHistoryRecordFragment target;

  public CloudShopkeeperHistoryRecordFragment_ViewBinding(CloudShopkeeperHistoryRecordFragment target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PtrListView.class);
    target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    CloudShopkeeperHistoryRecordFragment target = this.target;
    // target is cleared before the fields, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.listview = null;
    target.fragmentPtrHomePtrFrame = null;
  }
}
