/*
 * Looks up the views of an order screen inside a given root view, stores each in a field of the
 * activity, and wires five of them to the activity's single onVeiwClicked handler. The constructor
 * must run after the activity's layout exists, because every lookup is required and fails
 * otherwise. The five clickable views are also kept in fields of this object so that unbind can
 * detach their listeners later. unbind reverses the work once: it clears the activity's view
 * fields and listeners, and a second call throws.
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
import com.solraria.view.RushBuyCountDownTimerView;

/**
 * Holds the activity and the clickable views between binding and unbinding. After unbind, target
 * is null, and that null marks the bindings as gone.
 */
public class ToBePaidOrderActivity_ViewBinding implements Unbinder {
  private ToBePaidOrderActivity target;

  /**
   * Each field keeps one clicked view so unbind can remove its listener. All five views share one
   * handler on the activity, which tells them apart by the View it is passed.
   */
  private View tvBuynowClickView;
  private View backClickView;
  private View rlContactusClickView;
  private View tvFuzhiClickView;
  private View tvCancelorderClickView;

  /**
   * Binds against the window's decor view, so the content view must already be set. Called
   * earlier, the required lookups would find nothing and throw.
   */
  public ToBePaidOrderActivity_ViewBinding(ToBePaidOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToBePaidOrderActivity_ViewBinding(final ToBePaidOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View, cast into the typed
    // field, stored here, and given a listener, so the same instance ends up in all three places.
    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    // The description names both the field and the handler, so a missing view raises an error that
    // says what needed it. findRequiredView throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onVeiwClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    tvBuynowClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread re-enables
    // it, so a quick double tap reaches onVeiwClicked once. The anonymous class captures target,
    // which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVeiwClicked(clickedView);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onVeiwClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVeiwClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvOrganizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tvOrganizationname'", TextView.class);
    target.tvOrganizationadress = Utils.findRequiredViewAsType(source, R.id.tv_organizationadress, "field 'tvOrganizationadress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contactus, "field 'rlContactus' and method 'onVeiwClicked'");
    target.rlContactus = Utils.castView(view, R.id.rl_contactus, "field 'rlContactus'", RelativeLayout.class);
    rlContactusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVeiwClicked(clickedView);
      }
    });
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onVeiwClicked'");
    target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
    tvFuzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVeiwClicked(clickedView);
      }
    });
    target.tvPlacetime = Utils.findRequiredViewAsType(source, R.id.tv_placetime, "field 'tvPlacetime'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvCouponprice = Utils.findRequiredViewAsType(source, R.id.tv_couponprice, "field 'tvCouponprice'", TextView.class);
    target.tvRealprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tvRealprice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    // The field is typed as RushBuyCountDownTimerView. findRequiredViewAsType throws if the layout
    // holds a different class under this id.
    target.tvExpiredtime = Utils.findRequiredViewAsType(source, R.id.tv_expiredtime, "field 'tvExpiredtime'", RushBuyCountDownTimerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancelorder, "field 'tvCancelorder' and method 'onVeiwClicked'");
    target.tvCancelorder = Utils.castView(view, R.id.tv_cancelorder, "field 'tvCancelorder'", TextView.class);
    tvCancelorderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVeiwClicked(clickedView);
      }
    });
  }

  /**
   * Works once per binding. The target is read and nulled before anything else, so a second call
   * hits the null check and throws IllegalStateException instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    ToBePaidOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity sees null in every bound field, so any callback that runs
    // after unbind must check before using these views.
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
    target.tvRealprice = null;
    target.tvRemark = null;
    target.layoutAll = null;
    target.tvExpiredtime = null;
    target.tvCancelorder = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity. These five fields are always set by the constructor, so they are
    // non-null here.
    tvBuynowClickView.setOnClickListener(null);
    tvBuynowClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlContactusClickView.setOnClickListener(null);
    rlContactusClickView = null;
    tvFuzhiClickView.setOnClickListener(null);
    tvFuzhiClickView = null;
    tvCancelorderClickView.setOnClickListener(null);
    tvCancelorderClickView = null;
  }
}
