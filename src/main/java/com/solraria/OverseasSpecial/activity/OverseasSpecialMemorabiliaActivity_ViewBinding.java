/*
 * Copies the memorabilia screen's four views from a root view into its fields and keeps the back
 * view separately, so that its debouncing click listener can be removed later. unbind clears
 * everything exactly once.
 */
package com.solraria.OverseasSpecial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * Binds OverseasSpecialMemorabiliaActivity's views from the given root; back click is routed to onViewClicked.
 */
public class OverseasSpecialMemorabiliaActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which relies on this to refuse a second call.
     */
    private OverseasSpecialMemorabiliaActivity target;

    private View viewBack;

    public OverseasSpecialMemorabiliaActivity_ViewBinding(OverseasSpecialMemorabiliaActivity target) {
        // With the decor view as root, the whole window's view tree can be searched.
        this(target, target.getWindow().getDecorView());
    }

    public OverseasSpecialMemorabiliaActivity_ViewBinding(final OverseasSpecialMemorabiliaActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming this description if the layout lacks the id.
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
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The class argument must match the real view in the layout, or the cast fails at bind
        // time.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OverseasSpecialMemorabiliaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.llEmpty = null;
        target.recyclerview = null;

        // The listener holds the constructor's target, so removing it stops clicks from reaching
        // an unbound activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
