/*
 * ButterKnife binding for AddCreditCardFragment. The constructor finds each required view, assigns
 * it to the fragment's fields and attaches TextWatchers that forward edits to the fragment's
 * annotated methods. unbind reverses all of this and may run only once.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class AddCreditCardFragment_ViewBinding implements Unbinder {
  private AddCreditCardFragment target;

  private View cardNumberView;
  private TextWatcher cardNumberTextWatcher;
  private View expDateView;
  private TextWatcher expDateTextWatcher;

  @UiThread
  public AddCreditCardFragment_ViewBinding(final AddCreditCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edittext_card_number, "field 'mCardNumberEditText', method 'inputTextChanged', and method 'afterTextChanged'");
    target.mCardNumberEditText = Utils.castView(view, R.id.edittext_card_number, "field 'mCardNumberEditText'", EditText.class);
    // The view and its watcher are kept so unbind can later remove exactly this listener.
    cardNumberView = view;
    // For every card-number edit, inputTextChanged runs from onTextChanged, then afterTextChanged
    // runs, following TextWatcher's callback order.
    cardNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cardNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.edittext_exp_date, "field 'mExpDateEditText' and method 'afterExpTextChanged'");
    target.mExpDateEditText = Utils.castView(view, R.id.edittext_exp_date, "field 'mExpDateEditText'", EditText.class);
    expDateView = view;
    // The expiry field forwards only afterTextChanged, to afterExpTextChanged.
    expDateTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterExpTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(expDateTextWatcher);
    target.mCVVEditText = Utils.findRequiredViewAsType(source, R.id.edittext_cvv, "field 'mCVVEditText'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditCardFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberEditText = null;
    target.mExpDateEditText = null;
    target.mCVVEditText = null;
    target.mProgressBar = null;

    ((TextView) cardNumberView).removeTextChangedListener(cardNumberTextWatcher);
    cardNumberTextWatcher = null;
    cardNumberView = null;
    ((TextView) expDateView).removeTextChangedListener(expDateTextWatcher);
    expDateTextWatcher = null;
    expDateView = null;
  }
}
