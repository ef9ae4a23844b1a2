/*
 * Connects CloudShopkeeperHistoryRecordActivity's four annotated fields to its layout and forwards
 * clicks on the back row to onViewClicked through a debouncing listener. The back view is kept in
 * a field so unbind can remove that listener after clearing the target's fields. unbind works only
 * once.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;

public class CloudShopkeeperHistoryRecordActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind and then used as the already-cleared flag.
     */
    private CloudShopkeeperHistoryRecordActivity target;

    private View backView;

    public CloudShopkeeperHistoryRecordActivity_ViewBinding(CloudShopkeeperHistoryRecordActivity target) {
        // Searches under the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public CloudShopkeeperHistoryRecordActivity_ViewBinding(final CloudShopkeeperHistoryRecordActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        // The back view is kept so its listener can be removed after target.back is cleared.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CloudShopkeeperHistoryRecordActivity target = this.target;
        // A second unbind throws here instead of touching the already-nulled backView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.back = null;
        target.tabs = null;
        target.viewpager = null;

        // Detaches the click forwarding so the view no longer calls into the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
