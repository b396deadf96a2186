/*
 * Connects one city row's background image and name views to CitiesAdapter.MyViewHolder. The
 * lookup fails, naming the field, if either view is missing or of another type. unbind clears both
 * fields and may run only once.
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

public class CitiesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.MyViewHolder target;

  @UiThread
  public CitiesAdapter$MyViewHolder_ViewBinding(CitiesAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The quoted text is used only in the failure message.
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.imageview_background, "field 'mBackgroundImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'mNameTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitiesAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mNameTextView = null;
  }
}
