/*
 * Fills the project screen's view fields from a root view and attaches debouncing listeners to
 * back and llQuanbuproject. The shared handler tells the two apart by view id. Lookups run in a
 * fixed order, and the first missing id or wrong type stops the constructor with an exception,
 * leaving the later fields unset. unbind clears every field and both listeners, and only once.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.view.NoScrollListView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds OverseasSpecialProjectActivity's 10 view fields and sends clicks on 2 views to onViewClicked.
 */
public class OverseasSpecialProjectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeated call throws.
   */
  private OverseasSpecialProjectActivity target;

  private View backView;

  private View llQuanbuprojectView;

  /**
   * The decor view root makes every id in the activity's window searchable.
   */
  public OverseasSpecialProjectActivity_ViewBinding(OverseasSpecialProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverseasSpecialProjectActivity_ViewBinding(final OverseasSpecialProjectActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description when the id is absent.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The cast succeeds only if the layout's view with this id is an XBanner or a subclass of it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // One lookup serves both the field and the click method, so the same view object fills both
    // roles.
    view = Utils.findRequiredView(source, R.id.ll_quanbuproject, "field 'llQuanbuproject' and method 'onViewClicked'");
    target.llQuanbuproject = Utils.castView(view, R.id.ll_quanbuproject, "field 'llQuanbuproject'", LinearLayout.class);
    llQuanbuprojectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    // Here rlTitle is a RelativeLayout, while other bindings cast the same id to LinearLayout; the
    // class must match this screen's own layout.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverseasSpecialProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.banner = null;
    target.tvName = null;
    target.ivZhankai = null;
    target.llProject = null;
    target.llQuanbuproject = null;
    target.listview = null;
    target.rlTitle = null;
    target.llEmpty = null;

    // Listeners are removed through the kept views because the activity fields are already null,
    // and each listener still holds the constructor's target.
    backView.setOnClickListener(null);
    backView = null;
    llQuanbuprojectView.setOnClickListener(null);
    llQuanbuprojectView = null;
  }
}
