/*
 * Looks up a BindAlipayAccountActivity's six view fields under the given root view, or the window
 * decor view when none is passed, and sends clicks on the back and submit views to the activity's
 * onViewClicked through debouncing listeners. Both clickable views are also kept in their own
 * fields, so unbind can detach their listeners after clearing the activity's fields. A second
 * unbind throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

public class BindAlipayAccountActivity_ViewBinding implements Unbinder {
  private BindAlipayAccountActivity target;

  private View view7f08005c;

  /**
   * Keeps the submit view, also stored as tvSubmint, so its listener can still be removed after
   * that field is nulled in unbind.
   */
  private View view7f0803d5;

  public BindAlipayAccountActivity_ViewBinding(BindAlipayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAlipayAccountActivity_ViewBinding(final BindAlipayAccountActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f08005c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAccountnumber = Utils.findRequiredViewAsType(source, R.id.et_accountnumber, "field 'etAccountnumber'", EditText.class);
    // Fetched with findRequiredView and cast separately because the same view is needed both as
    // the TextView field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_submint, "field 'tvSubmint' and method 'onViewClicked'");
    target.tvSubmint = Utils.castView(view, R.id.tv_submint, "field 'tvSubmint'", TextView.class);
    view7f0803d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAlipayAccountActivity target = this.target;
    // Once target has been set to null, every later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.etName = null;
    target.etAccountnumber = null;
    target.tvSubmint = null;

    view7f08005c.setOnClickListener(null);
    view7f08005c = null;
    view7f0803d5.setOnClickListener(null);
    view7f0803d5 = null;
  }
}
