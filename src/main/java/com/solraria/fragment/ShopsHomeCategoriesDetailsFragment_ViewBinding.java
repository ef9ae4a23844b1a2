/*
 * Binds the fragment's required RecyclerView from the given root view when constructed, and unbind
 * clears both that field and the stored fragment reference.
 */
package com.solraria.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;

public class ShopsHomeCategoriesDetailsFragment_ViewBinding implements Unbinder {
  private ShopsHomeCategoriesDetailsFragment target;

  public ShopsHomeCategoriesDetailsFragment_ViewBinding(ShopsHomeCategoriesDetailsFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopsHomeCategoriesDetailsFragment target = this.target;
    // A second unbind call throws here, because the first call sets the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
