/*
 * Connects PromotionFlowActivity's fields to views found under a source view, and sends clicks
 * from the back view and the history row to the same onViewClicked. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. The findRequired
 * helpers throw when an id is missing or its view has the wrong type. unbind nulls all seven
 * fields, removes both listeners, and throws if it is called again.
 */
package com.solraria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solraria.R;
import com.solraria.ScrollViewLoadMoreRefresh.PtrClassicFrameLayout;
import com.solraria.ScrollViewLoadMoreRefresh.views.PtrListView;

public class PromotionFlowActivity_ViewBinding implements Unbinder {
  private PromotionFlowActivity target;

  /**
   * Kept, like the next field, so that unbind can take off the listener it set.
   */
  private View viewBack;

  private View viewLlCloudshopkeeperhistoryrecord;

  public PromotionFlowActivity_ViewBinding(PromotionFlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionFlowActivity_ViewBinding(final PromotionFlowActivity target, View source) {
    this.target = target;

    View view;
    // ivBack is found and typed, but no listener is put on it; taps go to the back container
    // instead.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cloudshopkeeperhistoryrecord, "field 'llCloudshopkeeperhistoryrecord' and method 'onViewClicked'");
    target.llCloudshopkeeperhistoryrecord = Utils.castView(view, R.id.ll_cloudshopkeeperhistoryrecord, "field 'llCloudshopkeeperhistoryrecord'", LinearLayout.class);
    viewLlCloudshopkeeperhistoryrecord = view;
    // Both listeners forward to the same method, which tells the two views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PtrListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.fragmentPtrHomePtrFrame = Utils.findRequiredViewAsType(source, R.id.fragment_ptr_home_ptr_frame, "field 'fragmentPtrHomePtrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PromotionFlowActivity target = this.target;
    // target doubles as the "bound" flag, so a second call fails here before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.back = null;
    target.title = null;
    target.llCloudshopkeeperhistoryrecord = null;
    target.listview = null;
    target.llEmpty = null;
    target.fragmentPtrHomePtrFrame = null;

    // Removing both listeners drops the last references these views keep to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlCloudshopkeeperhistoryrecord.setOnClickListener(null);
    viewLlCloudshopkeeperhistoryrecord = null;
  }
}
