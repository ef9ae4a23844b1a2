/*
 * Wires the views of the case-details screen into the fields of CasesDetailsActivity and routes
 * clicks on four of them to its onViewClicked, then undoes all of that in unbind. The constructor
 * looks up each view by id in the source hierarchy, casts it to the field's declared type and
 * assigns it straight onto the target, so those fields must be reachable from this class and
 * cannot be private. Views that carry a click handler are also kept in this object's own fields,
 * because unbind needs them to remove the listeners after the target's fields have been nulled.
 * unbind may run only once per binding.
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
import com.solraria.view.NoScrollListView;
import com.solraria.view.NoScrollWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CasesDetailsActivity_ViewBinding implements Unbinder {
  private CasesDetailsActivity target;

  /**
   * Back button view, kept so unbind can detach its click listener; the other three view fields
   * below do the same for their own clickable views.
   */
  private View view7f080115;

  private View view7f080228;

  private View view7f080234;

  private View view7f08022f;

  /**
   * Binds against the activity's window decor view, so it must run after the content view has been
   * set or the required lookups fail.
   */
  public CasesDetailsActivity_ViewBinding(CasesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CasesDetailsActivity_ViewBinding(final CasesDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent, so a layout missing any of these ids fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f080115 = view;
    // All four clickable views get the same kind of debouncing listener that forwards to one
    // onViewClicked, which therefore has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.tvCommentcnt = Utils.findRequiredViewAsType(source, R.id.tv_commentcnt, "field 'tvCommentcnt'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.tvZancnt = Utils.findRequiredViewAsType(source, R.id.tv_zancnt, "field 'tvZancnt'", TextView.class);
    target.etSendcomment = Utils.findRequiredViewAsType(source, R.id.et_sendcomment, "field 'etSendcomment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_zhankaigengduopinglun, "field 'tvZhankaigengduopinglun' and method 'onViewClicked'");
    target.tvZhankaigengduopinglun = Utils.castView(view, R.id.tv_zhankaigengduopinglun, "field 'tvZhankaigengduopinglun'", TextView.class);
    view7f080228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llListview = Utils.findRequiredViewAsType(source, R.id.ll_listview, "field 'llListview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    view7f08022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CasesDetailsActivity target = this.target;
    // A second unbind call stops at this check and throws, instead of dereferencing view fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.webView = null;
    target.tvCommentcnt = null;
    target.profileImage = null;
    target.listview = null;
    target.tvZancnt = null;
    target.etSendcomment = null;
    target.tvZhankaigengduopinglun = null;
    target.llEmpty = null;
    target.llListview = null;
    target.llComment = null;
    target.ivZan = null;
    target.llZan = null;
    target.layoutAll = null;

    // Listeners are removed from the stored views so the anonymous listeners, which hold the
    // activity, are no longer reachable from the view tree.
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080228.setOnClickListener(null);
    view7f080228 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f08022f.setOnClickListener(null);
    view7f08022f = null;
  }
}
