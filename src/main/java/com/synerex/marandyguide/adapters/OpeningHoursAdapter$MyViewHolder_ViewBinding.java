/*
 * Fills the day and time text fields of an OpeningHoursAdapter.MyViewHolder from its row view,
 * then clears them on unbind. ButterKnife.bind in the holder's constructor creates this object.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class OpeningHoursAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OpeningHoursAdapter.MyViewHolder target;

  @UiThread
  public OpeningHoursAdapter$MyViewHolder_ViewBinding(OpeningHoursAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at this point, and the quoted field name
    // goes into the message.
    target.mDayTextView = Utils.findRequiredViewAsType(source, R.id.textview_day, "field 'mDayTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_time, "field 'mTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpeningHoursAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTextView = null;
    target.mTimeTextView = null;
  }
}
