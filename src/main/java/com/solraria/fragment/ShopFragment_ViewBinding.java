/*
 * Binds the ShopFragment's layout views to its fields and sends clicks on nineteen of them to the
 * fragment's single onViewClicked handler, then undoes all of it in unbind. The constructor looks
 * up each view by id under the given root, checks it against the field's type and assigns it
 * directly into the fragment. For each clickable view it also keeps the found view in a private
 * field here, because unbind needs those views again to detach the listeners. The constructor runs
 * once on a root that already holds every id, and unbind runs once afterwards; a second unbind
 * throws.
 */
package com.solraria.fragment;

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
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.MyGridView;
import com.solraria.utils.ObservableScrollView;
import com.solraria.view.DragFloatActionButton;
import com.solraria.view.GradientColorTextView;
import com.solraria.view.NoScrollListView;
import com.stx.xhb.xbanner.XBanner;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object as its handle for
 * releasing the bindings later.
 */
public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is what marks the bindings
     * as already released.
     */
    private ShopFragment target;

    /**
     * Each field below keeps one view that received a click listener. They are read only in
     * unbind, where the listener is removed and the reference dropped, so the view no longer
     * points back to the fragment through that listener.
     */
    private View llLocationView;
    private View ivAdvertising1View;
    private View ivAdvertising2View;
    private View ivAdvertising3View;
    private View ivAdvertising4View;
    private View llHotprojectView;
    private View llHotproject22View;
    private View ivLimittimebuy1View;
    private View ivLimittimebuy2View;
    private View ivLimittimebuy3View;
    private View ivLimittimebuy4View;
    private View ivLimittimebuy5View;
    private View llHuanyihuanView;
    private View rlMoreorganView;
    private View tvSearchView;
    private View ivBannersiconView;
    private View llOrganView;
    private View llOrgan22View;
    private View circleButtonView;

    /**
     * target is final because every anonymous click listener below captures it. source is the root
     * that must contain every id looked up here; the first missing id throws before any later
     * field is set.
     */
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView puts the quoted description into its error if the id is absent. The
        // description names both the field and the click method because this one view serves both.
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout. If a layout change swaps the widget
        // type for this id, the failure appears here as an IllegalStateException naming the field,
        // not as a ClassCastException somewhere later.
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        // Kept so unbind can detach the listener, because unbind nulls the fragment field before
        // it clears the listeners.
        llLocationView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive before its posted
        // re-enable runs on the main thread, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same method and passes itself, so the
                // fragment has to tell the views apart by id. A new clickable view needs its id
                // handled there as well.
                target.onViewClicked(p0);
            }
        });
        // Views that only need a reference use findRequiredViewAsType, which does the lookup and
        // the type check in one call and attaches no listener.
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ObservableScrollView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        // The four ivAdvertising images repeat the same find, cast, keep and listen steps, with
        // CustomRoundAngleImageView as the checked type.
        view = Utils.findRequiredView(source, R.id.iv_advertising1, "field 'ivAdvertising1' and method 'onViewClicked'");
        target.ivAdvertising1 = Utils.castView(view, R.id.iv_advertising1, "field 'ivAdvertising1'", CustomRoundAngleImageView.class);
        ivAdvertising1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advertising2, "field 'ivAdvertising2' and method 'onViewClicked'");
        target.ivAdvertising2 = Utils.castView(view, R.id.iv_advertising2, "field 'ivAdvertising2'", CustomRoundAngleImageView.class);
        ivAdvertising2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advertising3, "field 'ivAdvertising3' and method 'onViewClicked'");
        target.ivAdvertising3 = Utils.castView(view, R.id.iv_advertising3, "field 'ivAdvertising3'", CustomRoundAngleImageView.class);
        ivAdvertising3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advertising4, "field 'ivAdvertising4' and method 'onViewClicked'");
        target.ivAdvertising4 = Utils.castView(view, R.id.iv_advertising4, "field 'ivAdvertising4'", CustomRoundAngleImageView.class);
        ivAdvertising4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHotproject = Utils.findRequiredViewAsType(source, R.id.tv_hotproject, "field 'tvHotproject'", TextView.class);
        target.tvHotproject1 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject1, "field 'tvHotproject1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hotproject, "field 'llHotproject' and method 'onViewClicked'");
        target.llHotproject = Utils.castView(view, R.id.ll_hotproject, "field 'llHotproject'", LinearLayout.class);
        llHotprojectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
        target.tvHotproject2 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject2, "field 'tvHotproject2'", GradientColorTextView.class);
        target.ll_hotprojects = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects, "field 'll_hotprojects'", LinearLayout.class);
        target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        target.tvHotproject222 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject222, "field 'tvHotproject222'", GradientColorTextView.class);
        target.tvHotproject22 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject22, "field 'tvHotproject22'", TextView.class);
        target.tvHotproject122 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject122, "field 'tvHotproject122'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hotproject22, "field 'llHotproject22' and method 'onViewClicked'");
        target.llHotproject22 = Utils.castView(view, R.id.ll_hotproject22, "field 'llHotproject22'", LinearLayout.class);
        llHotproject22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llHotprojects22 = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects22, "field 'llHotprojects22'", LinearLayout.class);
        // activityRecyclerView is checked as a PullToRefreshLayout, not a RecyclerView, so the
        // fragment's field must be declared with that type.
        target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
        // ivLimittimebuy1 to ivLimittimebuy5 follow the same clickable pattern, with plain
        // ImageView as the checked type.
        view = Utils.findRequiredView(source, R.id.iv_limittimebuy1, "field 'ivLimittimebuy1' and method 'onViewClicked'");
        target.ivLimittimebuy1 = Utils.castView(view, R.id.iv_limittimebuy1, "field 'ivLimittimebuy1'", ImageView.class);
        ivLimittimebuy1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_limittimebuy2, "field 'ivLimittimebuy2' and method 'onViewClicked'");
        target.ivLimittimebuy2 = Utils.castView(view, R.id.iv_limittimebuy2, "field 'ivLimittimebuy2'", ImageView.class);
        ivLimittimebuy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_limittimebuy3, "field 'ivLimittimebuy3' and method 'onViewClicked'");
        target.ivLimittimebuy3 = Utils.castView(view, R.id.iv_limittimebuy3, "field 'ivLimittimebuy3'", ImageView.class);
        ivLimittimebuy3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_limittimebuy4, "field 'ivLimittimebuy4' and method 'onViewClicked'");
        target.ivLimittimebuy4 = Utils.castView(view, R.id.iv_limittimebuy4, "field 'ivLimittimebuy4'", ImageView.class);
        ivLimittimebuy4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_limittimebuy5, "field 'ivLimittimebuy5' and method 'onViewClicked'");
        target.ivLimittimebuy5 = Utils.castView(view, R.id.iv_limittimebuy5, "field 'ivLimittimebuy5'", ImageView.class);
        ivLimittimebuy5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_huanyihuan, "field 'llHuanyihuan' and method 'onViewClicked'");
        target.llHuanyihuan = Utils.castView(view, R.id.ll_huanyihuan, "field 'llHuanyihuan'", LinearLayout.class);
        llHuanyihuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_moreorgan, "field 'rlMoreorgan' and method 'onViewClicked'");
        target.rlMoreorgan = Utils.castView(view, R.id.rl_moreorgan, "field 'rlMoreorgan'", RelativeLayout.class);
        rlMoreorganView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bannersicon, "field 'ivBannersicon' and method 'onViewClicked'");
        target.ivBannersicon = Utils.castView(view, R.id.iv_bannersicon, "field 'ivBannersicon'", ImageView.class);
        ivBannersiconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHotprojectstitle = Utils.findRequiredViewAsType(source, R.id.tv_hotprojectstitle, "field 'tvHotprojectstitle'", TextView.class);
        // This is the androidx RecyclerView, unlike activityRecyclerView above, which is bound as
        // a refresh layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvOrgan2 = Utils.findRequiredViewAsType(source, R.id.tv_organ2, "field 'tvOrgan2'", GradientColorTextView.class);
        target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
        target.tvOrgan1 = Utils.findRequiredViewAsType(source, R.id.tv_organ1, "field 'tvOrgan1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
        target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
        llOrganView = view;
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
        llOrgan22View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
        target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
        // The floating button is bound last; its listener also goes to onViewClicked, like those
        // of the other clickable views.
        view = Utils.findRequiredView(source, R.id.circle_button, "field 'circleButton' and method 'onViewClicked'");
        target.circleButton = Utils.castView(view, R.id.circle_button, "field 'circleButton'", DragFloatActionButton.class);
        circleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set, in two passes: first the fragment's view fields,
     * then the listeners on the kept views.
     */
    @Override
    public void unbind() {
        ShopFragment target = this.target;
        // A second call finds target already null and fails here, so callers must unbind only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above treats this object as spent from this
        // point on.
        this.target = null;

        // Nulls each view field the constructor assigned, so the fragment no longer holds its view
        // hierarchy while the fragment object itself stays alive. Fragment code that touches these
        // fields after unbind will see null.
        target.llLocation = null;
        target.scollview = null;
        target.rlTitle = null;
        target.banner = null;
        target.gridview = null;
        target.ivAdvertising1 = null;
        target.ivAdvertising2 = null;
        target.ivAdvertising3 = null;
        target.ivAdvertising4 = null;
        target.tvHotproject = null;
        target.tvHotproject1 = null;
        target.llHotproject = null;
        target.mygridview = null;
        target.tvHotproject2 = null;
        target.ll_hotprojects = null;
        target.llNavigation = null;
        target.tvHotproject222 = null;
        target.tvHotproject22 = null;
        target.tvHotproject122 = null;
        target.llHotproject22 = null;
        target.llHotprojects22 = null;
        target.activityRecyclerView = null;
        target.ivLimittimebuy1 = null;
        target.ivLimittimebuy2 = null;
        target.ivLimittimebuy3 = null;
        target.ivLimittimebuy4 = null;
        target.ivLimittimebuy5 = null;
        target.llHuanyihuan = null;
        target.rlMoreorgan = null;
        target.tvLocation = null;
        target.tvSearch = null;
        target.ivBannersicon = null;
        target.tvHotprojectstitle = null;
        target.recyclerView = null;
        target.tvOrgan2 = null;
        target.tvOrgan = null;
        target.tvOrgan1 = null;
        target.llOrgan = null;
        target.tvOrgan222 = null;
        target.tvOrgan22 = null;
        target.tvOrgan122 = null;
        target.llOrgan22 = null;
        target.llGridview = null;
        target.llRecycler = null;
        target.listview = null;
        target.circleButton = null;

        // Each listener captured target, so removing it breaks the chain from the view through the
        // listener to the fragment; the kept view is then dropped as well.
        llLocationView.setOnClickListener(null);
        llLocationView = null;
        ivAdvertising1View.setOnClickListener(null);
        ivAdvertising1View = null;
        ivAdvertising2View.setOnClickListener(null);
        ivAdvertising2View = null;
        ivAdvertising3View.setOnClickListener(null);
        ivAdvertising3View = null;
        ivAdvertising4View.setOnClickListener(null);
        ivAdvertising4View = null;
        llHotprojectView.setOnClickListener(null);
        llHotprojectView = null;
        llHotproject22View.setOnClickListener(null);
        llHotproject22View = null;
        ivLimittimebuy1View.setOnClickListener(null);
        ivLimittimebuy1View = null;
        ivLimittimebuy2View.setOnClickListener(null);
        ivLimittimebuy2View = null;
        ivLimittimebuy3View.setOnClickListener(null);
        ivLimittimebuy3View = null;
        ivLimittimebuy4View.setOnClickListener(null);
        ivLimittimebuy4View = null;
        ivLimittimebuy5View.setOnClickListener(null);
        ivLimittimebuy5View = null;
        llHuanyihuanView.setOnClickListener(null);
        llHuanyihuanView = null;
        rlMoreorganView.setOnClickListener(null);
        rlMoreorganView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivBannersiconView.setOnClickListener(null);
        ivBannersiconView = null;
        llOrganView.setOnClickListener(null);
        llOrganView = null;
        llOrgan22View.setOnClickListener(null);
        llOrgan22View = null;
        // circleButtonView is the last kept view. A new clickable binding needs a field, a
        // listener in the constructor and a matching pair of lines here.
        circleButtonView.setOnClickListener(null);
        circleButtonView = null;
    }
}
