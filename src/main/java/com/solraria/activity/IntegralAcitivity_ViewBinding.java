/*
 * Connects IntegralAcitivity to the views it uses: profile and points display, a level seekbar, a
 * list and three product slots. Each view is looked up by id under a root view with a type check.
 * The clickable ones, including back, the level-up text, the points mall and rules entries, the
 * task entry and the three product containers, get debounced listeners that all call onViewClicked
 * with the tapped view. Those views are held here so that unbind, which runs at most once, can
 * detach them after nulling every field.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.view.NoScrollListView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds IntegralAcitivity's 27 view fields and sends clicks on 8 views to onViewClicked.
 */
public class IntegralAcitivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind sets it to null and refuses to run again.
   */
  private IntegralAcitivity target;

  /**
   * Each of the following View fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View backView;

  private View tvLeveluphaveneedvalueView;

  private View rlPointsmallView;

  private View rlActivitiesmissioninfoView;

  private View tvPointsrulesView;

  private View llProductView;

  private View llProduct1View;

  private View llProduct2View;

  public IntegralAcitivity_ViewBinding(IntegralAcitivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralAcitivity_ViewBinding(final IntegralAcitivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order; the first missing or mistyped id throws IllegalStateException and
    // later fields stay unset.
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
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The layout's view must be a CircleImageView, or the type check throws.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    // This TextView is both stored and clickable, so it goes through findRequiredView and castView
    // rather than the one-step lookup.
    view = Utils.findRequiredView(source, R.id.tv_leveluphaveneedvalue, "field 'tvLeveluphaveneedvalue' and method 'onViewClicked'");
    target.tvLeveluphaveneedvalue = Utils.castView(view, R.id.tv_leveluphaveneedvalue, "field 'tvLeveluphaveneedvalue'", TextView.class);
    tvLeveluphaveneedvalueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a SeekBar or a subclass.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvCurrentlevel = Utils.findRequiredViewAsType(source, R.id.tv_currentlevel, "field 'tvCurrentlevel'", TextView.class);
    target.tvNextlevel = Utils.findRequiredViewAsType(source, R.id.tv_nextlevel, "field 'tvNextlevel'", TextView.class);
    // The whole RelativeLayout row is the click target.
    view = Utils.findRequiredView(source, R.id.rl_pointsmall, "field 'rlPointsmall' and method 'onViewClicked'");
    target.rlPointsmall = Utils.castView(view, R.id.rl_pointsmall, "field 'rlPointsmall'", RelativeLayout.class);
    rlPointsmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a NoScrollListView; a plain ListView in the layout fails the type check.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.rl_activitiesmissioninfo, "field 'rlActivitiesmissioninfo' and method 'onViewClicked'");
    target.rlActivitiesmissioninfo = Utils.castView(view, R.id.rl_activitiesmissioninfo, "field 'rlActivitiesmissioninfo'", RelativeLayout.class);
    rlActivitiesmissioninfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the other clickable views: look up, cast, remember, attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_pointsrules, "field 'tvPointsrules' and method 'onViewClicked'");
    target.tvPointsrules = Utils.castView(view, R.id.tv_pointsrules, "field 'tvPointsrules'", TextView.class);
    tvPointsrulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llProductProduct is looked up but gets no listener; taps on products go through the three
    // llProduct containers below.
    target.llProductProduct = Utils.findRequiredViewAsType(source, R.id.ll_product_product, "field 'llProductProduct'", LinearLayout.class);
    target.ivMainpic = Utils.findRequiredViewAsType(source, R.id.iv_mainpic, "field 'ivMainpic'", CustomRoundAngleImageView.class);
    target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    // First product slot: ivMainpic, tvProductname and tvCost are bound before its clickable
    // container, and slots 1 and 2 repeat the pattern with suffixed ids.
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'llProduct' and method 'onViewClicked'");
    target.llProduct = Utils.castView(view, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    llProductView = view;
    // All listeners forward to one handler, which must branch on the view id to know which slot
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMainpic1 = Utils.findRequiredViewAsType(source, R.id.iv_mainpic1, "field 'ivMainpic1'", CustomRoundAngleImageView.class);
    target.tvProductname1 = Utils.findRequiredViewAsType(source, R.id.tv_productname1, "field 'tvProductname1'", TextView.class);
    target.tvCost1 = Utils.findRequiredViewAsType(source, R.id.tv_cost1, "field 'tvCost1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product1, "field 'llProduct1' and method 'onViewClicked'");
    target.llProduct1 = Utils.castView(view, R.id.ll_product1, "field 'llProduct1'", LinearLayout.class);
    llProduct1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third slot's image, name and cost; their ids end in 2.
    target.ivMainpic2 = Utils.findRequiredViewAsType(source, R.id.iv_mainpic2, "field 'ivMainpic2'", CustomRoundAngleImageView.class);
    target.tvProductname2 = Utils.findRequiredViewAsType(source, R.id.tv_productname2, "field 'tvProductname2'", TextView.class);
    target.tvCost2 = Utils.findRequiredViewAsType(source, R.id.tv_cost2, "field 'tvCost2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product2, "field 'llProduct2' and method 'onViewClicked'");
    target.llProduct2 = Utils.castView(view, R.id.ll_product2, "field 'llProduct2'", LinearLayout.class);
    llProduct2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralAcitivity target = this.target;
    // The null check makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; activity code reading them afterwards sees
    // null.
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.profileImage = null;
    target.tvName = null;
    target.tvPoints = null;
    target.tvLeveluphaveneedvalue = null;
    target.seekbar = null;
    target.tvCurrentlevel = null;
    target.tvNextlevel = null;
    target.rlPointsmall = null;
    target.listview = null;
    target.rlActivitiesmissioninfo = null;
    target.tvPointsrules = null;
    target.llProductProduct = null;
    target.ivMainpic = null;
    target.tvProductname = null;
    target.tvCost = null;
    target.llProduct = null;
    target.ivMainpic1 = null;
    target.tvProductname1 = null;
    target.tvCost1 = null;
    target.llProduct1 = null;
    target.ivMainpic2 = null;
    target.tvProductname2 = null;
    target.tvCost2 = null;
    target.llProduct2 = null;

    // Detaching each listener removes the view's reference, through the anonymous listener, to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    tvLeveluphaveneedvalueView.setOnClickListener(null);
    tvLeveluphaveneedvalueView = null;
    rlPointsmallView.setOnClickListener(null);
    rlPointsmallView = null;
    rlActivitiesmissioninfoView.setOnClickListener(null);
    rlActivitiesmissioninfoView = null;
    tvPointsrulesView.setOnClickListener(null);
    tvPointsrulesView = null;
    llProductView.setOnClickListener(null);
    llProductView = null;
    llProduct1View.setOnClickListener(null);
    llProduct1View = null;
    // Last retained view; after this the binding holds no views.
    llProduct2View.setOnClickListener(null);
    llProduct2View = null;
  }
}
