/*
 * Connects MicrocommunityFragment's two @BindView fields to views in its inflated layout and
 * clears them again on unbind. ButterKnife.bind in onCreateView creates this object and returns it
 * as the fragment's Unbinder.
 */
package com.solraria.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrGridView;

public class MicrocommunityFragment_ViewBinding implements Unbinder {
  private MicrocommunityFragment target;

  public MicrocommunityFragment_ViewBinding(MicrocommunityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", PtrGridView.class);
    target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    MicrocommunityFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.fragmentPtrHomePtrFrame = null;
  }
}
