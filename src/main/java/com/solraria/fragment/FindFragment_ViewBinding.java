/*
 * Fills FindFragment's four view fields from its layout and forwards taps on tv_search to
 * onViewClicked through a debounced listener. unbind may run once: it clears the fields and then
 * detaches the listener, and a second call throws.
 */
package com.solraria.fragment;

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
 * 发现页
 */
public class FindFragment_ViewBinding implements Unbinder {
    private FindFragment target;

    /**
     * Kept only so unbind can remove the listener attached in the constructor, since
     * target.tvSearch is already null by then.
     */
    private View tvSearchClickView;

    public FindFragment_ViewBinding(final FindFragment target, View source) {
        this.target = target;

        View view;
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // The same view is cast into the field and given the listener. Its description names the
        // method, so a missing id reports both.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.tabs = null;
        target.tvSearch = null;
        target.viewpager = null;

        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
    }
}
