/*
 * The one-argument constructor uses the activity's decor view as root and delegates to the
 * two-argument one. That constructor finds each view by id, stores it in the activity's field and,
 * for the five clickable views, also keeps the view so unbind can detach its listener. unbind
 * nulls the activity's fields and those listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.soulplanet.view.SoulPlanetsView;
import com.solraria.view.NoScrollListView;

/**
 * Binds OverseasSpecialActivity's views from the given root; back, ll_search, ll_project, ll_cases, ll_find clicks are routed to onViewClicked.
 */
public class OverseasSpecialActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there as the marker that the bindings are already cleared.
     */
    private OverseasSpecialActivity target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View viewBack;
    private View viewLlSearch;
    private View viewLlProject;
    private View viewLlCases;
    private View viewLlFind;

    public OverseasSpecialActivity_ViewBinding(OverseasSpecialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OverseasSpecialActivity_ViewBinding(final OverseasSpecialActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, naming the field and
        // method in its message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView throws when the found view is not a LinearLayout.
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // The debouncing listener drops a further click on any bound view until the next frame, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.soulPlanetsView = Utils.findRequiredViewAsType(source, R.id.soulplanetsview, "field 'soulPlanetsView'", SoulPlanetsView.class);
        view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
        target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
        viewLlProject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cases, "field 'llCases' and method 'onViewClicked'");
        target.llCases = Utils.castView(view, R.id.ll_cases, "field 'llCases'", LinearLayout.class);
        viewLlCases = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_find, "field 'llFind' and method 'onViewClicked'");
        target.llFind = Utils.castView(view, R.id.ll_find, "field 'llFind'", LinearLayout.class);
        viewLlFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    }

    @Override
    public void unbind() {
        OverseasSpecialActivity target = this.target;
        // Guards against a second unbind on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.llSearch = null;
        target.soulPlanetsView = null;
        target.llProject = null;
        target.llCases = null;
        target.llFind = null;
        target.llEmpty = null;
        target.listview = null;

        // Listeners are removed so the views no longer reference the activity through the
        // anonymous handlers.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewLlProject.setOnClickListener(null);
        viewLlProject = null;
        viewLlCases.setOnClickListener(null);
        viewLlCases = null;
        viewLlFind.setOnClickListener(null);
        viewLlFind = null;
    }
}
