/*
 * Looks up the taxi history fragment's RecyclerView and no-items TextView in the given view and
 * assigns them to that fragment's fields. unbind clears both fields and the stored target, so
 * calling unbind a second time throws instead of running again.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class TaxiHistoryFragment_ViewBinding implements Unbinder {
  private TaxiHistoryFragment target;

  @UiThread
  public TaxiHistoryFragment_ViewBinding(TaxiHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the view or the view has another type.
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'mHistoryRecyclerView'", RecyclerView.class);
    target.mNoItemsTextView = Utils.findRequiredViewAsType(source, R.id.textview_no_items, "field 'mNoItemsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaxiHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind call stops at the
    // check above.
    this.target = null;

    target.mHistoryRecyclerView = null;
    target.mNoItemsTextView = null;
  }
}
