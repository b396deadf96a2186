/*
 * Connects ExtrasDialogFragment to its layout. The notes field and the wait-and-return switch are
 * looked up in source and stored on the fragment, and done-button clicks reach onDoneButtonClicked
 * through a listener that filters rapid repeat taps. unbind nulls both fields, removes the
 * listener, and throws if it runs twice.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.synerex.marandyguide.R;

public class ExtrasDialogFragment_ViewBinding implements Unbinder {
  private ExtrasDialogFragment target;

  /**
   * Kept only so that unbind can detach the done button's listener.
   */
  private View view2131296348;

  @UiThread
  public ExtrasDialogFragment_ViewBinding(final ExtrasDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mExtrasNotesEditText = Utils.findRequiredViewAsType(source, R.id.edittext_extras, "field 'mExtrasNotesEditText'", EditText.class);
    target.mWaitSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_wait_return, "field 'mWaitSwitchButton'", SwitchButton.class);
    // The done button is looked up but not stored on the fragment, because only its click is
    // bound.
    view = Utils.findRequiredView(source, R.id.button_done, "method 'onDoneButtonClicked'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtrasDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExtrasNotesEditText = null;
    target.mWaitSwitchButton = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
