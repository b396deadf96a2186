/*
 * Connects one vehicle row's name, image, passenger and luggage views to
 * ChooseVehicleAdapter.MyViewHolder. The lookup fails, naming the field, if a view is missing or
 * of another type. No click handling is bound here. unbind only clears the four fields and may run
 * once.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ChooseVehicleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChooseVehicleAdapter.MyViewHolder target;

  @UiThread
  public ChooseVehicleAdapter$MyViewHolder_ViewBinding(ChooseVehicleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
    target.mVehicleImageView = Utils.findRequiredViewAsType(source, R.id.imageview_vehicle, "field 'mVehicleImageView'", ImageView.class);
    target.mPassengersTextView = Utils.findRequiredViewAsType(source, R.id.textview_passengers, "field 'mPassengersTextView'", TextView.class);
    target.mLuggageTextView = Utils.findRequiredViewAsType(source, R.id.textview_luggage, "field 'mLuggageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVehicleAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mVehicleImageView = null;
    target.mPassengersTextView = null;
    target.mLuggageTextView = null;
  }
}
