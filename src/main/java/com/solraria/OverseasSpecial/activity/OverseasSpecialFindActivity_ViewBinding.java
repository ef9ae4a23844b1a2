/*
 * Looks up the activity's views by id under a root view, casts each one to its field's type and
 * stores it in the activity, then attaches a click listener to a few of them. Construction must
 * happen after the layout is inflated, so that every required id exists. unbind undoes both steps:
 * it clears each field and detaches each listener, and it may run only once.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.NoScrollListView;

/**
 * Binds OverseasSpecialFindActivity's 11 view fields and sends clicks on 4 views to onViewClicked.
 */
public class OverseasSpecialFindActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OverseasSpecialFindActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View backView;

  private View llNewsView;

  private View llRaidersView;

  private View llMemorabiliaView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole view tree can be
   * found.
   */
  public OverseasSpecialFindActivity_ViewBinding(OverseasSpecialFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverseasSpecialFindActivity_ViewBinding(final OverseasSpecialFindActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting this description when no view has the id; castView then
    // checks that the view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Each debouncing listener drops further clicks until a runnable it posts to the view has run.
    // It passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", LinearLayout.class);
    llNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_raiders, "field 'llRaiders' and method 'onViewClicked'");
    target.llRaiders = Utils.castView(view, R.id.ll_raiders, "field 'llRaiders'", LinearLayout.class);
    llRaidersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_memorabilia, "field 'llMemorabilia' and method 'onViewClicked'");
    target.llMemorabilia = Utils.castView(view, R.id.ll_memorabilia, "field 'llMemorabilia'", LinearLayout.class);
    llMemorabiliaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data need no listener, so they are looked up and cast in a single
    // call.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
    target.ivBackgroundimg = Utils.findRequiredViewAsType(source, R.id.iv_backgroundimg, "field 'ivBackgroundimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second call sees null and throws
    // instead of touching views that were already cleared.
    OverseasSpecialFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.ivBack = null;
    target.llNews = null;
    target.llRaiders = null;
    target.llMemorabilia = null;
    target.listview = null;
    target.llEmpty = null;
    target.scrollview = null;
    target.title = null;
    target.rlTitle = null;
    target.ivBackgroundimg = null;

    // The anonymous listeners captured the constructor's target, not this field. Clicks would keep
    // reaching the unbound activity unless the listeners are detached here.
    backView.setOnClickListener(null);
    backView = null;
    llNewsView.setOnClickListener(null);
    llNewsView = null;
    llRaidersView.setOnClickListener(null);
    llRaidersView = null;
    llMemorabiliaView.setOnClickListener(null);
    llMemorabiliaView = null;
  }
}
