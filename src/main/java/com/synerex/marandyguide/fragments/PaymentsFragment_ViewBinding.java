/*
 * Sets up the add-credit-card button of PaymentsFragment so a tap calls
 * onAddCreditCardButtonClicked, and removes that listener again on unbind.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class PaymentsFragment_ViewBinding implements Unbinder {
  private PaymentsFragment target;

  /**
   * Holds the button so unbind can detach its listener without looking it up again.
   */
  private View view2131296323;

  @UiThread
  public PaymentsFragment_ViewBinding(final PaymentsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_add_credit_card, "method 'onAddCreditCardButtonClicked'");
    view2131296323 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap triggers the
    // fragment's handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCreditCardButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its reference to the fragment, so the button no longer calls
    // back into it.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
