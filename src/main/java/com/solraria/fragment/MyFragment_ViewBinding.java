/*
 * Connects MyFragment to its layout. The constructor looks up every view by id, checks its class
 * and writes it into the matching fragment field. For each clickable view it also keeps a private
 * reference and attaches a debounced listener that passes the tapped view to target.onViewClicked.
 * unbind, allowed once, nulls every fragment field and then detaches each listener through the
 * kept references. ButterKnife creates this class when MyFragment binds its view.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.view.RushBuyCountDownTimerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFragment's 49 view fields and sends clicks on 19 views to onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what makes a second unbind throw instead of clearing
   * twice.
   */
  private MyFragment target;

  /**
   * These references exist only so unbind can remove the listeners set here. By then the
   * fragment's own fields are already null and can't be used for it.
   */
  private View rlMyorderView;

  private View llTobepaidView;

  private View llPaidView;

  private View llCompletedView;

  private View llRefundView;

  private View rlCloudshopkeeperView;

  private View rlIntegralView;

  private View rlMycouponView;

  private View llSettingView;

  private View llMyquestionsView;

  private View rlShareurlView;

  private View rlYundianView;

  private View llInteractiveView;

  private View llLikeView;

  private View llSigninView;

  private View llIntegralView;

  private View rlMytraceView;

  private View rlMycollectionView;

  private View llAttentionView;

  /**
   * Needs a view hierarchy holding every id below. A missing id, or a view of another class,
   * throws IllegalStateException naming the quoted field, so renaming or retyping a view in the
   * layout means changing it here too.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference goes both into the cast fragment field and
    // into the private field that unbind uses.
    View view;
    // Bound as a field only; this binding gives it no listener.
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    // findRequiredView skips the class check. The castView call just after performs it, so the
    // same view object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_myorder, "field 'rlMyorder' and method 'onViewClicked'");
    target.rlMyorder = Utils.castView(view, R.id.rl_myorder, "field 'rlMyorder'", RelativeLayout.class);
    rlMyorderView = view;
    // ButterKnife's debounced listener shares one enabled flag among all such listeners. After a
    // tap it ignores further taps on any of these views until the main thread runs the re-enable
    // it posted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, so the view keeps the fragment reachable until
        // unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    // ll_tobepaid, ll_paid, ll_completed and ll_refund each forward to the same onViewClicked with
    // the tapped view, so the handler can only tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.ll_tobepaid, "field 'llTobepaid' and method 'onViewClicked'");
    target.llTobepaid = Utils.castView(view, R.id.ll_tobepaid, "field 'llTobepaid'", LinearLayout.class);
    llTobepaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that owns this listener, not a child touched inside it, so its id here is
        // R.id.ll_tobepaid.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paid, "field 'llPaid' and method 'onViewClicked'");
    target.llPaid = Utils.castView(view, R.id.ll_paid, "field 'llPaid'", LinearLayout.class);
    llPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_completed, "field 'llCompleted' and method 'onViewClicked'");
    target.llCompleted = Utils.castView(view, R.id.ll_completed, "field 'llCompleted'", LinearLayout.class);
    llCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    llRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_cloudshopkeeper and tv_cloudshopkeeper, bound further down, get fields but no listener of
    // their own.
    view = Utils.findRequiredView(source, R.id.rl_cloudshopkeeper, "field 'rlCloudshopkeeper' and method 'onViewClicked'");
    target.rlCloudshopkeeper = Utils.castView(view, R.id.rl_cloudshopkeeper, "field 'rlCloudshopkeeper'", RelativeLayout.class);
    rlCloudshopkeeperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_integral here and ll_integral further down are separate ids, and both are clickable.
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral' and method 'onViewClicked'");
    target.rlIntegral = Utils.castView(view, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    rlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycoupon, "field 'rlMycoupon' and method 'onViewClicked'");
    target.rlMycoupon = Utils.castView(view, R.id.rl_mycoupon, "field 'rlMycoupon'", RelativeLayout.class);
    rlMycouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast comes before setOnClickListener, so a class mismatch throws before any listener is
    // attached to this view.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through rlTitle the views are display-only; unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    // The layout must declare this view as CustomRoundAngleImageView or a subclass; a plain
    // ImageView fails the class check.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
    target.tvQa = Utils.findRequiredViewAsType(source, R.id.tv_qa, "field 'tvQa'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_myquestions, "field 'llMyquestions' and method 'onViewClicked'");
    target.llMyquestions = Utils.castView(view, R.id.ll_myquestions, "field 'llMyquestions'", LinearLayout.class);
    llMyquestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CircleImageView comes from the de.hdodenhof library; a plain ImageView under this id fails
    // the class check.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvSharefriends = Utils.findRequiredViewAsType(source, R.id.tv_sharefriends, "field 'tvSharefriends'", TextView.class);
    target.ivSharefriends = Utils.findRequiredViewAsType(source, R.id.iv_sharefriends, "field 'ivSharefriends'", ImageView.class);
    // rl_shareurl is clickable, while tv_sharefriends and iv_sharefriends just above are bound as
    // fields only.
    view = Utils.findRequiredView(source, R.id.rl_shareurl, "field 'rlShareurl' and method 'onViewClicked'");
    target.rlShareurl = Utils.castView(view, R.id.rl_shareurl, "field 'rlShareurl'", RelativeLayout.class);
    rlShareurlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCloudshopkeeper = Utils.findRequiredViewAsType(source, R.id.iv_cloudshopkeeper, "field 'ivCloudshopkeeper'", ImageView.class);
    target.tvCloudshopkeeper = Utils.findRequiredViewAsType(source, R.id.tv_cloudshopkeeper, "field 'tvCloudshopkeeper'", TextView.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivScores = Utils.findRequiredViewAsType(source, R.id.iv_scores, "field 'ivScores'", ImageView.class);
    target.tvScores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tvScores'", TextView.class);
    // Looked up without a cast, so the field is a plain View and any view class under this id is
    // accepted.
    target.veiw = Utils.findRequiredView(source, R.id.veiw, "field 'veiw'");
    // rl_yundian gets a listener; iv_yundian, tv_yundian and tv_yundian1 are fields only.
    view = Utils.findRequiredView(source, R.id.rl_yundian, "field 'rlYundian' and method 'onViewClicked'");
    target.rlYundian = Utils.castView(view, R.id.rl_yundian, "field 'rlYundian'", RelativeLayout.class);
    rlYundianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYundian = Utils.findRequiredViewAsType(source, R.id.iv_yundian, "field 'ivYundian'", ImageView.class);
    target.tvYundian = Utils.findRequiredViewAsType(source, R.id.tv_yundian, "field 'tvYundian'", TextView.class);
    target.ivFootprint = Utils.findRequiredViewAsType(source, R.id.iv_footprint, "field 'ivFootprint'", ImageView.class);
    target.tvFootprint = Utils.findRequiredViewAsType(source, R.id.tv_footprint, "field 'tvFootprint'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvFeed = Utils.findRequiredViewAsType(source, R.id.tv_feed, "field 'tvFeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_interactive, "field 'llInteractive' and method 'onViewClicked'");
    target.llInteractive = Utils.castView(view, R.id.ll_interactive, "field 'llInteractive'", LinearLayout.class);
    llInteractiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signin, "field 'llSignin' and method 'onViewClicked'");
    target.llSignin = Utils.castView(view, R.id.ll_signin, "field 'llSignin'", LinearLayout.class);
    llSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_yundian1 is a separate id from tv_yundian above and needs its own entry in the layout.
    target.tvYundian1 = Utils.findRequiredViewAsType(source, R.id.tv_yundian1, "field 'tvYundian1'", TextView.class);
    // rl_mytrace and rl_mycollection are clickable, but iv_footprint, tv_footprint, iv_collection
    // and tv_collection above them are not.
    view = Utils.findRequiredView(source, R.id.rl_mytrace, "field 'rlMytrace' and method 'onViewClicked'");
    target.rlMytrace = Utils.castView(view, R.id.rl_mytrace, "field 'rlMytrace'", RelativeLayout.class);
    rlMytraceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mycollection, "field 'rlMycollection' and method 'onViewClicked'");
    target.rlMycollection = Utils.castView(view, R.id.rl_mycollection, "field 'rlMycollection'", RelativeLayout.class);
    rlMycollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as RushBuyCountDownTimerView rather than TextView, so the layout must declare that
    // class under tv_expiredtime.
    target.tvExpiredtime = Utils.findRequiredViewAsType(source, R.id.tv_expiredtime, "field 'tvExpiredtime'", RushBuyCountDownTimerView.class);
    target.tvTobepaidordernum = Utils.findRequiredViewAsType(source, R.id.tv_tobepaidordernum, "field 'tvTobepaidordernum'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    // Once this last lookup succeeds, every fragment field handled by unbind is non-null.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onViewClicked'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // unbind finds null and throws.
    MyFragment target = this.target;
    // Reaching this exception means unbind ran twice on this same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the view hierarchy. Code in MyFragment that
    // runs after unbind finds null here and must check before use.
    target.rlUser = null;
    target.rlMyorder = null;
    target.llTobepaid = null;
    target.llPaid = null;
    target.llCompleted = null;
    target.llRefund = null;
    target.rlCloudshopkeeper = null;
    target.rlIntegral = null;
    target.rlMycoupon = null;
    target.llSetting = null;
    target.tvName = null;
    target.llProduct = null;
    target.ivProduct = null;
    target.tvQa = null;
    target.tvWatch = null;
    target.tvZan = null;
    target.tvScore = null;
    target.rlTitle = null;
    target.llMyquestions = null;
    target.profileImage = null;
    target.tvSharefriends = null;
    target.ivSharefriends = null;
    target.rlShareurl = null;
    target.ivCloudshopkeeper = null;
    target.tvCloudshopkeeper = null;
    target.ivCoupon = null;
    target.tvCoupon = null;
    target.ivScores = null;
    target.tvScores = null;
    target.veiw = null;
    target.rlYundian = null;
    target.ivYundian = null;
    target.tvYundian = null;
    target.ivFootprint = null;
    target.tvFootprint = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.tvFeed = null;
    target.llInteractive = null;
    target.llLike = null;
    target.llSignin = null;
    target.llIntegral = null;
    target.tvYundian1 = null;
    target.rlMytrace = null;
    target.rlMycollection = null;
    target.tvExpiredtime = null;
    target.tvTobepaidordernum = null;
    target.llMessage = null;
    // After this point the target holds no view from this binding.
    target.llAttention = null;

    // Listeners are removed through the kept references rather than the fragment fields, which are
    // null by now. Each removal drops the listener's captured target.
    rlMyorderView.setOnClickListener(null);
    rlMyorderView = null;
    llTobepaidView.setOnClickListener(null);
    llTobepaidView = null;
    llPaidView.setOnClickListener(null);
    llPaidView = null;
    llCompletedView.setOnClickListener(null);
    llCompletedView = null;
    llRefundView.setOnClickListener(null);
    llRefundView = null;
    rlCloudshopkeeperView.setOnClickListener(null);
    rlCloudshopkeeperView = null;
    rlIntegralView.setOnClickListener(null);
    rlIntegralView = null;
    rlMycouponView.setOnClickListener(null);
    rlMycouponView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llMyquestionsView.setOnClickListener(null);
    llMyquestionsView = null;
    rlShareurlView.setOnClickListener(null);
    rlShareurlView = null;
    rlYundianView.setOnClickListener(null);
    rlYundianView = null;
    llInteractiveView.setOnClickListener(null);
    llInteractiveView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llSigninView.setOnClickListener(null);
    llSigninView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
    rlMytraceView.setOnClickListener(null);
    rlMytraceView = null;
    rlMycollectionView.setOnClickListener(null);
    rlMycollectionView = null;
    // A new clickable view needs three matching edits: a private field, a lookup-and-listener
    // block in the constructor, and a removal here. Without the removal, its listener keeps the
    // fragment reachable.
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
  }
}
