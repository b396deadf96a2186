/*
 * Connects ConfirmNoDialogFragment to its layout. The door-number field is looked up in source and
 * stored in mDoorNoEditText, and OK-button clicks reach onOkayButtonClicked through a listener
 * that filters rapid repeat taps. unbind clears the field and the listener, and throws if it is
 * called a second time.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ConfirmNoDialogFragment_ViewBinding implements Unbinder {
  private ConfirmNoDialogFragment target;

  /**
   * Holds the OK button so that unbind can remove its listener.
   */
  private View view2131296362;

  @UiThread
  public ConfirmNoDialogFragment_ViewBinding(final ConfirmNoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mDoorNoEditText = Utils.findRequiredViewAsType(source, R.id.edittext_door_no, "field 'mDoorNoEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onOkayButtonClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmNoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoorNoEditText = null;

    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
