/*
 * Connects PendingOrderActivity's view fields to the views found by id under a root view and sends
 * clicks on five of them to onVeiwClicked. The one-argument constructor uses the window's decor
 * view as that root. Each lookup is required, so a missing id or a view of the wrong class throws,
 * with a message naming the field. The views that received click listeners are kept so that unbind
 * can detach them; unbind also nulls every bound field, and a second call throws.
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

public class PendingOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the already-cleared flag.
   */
  private PendingOrderActivity target;

  /**
   * Each clickable view is held separately so unbind can remove its listener.
   */
  private View backClickTarget;
  private View buyNowClickTarget;
  private View requestRefundClickTarget;
  private View contactClickTarget;
  private View fuzhiClickTarget;

  public PendingOrderActivity_ViewBinding(PendingOrderActivity activity) {
    // The decor view is the window's root, so any id in the activity layout can be found under it.
    this(activity, activity.getWindow().getDecorView());
  }

  public PendingOrderActivity_ViewBinding(final PendingOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.iv_back is missing or not an ImageView; the quoted text is used in that
    // exception's message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looks up and casts in two steps because the same view serves as both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onVeiwClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickTarget = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled in the same frame, so a double tap runs onVeiwClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which chooses its action by the clicked view's
        // id.
        target.onVeiwClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    // The buy-now view is stored both as tvBuynow and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onVeiwClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    buyNowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    // The refund view is bound and routed to onVeiwClicked in the same way.
    view = Utils.findRequiredView(source, R.id.tv_requestarefund, "field 'tvRequestarefund' and method 'onVeiwClicked'");
    target.tvRequestarefund = Utils.castView(view, R.id.tv_requestarefund, "field 'tvRequestarefund'", TextView.class);
    requestRefundClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvOrganizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tvOrganizationname'", TextView.class);
    target.tvOrganizationadress = Utils.findRequiredViewAsType(source, R.id.tv_organizationadress, "field 'tvOrganizationadress'", TextView.class);
    // The contact row is a RelativeLayout, so it is cast to that type rather than TextView.
    view = Utils.findRequiredView(source, R.id.rl_contactus, "field 'rlContactus' and method 'onVeiwClicked'");
    target.rlContactus = Utils.castView(view, R.id.rl_contactus, "field 'rlContactus'", RelativeLayout.class);
    contactClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvPlacetime = Utils.findRequiredViewAsType(source, R.id.tv_placetime, "field 'tvPlacetime'", TextView.class);
    target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvRealprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tvRealprice'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvCouponprice = Utils.findRequiredViewAsType(source, R.id.tv_couponprice, "field 'tvCouponprice'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // The copy button is the last clickable view bound.
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onVeiwClicked'");
    target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
    fuzhiClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvReceivecode = Utils.findRequiredViewAsType(source, R.id.tv_receivecode, "field 'tvReceivecode'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingOrderActivity target = this.target;
    // A second unbind call fails here instead of calling methods on views it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so a call that fails further on still counts as cleared.
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.ivProduct = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.tvTime = null;
    target.rlTime = null;
    target.scrollview = null;
    target.tvBuynow = null;
    target.tvRequestarefund = null;
    target.tvOrganizationname = null;
    target.tvOrganizationadress = null;
    target.rlContactus = null;
    target.tvOrderno = null;
    target.tvPlacetime = null;
    target.tvPaytime = null;
    target.tvProjectname = null;
    target.tvRealprice = null;
    target.tvTotalprice = null;
    target.tvCouponprice = null;
    target.ivQrcode = null;
    target.tvFuzhi = null;
    target.tvReceivecode = null;
    target.tvOrder = null;

    // Removing the listeners drops their references to the activity, so detached views no longer
    // keep it alive.
    backClickTarget.setOnClickListener(null);
    backClickTarget = null;
    buyNowClickTarget.setOnClickListener(null);
    buyNowClickTarget = null;
    requestRefundClickTarget.setOnClickListener(null);
    requestRefundClickTarget = null;
    contactClickTarget.setOnClickListener(null);
    contactClickTarget = null;
    fuzhiClickTarget.setOnClickListener(null);
    fuzhiClickTarget = null;
  }
}
