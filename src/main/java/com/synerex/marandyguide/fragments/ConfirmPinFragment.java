/*
 * Lets the user enter a PIN and confirm it against the server for the stored phone number, or ask
 * for the PIN to be sent again. The confirm button belongs to the activity's layout, not to this
 * fragment's view. So the fragment shows it, disables it and attaches its click listener on
 * creation, then hides it again in onDestroy. Typing enables the button once four characters are
 * entered, and a confirmed PIN opens the main screen and finishes the current activity.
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
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.communication.api_models.request_models.ForgotPinRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.VerifyPinRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.AuthenticationApiCalls;
import com.synerex.marandyguide.utils.UserUtils;
import com.synerex.marandyguide.utils.Utils;

public class ConfirmPinFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.edittext_pin_number)
    EditText mPinNumberEditText;

    /**
     * Looked up from the activity rather than from the fragment view, so ButterKnife does not bind
     * it and onDestroy must hide it again.
     */
    private TextView mConfirmButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.title_confirm_pin));
        View view = inflater.inflate(R.layout.fragment_confirm_pin, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // init must run before initListeners, because it fills mConfirmButton, which the listener
        // is set on.
        init();
        initListeners();
        return view;
    }

    private void init(){
        mConfirmButton = ((TextView) getActivity().findViewById(R.id.button_confirm_reset));
        mConfirmButton.setVisibility(View.VISIBLE);
        mConfirmButton.setText(getString(R.string.button_confirm));
        // Stays disabled until inputTextChanged sees at least four characters.
        mConfirmButton.setEnabled(false);
    }
    private void initListeners() {
        mConfirmButton.setOnClickListener(this);
    }

    private void onConfirmButtonClicked(){
        Utils.hideKeyboard(getActivity());
        UserUtils userUtils = new UserUtils(getContext());
        // The phone number comes from what UserUtils stores, not from anything entered on this
        // screen.
        VerifyPinRequestModel verifyPinRequestModel = new VerifyPinRequestModel(userUtils.getTelNumber(),
                Utils.getTextFromEditText(mPinNumberEditText));
        AuthenticationApiCalls apiCall = new AuthenticationApiCalls();
        apiCall.verifyPinApiCall(getContext(), verifyPinRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawJsonResponse) {
                if(isAdded()) {
                    startActivity(MainActivity.getMenuBookATaxiIntentInstance(getContext()));
                    // Finishing the activity means Back from the main screen does not return to
                    // PIN entry.
                    getActivity().finish();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if(isAdded()) {
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    private void onResendPinButtonClicked(){
        UserUtils userUtils = new UserUtils(getContext());
        ForgotPinRequestModel forgotPinRequestModel = new ForgotPinRequestModel(userUtils.getTelNumber());
        AuthenticationApiCalls apiCall = new AuthenticationApiCalls();
        apiCall.forgotPinApiCall(getActivity(), forgotPinRequestModel, new ServiceCallback<StatusResponseModel>() {
            @Override
            public void success(StatusResponseModel responseModel, String rawJsonResponse) {
                if(isAdded()) {
                    Utils.showNotificationSuccess(getContext(), getString(R.string.success_pin_sent_via_sms));
                }
            }

            @Override
            public void failure(String errorMessage) {
                if(isAdded()) {
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered with this listener, so any other id falls through
        // and does nothing.
        switch (view.getId()){
            case R.id.button_confirm_reset:
                onConfirmButtonClicked();
                break;
        }
    }

    @OnTextChanged(R.id.edittext_pin_number)
    public void inputTextChanged(){
        // A length of 3 keeps the button disabled, while 4 or more, for example 6, enables it;
        // deleting back to 3 disables it again.
        if(mPinNumberEditText.getText().length()>=4) {
            mConfirmButton.setEnabled(true);
        }else{
            mConfirmButton.setEnabled(false);
        }
    }

    @OnClick(R.id.button_resend_pin)
    public void onResendPinClicked(View view) {
        onResendPinButtonClicked();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The title and up arrow belong to the activity, so they are reset here or they would stay
        // for the next screen.
        getActivity().setTitle("");
        Utils.hideKeyboard(getActivity());
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Hidden again because the button lives in the activity layout and would otherwise remain
        // on screen after this fragment is gone.
        mConfirmButton.setVisibility(View.GONE);
    }
}
