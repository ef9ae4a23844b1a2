/*
 * Connects MonthlyPromotionStatisticsFragment's list and empty placeholder fields to views in its
 * layout. ButterKnife.bind in onCreateView creates this object, and the fragment calls unbind from
 * onDestroyView.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;

public class MonthlyPromotionStatisticsFragment_ViewBinding implements Unbinder {
  private MonthlyPromotionStatisticsFragment target;

  public MonthlyPromotionStatisticsFragment_ViewBinding(MonthlyPromotionStatisticsFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has the wrong view type.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    MonthlyPromotionStatisticsFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's response callback detects through its llEmpty
    // null check.
    target.llEmpty = null;
    target.listview = null;
  }
}
