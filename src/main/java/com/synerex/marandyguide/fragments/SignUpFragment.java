/*
 * Shows a sign-up form with name and mobile number fields, binds them with ButterKnife and sends a
 * registration request when the sign-up button is tapped. onCreateView binds the views before
 * init, which tints the phone icon and builds the styled log-in link, so the bound fields are set
 * before they are used. A successful request replaces this screen with ConfirmPinFragment on the
 * back stack. A failure plays an error animation and shows a message. The log-in link swaps in
 * LoginFragment without a back-stack entry.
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
import com.synerex.marandyguide.communication.api_models.request_models.RegisterRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.AuthenticationApiCalls;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Truss;
import com.synerex.marandyguide.utils.UserUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.views.ProgressButton;

/**
 * A simple {@link Fragment} subclass.
 */
public class SignUpFragment extends Fragment {

    @BindView(R.id.edittext_name)
    EditText mNameEditText;
    @BindView(R.id.edittext_mobile_number)
    EditText mMobileNumberEditText;
    @BindView(R.id.button_sign_up)
    ProgressButton mSignUpButton;
    @BindView(R.id.button_already_registered)
    TextView mAlreadyRegisteredButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Binding must come before init(), because init reads mMobileNumberEditText and
        // mAlreadyRegisteredButton.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        setPhoneDrawable();

        mAlreadyRegisteredButton.setText(getAlreadyRegistered());
    }

    /**
     * Runs on every focus change of the number field. Gaining focus with an empty field pre-fills
     * the country code that AppUtils reads from the SIM card. In every other case, a field of four
     * or fewer characters is emptied, including gaining focus with 1 to 4 characters. So a field
     * holding only three characters is cleared when focus leaves it, while one with five or more
     * is left as typed.
     */
    @OnFocusChange(R.id.edittext_mobile_number)
    public void inputFocusChanged(boolean hasFocus) {

        if (hasFocus && mMobileNumberEditText.getText().length() == 0) {
            mMobileNumberEditText.setText(String.format("%s", AppUtils.getSimCardCountryCode(getContext())));
        } else if (mMobileNumberEditText.getText().length() <= 4) {
            mMobileNumberEditText.setText("");
        }
    }

    /**
     * Builds the request from the current name and number text and starts the button's progress
     * animation, which both callback branches stop. The callbacks check isAdded() before using
     * getActivity() or getContext(), since the request may finish after the fragment has been
     * detached.
     */
    private void registerUser() {

        // hide keyboard
        Utils.hideKeyboard(getActivity());

        RegisterRequestModel registerRequestModel = new RegisterRequestModel(
                Utils.getTextFromEditText(mNameEditText),
                Utils.getTextFromEditText(mMobileNumberEditText));

        mSignUpButton.startAnimation();

        new AuthenticationApiCalls().registerUserApiCall(getActivity(), registerRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawJsonResponse) {
                mSignUpButton.stopAnimation();
                // Skipped once the user has left this screen. In the background the PIN screen is
                // still committed, and shows when the app returns.
                if (isAdded()) {
                    // addToBackStack lets Back return to this form. commitAllowingStateLoss avoids
                    // the IllegalStateException that commit() throws once the activity has saved
                    // its state.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, new ConfirmPinFragment())
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            }

            @Override
            public void failure(String errorMessage) {
                mSignUpButton.stopAnimation();
                // The error animation starts only after the progress animation is stopped. The
                // message is shown only while the fragment is attached, since getContext() returns
                // null after detach.
                mSignUpButton.startErrorAnimation();
                if (isAdded()) {
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    /**
     * The name text is handed to UserUtils.setUserEmail before the request is sent, whatever the
     * request's outcome.
     */
    @OnClick(R.id.button_sign_up)
    void onSignUpButtonClicked(View view) {
        UserUtils userUtils = new UserUtils(getContext());
        userUtils.setUserEmail(Utils.getTextFromEditText(mNameEditText));

        registerUser();
    }

    @OnClick(R.id.button_already_registered)
    void onAlreadyRegisteredButtonClicked(View view) {
        // Uses plain commit() with no back stack, so Back from the log-in screen does not return
        // here. It throws if called after the activity has saved its state.
        getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new LoginFragment())
                .commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the fragment is destroyed, so it does not stay open over
        // the next screen.
        Utils.hideKeyboard(getActivity());
    }

    private void setPhoneDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_phone);
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // ic_phone drawables that share the same cached constant state.
        drawable.mutate();
        drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        mMobileNumberEditText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private CharSequence getAlreadyRegistered() {
        // The first six characters of the log-in string are drawn at twice the text size. setSpan
        // throws IndexOutOfBoundsException if that string has fewer than six characters.
        Spannable span = new SpannableString(getString(R.string.button_log_in));
        span.setSpan(new RelativeSizeSpan(2f), 0, 6, 0);
        // Appends the already-registered label, a space and the enlarged log-in text. The
        // underline span is pushed before all three, and the primary-colour span before the space
        // and the log-in text.
        return new Truss()

                .pushSpan(new UnderlineSpan())
                .append(getString(R.string.button_already_registered))
                .pushSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)))
                .append(" ")
                .append(span)
                .popSpan()
                .build();


    }
}
