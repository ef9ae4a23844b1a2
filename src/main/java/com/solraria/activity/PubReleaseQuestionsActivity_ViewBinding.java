/*
 * Connects the activity's @BindView fields and its onViewClicked handler to the inflated layout.
 * The constructor looks up each view by id in the given root (the window's decor view for the
 * one-argument form), casts it to the field's type and stores it. It also attaches debouncing
 * click listeners on back and ll_release that forward to onViewClicked. unbind reverses this once:
 * it clears every bound field and both listeners, and a second call throws IllegalStateException.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.MyGridView;

public class PubReleaseQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PubReleaseQuestionsActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View viewBack;

  private View viewLlRelease;

  public PubReleaseQuestionsActivity_ViewBinding(PubReleaseQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PubReleaseQuestionsActivity_ViewBinding(final PubReleaseQuestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description when the id is missing or the view is of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // The tapped view is passed through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etReleasequestionsTitle = Utils.findRequiredViewAsType(source, R.id.et_releasequestions_title, "field 'etReleasequestionsTitle'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etReleasequestionsContent = Utils.findRequiredViewAsType(source, R.id.et_releasequestions_content, "field 'etReleasequestionsContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onViewClicked'");
    target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    viewLlRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.llRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerView'", LinearLayout.class);
    target.tvReleasequestionsContentNum = Utils.findRequiredViewAsType(source, R.id.tv_releasequestions_content_num, "field 'tvReleasequestionsContentNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PubReleaseQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.etReleasequestionsTitle = null;
    target.tvNum = null;
    target.etReleasequestionsContent = null;
    target.recyclerView = null;
    target.tvRelease = null;
    target.llRelease = null;
    target.gridview = null;
    target.llRecyclerView = null;
    target.tvReleasequestionsContentNum = null;

    // Removing the listeners drops the references these views hold back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlRelease.setOnClickListener(null);
    viewLlRelease = null;
  }
}
