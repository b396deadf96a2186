/*
 * Shows a login form of mobile number and PIN, sends the entered values to the authentication API,
 * and on success starts MainActivity on its taxi booking menu in place of the current activity.
 * ButterKnife fills the view fields in onCreateView before init styles them, so init and every
 * handler rely on that binding having run. The number field is prefilled with the SIM country code
 * when it gains focus while empty. Two text buttons swap in the sign-up or forgotten-PIN screen in
 * the activity's container.
 */
package com.synerex.marandyguide.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.communication.api_models.request_models.LoginRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.AuthenticationApiCalls;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Truss;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.views.ProgressButton;

public class LoginFragment extends Fragment {

  @BindView(R.id.button_forgotten_pin)
  TextView mForgottenPinButton;
  @BindView(R.id.button_log_in)
  ProgressButton mLoginButton;
  @BindView(R.id.button_not_registered)
  TextView mNotRegisteredButton;
  @BindView(R.id.edittext_mobile_number)
  EditText mMobileNumberEditText;
  @BindView(R.id.edittext_pin)
  EditText mPINEditText;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_login, container, false);

    ButterKnife.bind(this, rootView);

    init();

    return rootView;
  }

  private void init() {
    setPhoneDrawable();
    setPINDrawable();
    mNotRegisteredButton.setText(getTrussNotRegisteredYet());
  }

  @OnFocusChange(R.id.edittext_mobile_number)
  public void inputFocusChanged(boolean hasFocus) {
    // Gaining focus on an empty field inserts the SIM country code as a starting prefix. Every
    // other case with four characters or fewer clears the field, for example leaving it holding
    // only "+44".
    if (hasFocus && mMobileNumberEditText.getText().length() == 0) {
      mMobileNumberEditText.setText(String.format("%s", AppUtils.getSimCardCountryCode(getContext())));
    } else if (mMobileNumberEditText.getText().length() <= 4) {
      mMobileNumberEditText.setText("");
    }
  }

  @OnClick(R.id.button_log_in)
  void onLoginButtonClicked(View view) {
    loginUser();
  }

  @OnClick(R.id.button_not_registered)
  void onNotRegisteredButtonClicked(View view) {
    // Replaces this screen without adding to the back stack, so Back from sign-up does not return
    // here, unlike the forgotten-PIN path below.
    getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, new SignUpFragment())
        .commit();
  }

  @OnClick(R.id.button_forgotten_pin)
  void onForgottenPinButtonClicked(View view) {
    // Hands the typed number to ForgotPinFragment.getInstance and adds the transaction to the back
    // stack, so Back returns to this form.
    getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, ForgotPinFragment.getInstance(Utils.getTextFromEditText(mMobileNumberEditText)))
        .addToBackStack(null)
        .commit();
  }

  private void loginUser() {
    Utils.hideKeyboard(getActivity());
    LoginRequestModel loginRequestModel = new LoginRequestModel(Utils.getTextFromEditText(mMobileNumberEditText), Utils.getTextFromEditText(mPINEditText));

    // The progress animation started here is stopped in both callbacks.
    mLoginButton.startAnimation();
    AuthenticationApiCalls authenticationApiCalls = new AuthenticationApiCalls();
    authenticationApiCalls.loginUserApiCall(getActivity(), loginRequestModel, new ServiceCallback<StatusResponseModel>() {
      @Override
      public void success(StatusResponseModel responseModel, String rawJsonResponse) {
        mLoginButton.stopAnimation();

        // The answer can come after the user has left this screen; the login is saved either way.
        if (isAdded()) {
          startActivity(MainActivity.getMenuBookATaxiIntentInstance(getContext()));
          // Finishing the hosting activity takes the login screen out of the task, so Back from
          // the menu does not come back to it.
          getActivity().finish();
        }
      }

      @Override
      public void failure(String errorMessage) {
        // The button animations run even when the fragment is detached; only the error
        // notification, which needs a context, is guarded by isAdded.
        mLoginButton.stopAnimation();
        mLoginButton.startErrorAnimation();
        if (isAdded()) {
          Utils.showNotificationError(getContext(), errorMessage);
        }
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Utils.hideKeyboard(getActivity());
  }

  private void setPhoneDrawable() {
    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_phone);
    // mutate gives this drawable its own state, so the tint below does not change other users of
    // the same icon resource.
    drawable.mutate();
    drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    mMobileNumberEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  private void setPINDrawable() {
    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_lock);
    drawable.mutate();
    drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    mPINEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  private CharSequence getTrussNotRegisteredYet() {
    Spannable span = new SpannableString(getString(com.synerex.marandyguide.R.string.button_sign_up));
    // Enlarges the first seven characters of the sign-up text to double size; the string must be
    // at least seven characters long or setSpan throws.
    span.setSpan(new RelativeSizeSpan(2f), 0, 7, 0);

    // The underline span is pushed before the prompt text and not popped here. The primary-colour
    // span is pushed after the prompt and popped after the space and sign-up text, so the colour
    // covers only those.
    return new Truss()
        .pushSpan(new UnderlineSpan())
        .append(getString(R.string.button_not_yet_registered))
        .pushSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)))
        .append(" ")
        .append(span)
        .popSpan()
        .build();
  }
}
