/*
 * Puts each view of the question detail screen into the matching activity field by id. A lookup
 * throws IllegalStateException from ButterKnife's Utils when a required id is missing or its view
 * has another type. The back view and three text views get debounced listeners that all call the
 * one onViewClicked, which must tell them apart by view id. Those four views are also kept in
 * fields so unbind can detach their listeners. Unbind works once, clearing the activity's fields
 * and then the listeners.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds QuestionsAndAnswersDetailsActivity's 20 view fields and sends clicks on 4 views to onViewClicked.
 */
public class QuestionsAndAnswersDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private QuestionsAndAnswersDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back view; the three View fields below
   * serve the same purpose for their views.
   */
  private View backView;

  private View tvDeleteAttentionView;

  private View tvSubmitAttentionView;

  private View tvPostanswerView;

  public QuestionsAndAnswersDetailsActivity_ViewBinding(QuestionsAndAnswersDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionsAndAnswersDetailsActivity_ViewBinding(final QuestionsAndAnswersDetailsActivity target, View source) {
    this.target = target;

    // One variable is reused for each clickable view: it is looked up untyped, cast to the field's
    // type, remembered for unbind, and given a listener.
    View view;
    // activityRecyclerView holds a PullToRefreshLayout, not a RecyclerView; the list itself is the
    // recycler field bound further down.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it through a post to the main thread, so a second tap on any of these views
    // before that runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_attention, "field 'tvDeleteAttention' and method 'onViewClicked'");
    target.tvDeleteAttention = Utils.castView(view, R.id.tv_delete_attention, "field 'tvDeleteAttention'", TextView.class);
    tvDeleteAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_attention, "field 'tvSubmitAttention' and method 'onViewClicked'");
    target.tvSubmitAttention = Utils.castView(view, R.id.tv_submit_attention, "field 'tvSubmitAttention'", TextView.class);
    tvSubmitAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendtime = Utils.findRequiredViewAsType(source, R.id.tv_sendtime, "field 'tvSendtime'", TextView.class);
    target.tvHits = Utils.findRequiredViewAsType(source, R.id.tv_hits, "field 'tvHits'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CustomRoundAngleImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", CustomRoundAngleImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", CustomRoundAngleImageView.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_postanswer, "field 'tvPostanswer' and method 'onViewClicked'");
    target.tvPostanswer = Utils.castView(view, R.id.tv_postanswer, "field 'tvPostanswer'", TextView.class);
    tvPostanswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionsAndAnswersDetailsActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRecyclerView = null;
    target.back = null;
    target.title = null;
    target.profileImage = null;
    target.tvAuthor = null;
    target.tvDeleteAttention = null;
    target.tvSubmitAttention = null;
    target.tvSendtime = null;
    target.tvHits = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivPic = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.llPic = null;
    target.rlTitle = null;
    target.tvPostanswer = null;
    target.recycler = null;
    target.llEmpty = null;
    target.layoutAll = null;

    // Each listener captured the activity, so removing it stops these views from holding the
    // activity or calling onViewClicked after unbind.
    backView.setOnClickListener(null);
    backView = null;
    tvDeleteAttentionView.setOnClickListener(null);
    tvDeleteAttentionView = null;
    tvSubmitAttentionView.setOnClickListener(null);
    tvSubmitAttentionView = null;
    tvPostanswerView.setOnClickListener(null);
    tvPostanswerView = null;
  }
}
