/*
 * ButterKnife view binder for MedicalCosmetologyActivity. The constructor looks up each view by id
 * under a root view, casts it to the field's type and assigns it to the activity. For clickable
 * views it also keeps the view and attaches a debounced listener that forwards to onViewClicked.
 * unbind undoes all of this: it clears the activity's fields, then detaches and drops the kept
 * views, and a second call throws. A missing id or a wrong view type makes the constructor throw,
 * with the quoted field description in the message.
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
import com.stx.xhb.xbanner.XBanner;

/**
 * Binds MedicalCosmetologyActivity's 45 view fields and sends clicks on 12 views to onViewClicked.
 */
public class MedicalCosmetologyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private MedicalCosmetologyActivity target;

  /**
   * The kept click views are separate from the activity's fields, so unbind can still reach them
   * to remove their listeners after it has nulled the activity's fields.
   */
  private View backView;

  private View llBeautyiconView;

  private View llHotprojectView;

  private View llOrganView;

  private View idAdvertisement1View;

  private View idAdvertisement2View;

  private View idAdvertisement3View;

  private View idAdvertisement4View;

  private View llFeaturedinstitutionsView;

  private View llOrgan22View;

  private View llHotproject22View;

  private View tvSearchView;

  /**
   * Uses the window's decor view as the root, so every view in the activity's layout can be found.
   */
  public MedicalCosmetologyActivity_ViewBinding(MedicalCosmetologyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalCosmetologyActivity_ViewBinding(final MedicalCosmetologyActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view so it can be cast, kept and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the description string only
    // appears in the exception message.
    target.casegridview = Utils.findRequiredViewAsType(source, R.id.casegridview, "field 'casegridview'", MyGridView.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
    target.mygridview1 = Utils.findRequiredViewAsType(source, R.id.mygridview1, "field 'mygridview1'", MyGridView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    // Lookup and cast are split here so the same View object can be kept in backView and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id; all twelve click
        // bindings call this one method.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Same find, cast, keep and listen steps as back; each clickable view below repeats them with
    // its own kept field.
    view = Utils.findRequiredView(source, R.id.ll_beautyicon, "field 'llBeautyicon' and method 'onViewClicked'");
    target.llBeautyicon = Utils.castView(view, R.id.ll_beautyicon, "field 'llBeautyicon'", LinearLayout.class);
    llBeautyiconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvHotproject = Utils.findRequiredViewAsType(source, R.id.tv_hotproject, "field 'tvHotproject'", TextView.class);
    target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotproject, "field 'llHotproject' and method 'onViewClicked'");
    target.llHotproject = Utils.castView(view, R.id.ll_hotproject, "field 'llHotproject'", LinearLayout.class);
    llHotprojectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHotproject1 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject1, "field 'tvHotproject1'", TextView.class);
    // tvOrgan2 is checked against GradientColorTextView, so the layout view with this id must be
    // of that type or the cast fails.
    target.tvOrgan2 = Utils.findRequiredViewAsType(source, R.id.tv_organ2, "field 'tvOrgan2'", GradientColorTextView.class);
    target.tvOrgan1 = Utils.findRequiredViewAsType(source, R.id.tv_organ1, "field 'tvOrgan1'", TextView.class);
    target.tvOrgan11 = Utils.findRequiredViewAsType(source, R.id.tv_organ11, "field 'tvOrgan11'", TextView.class);
    target.tvHotproject2 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject2, "field 'tvHotproject2'", GradientColorTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
    target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
    llOrganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four advertisement images are bound as CustomRoundAngleImageView and all forward clicks
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.id_advertisement1, "field 'idAdvertisement1' and method 'onViewClicked'");
    target.idAdvertisement1 = Utils.castView(view, R.id.id_advertisement1, "field 'idAdvertisement1'", CustomRoundAngleImageView.class);
    idAdvertisement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_advertisement2, "field 'idAdvertisement2' and method 'onViewClicked'");
    target.idAdvertisement2 = Utils.castView(view, R.id.id_advertisement2, "field 'idAdvertisement2'", CustomRoundAngleImageView.class);
    idAdvertisement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_advertisement3, "field 'idAdvertisement3' and method 'onViewClicked'");
    target.idAdvertisement3 = Utils.castView(view, R.id.id_advertisement3, "field 'idAdvertisement3'", CustomRoundAngleImageView.class);
    idAdvertisement3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_advertisement4, "field 'idAdvertisement4' and method 'onViewClicked'");
    target.idAdvertisement4 = Utils.castView(view, R.id.id_advertisement4, "field 'idAdvertisement4'", CustomRoundAngleImageView.class);
    idAdvertisement4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLlAdvertisement = Utils.findRequiredViewAsType(source, R.id.ll_ll_advertisement, "field 'llLlAdvertisement'", LinearLayout.class);
    target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_featuredinstitutions, "field 'llFeaturedinstitutions' and method 'onViewClicked'");
    target.llFeaturedinstitutions = Utils.castView(view, R.id.ll_featuredinstitutions, "field 'llFeaturedinstitutions'", LinearLayout.class);
    llFeaturedinstitutionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMoreorgan = Utils.findRequiredViewAsType(source, R.id.rl_moreorgan, "field 'rlMoreorgan'", RelativeLayout.class);
    // scollview keeps its spelling because it must match both the field name and the id
    // R.id.scollview.
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ObservableScrollView.class);
    target.tvHotprojectstitle = Utils.findRequiredViewAsType(source, R.id.tv_hotprojectstitle, "field 'tvHotprojectstitle'", TextView.class);
    target.tvHotproject22 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject22, "field 'tvHotproject22'", TextView.class);
    target.tvOrgan22 = Utils.findRequiredViewAsType(source, R.id.tv_organ22, "field 'tvOrgan22'", TextView.class);
    target.tvOrgan222 = Utils.findRequiredViewAsType(source, R.id.tv_organ222, "field 'tvOrgan222'", GradientColorTextView.class);
    target.tvHotproject222 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject222, "field 'tvHotproject222'", GradientColorTextView.class);
    target.llHotprojects22 = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects22, "field 'llHotprojects22'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_organ22, "field 'llOrgan22' and method 'onViewClicked'");
    target.llOrgan22 = Utils.castView(view, R.id.ll_organ22, "field 'llOrgan22'", LinearLayout.class);
    llOrgan22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotproject22, "field 'llHotproject22' and method 'onViewClicked'");
    target.llHotproject22 = Utils.castView(view, R.id.ll_hotproject22, "field 'llHotproject22'", LinearLayout.class);
    llHotproject22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvSearch is the last clickable view; its kept view is the last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrgan = Utils.findRequiredViewAsType(source, R.id.rl_organ, "field 'rlOrgan'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
    target.tvHotproject122 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject122, "field 'tvHotproject122'", TextView.class);
    target.tvOrgan122 = Utils.findRequiredViewAsType(source, R.id.tv_organ122, "field 'tvOrgan122'", TextView.class);
    target.llGridview1 = Utils.findRequiredViewAsType(source, R.id.ll_gridview1, "field 'llGridview1'", LinearLayout.class);
    target.llHotprojects = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects, "field 'llHotprojects'", LinearLayout.class);
    // The field is filled with a PullToRefreshLayout found by the id activityRecyclerView; the
    // cast checks that type.
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
  }

  /**
   * Clears the activity's view fields first, then detaches each listener and drops each kept view.
   */
  @Override
  public void unbind() {
    MedicalCosmetologyActivity target = this.target;
    // A second unbind fails here before anything is touched, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release these views; the views themselves are left in
    // place.
    target.casegridview = null;
    target.mygridview = null;
    target.mygridview1 = null;
    target.gridview = null;
    target.banner = null;
    target.back = null;
    target.title = null;
    target.llEmpty = null;
    target.llBeautyicon = null;
    target.rlTitle = null;
    target.tvHotproject = null;
    target.tvOrgan = null;
    target.llHotproject = null;
    target.tvHotproject1 = null;
    target.tvOrgan2 = null;
    target.tvOrgan1 = null;
    target.tvOrgan11 = null;
    target.tvHotproject2 = null;
    target.llOrgan = null;
    target.idAdvertisement1 = null;
    target.idAdvertisement2 = null;
    target.idAdvertisement3 = null;
    target.idAdvertisement4 = null;
    target.llLlAdvertisement = null;
    target.llNavigation = null;
    target.llFeaturedinstitutions = null;
    target.rlMoreorgan = null;
    target.scollview = null;
    target.tvHotprojectstitle = null;
    target.tvHotproject22 = null;
    target.tvOrgan22 = null;
    target.tvOrgan222 = null;
    target.tvHotproject222 = null;
    target.llHotprojects22 = null;
    target.llOrgan22 = null;
    target.llHotproject22 = null;
    target.tvSearch = null;
    target.rlOrgan = null;
    target.recyclerView = null;
    target.llGridview = null;
    target.tvHotproject122 = null;
    target.tvOrgan122 = null;
    target.llGridview1 = null;
    target.llHotprojects = null;
    target.activityRecyclerView = null;

    // Setting the listener to null stops the view from holding the anonymous listener, which holds
    // target; each kept view is then dropped.
    backView.setOnClickListener(null);
    backView = null;
    llBeautyiconView.setOnClickListener(null);
    llBeautyiconView = null;
    llHotprojectView.setOnClickListener(null);
    llHotprojectView = null;
    llOrganView.setOnClickListener(null);
    llOrganView = null;
    idAdvertisement1View.setOnClickListener(null);
    idAdvertisement1View = null;
    idAdvertisement2View.setOnClickListener(null);
    idAdvertisement2View = null;
    idAdvertisement3View.setOnClickListener(null);
    idAdvertisement3View = null;
    idAdvertisement4View.setOnClickListener(null);
    idAdvertisement4View = null;
    llFeaturedinstitutionsView.setOnClickListener(null);
    llFeaturedinstitutionsView = null;
    llOrgan22View.setOnClickListener(null);
    llOrgan22View = null;
    llHotproject22View.setOnClickListener(null);
    llHotproject22View = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
