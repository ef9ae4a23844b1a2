/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view in
 * source by resource id, casts it to the widget type of its field and stores it in that field of
 * the fragment. Eleven of these views also get a debouncing click listener that forwards each
 * click to the fragment's single onViewClicked handler, and each of them is kept in a private
 * field of its own. unbind reverses all of this exactly once: it nulls the fragment's fields,
 * detaches the listeners and drops the kept views, and a second call throws.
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

import com.solraria.R;
import com.solraria.utils.MyGridView;
import com.stx.xhb.xbanner.XBanner;

/**
 * HomeFragment的绑定
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in here; unbind sets this to null, which is how it detects
     * a repeated call.
     */
    private HomeFragment target;

    /**
     * Kept reference to the llLocation view so unbind can remove the listener it was given; each
     * field below does the same for one other clickable view.
     */
    private View view7f0801c6;
    private View view7f08013e;
    private View view7f08013f;
    private View view7f080140;
    private View view7f080141;
    private View view7f080156;
    private View view7f080157;
    private View view7f080158;
    private View view7f080159;
    private View view7f0803c5;
    private View view7f080271;

    /**
     * Precondition: source must contain every id looked up below; the quoted description passed
     * with each lookup names the field in the error raised when a view is missing or has another
     * type.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // One local is reused for every clickable view, because those need the uncast View for the
        // listener and the kept field as well as the typed fragment field.
        View view;
        // The lookup is split into findRequiredView and castView here, unlike the plain fields, so
        // the uncast view is still at hand for the listener and the kept field.
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
        view7f0801c6 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler and passes itself as v, so the
                // fragment has to tell the sources apart through v.
                target.onViewClicked(v);
            }
        });
        // Display-only views are bound without a listener, so nothing has to be kept for them in
        // unbind.
        target.tvMicroposttopicstitle = Utils.findRequiredViewAsType(source, R.id.tv_microposttopicstitle, "field 'tvMicroposttopicstitle'", TextView.class);
        target.tvMicroposttopicssubtitle = Utils.findRequiredViewAsType(source, R.id.tv_microposttopicssubtitle, "field 'tvMicroposttopicssubtitle'", TextView.class);
        target.tvHotprojectstitle = Utils.findRequiredViewAsType(source, R.id.tv_hotprojectstitle, "field 'tvHotprojectstitle'", TextView.class);
        target.tvHotprojectssubtitle = Utils.findRequiredViewAsType(source, R.id.tv_hotprojectssubtitle, "field 'tvHotprojectssubtitle'", TextView.class);
        target.tvCasestitle = Utils.findRequiredViewAsType(source, R.id.tv_casestitle, "field 'tvCasestitle'", TextView.class);
        target.tvCasessubtitle = Utils.findRequiredViewAsType(source, R.id.tv_casessubtitle, "field 'tvCasessubtitle'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);

        // The four ivMicroposttopics images follow the same pattern as llLocation: find, cast,
        // keep the raw view, attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.iv_microposttopics1, "field 'ivMicroposttopics1' and method 'onViewClicked'");
        target.ivMicroposttopics1 = Utils.castView(view, R.id.iv_microposttopics1, "field 'ivMicroposttopics1'", ImageView.class);
        view7f08013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_microposttopics2, "field 'ivMicroposttopics2' and method 'onViewClicked'");
        target.ivMicroposttopics2 = Utils.castView(view, R.id.iv_microposttopics2, "field 'ivMicroposttopics2'", ImageView.class);
        view7f08013f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_microposttopics3, "field 'ivMicroposttopics3' and method 'onViewClicked'");
        target.ivMicroposttopics3 = Utils.castView(view, R.id.iv_microposttopics3, "field 'ivMicroposttopics3'", ImageView.class);
        view7f080140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_microposttopics4, "field 'ivMicroposttopics4' and method 'onViewClicked'");
        target.ivMicroposttopics4 = Utils.castView(view, R.id.iv_microposttopics4, "field 'ivMicroposttopics4'", ImageView.class);
        view7f080141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The four ivTimewindowgift images repeat the same pattern, each with its own kept field.
        view = Utils.findRequiredView(source, R.id.iv_timewindowgift1, "field 'ivTimewindowgift1' and method 'onViewClicked'");
        target.ivTimewindowgift1 = Utils.castView(view, R.id.iv_timewindowgift1, "field 'ivTimewindowgift1'", ImageView.class);
        view7f080156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_timewindowgift2, "field 'ivTimewindowgift2' and method 'onViewClicked'");
        target.ivTimewindowgift2 = Utils.castView(view, R.id.iv_timewindowgift2, "field 'ivTimewindowgift2'", ImageView.class);
        view7f080157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_timewindowgift3, "field 'ivTimewindowgift3' and method 'onViewClicked'");
        target.ivTimewindowgift3 = Utils.castView(view, R.id.iv_timewindowgift3, "field 'ivTimewindowgift3'", ImageView.class);
        view7f080158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_timewindowgift4, "field 'ivTimewindowgift4' and method 'onViewClicked'");
        target.ivTimewindowgift4 = Utils.castView(view, R.id.iv_timewindowgift4, "field 'ivTimewindowgift4'", ImageView.class);
        view7f080159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // tvLocation only displays text, while tvSearch just after it is clickable and so is kept
        // for unbind.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view7f0803c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The whole rlMicroposttopicstitle container is clickable, not just the text views inside
        // it.
        view = Utils.findRequiredView(source, R.id.rl_microposttopicstitle, "field 'rlMicroposttopicstitle' and method 'onViewClicked'");
        target.rlMicroposttopicstitle = Utils.castView(view, R.id.rl_microposttopicstitle, "field 'rlMicroposttopicstitle'", RelativeLayout.class);
        view7f080271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method clear this.target straight away, so a repeated
        // call fails the check below instead of working on a fragment that has already been
        // cleared.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a layout that has
        // been torn down; the fragment must not use these fields after unbind.
        target.banner = null;
        target.rlTitle = null;
        target.recyclerView = null;
        target.llLocation = null;
        target.tvMicroposttopicstitle = null;
        target.tvMicroposttopicssubtitle = null;
        target.tvHotprojectstitle = null;
        target.tvHotprojectssubtitle = null;
        target.tvCasestitle = null;
        target.tvCasessubtitle = null;
        target.gridview = null;
        target.ivMicroposttopics1 = null;
        target.ivMicroposttopics2 = null;
        target.ivMicroposttopics3 = null;
        target.ivMicroposttopics4 = null;
        target.ivTimewindowgift1 = null;
        target.ivTimewindowgift2 = null;
        target.ivTimewindowgift3 = null;
        target.ivTimewindowgift4 = null;
        target.tvLocation = null;
        target.tvSearch = null;
        target.rlMicroposttopicstitle = null;

        // Each anonymous listener captures target, so the listeners are removed before the kept
        // references are dropped; otherwise the old views would still reach the fragment.
        view7f0801c6.setOnClickListener(null);
        view7f0801c6 = null;
        view7f08013e.setOnClickListener(null);
        view7f08013e = null;
        view7f08013f.setOnClickListener(null);
        view7f08013f = null;
        view7f080140.setOnClickListener(null);
        view7f080140 = null;
        view7f080141.setOnClickListener(null);
        view7f080141 = null;
        view7f080156.setOnClickListener(null);
        view7f080156 = null;
        view7f080157.setOnClickListener(null);
        view7f080157 = null;
        view7f080158.setOnClickListener(null);
        view7f080158 = null;
        view7f080159.setOnClickListener(null);
        view7f080159 = null;
        view7f0803c5.setOnClickListener(null);
        view7f0803c5 = null;
        view7f080271.setOnClickListener(null);
        view7f080271 = null;
    }
}
