/*
 * Binds the three PIN input fields of ChangePinFragment and forwards every text change in any of
 * them to the fragment's inputTextChanged. The constructor looks up each view by id, stores it in
 * the fragment's field and attaches a watcher. It also keeps each view and its watcher here,
 * because unbind needs both to detach the listener later. unbind must follow the constructor
 * exactly once: it clears the fragment's fields, removes the three watchers and drops every
 * reference.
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
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;

public class ChangePinFragment_ViewBinding implements Unbinder {
  private ChangePinFragment target;

  /**
   * Each view is kept next to its watcher, because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View mOldPinView;
  private TextWatcher mOldPinTextWatcher;
  private View mNewPinView;
  private TextWatcher mNewPinTextWatcher;
  private View mConfirmPinView;
  private TextWatcher mConfirmPinTextWatcher;

  @UiThread
  public ChangePinFragment_ViewBinding(final ChangePinFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing view reports which
    // binding needs it.
    view = Utils.findRequiredView(source, R.id.edittext_old_pin, "field 'mOldPinEditText' and method 'inputTextChanged'");
    target.mOldPinEditText = Utils.castView(view, R.id.edittext_old_pin, "field 'mOldPinEditText'", EditText.class);
    mOldPinView = view;
    // Only onTextChanged forwards the event, so the fragment re-checks its input on every
    // keystroke in any of the three fields.
    mOldPinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mOldPinTextWatcher);
    view = Utils.findRequiredView(source, R.id.edittext_new_pin, "field 'mNewPinEditText' and method 'inputTextChanged'");
    target.mNewPinEditText = Utils.castView(view, R.id.edittext_new_pin, "field 'mNewPinEditText'", EditText.class);
    mNewPinView = view;
    mNewPinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mNewPinTextWatcher);
    view = Utils.findRequiredView(source, R.id.edittext_confirm_pin, "field 'mConfirmPinEditText' and method 'inputTextChanged'");
    target.mConfirmPinEditText = Utils.castView(view, R.id.edittext_confirm_pin, "field 'mConfirmPinEditText'", EditText.class);
    mConfirmPinView = view;
    mConfirmPinTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.inputTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mConfirmPinTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePinFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's EditText fields are nulled, so the fragment holds no views after its own view
    // is gone.
    target.mOldPinEditText = null;
    target.mNewPinEditText = null;
    target.mConfirmPinEditText = null;

    ((TextView) mOldPinView).removeTextChangedListener(mOldPinTextWatcher);
    // Each watcher is dropped after removal, so no stale watcher instances stay alive in this
    // object.
    mOldPinTextWatcher = null;
    mOldPinView = null;
    ((TextView) mNewPinView).removeTextChangedListener(mNewPinTextWatcher);
    mNewPinTextWatcher = null;
    mNewPinView = null;
    ((TextView) mConfirmPinView).removeTextChangedListener(mConfirmPinTextWatcher);
    mConfirmPinTextWatcher = null;
    mConfirmPinView = null;
  }
}
