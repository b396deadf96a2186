/*
 * Connects OrderLineFragment's four @BindView fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class OrderLineFragment_ViewBinding implements Unbinder {
  private OrderLineFragment target;

  @UiThread
  public OrderLineFragment_ViewBinding(OrderLineFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type. The quoted field
    // name is used in that error message.
    target.mOrderLineRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mOrderLineRecyclerView'", RecyclerView.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_filter, "field 'mFilterRecyclerView'", RecyclerView.class);
    target.mFilterTextView = Utils.findRequiredViewAsType(source, R.id.textveiw_filter, "field 'mFilterTextView'", TextView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLineFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view tree after unbind.
    target.mOrderLineRecyclerView = null;
    target.mFilterRecyclerView = null;
    target.mFilterTextView = null;
    target.mProgressView = null;
  }
}
