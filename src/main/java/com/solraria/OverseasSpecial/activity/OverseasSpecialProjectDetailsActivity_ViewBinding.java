/*
 * Connects the detail screen's views to the activity's fields, from the photo pager and its
 * counters to the clickable rows, buttons and the scroll view. The clickable views share one
 * handler, which receives the clicked view and can branch on its id. Display-only views are looked
 * up with one typed call. Clickable ones take two calls, so that the plain View can also be kept
 * for unbind.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;

/**
 * Binds OverseasSpecialProjectDetailsActivity's 28 view fields and sends clicks on 6 views to onViewClicked.
 */
public class OverseasSpecialProjectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private OverseasSpecialProjectDetailsActivity target;

  /**
   * Each of these fields holds a clickable view, so unbind can remove its listener once the
   * activity's own fields are gone.
   */
  private View llCollectsView;

  private View llContactagencyView;

  private View backView;

  private View tvBuynowView;

  private View llOrganView;

  private View tvDaohangView;

  /**
   * With the decor view as root, any id in the window can be found.
   */
  public OverseasSpecialProjectDetailsActivity_ViewBinding(OverseasSpecialProjectDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverseasSpecialProjectDetailsActivity_ViewBinding(final OverseasSpecialProjectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // If any lookup throws, the constructor ends there. Earlier fields and listeners stay set, and
    // no binder is returned, so unbind can never be called for them.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", FrameLayout.class);
    target.pointGroup = Utils.findRequiredViewAsType(source, R.id.pointGroup, "field 'pointGroup'", LinearLayout.class);
    // The view must be an androidx ViewPager, matching the import; any other pager class fails the
    // cast.
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'photoNum'", TextView.class);
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    // The view with this id must be a ProgressBar or a subclass of it.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    // findRequiredView returns the plain View, castView checks it against the field's type, and
    // the plain View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_collects, "field 'llCollects' and method 'onViewClicked'");
    target.llCollects = Utils.castView(view, R.id.ll_collects, "field 'llCollects'", LinearLayout.class);
    llCollectsView = view;
    // All six listeners call the same onViewClicked, so the handler has to branch on p0's id. The
    // debouncing base ignores further clicks until a runnable it posts has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactagency, "field 'llContactagency' and method 'onViewClicked'");
    target.llContactagency = Utils.castView(view, R.id.ll_contactagency, "field 'llContactagency'", LinearLayout.class);
    llContactagencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after two other clickable views; the order only decides which missing id is reported
    // first.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views with no listener.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This view is a TextView rather than a layout, so castView is given TextView.class to match
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onViewClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    tvBuynowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMechanismname = Utils.findRequiredViewAsType(source, R.id.tv_mechanismname, "field 'tvMechanismname'", TextView.class);
    target.tvOrganintro = Utils.findRequiredViewAsType(source, R.id.tv_organintro, "field 'tvOrganintro'", TextView.class);
    // Another clickable row; its plain View is saved in llOrganView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
    target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
    llOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Several ids below differ only by prefix, such as ll_ll_group and ll_group, so each field
    // must use exactly the id shown.
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.llLlGroup = Utils.findRequiredViewAsType(source, R.id.ll_ll_group, "field 'llLlGroup'", LinearLayout.class);
    target.llLlPricedetail = Utils.findRequiredViewAsType(source, R.id.ll_ll_pricedetail, "field 'llLlPricedetail'", LinearLayout.class);
    target.llPricedetail = Utils.findRequiredViewAsType(source, R.id.ll_pricedetail, "field 'llPricedetail'", LinearLayout.class);
    target.llLlPurchasenotes = Utils.findRequiredViewAsType(source, R.id.ll_ll_purchasenotes, "field 'llLlPurchasenotes'", LinearLayout.class);
    target.llPurchasenotes = Utils.findRequiredViewAsType(source, R.id.ll_purchasenotes, "field 'llPurchasenotes'", LinearLayout.class);
    // Bound without a listener, so clicks on this image are not routed to onViewClicked.
    target.ivProjectdetailsfavorites = Utils.findRequiredViewAsType(source, R.id.iv_projectdetailsfavorites, "field 'ivProjectdetailsfavorites'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The last clickable view; its plain View goes to tvDaohangView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onViewClicked'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
    tvDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view must be the ObservableScrollView class from the utils package; a plain ScrollView
    // would fail the cast.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local and nulling it first makes a second unbind throw at once.
    OverseasSpecialProjectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the activity drops all its references to these
    // views.
    target.layoutAll = null;
    target.pointGroup = null;
    target.vpPhoto = null;
    target.photoNum = null;
    target.photoCount = null;
    target.loading = null;
    target.ivBack = null;
    target.title = null;
    target.rlTitle = null;
    target.llCollects = null;
    target.llContactagency = null;
    target.back = null;
    target.tvPrice = null;
    target.tvName = null;
    target.tvBuynow = null;
    target.tvMechanismname = null;
    target.tvOrganintro = null;
    target.llOrgan = null;
    target.llGroup = null;
    target.llLlGroup = null;
    target.llLlPricedetail = null;
    target.llPricedetail = null;
    target.llLlPurchasenotes = null;
    target.llPurchasenotes = null;
    target.ivProjectdetailsfavorites = null;
    target.tvAddress = null;
    target.tvDaohang = null;
    target.scrollview = null;

    // Listeners go last and use the kept views, because the activity fields above are already
    // null. Each listener captured the constructor's target and would otherwise keep calling it.
    llCollectsView.setOnClickListener(null);
    llCollectsView = null;
    llContactagencyView.setOnClickListener(null);
    llContactagencyView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvBuynowView.setOnClickListener(null);
    tvBuynowView = null;
    llOrganView.setOnClickListener(null);
    llOrganView = null;
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
  }
}
