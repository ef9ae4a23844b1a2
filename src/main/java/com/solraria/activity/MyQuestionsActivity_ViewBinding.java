/*
 * Binds MyQuestionsActivity's annotated fields to views found under a given root view. It also
 * forwards clicks on the back, release and personal-data views to onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it runs. unbind clears every field and click listener and may be called only once.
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
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.utils.MyGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQuestionsActivity_ViewBinding implements Unbinder {
    private MyQuestionsActivity target;

    /**
     * These three fields let unbind remove the click listeners set on the back, release and
     * personal-data views.
     */
    private View view7f08005c;
    private View view7f0803bc;
    private View view7f08027a;

    public MyQuestionsActivity_ViewBinding(MyQuestionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyQuestionsActivity_ViewBinding(final MyQuestionsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, so every bound id must exist in
        // the layout being bound.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view7f08005c = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap starts only one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step. A view of the wrong type in
        // the layout fails here with an IllegalStateException.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.tv_releasequestions, "field 'tvReleasequestions' and method 'onViewClicked'");
        target.tvReleasequestions = Utils.castView(view, R.id.tv_releasequestions, "field 'tvReleasequestions'", TextView.class);
        view7f0803bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_personaldata, "field 'rlPersonaldata' and method 'onViewClicked'");
        target.rlPersonaldata = Utils.castView(view, R.id.rl_personaldata, "field 'rlPersonaldata'", LinearLayout.class);
        view7f08027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        MyQuestionsActivity target = this.target;
        // A second unbind fails here because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.rlTitle = null;
        target.profileImage = null;
        target.tvName = null;
        target.tvSex = null;
        target.gridview = null;
        target.tvReleasequestions = null;
        target.llEmpty = null;
        target.tvSignature = null;
        target.rlPersonaldata = null;
        target.fragmentPtrHomePtrFrame = null;

        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        view7f08005c.setOnClickListener(null);
        view7f08005c = null;
        view7f0803bc.setOnClickListener(null);
        view7f0803bc = null;
        view7f08027a.setOnClickListener(null);
        view7f08027a = null;
    }
}
