/*
 * Connects a ConfirmPinFragment to its PIN field and resend button. The constructor stores the
 * EditText into the fragment, adds a text watcher that calls inputTextChanged, and sets a click
 * listener that calls onResendPinClicked. Both views are kept here so unbind can detach those
 * listeners, and unbind may run only once.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ConfirmPinFragment_ViewBinding implements Unbinder {
  private ConfirmPinFragment target;

  private View view2131296431;

  /**
   * Stored so unbind can pass the same instance to removeTextChangedListener.
   */
  private TextWatcher view2131296431TextWatcher;

  private View view2131296368;

  @UiThread
  public ConfirmPinFragment_ViewBinding(final ConfirmPinFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edittext_pin_number, "field 'mPinNumberEditText' and method 'inputTextChanged'");
    target.mPinNumberEditText = Utils.castView(view, R.id.edittext_pin_number, "field 'mPinNumberEditText'", EditText.class);
    view2131296431 = view;
    view2131296431TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Called on every edit after the text has changed, so the fragment reads the new length.
        target.inputTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296431TextWatcher);
    view = Utils.findRequiredView(source, R.id.button_resend_pin, "method 'onResendPinClicked'");
    view2131296368 = view;
    // The debouncing listener ignores taps that arrive before the main thread has caught up after
    // the first one, so a quick double tap sends one resend request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendPinClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPinNumberEditText = null;

    ((TextView) view2131296431).removeTextChangedListener(view2131296431TextWatcher);
    view2131296431TextWatcher = null;
    view2131296431 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
