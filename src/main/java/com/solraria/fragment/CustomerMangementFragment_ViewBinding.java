/*
 * Binds the list and empty view of CustomerMangementFragment by id, with typed lookups that fail
 * and name the field when a view is missing or of the wrong type. unbind clears both fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.solraria.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solraria.R;

public class CustomerMangementFragment_ViewBinding implements Unbinder {
  private CustomerMangementFragment target;

  public CustomerMangementFragment_ViewBinding(CustomerMangementFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerMangementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.llEmpty = null;
  }
}
