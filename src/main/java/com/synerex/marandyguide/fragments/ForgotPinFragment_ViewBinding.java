/*
 * Binds ForgotPinFragment's mobile number field and forwards its focus changes to
 * inputFocusChanged and its text changes to inputTextChanged; unbind removes both listeners and
 * clears the field, and works only once.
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

public class ForgotPinFragment_ViewBinding implements Unbinder {
  private ForgotPinFragment target;

  private View view2131296426;

  /**
   * Kept so unbind can remove this same watcher instance, which removeTextChangedListener needs.
   */
  private TextWatcher view2131296426TextWatcher;

  @UiThread
  public ForgotPinFragment_ViewBinding(final ForgotPinFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edittext_mobile_number, "field 'mMobileNumberEditText', method 'inputFocusChanged', and method 'inputTextChanged'");
    target.mMobileNumberEditText = Utils.castView(view, R.id.edittext_mobile_number, "field 'mMobileNumberEditText'", EditText.class);
    view2131296426 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.inputFocusChanged(p1);
        }
      });
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
    view2131296426TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131296426TextWatcher);
    }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPinFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
      }
    // Cleared before anything else, so a second unbind throws.
    this.target = null;

    target.mMobileNumberEditText = null;

    view2131296426.setOnFocusChangeListener(null);
    ((TextView) view2131296426).removeTextChangedListener(view2131296426TextWatcher);
    view2131296426TextWatcher = null;
    view2131296426 = null;
    }
}
