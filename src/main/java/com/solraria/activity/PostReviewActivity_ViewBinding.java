/*
 * Binds the review-posting screen's views into the activity's fields and wires two clickable
 * containers to its single click handler. The constructor looks up each view by resource id under
 * the given root, and throws if any is missing or of the wrong type. It keeps the two clickable
 * views so unbind can detach their listeners. unbind then nulls every bound field and listener,
 * and must run at most once after construction, since a second call throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.view.RatingBar;
import com.solraria.view.TagFlowLayout;

public class PostReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is how a repeated unbind is
   * detected.
   */
  private PostReviewActivity target;

  /**
   * Held only so unbind can remove this view's listener after the activity's own field has been
   * nulled.
   */
  private View backView;

  private View llReleaseView;

  @UiThread
  public PostReviewActivity_ViewBinding(PostReviewActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be in
    // place or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostReviewActivity_ViewBinding(final PostReviewActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Both clickable views forward to the same onViewClicked, which has to tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etReview = Utils.findRequiredViewAsType(source, R.id.et_review, "field 'etReview'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    target.multFlowLayout = Utils.findRequiredViewAsType(source, R.id.mult_flow_layout, "field 'multFlowLayout'", TagFlowLayout.class);
    target.ivIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_ivProduct, "field 'ivIvProduct'", CustomRoundAngleImageView.class);
    target.tvOrganizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tvOrganizationname'", TextView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    // Same pattern as the back view: one lookup feeds the typed field, the stored reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onViewClicked'");
    target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    llReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReviewActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.etReview = null;
    target.tvNum = null;
    target.recyclerview = null;
    target.ratingbar = null;
    target.tvTuijian = null;
    target.multFlowLayout = null;
    target.ivIvProduct = null;
    target.tvOrganizationname = null;
    target.tvProjectname = null;
    target.tvPaytime = null;
    target.tvRelease = null;
    target.llRelease = null;
    target.llRecyclerView = null;

    // Listeners are removed after the fields are cleared; each anonymous listener holds the
    // activity, so leaving one attached keeps the activity reachable from that view.
    backView.setOnClickListener(null);
    backView = null;
    llReleaseView.setOnClickListener(null);
    llReleaseView = null;
  }
}
