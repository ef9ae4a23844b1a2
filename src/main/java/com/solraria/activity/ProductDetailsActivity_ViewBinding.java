/*
 * Binds the product-details screen's views into the activity's fields and sends clicks on the back
 * and redeem views to its onViewClicked. Every lookup is required, so a missing id or mismatched
 * type throws during construction. unbind clears the fields and detaches both listeners, and a
 * second call throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private ProductDetailsActivity target;

  /**
   * This and tvRedeemnowView are held only so unbind can remove their listeners.
   */
  private View backView;

  private View tvRedeemnowView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Searches under the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debounced listener forwards to onViewClicked, which switches on the view id to finish or
    // open the order screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeemnow, "field 'tvRedeemnow' and method 'onViewClicked'");
    target.tvRedeemnow = Utils.castView(view, R.id.tv_redeemnow, "field 'tvRedeemnow'", TextView.class);
    tvRedeemnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSaledcnt = Utils.findRequiredViewAsType(source, R.id.tv_saledcnt, "field 'tvSaledcnt'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // Rejects a repeated unbind by throwing instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvRedeemnow = null;
    target.rlTitle = null;
    target.ivProduct = null;
    target.tvName = null;
    target.tvSaledcnt = null;
    target.tvCost = null;

    // Detaching both listeners drops their references to the activity held by these views.
    backView.setOnClickListener(null);
    backView = null;
    tvRedeemnowView.setOnClickListener(null);
    tvRedeemnowView = null;
  }
}
