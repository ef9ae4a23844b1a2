/*
 * Connects a PostAnswerActivity's fields to views in its layout, sends clicks on three of them to
 * the activity, and undoes both in unbind. The constructor looks up each view by id under a source
 * view, checks it against the field's type and stores it on the activity. unbind clears those
 * fields and removes the click listeners. The binding keeps the activity and the three clickable
 * views between the two calls, so unbind is valid only once after construction.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

public class PostAnswerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PostAnswerActivity target;

    /**
     * Kept only so unbind can detach listeners after the activity's own fields are cleared.
     */
    private View backView;
    private View llFabuView;
    private View llPhotoView;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set and must
     * contain every id below.
     */
    public PostAnswerActivity_ViewBinding(PostAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PostAnswerActivity_ViewBinding(final PostAnswerActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists under source; the description string is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // back, ll_fabu and ll_photo all call the same onViewClicked, so that method has to tell
        // them apart by the view's id; the debouncing listener ignores a click that follows
        // another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookup and type check in one call, for views that need a field but no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fabu, "field 'llFabu' and method 'onViewClicked'");
        target.llFabu = Utils.castView(view, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
        llFabuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPosttopic = Utils.findRequiredViewAsType(source, R.id.et_posttopic, "field 'etPosttopic'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.llRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerView'", LinearLayout.class);
        target.tvPosttopicselect = Utils.findRequiredViewAsType(source, R.id.tv_posttopicselect, "field 'tvPosttopicselect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        llPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PostAnswerActivity target = this.target;
        // A second call fails here rather than dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tvFabu = null;
        target.llFabu = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.etPosttopic = null;
        target.recyclerview = null;
        target.llRecyclerView = null;
        target.tvPosttopicselect = null;
        target.llPhoto = null;
        target.layoutAll = null;

        // Removing the listeners drops the anonymous objects that capture the activity.
        backView.setOnClickListener(null);
        backView = null;
        llFabuView.setOnClickListener(null);
        llFabuView = null;
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
    }
}
