package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

/**
 * Binds CloudVipcustomerMangementActivity's views from the given root; back click is routed to onViewClicked.
 */
public class CloudVipcustomerMangementActivity_ViewBinding implements Unbinder {
    private CloudVipcustomerMangementActivity target;

    private View viewBack;

    public CloudVipcustomerMangementActivity_ViewBinding(CloudVipcustomerMangementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CloudVipcustomerMangementActivity_ViewBinding(final CloudVipcustomerMangementActivity target, View source) {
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
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CloudVipcustomerMangementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.listview = null;
        target.llEmpty = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
