/*
 * Links OverseasSpecialCasesActivity's fields to the views found under a root view, and sends
 * clicks on the back view to onViewClicked. The binding holds the activity and the back view until
 * unbind clears both, and unbind may run only once.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.MyGridView;
import com.stx.xhb.xbanner.XBanner;

public class OverseasSpecialCasesActivity_ViewBinding implements Unbinder {
  private OverseasSpecialCasesActivity target;

  private View backViewClick;

  public OverseasSpecialCasesActivity_ViewBinding(OverseasSpecialCasesActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public OverseasSpecialCasesActivity_ViewBinding(final OverseasSpecialCasesActivity target, View source) {
      this.target = target;

  View view;
    // Throws if R.id.back is missing; the text names the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    this.backViewClick = view;
    // The click listener captures the activity, so unbind below removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
    target.mygridviewCases = Utils.findRequiredViewAsType(source, R.id.mygridview_cases, "field 'mygridviewCases'", MyGridView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverseasSpecialCasesActivity target = this.target;
      // A second call throws, since the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.banner = null;
    target.gridview = null;
    target.llGridview = null;
    target.mygridviewCases = null;
    target.llEmpty = null;

    // Detaching the listener stops the back view from keeping a reference to the activity.
    this.backViewClick.setOnClickListener(null);
    this.backViewClick = null;

  }
}
