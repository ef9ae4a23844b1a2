package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;

/**
 * Binds OverseasSpecialRaidersActivity's views from the given root; back click is routed to onViewClicked.
 */
public class OverseasSpecialRaidersActivity_ViewBinding implements Unbinder {
    private OverseasSpecialRaidersActivity target;

    private View viewBack;

    public OverseasSpecialRaidersActivity_ViewBinding(OverseasSpecialRaidersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OverseasSpecialRaidersActivity_ViewBinding(final OverseasSpecialRaidersActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        OverseasSpecialRaidersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tabs = null;
        target.viewpager = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
