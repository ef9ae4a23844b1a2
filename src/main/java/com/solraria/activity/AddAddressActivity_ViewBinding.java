/*
 * Looks up each annotated view of AddAddressActivity by id, casts it and stores it in the
 * activity's fields. The back, save, delete and area views also get a click listener that calls
 * onViewClicked. Those four views are kept here so that unbind, after clearing every field, can
 * remove their listeners; unbind may run only once.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private AddAddressActivity target;

  /**
   * The back view, kept only so unbind can remove its listener; the next three fields do the same
   * for the save, delete and area views.
   */
  private View view2131230812;

  private View view2131231091;

  private View view2131231539;

  private View view2131231328;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131230812 = view;
    // The debouncing listener drops clicks that arrive in quick succession and forwards the rest
    // to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views without click handlers.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onViewClicked'");
    target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etDetailedaddress = Utils.findRequiredViewAsType(source, R.id.et_detailedaddress, "field 'etDetailedaddress'", EditText.class);
    target.mTogBtn = Utils.findRequiredViewAsType(source, R.id.mTogBtn, "field 'mTogBtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_deleteaddress, "field 'tvDeleteaddress' and method 'onViewClicked'");
    target.tvDeleteaddress = Utils.castView(view, R.id.tv_deleteaddress, "field 'tvDeleteaddress'", TextView.class);
    view2131231539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    view2131231328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.back = null;
    target.title = null;
    target.llAddAddress = null;
    target.rlTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.tv = null;
    target.tvArea = null;
    target.etDetailedaddress = null;
    target.mTogBtn = null;
    target.tvDeleteaddress = null;
    target.view = null;
    target.rlArea = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
    view2131231328.setOnClickListener(null);
    view2131231328 = null;
  }
}
