/*
 * Finds MyDiscountCouponFragment's tabs and viewpager fields by id in the inflated layout, and
 * nulls them on unbind; no listeners are attached.
 */
package com.solraria.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solraria.R;

public class MyDiscountCouponFragment_ViewBinding implements Unbinder {
  private MyDiscountCouponFragment target;

  public MyDiscountCouponFragment_ViewBinding(MyDiscountCouponFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyDiscountCouponFragment target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
