/*
 * Wires the refund screen's views to the fields of a RefundSuccessfullyActivity and routes taps to
 * it. The constructor looks up each view by id under a root view and writes it into the matching
 * activity field. Five of those views also get a debounced click listener that forwards to the
 * activity's single onVeiwClicked handler. unbind() reverses this: it nulls every field it set,
 * detaches the five listeners, and throws if called a second time. The activity must have its
 * content laid out before construction, and must stop using the fields after unbind.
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
import com.solraria.view.RushBuyCountDownTimerView1;

/**
 * Holds the activity plus the five clickable views, so that unbind can later undo exactly what the
 * constructor did.
 */
public class RefundSuccessfullyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get written; unbind sets it to null, and that null is also the
   * marker that unbinding already happened.
   */
  private RefundSuccessfullyActivity target;

  /**
   * Only the views given listeners are kept here, because unbind must detach their listeners; the
   * other views need only the activity's fields cleared.
   */
  private View buynowClickView;

  private View backClickView;

  private View deleorderClickView;

  private View contactusClickView;

  private View fuzhiClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * otherwise the required lookups below find nothing and throw.
   */
  public RefundSuccessfullyActivity_ViewBinding(RefundSuccessfullyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source by id; a missing id or a view of another class throws, and the
   * quoted description names the field so a layout mismatch fails at screen creation rather than
   * later.
   */
  public RefundSuccessfullyActivity_ViewBinding(final RefundSuccessfullyActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    // For each clickable view the view is found once, cast for the field, remembered for unbind,
    // then given its listener; the local view is reused for every one of them.
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onVeiwClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    buynowClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap calls the handler once; all five listeners call the same
    // handler, which must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onVeiwClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deleorder, "field 'tvDeleorder' and method 'onVeiwClicked'");
    target.tvDeleorder = Utils.castView(view, R.id.tv_deleorder, "field 'tvDeleorder'", TextView.class);
    deleorderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvOrganizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tvOrganizationname'", TextView.class);
    target.tvOrganizationadress = Utils.findRequiredViewAsType(source, R.id.tv_organizationadress, "field 'tvOrganizationadress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_contactus, "field 'rlContactus' and method 'onVeiwClicked'");
    target.rlContactus = Utils.castView(view, R.id.rl_contactus, "field 'rlContactus'", RelativeLayout.class);
    contactusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onVeiwClicked'");
    target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
    fuzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeiwClicked(p0);
      }
    });
    target.tvPlacetime = Utils.findRequiredViewAsType(source, R.id.tv_placetime, "field 'tvPlacetime'", TextView.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.tvCouponprice = Utils.findRequiredViewAsType(source, R.id.tv_couponprice, "field 'tvCouponprice'", TextView.class);
    target.tvRealprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tvRealprice'", TextView.class);
    target.tvReceivecode = Utils.findRequiredViewAsType(source, R.id.tv_receivecode, "field 'tvReceivecode'", TextView.class);
    // This view must be a RushBuyCountDownTimerView1 in the layout, otherwise the lookup throws
    // here.
    target.tvExpiredtime = Utils.findRequiredViewAsType(source, R.id.tv_expiredtime, "field 'tvExpiredtime'", RushBuyCountDownTimerView1.class);
    target.llExpiredtime = Utils.findRequiredViewAsType(source, R.id.ll_expiredtime, "field 'llExpiredtime'", LinearLayout.class);
  }

  /**
   * May run at most once per binding; the activity's fields are unusable afterwards.
   */
  @Override
  public void unbind() {
    RefundSuccessfullyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so a repeated call fails at the null check above
    // instead of running on nulled views.
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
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
    target.tvStatus = null;
    target.tvDeleorder = null;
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
    target.tvReceivecode = null;
    target.tvExpiredtime = null;
    target.llExpiredtime = null;

    // The anonymous listeners capture the constructor's final target parameter, not this field;
    // without detaching them a tap would still reach the activity after unbind.
    buynowClickView.setOnClickListener(null);
    buynowClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    deleorderClickView.setOnClickListener(null);
    deleorderClickView = null;
    contactusClickView.setOnClickListener(null);
    contactusClickView = null;
    fuzhiClickView.setOnClickListener(null);
    fuzhiClickView = null;
  }
}
