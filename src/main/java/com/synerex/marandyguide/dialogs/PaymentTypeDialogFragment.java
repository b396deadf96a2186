/*
 * Lets the user pay an amount with a stored or newly added card that is tokenized through Stripe,
 * or with Google Pay, and hands the outcome back to the fragment set as this dialog's target.
 * Successful paths call the target fragment's onActivityResult with RESULT_OK and the host
 * activity's Intent. That Intent carries a Stripe token under EXTRA_TOKEN, a saved customer
 * reference under EXTRA_CUSTOMER_TOKEN, or both. When the create_customer string resource is
 * "true", a fresh token is first exchanged for a customer reference by createStripeCustomer, and
 * the result is saved in PaymentSingleton so a later payment can skip tokenizing. The customer
 * loaded in onCreate is state shared by the click handler, createStripeCustomer and
 * onActivityResult, which both read and update it.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.AddCreditCardActivity;
import com.synerex.marandyguide.communication.api_models.response_models.CreateCustomerResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.PaymentsApiCalls;
import com.synerex.marandyguide.models.StripeCustomerModel;
import com.synerex.marandyguide.singleton.PaymentSingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import java.util.Arrays;

/**
 * Dialog fragment for payment.
 */
public class PaymentTypeDialogFragment extends DialogFragment {

    /**
     * Argument key under which newInstance stores the amount as a String; onCreate reads it back
     * unchanged.
     */
    public static final String EXTRA_AMOUNT = "stripeAmount";
    /**
     * Result extra holding a Stripe token id; it is set to an empty string when only a saved
     * customer reference is returned.
     */
    public static final String EXTRA_TOKEN = "stripeToken";
    /**
     * Result extra holding a saved customer reference; it is an empty string when only a fresh
     * token is returned.
     */
    public static final String EXTRA_CUSTOMER_TOKEN = "stripeCustomerToken";

    /**
     * Request code for the Google Pay sheet. It is public because resolveTask delivers that result
     * to the host activity, so this fragment's onActivityResult sees it only if the activity
     * passes it on.
     */
    public static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 467;
    /**
     * Request code for AddCreditCardActivity, which this fragment starts itself, so its result
     * comes straight back to this fragment.
     */
    private static final int ADD_CARD_DATA_REQUEST_CODE = 468;

    /**
     * Disabled by isReadyToPay when Google Pay reports that it cannot be used.
     */
    @BindView(R.id.button_android_pay)
    TextView mAndroidPayTextView;
    /**
     * Relabelled in onCreateView when a default card is already stored.
     */
    @BindView(R.id.button_credit_card)
    TextView mCreditCardTextView;
    /**
     * Shown while a stored card is being tokenized.
     */
    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;
    @BindView(R.id.textview_fee_amount)
    TextView mFeeFareAmount;

    /**
     * Amount exactly as passed to newInstance, for example "12.50"; it is used unparsed for both
     * the label and the Google Pay total.
     */
    String mAmount;
    /**
     * Client used for both the readiness check and the payment sheet; it is built in onCreate
     * against the Google Pay test environment.
     */
    PaymentsClient paymentsClient;
    /**
     * Stored customer from PaymentSingleton, or null. It is reloaded after a card is added and
     * updated after a customer reference is created.
     */
    private StripeCustomerModel mCustomer = null;

