/*
 * Looks up each view of the question screen by id and assigns it to the matching package-visible
 * field of ReleaseQuestionsActivity. Clicks on the back and release views are routed to its
 * onViewClicked. The two clickable views are kept in fields so unbind can detach their listeners
 * after it clears every view field. unbind works once per instance.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.utils.MyGridView;

public class ReleaseQuestionsActivity_ViewBinding implements Unbinder {
    private ReleaseQuestionsActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back view.
     */
    private View backView;
    private View llReleaseView;

    @UiThread
    public ReleaseQuestionsActivity_ViewBinding(ReleaseQuestionsActivity target) {
        // Uses the window's decor view as the root for the lookups, so the activity's layout must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseQuestionsActivity_ViewBinding(final ReleaseQuestionsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and the method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // The debouncing listener suppresses rapid repeated clicks before passing the view on to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.etReleasequestionsTitle = Utils.findRequiredViewAsType(source, R.id.et_releasequestions_title, "field 'etReleasequestionsTitle'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.etReleasequestionsContent = Utils.findRequiredViewAsType(source, R.id.et_releasequestions_content, "field 'etReleasequestionsContent'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onViewClicked'");
        target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
        llReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
        target.llRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseQuestionsActivity target = this.target;
        // target is nulled just below, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.etReleasequestionsTitle = null;
        target.tvNum = null;
        target.etReleasequestionsContent = null;
        target.recyclerView = null;
        target.tvRelease = null;
        target.llRelease = null;
        target.gridview = null;
        target.llRecyclerView = null;

        // The listeners are detached so the views no longer hold the click listeners that
        // reference the activity.
        backView.setOnClickListener(null);
        backView = null;
        llReleaseView.setOnClickListener(null);
        llReleaseView = null;
    }
}
