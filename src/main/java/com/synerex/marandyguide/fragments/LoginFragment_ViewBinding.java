/*
 * Connects a LoginFragment to its inflated login layout. The constructor finds the number field,
 * the PIN field and three buttons and stores them in the fragment. It attaches a focus listener to
 * the number field and click listeners to the buttons, each forwarding to the fragment's matching
 * handler. The views with listeners are also kept here, so unbind can remove those listeners and
 * null every reference; unbind throws if called a second time.
 */
package com.synerex.marandyguide.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.utils.views.ProgressButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View mobileNumberView;

  private View loginButtonView;

  private View notRegisteredButtonView;

  private View forgottenPinButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edittext_mobile_number, "field 'mMobileNumberEditText' and method 'inputFocusChanged'");
    target.mMobileNumberEditText = Utils.castView(view, R.id.edittext_mobile_number, "field 'mMobileNumberEditText'", EditText.class);
    mobileNumberView = view;
    // A plain focus listener, not debounced, that forwards only the has-focus flag, which is all
    // inputFocusChanged takes.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.inputFocusChanged(p1);
      }
    });
    // The PIN field gets no listener, so it is looked up by type directly and no view is kept for
    // it.
    target.mPINEditText = Utils.findRequiredViewAsType(source, R.id.edittext_pin, "field 'mPINEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_log_in, "field 'mLoginButton' and method 'onLoginButtonClicked'");
    target.mLoginButton = Utils.castView(view, R.id.button_log_in, "field 'mLoginButton'", ProgressButton.class);
    loginButtonView = view;
    // Debounced so rapid repeated taps on the login button do not each call onLoginButtonClicked
    // and start more than one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_not_registered, "field 'mNotRegisteredButton' and method 'onNotRegisteredButtonClicked'");
    target.mNotRegisteredButton = Utils.castView(view, R.id.button_not_registered, "field 'mNotRegisteredButton'", TextView.class);
    notRegisteredButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotRegisteredButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forgotten_pin, "field 'mForgottenPinButton' and method 'onForgottenPinButtonClicked'");
    target.mForgottenPinButton = Utils.castView(view, R.id.button_forgotten_pin, "field 'mForgottenPinButton'", TextView.class);
    forgottenPinButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgottenPinButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A null target means unbind already ran; the target is cleared right after this check so the
    // check fires on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileNumberEditText = null;
    target.mPINEditText = null;
    target.mLoginButton = null;
    target.mNotRegisteredButton = null;
    target.mForgottenPinButton = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so these views no
    // longer reference it.
    mobileNumberView.setOnFocusChangeListener(null);
    mobileNumberView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    notRegisteredButtonView.setOnClickListener(null);
    notRegisteredButtonView = null;
    forgottenPinButtonView.setOnClickListener(null);
    forgottenPinButtonView = null;
  }
}
