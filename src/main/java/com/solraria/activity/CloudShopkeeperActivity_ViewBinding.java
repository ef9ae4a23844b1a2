/*
 * Connects CloudShopkeeperActivity's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each id under the source view and casts it to the field's type.
 * Six clickable views also get a debouncing listener that forwards to onViewClicked, and they are
 * kept in private fields so unbind can detach those listeners. unbind clears all bindings once; a
 * second call throws.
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
import com.solraria.utils.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CloudShopkeeperActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and then used as the flag that the bindings are already cleared.
     */
    private CloudShopkeeperActivity target;

    /**
     * These hold the clickable views so unbind can still remove their listeners after the target's
     * fields are nulled.
     */
    private View rlMywalletView;
    private View backView;
    private View rlCustomermanagementView;
    private View rlPromotionprojectView;
    private View rlPromotionflowView;
    private View rlShareurlView;

    public CloudShopkeeperActivity_ViewBinding(CloudShopkeeperActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CloudShopkeeperActivity_ViewBinding(final CloudShopkeeperActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, naming the field in the message.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
        // Clickable rows use a two-step lookup, findRequiredView then castView, so the same view
        // object is stored in the target field and kept here for the listener.
        view = Utils.findRequiredView(source, R.id.rl_mywallet, "field 'rlMywallet' and method 'onViewClicked'");
        target.rlMywallet = Utils.castView(view, R.id.rl_mywallet, "field 'rlMywallet'", RelativeLayout.class);
        rlMywalletView = view;
        // The debouncing listener drops taps that arrive in quick succession and passes the tapped
        // view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields with no click method are bound in a single call.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_customermanagement, "field 'rlCustomermanagement' and method 'onViewClicked'");
        target.rlCustomermanagement = Utils.castView(view, R.id.rl_customermanagement, "field 'rlCustomermanagement'", RelativeLayout.class);
        rlCustomermanagementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_promotionproject, "field 'rlPromotionproject' and method 'onViewClicked'");
        target.rlPromotionproject = Utils.castView(view, R.id.rl_promotionproject, "field 'rlPromotionproject'", RelativeLayout.class);
        rlPromotionprojectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_promotionflow, "field 'rlPromotionflow' and method 'onViewClicked'");
        target.rlPromotionflow = Utils.castView(view, R.id.rl_promotionflow, "field 'rlPromotionflow'", RelativeLayout.class);
        rlPromotionflowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRecentdayincome = Utils.findRequiredViewAsType(source, R.id.tv_recentdayincome, "field 'tvRecentdayincome'", TextView.class);
        target.tvTotalrebate = Utils.findRequiredViewAsType(source, R.id.tv_totalrebate, "field 'tvTotalrebate'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvRecentdaycnt = Utils.findRequiredViewAsType(source, R.id.tv_recentdaycnt, "field 'tvRecentdaycnt'", TextView.class);
        target.tvRecentmonthcnt = Utils.findRequiredViewAsType(source, R.id.tv_recentmonthcnt, "field 'tvRecentmonthcnt'", TextView.class);
        // The share row is the last clickable view; its click starts the background image load and
        // the WeChat share.
        view = Utils.findRequiredView(source, R.id.rl_shareurl, "field 'rlShareurl' and method 'onViewClicked'");
        target.rlShareurl = Utils.castView(view, R.id.rl_shareurl, "field 'rlShareurl'", RelativeLayout.class);
        rlShareurlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CloudShopkeeperActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the listener views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so any later call hits the guard above.
        this.target = null;

        target.profileImage = null;
        target.tvName = null;
        target.rlUser = null;
        target.llAttention = null;
        target.rlMywallet = null;
        target.scrollview = null;
        target.ivBack = null;
        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.layoutAll = null;
        target.rlCustomermanagement = null;
        target.rlPromotionproject = null;
        target.rlPromotionflow = null;
        target.tvRecentdayincome = null;
        target.tvTotalrebate = null;
        target.tvBalance = null;
        target.tvRecentdaycnt = null;
        target.tvRecentmonthcnt = null;
        target.rlShareurl = null;

        // Listeners are removed through the stored views, because the target's matching fields
        // were nulled just above.
        rlMywalletView.setOnClickListener(null);
        rlMywalletView = null;
        backView.setOnClickListener(null);
        backView = null;
        rlCustomermanagementView.setOnClickListener(null);
        rlCustomermanagementView = null;
        rlPromotionprojectView.setOnClickListener(null);
        rlPromotionprojectView = null;
        rlPromotionflowView.setOnClickListener(null);
        rlPromotionflowView = null;
        rlShareurlView.setOnClickListener(null);
        rlShareurlView = null;
    }
}
