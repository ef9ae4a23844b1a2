/*
 * Binds the topic-posting screen's views into the activity's fields and attaches one shared click
 * handler to five of them. Each lookup under the root view is required, so a missing id or a view
 * of another type throws during construction. The clickable views are also kept in this object's
 * fields so unbind can detach them. unbind clears the activity's fields, then the listeners, and
 * may be called only once.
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

public class PostTopicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to reject a second call.
   */
  private PostTopicActivity target;

  /**
   * This field and the next four each hold one clickable view solely so unbind can remove its
   * listener; all five are set in the constructor.
   */
  private View backView;

  private View llPhotoView;

  private View llSelectcircleView;

  private View tvPosttopicselectView;

  private View llFabuView;

  @UiThread
  public PostTopicActivity_ViewBinding(PostTopicActivity target) {
    // Uses the window's decor view as the search root, so the layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostTopicActivity_ViewBinding(final PostTopicActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once as a plain View, then cast into the typed field, stored, and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // All five listeners call the same onViewClicked, so the activity must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etPosttopic = Utils.findRequiredViewAsType(source, R.id.et_posttopic, "field 'etPosttopic'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectcircle, "field 'llSelectcircle' and method 'onViewClicked'");
    target.llSelectcircle = Utils.castView(view, R.id.ll_selectcircle, "field 'llSelectcircle'", LinearLayout.class);
    llSelectcircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    // Although this one is a TextView rather than a container, it is bound and wired exactly like
    // the clickable layouts.
    view = Utils.findRequiredView(source, R.id.tv_posttopicselect, "field 'tvPosttopicselect' and method 'onViewClicked'");
    target.tvPosttopicselect = Utils.castView(view, R.id.tv_posttopicselect, "field 'tvPosttopicselect'", TextView.class);
    tvPosttopicselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fabu, "field 'llFabu' and method 'onViewClicked'");
    target.llFabu = Utils.castView(view, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
    llFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llRecyclerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTopicActivity target = this.target;
    // Clearing target before the field resets means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tvFabu = null;
    target.rlTitle = null;
    target.etPosttopic = null;
    target.llPhoto = null;
    target.recyclerview = null;
    target.llSelectcircle = null;
    target.layoutAll = null;
    target.tvPosttopicselect = null;
    target.llFabu = null;
    target.llRecyclerView = null;

    // Each stored view loses its listener and then its reference; all five must be detached, since
    // any remaining listener still points at the activity.
    backView.setOnClickListener(null);
    backView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llSelectcircleView.setOnClickListener(null);
    llSelectcircleView = null;
    tvPosttopicselectView.setOnClickListener(null);
    tvPosttopicselectView = null;
    llFabuView.setOnClickListener(null);
    llFabuView = null;
  }
}
