/*
 * Connects CircleDetailsActivity to its layout: the constructor looks up views by id in the given
 * source, assigns each to the matching activity field, and for some also installs a debouncing
 * click listener that forwards the clicked view to the activity's onViewClicked. Lookups run in
 * declaration order, and the first missing or mistyped view throws, so later fields stay unset.
 * unbind is the one-time reverse: it nulls every activity field, then clears and forgets the
 * listener-bearing views kept in the private fields.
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

import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.view.NineGridView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds CircleDetailsActivity's 24 view fields and sends clicks on 8 views to onViewClicked.
 */
public class CircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to reject a second call.
   */
  private CircleDetailsActivity target;

  /**
   * Each private View field below holds a clickable view apart from the activity's typed field, so
   * unbind can still detach its listener after the activity's fields are nulled; they are set only
   * in the constructor.
   */
  private View backView;

  private View tvSubmitAttentionView;

  private View tvDeleteAttentionView;

  private View llCollectsView;

  private View llCommentView;

  private View llLikeView;

  private View llShareView;

  private View llComment1View;

  public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. It throws IllegalStateException with
    // this description if rl_title is absent or is not a RelativeLayout.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Clickable views are fetched untyped with findRequiredView first, so the same View can be
    // cast into the activity field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The clicked view is passed on as p0, so the activity's one onViewClicked receives all the
    // click sources bound in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    // Both attention views are clickable, so each gets its own listener and its own stored View.
    view = Utils.findRequiredView(source, R.id.tv_submit_attention, "field 'tvSubmitAttention' and method 'onViewClicked'");
    target.tvSubmitAttention = Utils.castView(view, R.id.tv_submit_attention, "field 'tvSubmitAttention'", TextView.class);
    tvSubmitAttentionView = view;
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
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The cast checks against the app's NineGridView class as imported, so the layout must declare
    // that exact class or a subclass under nine_grid_view.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    // The collect, comment, like and share rows are each bound as LinearLayout and made clickable,
    // while their icons and counts below are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_collects, "field 'llCollects' and method 'onViewClicked'");
    target.llCollects = Utils.castView(view, R.id.ll_collects, "field 'llCollects'", LinearLayout.class);
    llCollectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollects = Utils.findRequiredViewAsType(source, R.id.iv_collects, "field 'ivCollects'", ImageView.class);
    target.tvCirclecommentcntcount = Utils.findRequiredViewAsType(source, R.id.tv_circlecommentcntcount, "field 'tvCirclecommentcntcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCirclecommentcnt = Utils.findRequiredViewAsType(source, R.id.iv_circlecommentcnt, "field 'ivCirclecommentcnt'", ImageView.class);
    target.tvCirclelikecntcount = Utils.findRequiredViewAsType(source, R.id.tv_circlelikecntcount, "field 'tvCirclelikecntcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Typed as the app's PtrClassicFrameLayout; a layout that declares any other class under this
    // id fails the cast.
    target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrClassicFrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    // ll_comment1 is a separate id from ll_comment above; both are clickable and both forward to
    // onViewClicked.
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
    CircleDetailsActivity target = this.target;
    // A repeat call throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any bound view.
    target.rlTitle = null;
    target.back = null;
    target.title = null;
    target.profileImage = null;
    target.tvSubmitAttention = null;
    target.tvDeleteAttention = null;
    target.tvTime = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.llCollects = null;
    target.ivCollects = null;
    target.tvCirclecommentcntcount = null;
    target.llComment = null;
    target.ivCirclecommentcnt = null;
    target.tvCirclelikecntcount = null;
    target.llLike = null;
    target.ivLike = null;
    target.tvAuthor = null;
    target.llShare = null;
    target.recycler = null;
    target.fragmentPtrHomePtrFrame = null;
    target.llEmpty = null;
    target.layoutAll = null;
    target.llComment1 = null;

    // Clearing each listener releases the activity that the anonymous listeners captured as
    // target.
    backView.setOnClickListener(null);
    backView = null;
    tvSubmitAttentionView.setOnClickListener(null);
    tvSubmitAttentionView = null;
    tvDeleteAttentionView.setOnClickListener(null);
    tvDeleteAttentionView = null;
    llCollectsView.setOnClickListener(null);
    llCollectsView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    // After the last pair is cleared, this binding holds no views and no activity, and it cannot
    // be used again.
    llComment1View.setOnClickListener(null);
    llComment1View = null;
  }
}
