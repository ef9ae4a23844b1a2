/*
 * Finds the views of a listing screen inside a root view, assigns them to fields of the activity,
 * and routes clicks on eleven of them to the activity's one onViewClicked method. Most lookups are
 * plain typed assignments. The clickable ones follow a fixed sequence: find, cast, remember the
 * view here, attach a debouncing listener. Binding happens once in the constructor and is undone
 * once by unbind. unbind nulls the activity's fields and strips the listeners from the remembered
 * views, and calling it again throws.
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
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.GradientColorTextView;
import com.solraria.view.NoScrollListView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Couples one activity instance to its views for the lifetime of the binding. target is the only
 * state that decides whether unbind may run.
 */
public class TraditionalChineseMedicineActivity_ViewBinding implements Unbinder {
  private TraditionalChineseMedicineActivity target;

  /**
   * Each field holds one view that received a listener, kept so unbind can clear it without
   * looking the view up again. Only views with a click listener are stored here; plain display
   * views live only in the activity's fields.
   */
  private View backClickView;
  private View tvSearchClickView;
  private View llAdvertisementClickView;
  private View llAdvertisement1ClickView;
  private View llAdvertisement2ClickView;
  private View llAdvertisement3ClickView;
  private View rlChinesemedicineinformationClickView;
  private View llHotprojectClickView;
  private View llOrganClickView;
  private View llHotproject22ClickView;
  private View llOrgan22ClickView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have been called first
   * or every required lookup throws.
   */
  public TraditionalChineseMedicineActivity_ViewBinding(TraditionalChineseMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the root explicitly so the views can be searched under any parent. The order of lookups
   * matches the order of fields, and any missing or mistyped id stops binding at that point with
   * an exception.
   */
  public TraditionalChineseMedicineActivity_ViewBinding(final TraditionalChineseMedicineActivity target,
      View source) {
    this.target = target;

    // Scratch variable shared by every clickable lookup below. It is overwritten each time, so
    // only the ClickView fields keep the earlier ones.
    View view;
    // The description string names the field and the handler together, so an error for a missing
    // view says which binding needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backClickView = view;
    // The debouncing listener suppresses clicks that arrive before the main thread re-enables it,
    // so a fast double tap triggers onViewClicked once. Because it captures target, it must be
    // removed in unbind to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The field and id are named scollview here; they must match the layout's id exactly, or the
    // lookup throws.
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    // XBanner comes from the library of the same name. Binding only assigns it; configuring it is
    // left to the activity.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.ivAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_advertisement, "field 'ivAdvertisement'", CustomRoundAngleImageView.class);
    // Each advertisement block pairs a CustomRoundAngleImageView with a clickable LinearLayout.
    // Only the layout gets the listener, so taps on the image reach the handler through its parent
    // only when the image itself does not consume them.
    view = Utils.findRequiredView(source, R.id.ll_advertisement, "field 'llAdvertisement' and method 'onViewClicked'");
    target.llAdvertisement = Utils.castView(view, R.id.ll_advertisement, "field 'llAdvertisement'", LinearLayout.class);
    llAdvertisementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivAdvertisement1 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement1, "field 'ivAdvertisement1'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement1, "field 'llAdvertisement1' and method 'onViewClicked'");
    target.llAdvertisement1 = Utils.castView(view, R.id.ll_advertisement1, "field 'llAdvertisement1'", LinearLayout.class);
    llAdvertisement1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivAdvertisement2 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement2, "field 'ivAdvertisement2'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement2, "field 'llAdvertisement2' and method 'onViewClicked'");
    target.llAdvertisement2 = Utils.castView(view, R.id.ll_advertisement2, "field 'llAdvertisement2'", LinearLayout.class);
    llAdvertisement2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivAdvertisement3 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement3, "field 'ivAdvertisement3'", CustomRoundAngleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_advertisement3, "field 'llAdvertisement3' and method 'onViewClicked'");
    target.llAdvertisement3 = Utils.castView(view, R.id.ll_advertisement3, "field 'llAdvertisement3'", LinearLayout.class);
    llAdvertisement3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The container around the advertisement blocks is bound without a listener, so it can be
    // shown or hidden as a whole without affecting the click wiring of the blocks inside it.
    target.llLlAdvertisement = Utils.findRequiredViewAsType(source, R.id.ll_ll_advertisement, "field 'llLlAdvertisement'", LinearLayout.class);
    // The same onViewClicked receives clicks from every clickable view bound here, so the activity
    // must branch on the clicked view or its id to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_chinesemedicineinformation, "field 'rlChinesemedicineinformation' and method 'onViewClicked'");
    target.rlChinesemedicineinformation = Utils.castView(view, R.id.rl_chinesemedicineinformation, "field 'rlChinesemedicineinformation'", RelativeLayout.class);
    rlChinesemedicineinformationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // NoScrollListView and RecyclerView are only assigned here. Adapters and layout managers must
    // be set by the activity before they show anything.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    // Each group of three text views binds one GradientColorTextView and two plain TextViews,
    // followed by the clickable LinearLayout that wraps them. The same pattern repeats for the
    // organ group and the two 22 groups.
    target.tvHotproject2 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject2, "field 'tvHotproject2'", GradientColorTextView.class);
    target.tvHotproject = Utils.findRequiredViewAsType(source, R.id.tv_hotproject, "field 'tvHotproject'", TextView.class);
    target.tvHotproject1 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject1, "field 'tvHotproject1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotproject, "field 'llHotproject' and method 'onViewClicked'");
    target.llHotproject = Utils.castView(view, R.id.ll_hotproject, "field 'llHotproject'", LinearLayout.class);
    llHotprojectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrgan2 = Utils.findRequiredViewAsType(source, R.id.tv_organ2, "field 'tvOrgan2'", GradientColorTextView.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    target.tvOrgan1 = Utils.findRequiredViewAsType(source, R.id.tv_organ1, "field 'tvOrgan1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
    target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
    llOrganClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The container of the first two groups is bound for display only; clicks are handled on the
    // inner layouts below.
    target.llHotprojects = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects, "field 'llHotprojects'", LinearLayout.class);
    target.tvHotproject222 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject222, "field 'tvHotproject222'", GradientColorTextView.class);
    target.tvHotproject22 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject22, "field 'tvHotproject22'", TextView.class);
    target.tvHotproject122 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject122, "field 'tvHotproject122'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotproject22, "field 'llHotproject22' and method 'onViewClicked'");
    target.llHotproject22 = Utils.castView(view, R.id.ll_hotproject22, "field 'llHotproject22'", LinearLayout.class);
    llHotproject22ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOrgan222 = Utils.findRequiredViewAsType(source, R.id.tv_organ222, "field 'tvOrgan222'", GradientColorTextView.class);
    target.tvOrgan22 = Utils.findRequiredViewAsType(source, R.id.tv_organ22, "field 'tvOrgan22'", TextView.class);
    target.tvOrgan122 = Utils.findRequiredViewAsType(source, R.id.tv_organ122, "field 'tvOrgan122'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organ22, "field 'llOrgan22' and method 'onViewClicked'");
    target.llOrgan22 = Utils.castView(view, R.id.ll_organ22, "field 'llOrgan22'", LinearLayout.class);
    llOrgan22ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Second container with the same role as llHotprojects, holding the 22 groups.
    target.llHotprojects22 = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects22, "field 'llHotprojects22'", LinearLayout.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
    target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
    // Despite its name, this field is typed PullToRefreshLayout from the pulltorefresh library.
    // findRequiredViewAsType throws if the view under this id is a RecyclerView or any other
    // class.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", NoScrollListView.class);
    // Last lookup; if any earlier required view was missing, this line is never reached and the
    // activity's later fields stay unassigned.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  /**
   * Works once. target is captured and cleared first, so a repeated call throws
   * IllegalStateException before touching any field or listener.
   */
  @Override
  public void unbind() {
    TraditionalChineseMedicineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, including the display-only ones.
    // Activity code running after unbind must treat all of them as possibly null.
    target.back = null;
    target.title = null;
    target.rlTitle = null;
    target.scollview = null;
    target.tvSearch = null;
    target.gridview = null;
    target.banner = null;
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
    target.recyclerView = null;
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
    target.tvHotproject222 = null;
    target.tvHotproject22 = null;
    target.tvHotproject122 = null;
    target.llHotproject22 = null;
    target.tvOrgan222 = null;
    target.tvOrgan22 = null;
    target.tvOrgan122 = null;
    target.llOrgan22 = null;
    target.llHotprojects22 = null;
    target.mygridview = null;
    target.llGridview = null;
    target.llRecycler = null;
    target.activityRecyclerView = null;
    target.listview1 = null;
    target.llEmpty = null;

    // All eleven listeners are detached and their views released. Each ClickView field was always
    // set during construction, so none is null at this point.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    llAdvertisementClickView.setOnClickListener(null);
    llAdvertisementClickView = null;
    llAdvertisement1ClickView.setOnClickListener(null);
    llAdvertisement1ClickView = null;
    llAdvertisement2ClickView.setOnClickListener(null);
    llAdvertisement2ClickView = null;
    llAdvertisement3ClickView.setOnClickListener(null);
    llAdvertisement3ClickView = null;
    rlChinesemedicineinformationClickView.setOnClickListener(null);
    rlChinesemedicineinformationClickView = null;
    llHotprojectClickView.setOnClickListener(null);
    llHotprojectClickView = null;
    llOrganClickView.setOnClickListener(null);
    llOrganClickView = null;
    llHotproject22ClickView.setOnClickListener(null);
    llHotproject22ClickView = null;
    llOrgan22ClickView.setOnClickListener(null);
    llOrgan22ClickView = null;
  }
}
