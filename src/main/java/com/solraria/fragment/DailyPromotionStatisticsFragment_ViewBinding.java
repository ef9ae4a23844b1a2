/*
 * Binds the empty view and list of DailyPromotionStatisticsFragment by id. The typed lookups fail
 * with the field name if a view is missing or of the wrong type. unbind nulls both fields and the
 * target, and the fragment's onDestroyView calls it once per view.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;

public class DailyPromotionStatisticsFragment_ViewBinding implements Unbinder {
  private DailyPromotionStatisticsFragment target;

  public DailyPromotionStatisticsFragment_ViewBinding(DailyPromotionStatisticsFragment target,
      View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    DailyPromotionStatisticsFragment target = this.target;
    // target is cleared first, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.listview = null;
  }
}
