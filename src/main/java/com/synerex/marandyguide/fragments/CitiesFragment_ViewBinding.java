/*
 * Looks up the three views a CitiesFragment needs in its inflated layout and stores them into its
 * fields; unbind clears them and may run only once.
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

public class CitiesFragment_ViewBinding implements Unbinder {
  private CitiesFragment target;

  @UiThread
  public CitiesFragment_ViewBinding(CitiesFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCitiesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_cities, "field 'mCitiesRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitiesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCitiesRecyclerView = null;
    target.mProgressBar = null;
  }
}
