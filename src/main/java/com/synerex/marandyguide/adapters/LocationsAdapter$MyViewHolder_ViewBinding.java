/*
 * Links a LocationsAdapter.MyViewHolder to its row. The constructor finds the required item text
 * view and stores it as mLocationTextView, and unbind clears that field.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class LocationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LocationsAdapter.MyViewHolder target;

  @UiThread
  public LocationsAdapter$MyViewHolder_ViewBinding(LocationsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_item, "field 'mLocationTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationsAdapter.MyViewHolder target = this.target;
    // this.target is nulled right after this check, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationTextView = null;
  }
}
