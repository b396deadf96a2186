/*
 * Lets the user ask for a new PIN by mobile number. It fills the field with the number from its
 * arguments, takes a confirm button from the host activity, relabels it and shows it, and enables
 * it only while the field holds more than four characters. A tap sends the number through
 * AuthenticationApiCalls: on success it shows a notice and pops the back stack, on failure it
 * shows the error message, and both are skipped once the fragment is no longer added. onDestroy
 * restores the activity's title and up button and hides the button again.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.request_models.ForgotPinRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.AuthenticationApiCalls;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Utils;

public class ForgotPinFragment extends Fragment implements View.OnClickListener {
    /**
     * Argument key holding the number to fill in.
     */
    public static final String DATA_MOBILE_NUM = "mobile_number";

    @BindView(R.id.edittext_mobile_number)
    EditText mMobileNumberEditText;

    /**
     * Found through the activity rather than bound like the field above, because it belongs to the
     * activity's layout.
     */
    private TextView mResetButton;

    public ForgotPinFragment() {
    }

    public static Fragment getInstance(String mobile) {
        Fragment fragment = new ForgotPinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DATA_MOBILE_NUM, mobile);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title and up button are changed on the host activity, which must be an
        // AppCompatActivity with a support action bar.
        getActivity().setTitle(
                getString(R.string.title_forgot_pin));
        View view = inflater.inflate(R.layout.fragment_forgot_pin, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        init();
        initListeners();
        return view;
    }

    private void init() {
        // init must run before initListeners, which attaches this fragment as the button's click
        // handler.
        mResetButton = (TextView) getActivity().findViewById(R.id.button_confirm_reset);
        mResetButton.setText(getString(R.string.button_resend));
        mResetButton.setVisibility(View.VISIBLE);

        mMobileNumberEditText.setHint(getResources().getString(R.string.text_mobile_number).toUpperCase());
        String mobileNumber = getArguments().getString(DATA_MOBILE_NUM);
        // A missing number leaves the field empty.
        mMobileNumberEditText.setText(mobileNumber == null?"":mobileNumber);
    }

    private void initListeners() {
        mResetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm_reset:
                onResetButtonClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses what onCreateView and init set on the activity, since those changes would
        // otherwise stay after this fragment is gone.
        getActivity().setTitle("");
        Utils.hideKeyboard(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        mResetButton.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.edittext_mobile_number)
    public void inputTextChanged() {
        // Five characters enable the button and four or fewer disable it; inputFocusChanged uses
        // the same limit of four.
        if (mMobileNumberEditText.getText().length() > 4) {
            mResetButton.setEnabled(true);
        } else  {
            mResetButton.setEnabled(false);
        }
    }

    private void onResetButtonClicked() {
        // The number is sent as typed, including any country code filled in on focus.
        ForgotPinRequestModel forgotPinRequestModel = new ForgotPinRequestModel(Utils.getTextFromEditText(mMobileNumberEditText));

        new AuthenticationApiCalls().forgotPinApiCall(getActivity(), forgotPinRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawJsonResponse) {
                // The reply can arrive after the fragment is detached, and isAdded guards the
                // getString and getActivity calls.
                if (isAdded()) {
                    Utils.showNotificationSuccess(getContext(), getString(R.string.success_pin_sent_via_sms));
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });

    }

    @OnFocusChange(R.id.edittext_mobile_number)
    public void inputFocusChanged(boolean hasFocus) {
        // Gaining focus on an empty field fills in the SIM card's country code. Any other focus
        // change with four or fewer characters clears the field, so a field left holding only that
        // code is emptied.
        if (hasFocus && mMobileNumberEditText.getText().length() == 0) {
            mMobileNumberEditText.setText(String.format("%s", AppUtils.getSimCardCountryCode(getContext())));
        } else if (mMobileNumberEditText.getText().length() <= 4) {
            mMobileNumberEditText.setText("");
        }
    }
}
