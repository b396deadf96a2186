/*
 * The constructor fills MenuFragment's view fields from the inflated layout, and unbind() releases
 * them, so unbind can run only once per binding.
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

/**
 * Binds the three view fields of MenuFragment. No listeners are set, so unbind() only clears
 * fields.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_cities, "field 'mMenuRecyclerView'", RecyclerView.class);
    // The progress view is taken as any ViewGroup, not a specific progress widget.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // target is cleared just below, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding its old views after they are gone.
    target.mSwipeRefreshLayout = null;
    target.mMenuRecyclerView = null;
    target.mProgressBar = null;
  }
}
