/*
 * Connects a FindSearchMicrocommunityFragment to its layout. The constructor finds the grid and
 * the empty placeholder in the root view and stores them in the fragment's fields; it fails if
 * either is missing or of another type. unbind clears both fields and the target; a second call
 * throws IllegalStateException.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;

public class FindSearchMicrocommunityFragment_ViewBinding implements Unbinder {
  private FindSearchMicrocommunityFragment target;

  @UiThread
  public FindSearchMicrocommunityFragment_ViewBinding(
      FindSearchMicrocommunityFragment target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSearchMicrocommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.llEmpty = null;
  }
}
