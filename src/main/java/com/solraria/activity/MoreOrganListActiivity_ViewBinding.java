/*
 * Finds each bound view of the activity under a root view, stores it in the matching field, and
 * routes clicks on the back view to onViewClicked through a debouncing listener. unbind clears
 * those fields and the click listener and may run only once.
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

public class MoreOrganListActiivity_ViewBinding implements Unbinder {
  private MoreOrganListActiivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View view2131230812;

  /**
   * Uses the window's decor view as the root for lookup.
   */
  public MoreOrganListActiivity_ViewBinding(MoreOrganListActiivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreOrganListActiivity_ViewBinding(final MoreOrganListActiivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed view fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreOrganListActiivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.llEmpty = null;
    target.recycler = null;
    target.activityRecyclerView = null;

    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
