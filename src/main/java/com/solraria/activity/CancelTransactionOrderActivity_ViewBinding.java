/*
 * Uses ButterKnife to fill CancelTransactionOrderActivity's twenty-one view fields from a source
 * view. Five of those views also get click listeners that all call the activity's onVeiwClicked
 * method. Each lookup checks that the view is present and has the field's type. The five clickable
 * views are kept here so that unbind can detach them. unbind clears every field and listener and
 * throws if it is called a second time.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.ObservableScrollView;

public class CancelTransactionOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and this is what rejects a repeated unbind.
   */
  private CancelTransactionOrderActivity target;

  /**
   * References to the clickable views are kept only so that unbind can set their listeners to
   * null.
   */
  private View view2131230812;

  private View view2131231336;

  private View view2131231496;

  private View view2131231536;

  private View view2131231567;

  public CancelTransactionOrderActivity_ViewBinding(CancelTransactionOrderActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CancelTransactionOrderActivity_ViewBinding(final CancelTransactionOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at bind time if the id is missing or the view is not the
    // requested class.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    // A view that is both a field and a click source is found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onVeiwClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    view2131231496 = view;
    // Debouncing ignores a tap that arrives before the previous one has been handled, so a double
    // tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onVeiwClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rlTitle is bound as a LinearLayout here, so the layout's rl_title view must be a
    // LinearLayout or the cast fails.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvOrganizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tvOrganizationname'", TextView.class);
    target.tvOrganizationadress = Utils.findRequiredViewAsType(source, R.id.tv_organizationadress, "field 'tvOrganizationadress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contactus, "field 'rlContactus' and method 'onVeiwClicked'");
    target.rlContactus = Utils.castView(view, R.id.rl_contactus, "field 'rlContactus'", RelativeLayout.class);
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onVeiwClicked'");
    target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvPlacetime = Utils.findRequiredViewAsType(source, R.id.tv_placetime, "field 'tvPlacetime'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvCouponprice = Utils.findRequiredViewAsType(source, R.id.tv_couponprice, "field 'tvCouponprice'", TextView.class);
    // The delete-order view gets the same shared handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.tv_deleorder, "field 'tvDeleorder' and method 'onVeiwClicked'");
    target.tvDeleorder = Utils.castView(view, R.id.tv_deleorder, "field 'tvDeleorder'", TextView.class);
    view2131231567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelTransactionOrderActivity target = this.target;
    // A second call fails loudly and does not silently run over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbind.
    target.ivProduct = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTime = null;
    target.rlTime = null;
    target.scrollview = null;
    target.tvBuynow = null;
    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tvProjectname = null;
    target.tvOrganizationname = null;
    target.tvOrganizationadress = null;
    target.rlContactus = null;
    target.tvOrderno = null;
    target.tvFuzhi = null;
    target.tvPlacetime = null;
    target.tvTotalprice = null;
    target.tvCouponprice = null;
    target.tvDeleorder = null;

    // Listeners are cleared in the order they were set, and each kept reference is then dropped.
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
    view2131231567.setOnClickListener(null);
    view2131231567 = null;
  }
}
