/*
 * Connects the payment dialog's layout to PaymentTypeDialogFragment. It looks up the card, Google
 * Pay, progress, amount and cancel views, stores them in the fragment's fields, and routes taps on
 * the three buttons to the matching click handlers. Each lookup throws, naming the field or
 * method, if the view is missing from the layout or has the wrong type. unbind undoes all of this
 * and may be called only once.
 */
package com.synerex.marandyguide.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class PaymentTypeDialogFragment_ViewBinding implements Unbinder {
  private PaymentTypeDialogFragment target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View view2131296345;

  private View view2131296329;

  private View view2131296336;

  @UiThread
  public PaymentTypeDialogFragment_ViewBinding(final PaymentTypeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_credit_card, "field 'mCreditCardTextView' and method 'onCreditCardButtonClicked'");
    target.mCreditCardTextView = Utils.castView(view, R.id.button_credit_card, "field 'mCreditCardTextView'", TextView.class);
    view2131296345 = view;
    // Debouncing listeners ignore a rapid second tap, so a double tap does not run a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_android_pay, "field 'mAndroidPayTextView' and method 'onPayWithGoogleButtonClicked'");
    target.mAndroidPayTextView = Utils.castView(view, R.id.button_android_pay, "field 'mAndroidPayTextView'", TextView.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayWithGoogleButtonClicked(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
    target.mFeeFareAmount = Utils.findRequiredViewAsType(source, R.id.textview_fee_amount, "field 'mFeeFareAmount'", TextView.class);
    // The cancel button has no field; only its view is kept, for its listener.
    view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onCancelButtonClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTypeDialogFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditCardTextView = null;
    target.mAndroidPayTextView = null;
    target.mProgressBar = null;
    target.mFeeFareAmount = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
