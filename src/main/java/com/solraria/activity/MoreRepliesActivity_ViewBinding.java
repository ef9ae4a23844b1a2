/*
 * Connects a MoreRepliesActivity to the views in its layout and sends clicks from five of them to
 * one handler. The constructor finds each required view by id under a root view, casts it to the
 * expected widget type and stores it in the activity's fields. For the five clickable views it
 * also keeps its own reference and installs a debouncing listener that calls target.onViewClicked
 * with the clicked view. unbind reverses this: it clears the activity's fields, detaches the
 * listeners and drops its own references, and it may run only once per binding.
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
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.view.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreRepliesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MoreRepliesActivity target;

  /**
   * The five View fields hold only the clickable views, so that unbind can remove their listeners;
   * views that are only read need no such reference.
   */
  private View view7f0900b5;

  private View view7f0902db;

  private View view7f090287;

  private View view7f0903f4;

  private View view7f090265;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window and the content must already be set; a missing id makes the lookup throw an
   * IllegalStateException that quotes the description string.
   */
  public MoreRepliesActivity_ViewBinding(MoreRepliesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreRepliesActivity_ViewBinding(final MoreRepliesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here rather than findRequiredViewAsType because the raw View is
    // needed both for the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view7f0900b5 = view;
    // DebouncingOnClickListener drops a click that comes right after one already handled, so a
    // quick double tap reaches onViewClicked once; the handler has to tell views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.commentItemLogo = Utils.findRequiredViewAsType(source, R.id.comment_item_logo, "field 'commentItemLogo'", CircleImageView.class);
    target.commentItemUserName = Utils.findRequiredViewAsType(source, R.id.comment_item_userName, "field 'commentItemUserName'", TextView.class);
    target.tvCommentcnt = Utils.findRequiredViewAsType(source, R.id.tv_commentcnt, "field 'tvCommentcnt'", TextView.class);
    // Every clickable view shares the single onViewClicked method, so adding another clickable id
    // needs a field, a stored reference, a listener here and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZancnt = Utils.findRequiredViewAsType(source, R.id.tv_zancnt, "field 'tvZancnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onViewClicked'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    view7f090287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'commentItemContent'", TextView.class);
    target.contentPic = Utils.findRequiredViewAsType(source, R.id.content_pic, "field 'contentPic'", CustomRoundAngleImageView.class);
    target.tvCreattime = Utils.findRequiredViewAsType(source, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chakanyuanwen, "field 'tvChakanyuanwen' and method 'onViewClicked'");
    target.tvChakanyuanwen = Utils.castView(view, R.id.tv_chakanyuanwen, "field 'tvChakanyuanwen'", TextView.class);
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If the layout declares some other class at this id, castView throws instead of storing a
    // view of the wrong type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ll_comment, "field 'llLlComment' and method 'onViewClicked'");
    target.llLlComment = Utils.castView(view, R.id.ll_ll_comment, "field 'llLlComment'", LinearLayout.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSendcomment = Utils.findRequiredViewAsType(source, R.id.et_sendcomment, "field 'etSendcomment'", EditText.class);
    target.contentPic1 = Utils.findRequiredViewAsType(source, R.id.content_pic1, "field 'contentPic1'", CustomRoundAngleImageView.class);
    target.contentPic2 = Utils.findRequiredViewAsType(source, R.id.content_pic2, "field 'contentPic2'", CustomRoundAngleImageView.class);
    target.llContentPic = Utils.findRequiredViewAsType(source, R.id.ll_content_pic, "field 'llContentPic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything, so any later
    // unbind throws instead of touching the activity again.
    MoreRepliesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.commentItemLogo = null;
    target.commentItemUserName = null;
    target.tvCommentcnt = null;
    target.llComment = null;
    target.ivZan = null;
    target.tvZancnt = null;
    target.llZan = null;
    target.commentItemContent = null;
    target.contentPic = null;
    target.tvCreattime = null;
    target.tvChakanyuanwen = null;
    target.listview = null;
    target.layoutAll = null;
    target.llLlComment = null;
    target.etSendcomment = null;
    target.contentPic1 = null;
    target.contentPic2 = null;
    target.llContentPic = null;

    // Listeners are removed explicitly because each anonymous listener captured the final target;
    // left attached, they would keep the activity reachable through its views.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
