/*
 * Connects a PostDetailsActivity's fields to its layout's views, including a custom web view, a
 * RecyclerView and a pull-to-refresh layout, and sends clicks on six containers to the activity.
 * The constructor finds each view by id under the source view, checks its type and assigns it to
 * the matching activity field; views with click handling are also kept on this binding. unbind
 * reverses that: it nulls the activity's fields, then removes each stored listener. The two calls
 * must happen in that order and unbind only once, since a second call throws.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.solraria.R;
import com.solraria.view.PostDetailsWebView;

public class PostDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the binding as cleared.
     */
    private PostDetailsActivity target;

    /**
     * These six fields exist only so unbind can reach the clickable views and detach their
     * listeners.
     */
    private View backView;
    private View llCommentView;
    private View llLikeView;
    private View llComment1View;
    private View llCollectsView;
    private View llShareView;

    /**
     * Uses the decor view as the search root, so the content view must be set before this runs or
     * the first required lookup throws.
     */
    public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes this throw with the field and method named in the message, so layout
        // and fields must stay in step.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // Every click listener here calls the same onViewClicked(View); the activity decides what
        // to do from the clicked view's id, and the debounce skips a click that follows another
        // too soon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // The cast checks the view is a PostDetailsWebView; if the layout declares another class
        // under this id, binding fails here.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", PostDetailsWebView.class);
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // ll_comment and ll_comment1 are separate views that both reach onViewClicked, so the
        // handler must branch on both ids.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvCirclelikecntcount = Utils.findRequiredViewAsType(source, R.id.tv_circlelikecntcount, "field 'tvCirclelikecntcount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
        target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        llLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCirclecommentcnt = Utils.findRequiredViewAsType(source, R.id.iv_circlecommentcnt, "field 'ivCirclecommentcnt'", ImageView.class);
        target.tvCirclecommentcntcount = Utils.findRequiredViewAsType(source, R.id.tv_circlecommentcntcount, "field 'tvCirclecommentcntcount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_comment1, "field 'llComment1' and method 'onViewClicked'");
        target.llComment1 = Utils.castView(view, R.id.ll_comment1, "field 'llComment1'", LinearLayout.class);
        llComment1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollects = Utils.findRequiredViewAsType(source, R.id.iv_collects, "field 'ivCollects'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_collects, "field 'llCollects' and method 'onViewClicked'");
        target.llCollects = Utils.castView(view, R.id.ll_collects, "field 'llCollects'", LinearLayout.class);
        llCollectsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_share has no field-only partner: it is bound with a listener like the other
        // containers, but no icon or count view is looked up with it.
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        // The field is typed as the pull-to-refresh layout, and the type check enforces that
        // whatever the field's name suggests.
        target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recycler_view, "field 'activityRecyclerView'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PostDetailsActivity target = this.target;
        // Fails fast on a repeated unbind instead of touching views whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the activity even if a
        // later step throws.
        this.target = null;

        target.back = null;
        target.title = null;
        target.rlTitle = null;
        target.webView = null;
        target.layoutAll = null;
        target.recycler = null;
        target.llEmpty = null;
        target.llComment = null;
        target.ivLike = null;
        target.tvCirclelikecntcount = null;
        target.llLike = null;
        target.ivCirclecommentcnt = null;
        target.tvCirclecommentcntcount = null;
        target.llComment1 = null;
        target.ivCollects = null;
        target.llCollects = null;
        target.llShare = null;
        target.llContainer = null;
        target.activityRecyclerView = null;

        // Each view's listener captures the activity, so removing it stops the views from holding
        // the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llLikeView.setOnClickListener(null);
        llLikeView = null;
        llComment1View.setOnClickListener(null);
        llComment1View = null;
        llCollectsView.setOnClickListener(null);
        llCollectsView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
    }
}
