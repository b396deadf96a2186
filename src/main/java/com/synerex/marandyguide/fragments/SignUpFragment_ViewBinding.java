/*
 * Connects SignUpFragment's annotated fields and handlers to views in the inflated layout. The
 * constructor looks up each view, casts it to the field's type and attaches listeners that forward
 * focus changes and clicks to the fragment. The views that carry listeners are kept here so
 * unbind() can detach them later. unbind() may run only once; it nulls the fragment's fields and
 * the listeners, so the views and the fragment stop referencing each other.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View mMobileNumberView;
  private View mSignUpButtonView;
  private View mAlreadyRegisteredButtonView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the quoted
    // field, when the id is absent from the layout. castView throws when the view has a different
    // type.
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'mNameEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edittext_mobile_number, "field 'mMobileNumberEditText' and method 'inputFocusChanged'");
    target.mMobileNumberEditText = Utils.castView(view, R.id.edittext_mobile_number, "field 'mMobileNumberEditText'", EditText.class);
    mMobileNumberView = view;
    // p1 is the new focus state and is passed straight to inputFocusChanged.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.inputFocusChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'mSignUpButton' and method 'onSignUpButtonClicked'");
    target.mSignUpButton = Utils.castView(view, R.id.button_sign_up, "field 'mSignUpButton'", ProgressButton.class);
    mSignUpButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap does not send two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_already_registered, "field 'mAlreadyRegisteredButton' and method 'onAlreadyRegisteredButtonClicked'");
    target.mAlreadyRegisteredButton = Utils.castView(view, R.id.button_already_registered, "field 'mAlreadyRegisteredButton'", TextView.class);
    mAlreadyRegisteredButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlreadyRegisteredButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // target is cleared first, so a second unbind() call fails at this check instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mMobileNumberEditText = null;
    target.mSignUpButton = null;
    target.mAlreadyRegisteredButton = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through target.
    mMobileNumberView.setOnFocusChangeListener(null);
    mMobileNumberView = null;
    mSignUpButtonView.setOnClickListener(null);
    mSignUpButtonView = null;
    mAlreadyRegisteredButtonView.setOnClickListener(null);
    mAlreadyRegisteredButtonView = null;
  }
}