    /**
     * Callers must also set a target fragment and request code, because results are delivered
     * through getTargetFragment(), which is otherwise null.
     */
    public static PaymentTypeDialogFragment newInstance(String
                                                                    payItemAmount) {
        PaymentTypeDialogFragment fragment = new PaymentTypeDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_AMOUNT, payItemAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
        // Loaded once here; both the button label in onCreateView and the click handler depend on
        // it.
        mCustomer = PaymentSingleton.getInstance(getContext()).getCustomer();
        paymentsClient =
                Wallet.getPaymentsClient(
                        getContext(),
                        new Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                                .build());
        // getArguments() is null unless the fragment was created through newInstance.
        mAmount = getArguments().getString(EXTRA_AMOUNT);
        // Uses paymentsClient, so it must run after the client is built.
        isReadyToPay();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_type, container,
                false);
        ButterKnife.bind(this, view);
        // A stored default card switches the button label; otherwise the text from the layout
        // stays.
        if (mCustomer != null && mCustomer.getDefaultCard() != null) {
            mCreditCardTextView.setText(getString(R.string.text_credit_card));
        }
        // For example, an amount of "12.50" is shown as £12.50.
        mFeeFareAmount.setText(String.format("£%s", mAmount));
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Chooses among three paths in order. A saved customer id is returned at once with an empty
     * token; failing that, a stored default card is tokenized; failing that, the user is sent to
     * add a card, after which onActivityResult calls this method again. An empty customer id
     * counts as absent. The view argument is never read, which lets onActivityResult pass null.
     */
    @OnClick(R.id.button_credit_card)
    void onCreditCardButtonClicked(View view) {
        if (mCustomer != null && mCustomer.getCustomerId() != null
                && !mCustomer.getCustomerId().equals("")) {
            // For example, customer id "abc" produces EXTRA_TOKEN "" and EXTRA_CUSTOMER_TOKEN
            // "abc", with no network call.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity
                    .RESULT_OK, getActivity().getIntent().putExtra
                    (EXTRA_TOKEN, "").putExtra(
                    EXTRA_CUSTOMER_TOKEN, mCustomer.getCustomerId()));
            dismiss();
        } else if (mCustomer != null && mCustomer.getDefaultCard() != null) {
            payWithCard();
        } else {
            startActivityForResult(new Intent(getContext(),
                    AddCreditCardActivity.class), ADD_CARD_DATA_REQUEST_CODE);
        }
    }

    @OnClick(R.id.button_android_pay)
    void onPayWithGoogleButtonClicked(View view) {
        payWithGoogle();
    }

    /**
     * Reports RESULT_CANCELED with the activity's Intent as it is, adding no extras.
     */
    @OnClick(R.id.button_cancel)
    void onCancelButtonClicked(View view) {
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity
                .RESULT_CANCELED, getActivity().getIntent());
        dismiss();
    }

    /**
     * Tokenizes the stored default card with Stripe; callers must ensure that mCustomer and its
     * default card are non-null.
     */
    private void payWithCard() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks back-press and outside taps, so the dialog stays open until the token callback
        // dismisses it.
        setCancelable(false);
        Stripe stripe = new Stripe(getContext(), getString(R.string
                .merchant_stripe_key));
        stripe.createToken(mCustomer.getDefaultCard(), new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                mProgressBar.setVisibility(View.GONE);
                // With customer creation on, the token is exchanged for a customer reference, and
                // createStripeCustomer returns the result instead of this callback.
                if (getString(R.string.create_customer).equals("true")) {
                    createStripeCustomer(token.getId(), "card_pay", "");
                } else {
                    // Otherwise the raw token id goes back with an empty customer extra.
                    getTargetFragment().onActivityResult(getTargetRequestCode
                            (), Activity.RESULT_OK, getActivity().getIntent()
                            .putExtra(EXTRA_TOKEN, token.getId()).putExtra
                            (EXTRA_CUSTOMER_TOKEN, ""));
                    dismiss();
                }
            }

            @Override
            public void onError(Exception error) {
                mProgressBar.setVisibility(View.GONE);
                Utils.showAlertDialog(getContext(), error.getLocalizedMessage
                        ());
                dismiss();
            }
        });
    }


    /**
     * Create a customer to store the payment details through Stripe
     */
    private void createStripeCustomer(final String tokenID, final String
            payType, final String cardDescription) {
        // Merchant name and processor come from string resources; the person id and phone number
        // come from TokenIdSingleton.
        String accountName = getString(R.string.merchant_name);
        String accountPass = getString(R.string.merchant_processor);
        String personID = TokenIdSingleton.getInstance().getIMEI(getContext());
        String personMobile = TokenIdSingleton.getInstance().getPhoneNumber
                (getContext());
        String personEmail = "";
        String currency = getString(R.string.pay_currency);
        // The customer is created with an amount of 0.00 and with an empty email and description.
        String paymentAmount = "0.00";
        String description = "";
        new PaymentsApiCalls().createCustomerRequest(getActivity(),
                accountName, accountPass,
                "CreateCustomer", personID, personMobile, personEmail,
                tokenID, currency, paymentAmount, description,
                new ServiceCallback<CreateCustomerResponseModel>() {
                    @Override
                    public void success(CreateCustomerResponseModel response,
                                        String rawJsonResponse) {
                        // payType "android_pay" stores the reference as the Google Pay customer,
                        // together with the card description, so that a later Google Pay payment
                        // with the same card can reuse it. Any other payType stores the reference
                        // as the card customer id.
                        if (payType.equals("android_pay")) {
                            // With no stored customer, a new entry is built from the reference,
                            // the currency and the card description.
                            if (mCustomer == null) {
                                PaymentSingleton.getInstance(getContext())
                                        .addCard(getContext(), response
                                                .getCustomerReferenceNumber(),
                                                getString(R.string
                                                        .pay_currency),
                                                cardDescription);
                            } else {
                                mCustomer.setGoogleCustomerId(response
                                        .getCustomerReferenceNumber());
                                mCustomer
                                        .setGoogleCardDescription
                                                (cardDescription);
                                PaymentSingleton.getInstance(getContext())
                                        .addCard(getContext(), mCustomer);
                            }
                            // Both branches return the token and the new reference together.
                            getTargetFragment().onActivityResult
                                    (getTargetRequestCode(), Activity.RESULT_OK,
                                            getActivity().getIntent()
                                                    .putExtra
                                                            (EXTRA_TOKEN,
                                                                    tokenID)
                                                    .putExtra
                                                            (EXTRA_CUSTOMER_TOKEN,
                                                                    response
                                                                            .getCustomerReferenceNumber()));
                            dismiss();
                        } else {
                            // Reached from payWithCard, which runs only when mCustomer is
                            // non-null.
                            mCustomer.setCustomerId(response
                                    .getCustomerReferenceNumber());
                            PaymentSingleton.getInstance(getContext())
                                    .addCard(getContext(), mCustomer);
                            getTargetFragment().onActivityResult
                                    (getTargetRequestCode(), Activity.RESULT_OK,
                                            getActivity().getIntent()
                                                    .putExtra
                                                            (EXTRA_TOKEN,
                                                                    tokenID)
                                                    .putExtra
                                                            (EXTRA_CUSTOMER_TOKEN,
                                                                    response
                                                                            .getCustomerReferenceNumber()));
                            dismiss();
                        }
                    }

                    // As on the token error path, the dialog is dismissed without notifying the
                    // target fragment.
                    @Override
                    public void failure(String errorMessage) {
                        mProgressBar.setVisibility(View.GONE);
                        Utils.showAlertDialog(getContext(), errorMessage);
                        dismiss();
                    }
                });
    }

    /**
     * If isReadyToPay returns {@code false}, disable the Pay with Google button
     * and notify the user that Pay with Google is not available.
     */
    private void isReadyToPay() {
        IsReadyToPayRequest req =
                IsReadyToPayRequest.newBuilder()
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                        .build();
        // Runs asynchronously; the listener below fires when the check completes.
        Task<Boolean> task = paymentsClient.isReadyToPay(req);
        task.addOnCompleteListener(
                new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        try {
                            boolean result = task.getResult(ApiException.class);
                            // Only a false answer changes the UI; a true answer, or an
                            // ApiException, leaves the button enabled.
                            if (!result) {
                                mAndroidPayTextView.setEnabled(false);
                                // isAdded() guards getString and getContext, because the fragment
                                // may be detached by the time the task completes.
                                if (isAdded()) {
                                    Utils.showNotificationError(getContext(),
                                            getString(R.string
                                                    .error_pay_with_google));
                                }
                            }
                        } catch (ApiException exception) {
                        }
                    }
                });
    }


    /**
     * Requests the payment data from Pay with Google.
     */
    private void payWithGoogle() {
        // mAmount is passed unchanged as the total price string.
        PaymentDataRequest request =
                createPaymentDataRequest(getString(R.string.pay_currency),
                        mAmount);
        if (request != null) {
            // resolveTask shows the Google Pay sheet and delivers its result to the host activity
            // under LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request),
                    getActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE);
        }
    }

    /**
     * Creates a {@link PaymentDataRequest} using the payment amount.
     *
     * @param currencyCode ISO 4217 currency code of the amount
     * @param price        The amount set for the transaction
     */
    private PaymentDataRequest createPaymentDataRequest(String currencyCode,
                                                        String price) {
        // Marks the price as final and accepts plain and tokenized cards on the Amex, Discover,
        // Visa and Mastercard networks.
        PaymentDataRequest.Builder request =
                PaymentDataRequest.newBuilder()
                        .setTransactionInfo(
                                TransactionInfo.newBuilder()
                                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                                        .setTotalPrice(price)
                                        .setCurrencyCode(currencyCode)
                                        .build())
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                        .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                        .setCardRequirements(
                                CardRequirements.newBuilder()
                                        .addAllowedCardNetworks(
                                                Arrays.asList(WalletConstants.CARD_NETWORK_AMEX,
                                                        WalletConstants.CARD_NETWORK_DISCOVER,
                                                        WalletConstants.CARD_NETWORK_VISA,
                                                        WalletConstants.CARD_NETWORK_MASTERCARD))
                                        .build());

        // Gateway tokenization with these Stripe parameters makes Google Pay return a Stripe
        // token, which onActivityResult parses with Token.fromString.
        PaymentMethodTokenizationParameters params =
                PaymentMethodTokenizationParameters.newBuilder()
                        .setPaymentMethodTokenizationType(
                                WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                        .addParameter("gateway", "stripe")
                        .addParameter("stripe:publishableKey", getString(R.string
                                .merchant_stripe_key))
                        .addParameter("stripe:version", "5.1.0")
                        .build();

        request.setPaymentMethodTokenizationParameters(params);
        return request.build();
    }

    /**
     * Handles two request codes. For the Google Pay result it returns a token or customer
     * reference. For the add-card result it runs the credit-card choice again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // getFromIntent reads the chosen card and its payment token from the
                        // result Intent.
                        PaymentData paymentData = PaymentData
                                .getFromIntent(data);
                        String rawToken = paymentData
                                .getPaymentMethodToken().getToken();
                        CardInfo info = paymentData.getCardInfo();
                        // This is using a debug environment for testing. No
                        // money will be transferred
                        Token token = Token.fromString(rawToken);
                        // If the token string cannot be parsed, nothing further happens and the
                        // dialog stays open.
                        if (token != null) {
                            if (getString(R.string.create_customer).equals
                                    ("true")) {
                                // A saved Google Pay customer is reused only when its id is
                                // non-empty and its stored card description matches the card just
                                // chosen. For example, stored "Visa 1234" with chosen "Visa 1234"
                                // returns the saved id and an empty token, while chosen
                                // "Mastercard 5678" creates a new customer.
                                if (mCustomer != null && mCustomer
                                        .getGoogleCustomerId() != null
                                        && !mCustomer.getGoogleCustomerId()
                                        .equals("") && mCustomer
                                        .getGoogleCardDescription().equals(info
                                                .getCardDescription())) {
                                    getTargetFragment().onActivityResult
                                            (getTargetRequestCode(), Activity
                                                            .RESULT_OK,
                                                    getActivity().getIntent()
                                                            .putExtra(EXTRA_TOKEN,
                                                                    "")
                                                            .putExtra
                                                                    (EXTRA_CUSTOMER_TOKEN,
                                                                            mCustomer
                                                                                    .getGoogleCustomerId
                                                                                            ()));
                                    dismiss();
                                } else {
                                    createStripeCustomer(token.getId(),
                                            "android_pay",
                                            info.getCardDescription());
                                }
                            } else {
                                // Without customer creation, the Stripe token id is returned
                                // directly.
                                getTargetFragment().onActivityResult
                                        (getTargetRequestCode(), Activity
                                                        .RESULT_OK,
                                                getActivity().getIntent()
                                                        .putExtra(EXTRA_TOKEN,
                                                                token.getId())
                                                        .putExtra
                                                                (EXTRA_CUSTOMER_TOKEN,
                                                                        ""));
                                dismiss();
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        // The user cancelled the payment attempt
                        break;
                    // The status message is shown when one is present; the dialog stays open so
                    // another option can be picked.
                    case AutoResolveHelper.RESULT_ERROR:
                        Status status = AutoResolveHelper
                                .getStatusFromIntent(data);
                        if (status != null) {
                            Utils.showAlertDialog(getContext(),
                                    status.getStatusMessage());
                        }
                        break;
                    default:
                        // Do nothing.
                }
                break;
            case ADD_CARD_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // Reloads the customer saved by the add-card screen before the credit-card
                        // choice runs again.
                        mCustomer = PaymentSingleton.getInstance(getContext())
                                .getCustomer();
                        onCreditCardButtonClicked(null);
                        break;
                    // Any other result, such as leaving the add-card screen without saving, leaves
                    // the dialog as it is.
                    default:
                        // Do nothing.
                }
                break;
            default:
                break;
        }

    }
}
