/*
 * Binds ProjectConfirmOrderActivity's fields to views in its layout. The constructor looks up each
 * view by id, checks its type and stores it on the activity. For six clickable views it also
 * installs a debounced listener that passes the clicked view to onVeiwClicked. Those six views are
 * kept in private fields here, so unbind can detach their listeners after it has cleared the
 * activity's fields.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.ObservableScrollView;

public class ProjectConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here is how unbind knows the bindings were already released.
     */
    private ProjectConfirmOrderActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those fields before it removes
     * listeners.
     */
    private View backView;
    private View tvBuynowView;
    private View rlTimeView;
    private View tvJianView;
    private View tvJiaView;
    private View rlCouponView;

    /**
     * Uses the window's decor view as the search root, so this only works after the activity has
     * set its content view; otherwise the first required lookup throws.
     */
    public ProjectConfirmOrderActivity_ViewBinding(ProjectConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in order. A missing id or a wrong view type throws IllegalStateException
     * at that step, and fields set before it stay set.
     */
    public ProjectConfirmOrderActivity_ViewBinding(final ProjectConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // The untyped result is saved for listener removal, and the checked cast goes to the
        // activity field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onVeiwClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // ButterKnife's debouncer ignores further debounced clicks on any view until a runnable it
        // posts re-enables it. So two clicks delivered before that runnable runs reach the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVeiwClicked(v);
            }
        });
        // Lookup and type check in one call, used for views with no listener; the quoted text only
        // feeds the exception message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.ivPrijectPic = Utils.findRequiredViewAsType(source, R.id.iv_priject_pic, "field 'ivPrijectPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_buynow, "field 'tvBuynow' and method 'onVeiwClicked'");
        target.tvBuynow = Utils.castView(view, R.id.tv_buynow, "field 'tvBuynow'", TextView.class);
        tvBuynowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVeiwClicked(v);
            }
        });
        target.GoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_Num, "field 'GoodsNum'", TextView.class);
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
        // Checked against the app's ObservableScrollView class, not the platform ScrollView.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onVeiwClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVeiwClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMechanismname = Utils.findRequiredViewAsType(source, R.id.tv_mechanismname, "field 'tvMechanismname'", TextView.class);
        target.tvOragnaddress = Utils.findRequiredViewAsType(source, R.id.tv_oragnaddress, "field 'tvOragnaddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
        // tv_jian and tv_jia go to the same handler as every other clickable view, so the handler
        // can tell them apart only from the view it is passed.
        view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onVeiwClicked'");
        target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
        tvJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVeiwClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jia, "field 'tvJia' and method 'onVeiwClicked'");
        target.tvJia = Utils.castView(view, R.id.tv_jia, "field 'tvJia'", TextView.class);
        tvJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVeiwClicked(v);
            }
        });
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        target.tvXuanzecoupon = Utils.findRequiredViewAsType(source, R.id.tv_xuanzecoupon, "field 'tvXuanzecoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onVeiwClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        rlCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVeiwClicked(v);
            }
        });
        target.tvDikou = Utils.findRequiredViewAsType(source, R.id.tv_dikou, "field 'tvDikou'", TextView.class);
    }

    @Override
    public void unbind() {
        ProjectConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call throws, even if a step below fails.
        this.target = null;

        // After this the activity holds no views, and activity code that reads these fields gets
        // null.
        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.ivPrijectPic = null;
        target.tvBuynow = null;
        target.GoodsNum = null;
        target.layoutAll = null;
        target.scrollview = null;
        target.ivBack = null;
        target.rlTime = null;
        target.tvTime = null;
        target.tvMechanismname = null;
        target.tvOragnaddress = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPrice1 = null;
        target.tvPrice2 = null;
        target.tvJian = null;
        target.tvJia = null;
        target.etNote = null;
        target.tvXuanzecoupon = null;
        target.rlCoupon = null;
        target.tvDikou = null;

        // Removing listeners drops the anonymous instances, which hold the activity through the
        // captured constructor parameter.
        backView.setOnClickListener(null);
        backView = null;
        tvBuynowView.setOnClickListener(null);
        tvBuynowView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        tvJianView.setOnClickListener(null);
        tvJianView = null;
        tvJiaView.setOnClickListener(null);
        tvJiaView = null;
        rlCouponView.setOnClickListener(null);
        rlCouponView = null;
    }
}
