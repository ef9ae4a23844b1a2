/*
 * Binds RefundFailedActivity's view fields to the views in its layout and sends clicks on three of
 * those views to the activity's onVeiwClicked. The constructor looks up each id under a root view,
 * casts the view to the field's type and stores it on the target. It also keeps the three
 * clickable views in its own fields. unbind must run once, after binding: it nulls every target
 * field, removes the three listeners and refuses a second call.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.CustomRoundAngleImageView;
import com.solraria.utils.ObservableScrollView;

public class RefundFailedActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null here means the bindings were cleared, and
     * unbind checks exactly that.
     */
    private RefundFailedActivity target;

    /**
     * Kept apart from the target's fields so unbind can still reach these views to detach their
     * click listeners after target.back is nulled.
     */
    private View viewBack;
    private View viewContactus;
    private View viewFuzhi;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, or every required lookup below fails.
     */
    public RefundFailedActivity_ViewBinding(RefundFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RefundFailedActivity_ViewBinding(final RefundFailedActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, quoting the given description, if the id is absent under
        // source or the view is not of the requested class.
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", CustomRoundAngleImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Fetched untyped first so that one instance can be cast into the field, remembered in
        // viewBack and given a click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onVeiwClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // The debounced listener drops a repeat click that arrives before the previous one is
        // released, then hands the view to onVeiwClicked, which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVeiwClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
        target.tvOrganizationname = Utils.findRequiredViewAsType(source, R.id.tv_organizationname, "field 'tvOrganizationname'", TextView.class);
        target.tvOrganizationadress = Utils.findRequiredViewAsType(source, R.id.tv_organizationadress, "field 'tvOrganizationadress'", TextView.class);
        // Same pattern as back: the contact row is cast, kept in viewContactus and forwarded to
        // onVeiwClicked.
        view = Utils.findRequiredView(source, R.id.rl_contactus, "field 'rlContactus' and method 'onVeiwClicked'");
        target.rlContactus = Utils.castView(view, R.id.rl_contactus, "field 'rlContactus'", RelativeLayout.class);
        viewContactus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVeiwClicked(p0);
            }
        });
        target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
        // The copy text view follows the same steps, with viewFuzhi kept for later listener
        // removal.
        view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onVeiwClicked'");
        target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
        viewFuzhi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVeiwClicked(p0);
            }
        });
        target.tvPlacetime = Utils.findRequiredViewAsType(source, R.id.tv_placetime, "field 'tvPlacetime'", TextView.class);
        target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
        target.tvApprovalRemark = Utils.findRequiredViewAsType(source, R.id.tv_approval_remark, "field 'tvApprovalRemark'", TextView.class);
        target.tvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tvRefundTime'", TextView.class);
        target.rlApprovalRemark = Utils.findRequiredViewAsType(source, R.id.rl_approval_remark, "field 'rlApprovalRemark'", LinearLayout.class);
        target.llRefundTime = Utils.findRequiredViewAsType(source, R.id.ll_refund_time, "field 'llRefundTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RefundFailedActivity target = this.target;
        // target is nulled straight after this check, so a second unbind throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProduct = null;
        target.tvPrice = null;
        target.tvNum = null;
        target.tvTime = null;
        target.scrollview = null;
        target.ivBack = null;
        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.tvProjectname = null;
        target.tvOrganizationname = null;
        target.tvOrganizationadress = null;
        target.rlContactus = null;
        target.tvOrderno = null;
        target.tvFuzhi = null;
        target.tvPlacetime = null;
        target.tvPaytime = null;
        target.tvApprovalRemark = null;
        target.tvRefundTime = null;
        target.rlApprovalRemark = null;
        target.llRefundTime = null;

        // Listeners are removed through the saved views because target.back, rlContactus and
        // tvFuzhi were already set to null above.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewContactus.setOnClickListener(null);
        viewContactus = null;
        viewFuzhi.setOnClickListener(null);
        viewFuzhi = null;
    }
}
