/*
 * Looks up RestaurantsFragment's list and progress views by id in the inflated layout and assigns
 * them to its fields. unbind nulls those fields and works only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class RestaurantsFragment_ViewBinding implements Unbinder {
  private RestaurantsFragment target;

  @UiThread
  public RestaurantsFragment_ViewBinding(RestaurantsFragment target, View source) {
    this.target = target;

    target.mRestaurantsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mRestaurantsRecyclerView'", RecyclerView.class);
    // The progress view is looked up as a ViewGroup, so the layout's element must have that type
    // or the lookup fails.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat unbind fails at the check above.
    this.target = null;

    target.mRestaurantsRecyclerView = null;
    target.mProgressView = null;
  }
}
