/*
 * Looks up the list, the swipe layout and the progress view by id in the inflated layout and
 * assigns them to the fields of BuyingSellingCharityFragment. No click listeners are attached.
 * unbind sets the fields back to null and throws if it is called a second time.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class BuyingSellingCharityFragment_ViewBinding implements Unbinder {
  private BuyingSellingCharityFragment target;

  @UiThread
  public BuyingSellingCharityFragment_ViewBinding(BuyingSellingCharityFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type.
    target.mBuyingRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_cities, "field 'mBuyingRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgress'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyingSellingCharityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyingRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgress = null;
  }
}
