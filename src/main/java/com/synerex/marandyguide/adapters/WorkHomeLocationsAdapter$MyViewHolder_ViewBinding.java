/*
 * Binds the location text, swipe layout and delete button of a
 * WorkHomeLocationsAdapter.MyViewHolder by view id, and sends delete-button clicks to the holder's
 * onDeleteButtonClicked. unbind releases these references and removes the click listener.
 */
package com.synerex.marandyguide.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.synerex.marandyguide.R;

public class WorkHomeLocationsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkHomeLocationsAdapter.MyViewHolder target;

  /**
   * Keeps the delete button so unbind can detach its listener.
   */
  private View view2131296336;

  @UiThread
  public WorkHomeLocationsAdapter$MyViewHolder_ViewBinding(final WorkHomeLocationsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_item, "field 'mLocationTextView'", TextView.class);
    target.mSwipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRevealLayout'", SwipeRevealLayout.class);
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onDeleteButtonClicked'");
    view2131296336 = view;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHomeLocationsAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationTextView = null;
    target.mSwipeRevealLayout = null;

    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
