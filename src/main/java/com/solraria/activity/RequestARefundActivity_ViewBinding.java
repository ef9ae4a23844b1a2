/*
 * Connects RequestARefundActivity's annotated fields to the views in its layout and routes clicks
 * on the submit text and the back area to onVeiwClicked. The one-argument constructor searches
 * from the activity's window decor view. The two-argument constructor does the lookups and fails
 * if a required view is missing or has the wrong type. unbind releases the fields and listeners
 * and may run only once.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;

public class RequestARefundActivity_ViewBinding implements Unbinder {
  private RequestARefundActivity target;

  /**
   * Kept so unbind can remove the submit text's click listener; the next field does the same for
   * the back area.
   */
  private View view2131231702;

  private View view2131230812;

  public RequestARefundActivity_ViewBinding(RequestARefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source, so the layout must contain every
   * view listed here with the stated type.
   */
  public RequestARefundActivity_ViewBinding(final RequestARefundActivity target, View source) {
    this.target = target;

    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onVeiwClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131231702 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on submit reaches onVeiwClicked once.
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
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvRealprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tvRealprice'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
  }

  @Override
  public void unbind() {
    RequestARefundActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.rlTime = null;
    target.scrollview = null;
    target.tvSubmit = null;
    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tvProjectname = null;
    target.tvRealprice = null;
    target.etNote = null;

    // The listeners are removed so these views no longer hold a reference back to the activity
    // through their click handlers.
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
