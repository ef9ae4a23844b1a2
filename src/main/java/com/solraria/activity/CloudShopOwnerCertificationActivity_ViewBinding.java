/*
 * Connects the certification activity's thirteen view fields to views found by id under a root
 * view, and routes clicks from back, tvCode, tvSubmint, llCheckbox and tvXieyi to its
 * onViewClicked. Those five clickable views are also kept in fields of their own, so unbind can
 * later detach their listeners. unbind clears the target's fields and listeners, and throws if
 * called a second time.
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
import com.solraria.utils.ClearEditText;

public class CloudShopOwnerCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private CloudShopOwnerCertificationActivity target;

  /**
   * Kept so unbind can detach the back view's click listener; the next four fields do the same for
   * tvCode, tvSubmint, llCheckbox and tvXieyi, in that order.
   */
  private View view2131230812;

  private View view2131231510;

  private View view2131231701;

  private View view2131231109;

  private View view2131231740;

  public CloudShopOwnerCertificationActivity_ViewBinding(CloudShopOwnerCertificationActivity target) {
    // Lookups run against the window's decor view, so the activity's layout must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  public CloudShopOwnerCertificationActivity_ViewBinding(
      final CloudShopOwnerCertificationActivity target, View source) {
    this.target = target;

    View view;
    // For a view with both a field and a click method, the view is looked up once, cast for the
    // field, stored for unbind, and given a listener; the description string names both for error
    // messages.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending,
    // then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one step, and no reference to them is
    // kept.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'etRealname'", ClearEditText.class);
    target.etIdcardno = Utils.findRequiredViewAsType(source, R.id.et_idcardno, "field 'etIdcardno'", ClearEditText.class);
    target.etBankcardno = Utils.findRequiredViewAsType(source, R.id.et_bankcardno, "field 'etBankcardno'", ClearEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submint, "field 'tvSubmint' and method 'onViewClicked'");
    target.tvSubmint = Utils.castView(view, R.id.tv_submint, "field 'tvSubmint'", TextView.class);
    view2131231701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCheckbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_checkbox, "field 'llCheckbox' and method 'onViewClicked'");
    target.llCheckbox = Utils.castView(view, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CloudShopOwnerCertificationActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code running later must not use them.
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.etRealname = null;
    target.etIdcardno = null;
    target.etBankcardno = null;
    target.etMobile = null;
    target.etCode = null;
    target.tvCode = null;
    target.tvSubmint = null;
    target.ivCheckbox = null;
    target.llCheckbox = null;
    target.tvXieyi = null;

    // Removing each listener drops the anonymous class, and with it that view's reference to the
    // target activity.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231701.setOnClickListener(null);
    view2131231701 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
  }
}
