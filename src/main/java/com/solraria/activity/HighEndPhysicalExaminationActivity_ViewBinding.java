/*
 * Connects the views of a HighEndPhysicalExaminationActivity layout to that activity's fields,
 * wires its click handling, and undoes both on unbind. The constructor looks up each view under
 * the source view by id, checks its type and assigns it to the target. Fifteen of these views also
 * get a debouncing click listener that forwards to target.onViewClicked, and those views are kept
 * in this object's own fields. unbind may run once, after construction: it nulls each target field
 * the constructor set, then removes the fifteen listeners and drops the stored views.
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
import com.stx.xhb.xbanner.XBanner;

/**
 * Holds the target and the clickable views so that unbind can release exactly what the constructor
 * attached.
 */
public class HighEndPhysicalExaminationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
     * second call.
     */
    private HighEndPhysicalExaminationActivity target;

    /**
     * These fifteen fields keep the views that received a click listener, because unbind has to
     * reach the same instances to detach them; views without a listener are stored only on the
     * target.
     */
    private View view7f08005c;
    private View view7f0803c5;
    private View view7f080176;
    private View view7f080177;
    private View view7f080265;
    private View view7f080178;
    private View view7f080179;
    private View view7f08017a;
    private View view7f08017b;
    private View view7f08017c;
    private View view7f08017d;
    private View view7f0801a8;
    private View view7f0801cf;
    private View view7f0801a9;
    private View view7f0801d0;

    /**
     * Uses the window's decor view as the root to search, so the activity's content must already
     * be set; otherwise the required lookups below find nothing and throw.
     */
    public HighEndPhysicalExaminationActivity_ViewBinding(HighEndPhysicalExaminationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom against source, and the first missing or mistyped view throws,
     * leaving fields and listeners set before that point in place on the target.
     */
    public HighEndPhysicalExaminationActivity_ViewBinding(final HighEndPhysicalExaminationActivity target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener, so each such block must
        // store it in its own field before the next lookup overwrites it.
        View view;
        // findRequiredView throws IllegalStateException when no view with this id exists under
        // source, and the description string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout and throws with the field
        // description if the layout declares another type.
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        // Kept so unbind can clear this view's listener later.
        view7f08005c = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it has re-enabled
        // itself, which keeps a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the fifteen listeners calls this same method with the tapped view, so
                // onViewClicked has to tell them apart from v; a tap on back, for example, arrives
                // as v being the back LinearLayout.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and type check in one step; it is used where the
        // view needs no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        // Same lookup, cast and listener pattern as back, here for a TextView.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f0803c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as ObservableScrollView, so the layout element must be that class or a subclass,
        // not a plain ScrollView.
        target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", ObservableScrollView.class);
        // Image views use CustomRoundAngleImageView; the matching clickable container is bound
        // separately further down.
        target.ivAdvertisement1 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement1, "field 'ivAdvertisement1'", CustomRoundAngleImageView.class);
        target.ivAdvertisement2 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement2, "field 'ivAdvertisement2'", CustomRoundAngleImageView.class);
        // The click is attached to the ll_advertisement1 LinearLayout, not to ivAdvertisement1.
        view = Utils.findRequiredView(source, R.id.ll_advertisement1, "field 'llAdvertisement1' and method 'onViewClicked'");
        target.llAdvertisement1 = Utils.castView(view, R.id.ll_advertisement1, "field 'llAdvertisement1'", LinearLayout.class);
        view7f080176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHotprojectstitle = Utils.findRequiredViewAsType(source, R.id.tv_hotprojectstitle, "field 'tvHotprojectstitle'", TextView.class);
        target.rlMoreorgan = Utils.findRequiredViewAsType(source, R.id.rl_moreorgan, "field 'rlMoreorgan'", RelativeLayout.class);
        // Bound as MyGridView; mygridview further down is a second, separate grid of the same
        // type.
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        target.ivAdvertisement3 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement3, "field 'ivAdvertisement3'", CustomRoundAngleImageView.class);
        target.ivAdvertisement4 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement4, "field 'ivAdvertisement4'", CustomRoundAngleImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_advertisement2, "field 'llAdvertisement2' and method 'onViewClicked'");
        target.llAdvertisement2 = Utils.castView(view, R.id.ll_advertisement2, "field 'llAdvertisement2'", LinearLayout.class);
        view7f080177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The only clickable view here bound as RelativeLayout rather than LinearLayout.
        view = Utils.findRequiredView(source, R.id.rl_chinesemedicineinformation, "field 'rlChinesemedicineinformation' and method 'onViewClicked'");
        target.rlChinesemedicineinformation = Utils.castView(view, R.id.rl_chinesemedicineinformation, "field 'rlChinesemedicineinformation'", RelativeLayout.class);
        view7f080265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as NoScrollListView; listview1 near the end is a second list of the same type.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
        // The ll_ll_advertisement containers get fields only; the ll_advertisement views get the
        // click listeners.
        target.llLlAdvertisement1 = Utils.findRequiredViewAsType(source, R.id.ll_ll_advertisement1, "field 'llLlAdvertisement1'", LinearLayout.class);
        // ll_advertisement3 through ll_advertisement8 repeat the same pattern, each storing its
        // view in a distinct field before the next lookup.
        view = Utils.findRequiredView(source, R.id.ll_advertisement3, "field 'llAdvertisement3' and method 'onViewClicked'");
        target.llAdvertisement3 = Utils.castView(view, R.id.ll_advertisement3, "field 'llAdvertisement3'", LinearLayout.class);
        view7f080178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_advertisement4, "field 'llAdvertisement4' and method 'onViewClicked'");
        target.llAdvertisement4 = Utils.castView(view, R.id.ll_advertisement4, "field 'llAdvertisement4'", LinearLayout.class);
        view7f080179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLlAdvertisement2 = Utils.findRequiredViewAsType(source, R.id.ll_ll_advertisement2, "field 'llLlAdvertisement2'", LinearLayout.class);
        target.ivAdvertisement5 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement5, "field 'ivAdvertisement5'", CustomRoundAngleImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_advertisement5, "field 'llAdvertisement5' and method 'onViewClicked'");
        target.llAdvertisement5 = Utils.castView(view, R.id.ll_advertisement5, "field 'llAdvertisement5'", LinearLayout.class);
        view7f08017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAdvertisement6 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement6, "field 'ivAdvertisement6'", CustomRoundAngleImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_advertisement6, "field 'llAdvertisement6' and method 'onViewClicked'");
        target.llAdvertisement6 = Utils.castView(view, R.id.ll_advertisement6, "field 'llAdvertisement6'", LinearLayout.class);
        view7f08017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAdvertisement7 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement7, "field 'ivAdvertisement7'", CustomRoundAngleImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_advertisement7, "field 'llAdvertisement7' and method 'onViewClicked'");
        target.llAdvertisement7 = Utils.castView(view, R.id.ll_advertisement7, "field 'llAdvertisement7'", LinearLayout.class);
        view7f08017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAdvertisement8 = Utils.findRequiredViewAsType(source, R.id.iv_advertisement8, "field 'ivAdvertisement8'", CustomRoundAngleImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_advertisement8, "field 'llAdvertisement8' and method 'onViewClicked'");
        target.llAdvertisement8 = Utils.castView(view, R.id.ll_advertisement8, "field 'llAdvertisement8'", LinearLayout.class);
        view7f08017d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLlAdvertisement3 = Utils.findRequiredViewAsType(source, R.id.ll_ll_advertisement3, "field 'llLlAdvertisement3'", LinearLayout.class);
        // Bound as GradientColorTextView while tvHotproject and tvHotproject1 are plain TextViews,
        // so each id must carry the matching class in the layout.
        target.tvHotproject2 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject2, "field 'tvHotproject2'", GradientColorTextView.class);
        target.tvHotproject = Utils.findRequiredViewAsType(source, R.id.tv_hotproject, "field 'tvHotproject'", TextView.class);
        target.tvHotproject1 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject1, "field 'tvHotproject1'", TextView.class);
        // Only the ll_hotproject container is clickable; its three text views have no listener of
        // their own.
        view = Utils.findRequiredView(source, R.id.ll_hotproject, "field 'llHotproject' and method 'onViewClicked'");
        target.llHotproject = Utils.castView(view, R.id.ll_hotproject, "field 'llHotproject'", LinearLayout.class);
        view7f0801a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrgan2 = Utils.findRequiredViewAsType(source, R.id.tv_organ2, "field 'tvOrgan2'", GradientColorTextView.class);
        target.tvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
        target.tvOrgan1 = Utils.findRequiredViewAsType(source, R.id.tv_organ1, "field 'tvOrgan1'", TextView.class);
        // Same pattern as ll_hotproject for the organ group.
        view = Utils.findRequiredView(source, R.id.ll_organ, "field 'llOrgan' and method 'onViewClicked'");
        target.llOrgan = Utils.castView(view, R.id.ll_organ, "field 'llOrgan'", LinearLayout.class);
        view7f0801cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHotprojects = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects, "field 'llHotprojects'", LinearLayout.class);
        target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", MyGridView.class);
        target.llGridview = Utils.findRequiredViewAsType(source, R.id.ll_gridview, "field 'llGridview'", LinearLayout.class);
        target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", LinearLayout.class);
        // The 222, 22 and 122 suffixed views form a second hot-project and organ group laid out
        // like the first.
        target.tvHotproject222 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject222, "field 'tvHotproject222'", GradientColorTextView.class);
        target.tvHotproject22 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject22, "field 'tvHotproject22'", TextView.class);
        target.tvHotproject122 = Utils.findRequiredViewAsType(source, R.id.tv_hotproject122, "field 'tvHotproject122'", TextView.class);
        // Its listener is stored in a separate field from ll_hotproject so both can be detached on
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_hotproject22, "field 'llHotproject22' and method 'onViewClicked'");
        target.llHotproject22 = Utils.castView(view, R.id.ll_hotproject22, "field 'llHotproject22'", LinearLayout.class);
        view7f0801a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrgan222 = Utils.findRequiredViewAsType(source, R.id.tv_organ222, "field 'tvOrgan222'", GradientColorTextView.class);
        target.tvOrgan22 = Utils.findRequiredViewAsType(source, R.id.tv_organ22, "field 'tvOrgan22'", TextView.class);
        target.tvOrgan122 = Utils.findRequiredViewAsType(source, R.id.tv_organ122, "field 'tvOrgan122'", TextView.class);
        // Last clickable view; its field is the fifteenth listener view held by this object.
        view = Utils.findRequiredView(source, R.id.ll_organ22, "field 'llOrgan22' and method 'onViewClicked'");
        target.llOrgan22 = Utils.castView(view, R.id.ll_organ22, "field 'llOrgan22'", LinearLayout.class);
        view7f0801d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHotprojects22 = Utils.findRequiredViewAsType(source, R.id.ll_hotprojects22, "field 'llHotprojects22'", LinearLayout.class);
        // The field named activityRecyclerView is bound as a PullToRefreshLayout, so code using it
        // sees that type.
        target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activityRecyclerView, "field 'activityRecyclerView'", PullToRefreshLayout.class);
        target.llNavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        target.listview1 = Utils.findRequiredViewAsType(source, R.id.listview1, "field 'listview1'", NoScrollListView.class);
        // Last lookup; reaching here means all required views were found and matched their
        // declared types.
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    /**
     * Must be called at most once, and before the views are reused; the target stays usable as an
     * object but its bound fields become null.
     */
    @Override
    public void unbind() {
        HighEndPhysicalExaminationActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that, whatever happens below, a repeat call still hits the
        // check above.
        this.target = null;

        // Nulls each field the constructor set so the activity stops referencing its views; code
        // that touches these fields after unbind will get null.
        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.banner = null;
        target.tvSearch = null;
        target.scollview = null;
        target.ivAdvertisement1 = null;
        target.ivAdvertisement2 = null;
        target.llAdvertisement1 = null;
        target.tvHotprojectstitle = null;
        target.rlMoreorgan = null;
        target.gridview = null;
        target.ivAdvertisement3 = null;
        target.ivAdvertisement4 = null;
        target.llAdvertisement2 = null;
        target.rlChinesemedicineinformation = null;
        target.listview = null;
        target.llLlAdvertisement1 = null;
        target.llAdvertisement3 = null;
        target.llAdvertisement4 = null;
        target.llLlAdvertisement2 = null;
        target.ivAdvertisement5 = null;
        target.llAdvertisement5 = null;
        target.ivAdvertisement6 = null;
        target.llAdvertisement6 = null;
        target.ivAdvertisement7 = null;
        target.llAdvertisement7 = null;
        target.ivAdvertisement8 = null;
        target.llAdvertisement8 = null;
        target.llLlAdvertisement3 = null;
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
        target.llRecycler = null;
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
        target.llNavigation = null;
        target.listview1 = null;
        target.llEmpty = null;

        // The anonymous listeners capture target, so removing them drops each view's reference
        // back to the activity; the stored view is then nulled.
        view7f08005c.setOnClickListener(null);
        view7f08005c = null;
        view7f0803c5.setOnClickListener(null);
        view7f0803c5 = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
        view7f080177.setOnClickListener(null);
        view7f080177 = null;
        view7f080265.setOnClickListener(null);
        view7f080265 = null;
        view7f080178.setOnClickListener(null);
        view7f080178 = null;
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f08017a.setOnClickListener(null);
        view7f08017a = null;
        view7f08017b.setOnClickListener(null);
        view7f08017b = null;
        view7f08017c.setOnClickListener(null);
        view7f08017c = null;
        view7f08017d.setOnClickListener(null);
        view7f08017d = null;
        view7f0801a8.setOnClickListener(null);
        view7f0801a8 = null;
        view7f0801cf.setOnClickListener(null);
        view7f0801cf = null;
        view7f0801a9.setOnClickListener(null);
        view7f0801a9 = null;
        view7f0801d0.setOnClickListener(null);
        // Last of the fifteen listener views; after this the binding holds no references to the
        // target or its views.
        view7f0801d0 = null;
    }
}
