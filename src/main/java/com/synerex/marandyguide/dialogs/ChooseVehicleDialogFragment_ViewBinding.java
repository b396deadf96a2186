/*
 * Connects a ChooseVehicleDialogFragment to its inflated layout. The constructor looks up the done
 * button and the vehicle list in source, stores them in the fragment's fields, and sends
 * done-button clicks to onDoneButtonClicked through a listener that filters rapid repeat taps.
 * unbind undoes all of this. It can run only once per instance, because the first call clears
 * target and a second call throws.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ChooseVehicleDialogFragment_ViewBinding implements Unbinder {
  private ChooseVehicleDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same done-button view.
   */
  private View view2131296348;

  @UiThread
  public ChooseVehicleDialogFragment_ViewBinding(final ChooseVehicleDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when source has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.button_done, "field 'mDoneButton' and method 'onDoneButtonClicked'");
    target.mDoneButton = Utils.castView(view, R.id.button_done, "field 'mDoneButton'", TextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked(p0);
      }
    });
    target.mVehiclesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_car_types, "field 'mVehiclesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseVehicleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneButton = null;
    target.mVehiclesRecyclerView = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
