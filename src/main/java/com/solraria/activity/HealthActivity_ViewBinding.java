/*
 * Binds a HealthActivity's views to its fields and sends clicks on some of them to the activity.
 * The constructor looks up each view by id under a root view, checks its type, and stores it on
 * the target. For fourteen of those views it also installs a debouncing click listener that
 * forwards to target.onViewClicked, and keeps the view in a private field. unbind undoes this: it
 * nulls every target field, then removes the listeners through those private fields. It may run
 * only once, after the constructor.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.GradientColorTextView;
import com.solraria.view.NoScrollListView;

public class HealthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; the null check in unbind uses it to
   * reject a second call.
   */
  private HealthActivity target;

  /**
   * Each view field in this block holds one clickable view, so unbind can still reach it and
   * remove its listener after the matching target field has been nulled.
   */
  private View view2131230826;

  private View view2131231121;

  private View view2131231000;

  private View view2131230999;

  private View view2131231001;

  private View view2131230998;

  private View view2131231002;

  private View view2131230931;

  private View view2131231023;

  private View view2131231022;

  private View view2131231024;

  private View view2131230996;

  private View view2131230997;

  private View view2131230995;

  public HealthActivity_ViewBinding(HealthActivity target) {
    // Uses the activity window's decor view as the search root, so ids are found anywhere in the
    // window; only views already attached are found, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root for every id lookup. A view found under it that is missing or of
   * the wrong type makes the constructor throw part way, leaving earlier fields assigned.
   */
  public HealthActivity_ViewBinding(final HealthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the string is
    // only the text for that error. Every field assigned in this constructor is therefore non-null
    // once it returns.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout and throws with the given description if
    // not. The same object goes into target.back and into the private field below.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept so that unbind can detach the listener after target.back has been set to null.
    view2131230826 = view;
    // All fourteen listeners call the same onViewClicked, so that method must tell clicks apart by
    // the view p0, for example by its id. The debouncing base class turns quick repeated taps into
    // a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which finds the view and checks its
    // type in one call and keeps no private reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field's declared type in HealthActivity must be MyGridView or a supertype of it;
    // changing the view class in the layout or the field needs a matching change to this class
    // argument.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement, "field 'llAdvertisement' and method 'onViewClicked'");
    target.llAdvertisement = Utils.castView(view, R.id.ll_advertisement, "field 'llAdvertisement'", LinearLayout.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The advertisement slots come in pairs: the image view is bound plainly and its wrapping
    // layout takes the click, which holds for slots without a suffix and for slots 1 to 3.
    target.ivAdvertisement1 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement1, "field 'ivAdvertisement1'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement1, "field 'llAdvertisement1' and method 'onViewClicked'");
    target.llAdvertisement1 = Utils.castView(view, R.id.ll_advertisement1, "field 'llAdvertisement1'", LinearLayout.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdvertisement2 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement2, "field 'ivAdvertisement2'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement2, "field 'llAdvertisement2' and method 'onViewClicked'");
    target.llAdvertisement2 = Utils.castView(view, R.id.ll_advertisement2, "field 'llAdvertisement2'", LinearLayout.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdvertisement3 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement3, "field 'ivAdvertisement3'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement3, "field 'llAdvertisement3' and method 'onViewClicked'");
    target.llAdvertisement3 = Utils.castView(view, R.id.ll_advertisement3, "field 'llAdvertisement3'", LinearLayout.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLlAdvertisement = Utils.findRequiredViewAsType(source, R.id.ll_ll_advertisement, "field 'llLlAdvertisement'", LinearLayout.class);
    // This container is cast to RelativeLayout, unlike the LinearLayout containers around it, so
    // the layout element must really be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_chinesemedicineinformation, "field 'rlChinesemedicineinformation' and method 'onViewClicked'");
    target.rlChinesemedicineinformation = Utils.castView(view, R.id.rl_chinesemedicineinformation, "field 'rlChinesemedicineinformation'", RelativeLayout.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    // From slot 4 onward the image view itself is clickable, with no wrapping layout bound, so
    // clicks on slots 4 to 6 reach onViewClicked with the image view as p0.
    view = Utils.findRequiredView(source, R.id.iv_advertisement4, "field 'ivAdvertisement4' and method 'onViewClicked'");
    target.ivAdvertisement4 = Utils.castView(view, R.id.iv_advertisement4, "field 'ivAdvertisement4'", CustomRoundAngleImageView.class);
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advertisement5, "field 'ivAdvertisement5' and method 'onViewClicked'");
    target.ivAdvertisement5 = Utils.castView(view, R.id.iv_advertisement5, "field 'ivAdvertisement5'", CustomRoundAngleImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advertisement6, "field 'ivAdvertisement6' and method 'onViewClicked'");
    target.ivAdvertisement6 = Utils.castView(view, R.id.iv_advertisement6, "field 'ivAdvertisement6'", CustomRoundAngleImageView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    // Three text views, one of them a GradientColorTextView, are bound for each clickable
    // llHotproject and llOrgan container; the same pattern repeats below with the 22 suffix.
    target.tvHotproject2 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject2, "field 'tvHotproject2'", GradientColorTextView.class);
    target.tvHotproject = Utils.findRequiredViewAsType(source, R.id.tv_hotproject, "field 'tvHotproject'", TextView.class);
    target.tvHotproject1 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject1, "field 'tvHotproject1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotproject, "field 'llHotproject' and method 'onViewClicked'");
    target.llHotproject = Utils.castView(view, R.id.ll_hotproject, "field 'llHotproject'", LinearLayout.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrgan2 = Utils.findRequiredViewAsType(source, R.id.tv_organ2, "field 'tvOrgan2'", GradientColorTextView.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvOrgan1 = Utils.findRequiredViewAsType(source, R.id.tv_organ1, "field 'tvOrgan1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
    target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHotprojects = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects, "field 'llHotprojects'", LinearLayout.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
    target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", NoScrollListView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // The field and id are both spelled scollview; renaming the field in HealthActivity means
    // changing the assignment here as well.
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ObservableScrollView.class);
    target.tvHotproject222 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject222, "field 'tvHotproject222'", GradientColorTextView.class);
    target.tvHotproject22 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject22, "field 'tvHotproject22'", TextView.class);
    target.tvHotproject122 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject122, "field 'tvHotproject122'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotproject22, "field 'llHotproject22' and method 'onViewClicked'");
    target.llHotproject22 = Utils.castView(view, R.id.ll_hotproject22, "field 'llHotproject22'", LinearLayout.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrgan222 = Utils.findRequiredViewAsType(source, R.id.tv_organ222, "field 'tvOrgan222'", GradientColorTextView.class);
    target.tvOrgan22 = Utils.findRequiredViewAsType(source, R.id.tv_organ22, "field 'tvOrgan22'", TextView.class);
    target.tvOrgan122 = Utils.findRequiredViewAsType(source, R.id.tv_organ122, "field 'tvOrgan122'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organ22, "field 'llOrgan22' and method 'onViewClicked'");
    target.llOrgan22 = Utils.castView(view, R.id.ll_organ22, "field 'llOrgan22'", LinearLayout.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHotprojects22 = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects22, "field 'llHotprojects22'", LinearLayout.class);
    // Last lookup; after this line all 45 target fields named in unbind have been assigned.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the fields can still be cleared after this.target is nulled.
    HealthActivity target = this.target;
    // A second call, or a call after the bindings were cleared, throws here instead of failing
    // with a NullPointerException on a view field further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops this object's reference to the activity before the rest of the cleanup.
    this.target = null;

    // After this block, activity code that reads any of these fields gets null, so it must not
    // touch views after unbind.
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.tvSearch = null;
    target.gridview = null;
    target.ivAdvertisement = null;
    target.llAdvertisement = null;
    target.ivAdvertisement1 = null;
    target.llAdvertisement1 = null;
    target.ivAdvertisement2 = null;
    target.llAdvertisement2 = null;
    target.ivAdvertisement3 = null;
    target.llAdvertisement3 = null;
    target.llLlAdvertisement = null;
    target.rlChinesemedicineinformation = null;
    target.listview = null;
    target.ivAdvertisement4 = null;
    target.ivAdvertisement5 = null;
    target.ivAdvertisement6 = null;
    target.llNavigation = null;
    target.tvHotproject2 = null;
    target.tvHotproject = null;
    target.tvHotproject1 = null;
    target.llHotproject = null;
    target.tvOrgan2 = null;
    target.tvOrgan = null;
    target.tvOrgan1 = null;
    target.llOrgan = null;
    target.llHotprojects = null;
    target.mygridview = null;
    target.llGridview = null;
    target.listview1 = null;
    target.llRecycler = null;
    target.llEmpty = null;
    target.scollview = null;
    target.tvHotproject222 = null;
    target.tvHotproject22 = null;
    target.tvHotproject122 = null;
    target.llHotproject22 = null;
    target.tvOrgan222 = null;
    target.tvOrgan22 = null;
    target.tvOrgan122 = null;
    target.llOrgan22 = null;
    target.llHotprojects22 = null;
    target.activityRecyclerView = null;

    // The listeners are removed through the private fields because the target fields are already
    // null. Each anonymous listener captures target, so leaving one attached would keep the
    // activity reachable from its view.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    // Last pair. Any new clickable view added in the constructor needs its own private field and a
    // matching pair here.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
