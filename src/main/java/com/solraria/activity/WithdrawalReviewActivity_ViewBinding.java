/*
 * Wires WithdrawalReviewActivity's six @BindView fields to views found under a source view, and
 * sends clicks on back and tv_submint to onViewClicked. The constructor looks up every view at
 * once and fails at once if an id is missing or has the wrong type. unbind sets the fields to null
 * and detaches both listeners; a second call throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

public class WithdrawalReviewActivity_ViewBinding implements Unbinder {
    private WithdrawalReviewActivity target;

    /**
     * Kept apart from the target's fields so that unbind can still remove the listeners after
     * those fields are set to null.
     */
    private View backView;
    private View tvSubmintView;

    public WithdrawalReviewActivity_ViewBinding(WithdrawalReviewActivity target) {
        // Uses the activity's decor view as the search root, so the content layout must already be
        // set when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawalReviewActivity_ViewBinding(final WithdrawalReviewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // DebouncingOnClickListener ignores taps that arrive before the first click has been
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submint, "field 'tvSubmint' and method 'onViewClicked'");
        target.tvSubmint = Utils.castView(view, R.id.tv_submint, "field 'tvSubmint'", TextView.class);
        tvSubmintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvYujitime = Utils.findRequiredViewAsType(source, R.id.tv_yujitime, "field 'tvYujitime'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawalReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails the check above instead of reaching views
        // that are already null.
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.tvSubmint = null;
        target.tvTime = null;
        target.tvYujitime = null;

        backView.setOnClickListener(null);
        backView = null;
        tvSubmintView.setOnClickListener(null);
        tvSubmintView = null;
    }
}
