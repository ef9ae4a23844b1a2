/*
 * Performs the view binding that the activity's @BindView and @OnClick annotations describe. It
 * looks up each view by id in a root view, assigns it to the activity's fields, and routes clicks
 * on back to onViewClicked. unbind reverses all of this once; a second call throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.solraria.R;

public class MillionRedEnvelopeCampaignWebViewActivity_ViewBinding implements Unbinder {
    private MillionRedEnvelopeCampaignWebViewActivity target;

    private View viewBack;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole activity
     * window.
     */
    public MillionRedEnvelopeCampaignWebViewActivity_ViewBinding(MillionRedEnvelopeCampaignWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MillionRedEnvelopeCampaignWebViewActivity_ViewBinding(final MillionRedEnvelopeCampaignWebViewActivity target,
                                                                 View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string appears in that
        // error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        // Kept only so unbind can detach the listener later.
        viewBack = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        MillionRedEnvelopeCampaignWebViewActivity target = this.target;
        // Clearing target first makes any second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.webView = null;

        // Detaching the listener stops the back view from keeping the activity reachable through
        // the listener.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
