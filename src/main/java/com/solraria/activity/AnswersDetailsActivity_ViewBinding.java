/*
 * Connects AnswersDetailsActivity's fields to views found under a root view and sends taps on its
 * back, like, collect, share and two comment views to onViewClicked. Each clickable view is found
 * once, cast to its field's type, stored in this class and given a debounced listener; the rest
 * are found and cast in one call. Every lookup is required, so a missing id or a view of the wrong
 * class, for example a web view that is not a PostDetailsWebView, fails at bind time. unbind
 * clears all the activity's view fields, then removes the six listeners.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.view.PostDetailsWebView;

/**
 * Binds AnswersDetailsActivity's 19 view fields and sends clicks on 6 views to onViewClicked.
 */
public class AnswersDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to reject a second call.
   */
  private AnswersDetailsActivity target;

  /**
   * The six views below are held only so unbind can remove their listeners once the activity's
   * fields are nulled.
   */
  private View backView;

  private View llLikeView;

  private View llCollectsView;

  private View llShareView;

  private View llCommentView;

  private View llComment1View;

  public AnswersDetailsActivity_ViewBinding(AnswersDetailsActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AnswersDetailsActivity_ViewBinding(final AnswersDetailsActivity target, View source) {
    this.target = target;

    View view;
    // All six listeners call the same onViewClicked, so the activity must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener and are found and cast in one step.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.ivCirclecommentcnt = Utils.findRequiredViewAsType(source, R.id.iv_circlecommentcnt, "field 'ivCirclecommentcnt'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field type is PostDetailsWebView, so the layout's webView must be that class or a
    // subclass.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", PostDetailsWebView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvCirclelikecntcount = Utils.findRequiredViewAsType(source, R.id.tv_circlelikecntcount, "field 'tvCirclelikecntcount'", TextView.class);
    // Like toggle; the debouncing listener drops a second tap that arrives before the first is
    // handled, so a quick double tap sends one click.
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCirclecommentcntcount = Utils.findRequiredViewAsType(source, R.id.tv_circlecommentcntcount, "field 'tvCirclecommentcntcount'", TextView.class);
    target.ivCollects = Utils.findRequiredViewAsType(source, R.id.iv_collects, "field 'ivCollects'", ImageView.class);
    // Collect toggle, wired the same way as like.
    view = Utils.findRequiredView(source, R.id.ll_collects, "field 'llCollects' and method 'onViewClicked'");
    target.llCollects = Utils.castView(view, R.id.ll_collects, "field 'llCollects'", LinearLayout.class);
    llCollectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share view; tapping it also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    // The pull-to-refresh container comes from an outside library and must be that exact type in
    // the layout.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Two comment views, ll_comment and ll_comment1, are both clickable and both routed to the
    // same method.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment1, "field 'llComment1' and method 'onViewClicked'");
    target.llComment1 = Utils.castView(view, R.id.ll_comment1, "field 'llComment1'", LinearLayout.class);
    llComment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking target into a local and nulling the field first makes a repeated unbind throw before
    // it touches anything.
    AnswersDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 19 activity fields are cleared so the activity does not hold stale views after unbind.
    target.back = null;
    target.ivLike = null;
    target.ivCirclecommentcnt = null;
    target.title = null;
    target.webView = null;
    target.llContainer = null;
    target.tvCirclelikecntcount = null;
    target.llLike = null;
    target.tvCirclecommentcntcount = null;
    target.ivCollects = null;
    target.llCollects = null;
    target.llShare = null;
    target.rlTitle = null;
    target.recycler = null;
    target.layoutAll = null;
    target.activityRecyclerView = null;
    target.llEmpty = null;
    target.llComment = null;
    target.llComment1 = null;

    // Listeners are removed before the references are dropped so the views stop pointing back at
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llCollectsView.setOnClickListener(null);
    llCollectsView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llComment1View.setOnClickListener(null);
    llComment1View = null;
  }
}
