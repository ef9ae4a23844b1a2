/*
 * Wires OrganDetailsActivity's 39 view fields to views found by id under a root view. Clicks on
 * eight of them (back, rl_aptitude, tv_submit_attention, ll_collects, ll_contactagency, tv_buynow,
 * ll_shareurl, tv_delete_attention) go to the single onViewClicked, which must tell them apart by
 * view id. Each clickable view is also stored in its own field here. The constructor binds in
 * layout order and stops at the first missing or mistyped view. unbind runs once: it nulls the
 * activity fields, then detaches and forgets the eight listeners.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.NoScrollListView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds OrganDetailsActivity's 39 view fields and sends clicks on 8 views to onViewClicked.
 */
public class OrganDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private OrganDetailsActivity target;

  /**
   * This field and the seven other ...View fields below exist only for unbind. They keep the
   * clickable views reachable after the activity's matching fields have been nulled, so each
   * listener can still be removed.
   */
  private View backView;

  private View rlAptitudeView;

  private View tvSubmitAttentionView;

  private View llCollectsView;

  private View llContactagencyView;

  private View tvBuynowView;

  private View llShareurlView;

  private View tvDeleteAttentionView;

  public OrganDetailsActivity_ViewBinding(OrganDetailsActivity target) {
    // Resolves views from the window's decor view, which is only filled once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OrganDetailsActivity_ViewBinding(final OrganDetailsActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the cast are separate steps, so the untyped View can be
    // stored and given a listener while the activity field gets the typed cast. A view of another
    // class makes castView throw with 'back' in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debounced listener drops a repeat click that arrives before the last one has been
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // In this layout rl_title must be a LinearLayout. Another activity's binding may expect a
    // different class for an id with the same name, because each binding checks against its own
    // layout.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.shareurl = Utils.findRequiredViewAsType(source, R.id.shareurl, "field 'shareurl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
    target.pointGroup = Utils.findRequiredViewAsType(source, R.id.pointGroup, "field 'pointGroup'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.photoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'photoNum'", TextView.class);
    target.photoCount = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photoCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrganaddress = Utils.findRequiredViewAsType(source, R.id.tv_organaddress, "field 'tvOrganaddress'", TextView.class);
    target.tvPrefectrate = Utils.findRequiredViewAsType(source, R.id.tv_prefectrate, "field 'tvPrefectrate'", TextView.class);
    target.ivProjectdetailsfavorites = Utils.findRequiredViewAsType(source, R.id.iv_projectdetailsfavorites, "field 'ivProjectdetailsfavorites'", ImageView.class);
    target.llOrgan = Utils.findRequiredViewAsType(source, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
    // The cast checks class membership, so this view must be a NoScrollListView or a subclass.
    // Swapping it for a plain ListView in the layout would make binding throw.
    target.organsetmeallist_view = Utils.findRequiredViewAsType(source, R.id.organsetmeallist_view, "field 'organsetmeallist_view'", NoScrollListView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentnum = Utils.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tvCommentnum'", TextView.class);
    // profile_image must be a CircleImageView from the circleimageview library, not a plain
    // ImageView.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    target.llIntroductionGroup = Utils.findRequiredViewAsType(source, R.id.ll_introduction_group, "field 'llIntroductionGroup'", LinearLayout.class);
    target.llAptitude = Utils.findRequiredViewAsType(source, R.id.ll_aptitude, "field 'llAptitude'", LinearLayout.class);
    // rl_aptitude is both a typed activity field and a click source that shares onViewClicked with
    // the other seven.
    view = Utils.findRequiredView(source, R.id.rl_aptitude, "field 'rlAptitude' and method 'onViewClicked'");
    target.rlAptitude = Utils.castView(view, R.id.rl_aptitude, "field 'rlAptitude'", RelativeLayout.class);
    rlAptitudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivChakanrenzheng = Utils.findRequiredViewAsType(source, R.id.iv_chakanrenzheng, "field 'ivChakanrenzheng'", ImageView.class);
    // scrollview must be the project's ObservableScrollView, for the same reason as the list view
    // above.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    // tv_submit_attention and tv_delete_attention are bound and listened to as separate views.
    // Which one appears is not decided here.
    view = Utils.findRequiredView(source, R.id.tv_submit_attention, "field 'tvSubmitAttention' and method 'onViewClicked'");
    target.tvSubmitAttention = Utils.castView(view, R.id.tv_submit_attention, "field 'tvSubmitAttention'", TextView.class);
    tvSubmitAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collects, "field 'llCollects' and method 'onViewClicked'");
    target.llCollects = Utils.castView(view, R.id.ll_collects, "field 'llCollects'", LinearLayout.class);
    llCollectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contactagency, "field 'llContactagency' and method 'onViewClicked'");
    target.llContactagency = Utils.castView(view, R.id.ll_contactagency, "field 'llContactagency'", LinearLayout.class);
    llContactagencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onViewClicked'");
    target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
    tvBuynowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRelatedevaluation = Utils.findRequiredViewAsType(source, R.id.tv_relatedevaluation, "field 'tvRelatedevaluation'", TextView.class);
    // ll_shareurl is the clickable container. The shareurl ImageView bound earlier has no listener
    // of its own.
    view = Utils.findRequiredView(source, R.id.ll_shareurl, "field 'llShareurl' and method 'onViewClicked'");
    target.llShareurl = Utils.castView(view, R.id.ll_shareurl, "field 'llShareurl'", LinearLayout.class);
    llShareurlView = view;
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
    // layout_all must be a FrameLayout in this layout.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", FrameLayout.class);
    target.tvChakanrenzheng = Utils.findRequiredViewAsType(source, R.id.tv_chakanrenzheng, "field 'tvChakanrenzheng'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganDetailsActivity target = this.target;
    // Stops a second unbind before it reaches the listener fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the 39 fields lets the detached views be released while the activity object itself
    // may outlive them.
    target.back = null;
    target.rlTitle = null;
    target.ivBack = null;
    target.shareurl = null;
    target.title = null;
    target.vpPhoto = null;
    target.pointGroup = null;
    target.loading = null;
    target.photoNum = null;
    target.photoCount = null;
    target.tvName = null;
    target.tvOrganaddress = null;
    target.tvPrefectrate = null;
    target.ivProjectdetailsfavorites = null;
    target.llOrgan = null;
    target.organsetmeallist_view = null;
    target.llDoctor = null;
    target.llComment = null;
    target.tvCommentnum = null;
    target.profileImage = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.tvLabel = null;
    target.llIntroduction = null;
    target.llIntroductionGroup = null;
    target.llAptitude = null;
    target.rlAptitude = null;
    target.ivChakanrenzheng = null;
    target.scrollview = null;
    target.tvSubmitAttention = null;
    target.llCollects = null;
    target.llContactagency = null;
    target.tvBuynow = null;
    target.tvRelatedevaluation = null;
    target.llShareurl = null;
    target.tvDeleteAttention = null;
    target.layoutAll = null;
    target.tvChakanrenzheng = null;
    target.recyclerView = null;

    // Each stored view drops its debounced listener, which held the activity through the captured
    // target, and is then forgotten.
    backView.setOnClickListener(null);
    backView = null;
    rlAptitudeView.setOnClickListener(null);
    rlAptitudeView = null;
    tvSubmitAttentionView.setOnClickListener(null);
    tvSubmitAttentionView = null;
    llCollectsView.setOnClickListener(null);
    llCollectsView = null;
    llContactagencyView.setOnClickListener(null);
    llContactagencyView = null;
    tvBuynowView.setOnClickListener(null);
    tvBuynowView = null;
    llShareurlView.setOnClickListener(null);
    llShareurlView = null;
    tvDeleteAttentionView.setOnClickListener(null);
    tvDeleteAttentionView = null;
  }
}
