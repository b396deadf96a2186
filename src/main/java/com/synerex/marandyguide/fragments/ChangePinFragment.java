/*
 * Collects the old PIN, the new PIN and its confirmation, then sends a PIN change request. The
 * fragment has no button of its own: init finds a confirm button in the host activity, relabels it
 * and shows it, and onDestroy hides it again, clears the title and hides the keyboard. The button
 * is enabled only while all three fields hold at least four characters. A click hides the
 * keyboard, checks that the new and confirm fields match, and calls the authentication API, which
 * finishes the activity on success.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.request_models.ChangePinRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.StatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.AuthenticationApiCalls;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.ValidationUtils;

public class ChangePinFragment extends Fragment implements View.OnClickListener
{
    @BindView(R.id.edittext_old_pin)
    EditText mOldPinEditText;

    @BindView(R.id.edittext_new_pin)
    EditText mNewPinEditText;

    @BindView(R.id.edittext_confirm_pin)
    EditText mConfirmPinEditText;

    /**
     * This button belongs to the activity's view tree and is found by id in init. The host layout
     * must contain button_confirm_reset, or the calls on this field in init fail.
     */
    private TextView mConfirmButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_change_pin, container, false);
        ButterKnife.bind(this, view);
        init();
        // init must run first, because initListeners uses mConfirmButton.
        initListeners();
        return view;
    }

    private void init()
    {
        mConfirmButton = (TextView) getActivity().findViewById(R.id.button_confirm_reset);
        mConfirmButton.setText(getString(R.string.button_confirm));
        mConfirmButton.setVisibility(View.VISIBLE);
    }

    private void initListeners()
    {
        mConfirmButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        getActivity().setTitle("");
        Utils.hideKeyboard(getActivity());
        mConfirmButton.setVisibility(View.GONE);
    }

    @OnTextChanged({R.id.edittext_old_pin, R.id.edittext_new_pin, R.id.edittext_confirm_pin})
    public void inputTextChanged()
    {
        // Runs after any change to the three fields. For example, lengths 4, 5 and 3 keep the
        // button disabled until the last field reaches four characters.
        if (mOldPinEditText.getText().length() >= 4 && mNewPinEditText.getText().length() >= 4 && mConfirmPinEditText.getText().length() >= 4)
        {
            mConfirmButton.setEnabled(true);
        }
        else
        {
            mConfirmButton.setEnabled(false);
        }
    }

    private void changePin()
    {
        // If the new and confirm PINs differ, an error is shown and nothing is sent.
        if (!ValidationUtils.isPasswordMatch(mNewPinEditText, mConfirmPinEditText))
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_confirm_pin_mismatch));
        }
        else
        {
            // All three values are sent in the request, including the confirmation.
            ChangePinRequestModel changePinRequestModel = new ChangePinRequestModel(
                    Utils.getTextFromEditText(mOldPinEditText),
                    Utils.getTextFromEditText(mNewPinEditText),
                    Utils.getTextFromEditText(mConfirmPinEditText));

            AuthenticationApiCalls authenticationApiCalls = new AuthenticationApiCalls();
            authenticationApiCalls.changePinApiCall(getContext(), changePinRequestModel, new ServiceCallback<StatusResponseModel>()
            {
                @Override
                public void success(StatusResponseModel responseModel, String rawJsonResponse)
                {
                    if (isAdded())
                    {
                        Utils.showNotificationSuccess(getContext(), getString(R.string.success_pin_changed));
                        // Success finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }
                }

                @Override
                public void failure(String errorMessage)
                {
                    if (isAdded())
                    {
                        Utils.showNotificationError(getContext(), errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the shared confirm button is handled, because it is the only view this fragment
        // registers as a click target.
        switch (view.getId())
        {
            case R.id.button_confirm_reset:
                Utils.hideKeyboard(getActivity());
                changePin();
                break;
        }
    }
}
