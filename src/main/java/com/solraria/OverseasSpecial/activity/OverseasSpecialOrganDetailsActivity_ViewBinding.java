/*
 * Wires the views of the organ-details screen into fields of the activity and sends clicks on four
 * of those views to the activity's onViewClicked. The one-argument constructor searches under the
 * activity window's decor view. The two-argument constructor does the same lookups against any
 * root view it is given. The four clickable views are also kept in private fields, so unbind can
 * remove their listeners. Call unbind at most once. It nulls every activity field the constructor
 * set, then detaches and drops the clickable views.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.RatingBar;

public class OverseasSpecialOrganDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it to detect a second call.
   */
  private OverseasSpecialOrganDetailsActivity target;

  /**
   * These views are held here as well as in the activity's fields, so unbind can still reach them
   * after it has nulled the activity's fields.
   */
  private View tvSubmitAttentionView;
  private View tvDeleteAttentionView;
  private View backView;
  private View tvDaohangView;

  public OverseasSpecialOrganDetailsActivity_ViewBinding(OverseasSpecialOrganDetailsActivity target) {
    // The decor view is the root, so any id in the window can be found. The lookups run at once,
    // so the activity's layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OverseasSpecialOrganDetailsActivity_ViewBinding(final OverseasSpecialOrganDetailsActivity target,
      View source) {
    this.target = target;

    // Reused as a scratch reference for each of the four clickable views in turn.
    View view;
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The view is found and then cast in two steps because it is needed both as the activity's
    // field and as the view that gets the listener. The description names the field and the method
    // so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_submit_attention, "field 'tvSubmitAttention' and method 'onViewClicked'");
    target.tvSubmitAttention = Utils.castView(view, R.id.tv_submit_attention, "field 'tvSubmitAttention'", TextView.class);
    tvSubmitAttentionView = view;
    // All four listeners call the same onViewClicked, so the activity must branch on the clicked
    // view's id. The debouncing base class ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_attention, "field 'tvDeleteAttention' and method 'onViewClicked'");
    target.tvDeleteAttention = Utils.castView(view, R.id.tv_delete_attention, "field 'tvDeleteAttention'", TextView.class);
    tvDeleteAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one fail with an exception that names the field if the id is missing
    // from the layout or has the wrong view type.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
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
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", FrameLayout.class);
    target.tvNature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tvNature'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llAptitude = Utils.findRequiredViewAsType(source, R.id.ll_aptitude, "field 'llAptitude'", LinearLayout.class);
    target.llIntro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCasescnt = Utils.findRequiredViewAsType(source, R.id.tv_casescnt, "field 'tvCasescnt'", TextView.class);
    target.tvDoctorcnt = Utils.findRequiredViewAsType(source, R.id.tv_doctorcnt, "field 'tvDoctorcnt'", TextView.class);
    target.recyclerImgaes = Utils.findRequiredViewAsType(source, R.id.recycler_imgaes, "field 'recyclerImgaes'", RecyclerView.class);
    target.mygridviewProject = Utils.findRequiredViewAsType(source, R.id.mygridview_project, "field 'mygridviewProject'", MyGridView.class);
    target.recyclerDoctors = Utils.findRequiredViewAsType(source, R.id.recycler_doctors, "field 'recyclerDoctors'", RecyclerView.class);
    target.mygridviewCases = Utils.findRequiredViewAsType(source, R.id.mygridview_cases, "field 'mygridviewCases'", MyGridView.class);
    target.tvTimeNature = Utils.findRequiredViewAsType(source, R.id.tv_time_nature, "field 'tvTimeNature'", TextView.class);
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvGlory = Utils.findRequiredViewAsType(source, R.id.tv_glory, "field 'tvGlory'", TextView.class);
    // This is the last of the four clickable views. It follows the same find, cast, keep and
    // listen steps as the other three.
    view = Utils.findRequiredView(source, R.id.tv_daohang, "field 'tvDaohang' and method 'onViewClicked'");
    target.tvDaohang = Utils.castView(view, R.id.tv_daohang, "field 'tvDaohang'", TextView.class);
    tvDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.llImgaes = Utils.findRequiredViewAsType(source, R.id.ll_imgaes, "field 'llImgaes'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    target.llCases = Utils.findRequiredViewAsType(source, R.id.ll_cases, "field 'llCases'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OverseasSpecialOrganDetailsActivity target = this.target;
    // A second call finds target already null and throws. target is cleared before the fields are
    // nulled, so a repeated call cannot get past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding view references after unbinding. Code
    // in the activity that uses these fields afterwards will see null.
    target.ivThumb = null;
    target.tvName = null;
    target.tvSubmitAttention = null;
    target.tvDeleteAttention = null;
    target.ratingbar = null;
    target.scrollview = null;
    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.layoutAll = null;
    target.tvNature = null;
    target.recyclerView = null;
    target.llAptitude = null;
    target.llIntro = null;
    target.tvAddress = null;
    target.tvIntro = null;
    target.tvCasescnt = null;
    target.tvDoctorcnt = null;
    target.recyclerImgaes = null;
    target.mygridviewProject = null;
    target.recyclerDoctors = null;
    target.mygridviewCases = null;
    target.tvTimeNature = null;
    target.tvFeature = null;
    target.tvGlory = null;
    target.tvDaohang = null;
    target.llDoctor = null;
    target.llImgaes = null;
    target.llProject = null;
    target.llCases = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener. Dropping the reference then releases the view from this binding.
    tvSubmitAttentionView.setOnClickListener(null);
    tvSubmitAttentionView = null;
    tvDeleteAttentionView.setOnClickListener(null);
    tvDeleteAttentionView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
  }
}
