/*
 * Connects MyBalanceFragment's views by id for ButterKnife. The constructor fills the fragment's
 * two TextView fields and routes taps on the withdraw view to onViewClicked through a debouncing
 * listener. unbind clears both fields and removes that listener. The fragment binds in
 * onCreateView and unbinds in onDestroyView, and each binding can be unbound only once.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

public class MyBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyBalanceFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvTowithdrawView;

  public MyBalanceFragment_ViewBinding(MyBalanceFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_towithdraw, "field 'tvTowithdraw' and method 'onViewClicked'");
    target.tvTowithdraw = Utils.castView(view, R.id.tv_towithdraw, "field 'tvTowithdraw'", TextView.class);
    tvTowithdrawView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap produces a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWelfareamount = Utils.findRequiredViewAsType(source, R.id.tv_welfareamount, "field 'tvWelfareamount'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBalanceFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTowithdraw = null;
    target.tvWelfareamount = null;

    tvTowithdrawView.setOnClickListener(null);
    tvTowithdrawView = null;
  }
}
