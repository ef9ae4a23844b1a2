/*
 * Wires SignatureActivity's views for ButterKnife. Each bound id is looked up in the source view
 * and assigned to the activity's field, and clicks on back and save reach onViewClicked through
 * debouncing listeners. unbind nulls those fields and detaches both listeners, and it throws if
 * called a second time.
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

public class SignatureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a repeat call is detected.
   */
  private SignatureActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view2131230812;

  private View view2131231217;

  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // When binding from an activity, the search covers the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    view2131231217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Binding fails here if the layout lacks et_signature or that view is not an EditText.
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.llSave = null;
    target.rlTitle = null;
    target.etSignature = null;
    target.tvNum = null;

    // Removing the listeners releases their references to the activity.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
