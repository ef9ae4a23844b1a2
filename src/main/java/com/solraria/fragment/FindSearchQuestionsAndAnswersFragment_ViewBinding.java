/*
 * Connects a FindSearchQuestionsAndAnswersFragment to its layout. The constructor finds the
 * recycler, the floating drag button, the empty placeholder and the outer layout in the root view
 * and writes them into the fragment's fields; it fails if any is missing or of another type.
 * unbind clears all four fields and the stored target. A second call throws IllegalStateException,
 * so the fragment nulls its Unbinder after the first one.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.view.DragFloatActionButton;

public class FindSearchQuestionsAndAnswersFragment_ViewBinding implements Unbinder {
  private FindSearchQuestionsAndAnswersFragment target;

  @UiThread
  public FindSearchQuestionsAndAnswersFragment_ViewBinding(
      FindSearchQuestionsAndAnswersFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.circle_button = Utils.findRequiredViewAsType(source, R.id.circle_button, "field 'circle_button'", DragFloatActionButton.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSearchQuestionsAndAnswersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.circle_button = null;
    target.llEmpty = null;
    target.layoutAll = null;
  }
}
