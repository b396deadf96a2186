/*
 * Fragment that adds a payment card or, if PaymentSingleton already holds one, shows it masked and
 * read-only so it can be deleted. The hosting activity owns the action button, and the button's
 * label decides whether a click saves or deletes. Saving goes through validateCard, then
 * createCard, then onAddCard, which checks the Stripe Card. The card is then either stored
 * directly, or, when the create_customer resource is "true", tokenized with Stripe and sent to
 * createCustomerRequest so it can be stored with the returned customer id. Text watchers insert
 * dashes into the card number and a slash into the expiry as the user types.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.response_models.CreateCustomerResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.PaymentsApiCalls;
import com.synerex.marandyguide.singleton.PaymentSingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.UserUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.ValidationUtils;
import com.stripe.android.CardUtils;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import org.apache.commons.lang3.StringUtils;

public class AddCreditCardFragment extends Fragment implements View.OnClickListener {

    /**
     * The button lives in the activity layout, not the fragment's view, so init looks it up
     * through getActivity(). Its text also serves as the save/delete mode flag read in onClick.
     */
    private TextView mSaveButton;
    // Widgets ==============================
    @BindView(R.id.edittext_card_number) EditText mCardNumberEditText;
    @BindView(R.id.edittext_exp_date) EditText mExpDateEditText;
    @BindView(R.id.edittext_cvv) EditText mCVVEditText;
    @BindView(R.id.progress_bar) ViewGroup mProgressBar;
    /**
     * Non-null only when a stored card was found in init; it switches the screen to
     * display-and-delete mode.
     */
    private Card mCard = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_credit_card, container, false);
        ButterKnife.bind(this, view);
        // init must run after ButterKnife.bind because it writes to the bound fields.
        // initListeners must follow init because it uses mSaveButton, which init assigns.
        init();
        initListeners();
        return view;
    }
    private void init() {
        mSaveButton = (TextView) getActivity().findViewById(R.id.button_confirm_reset);
        mSaveButton.setText(getString(R.string.button_save));
        mSaveButton.setVisibility(View.VISIBLE);
        mCard = PaymentSingleton.getInstance(getContext()).getCard();
        // If the card has been added then show the data from the singleton
        if(mCard != null){
            // The watchers are already attached, so this setText fires inputTextChanged, which
            // resets the button to Save. That is why the label is set to Delete and the button
            // re-enabled only after the fields are filled.
            mCardNumberEditText.setText(getTruncatedCardFormatted(mCard.getNumber()));
            mExpDateEditText.setText(mCard.getExpMonth() + "/" + mCard.getExpYear());
            mSaveButton.setText(getString(R.string.button_delete));
            // Disable the fields
            mCardNumberEditText.setEnabled(false);
            mExpDateEditText.setEnabled(false);
            mCVVEditText.setEnabled(false);
            // The fields stay disabled, so inputTextChanged cannot fire again and switch the
            // button back to Save mode.
            mSaveButton.setEnabled(true);
        }

    }

    /**
     * Masks the first 12 characters with 'x' and shows the rest. In the general branch a dash goes
     * before every fourth index: "4242424242424242" becomes "xxxx-xxxx-xxxx-4242". For a card
     * CardUtils reports as American Express, dashes go only before indexes 4 and 11.
     */
    private String getTruncatedCardFormatted(String input)
    {
        StringBuilder result = new StringBuilder();
        //  Check if this is American Express Card
        if (CardUtils.getPossibleCardType(input).equals("American Express"))
        {
            for (int i = 0; i < input.length(); i++)
            {
                if (i == 4 || i == 11)
                    result.append("-");

                if (i < 12)
                    result.append("x");
                else
                    result.append(input.charAt(i));
            }
        } else
        {
            for (int i = 0; i < input.length(); i++)
            {
                if (i % 4 == 0 && i != 0)
                    result.append("-");

                if (i < 12)
                    result.append("x");
                else
                    result.append(input.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Groups the raw digits in fours with no masking: "4242424242424242" becomes
     * "4242-4242-4242-4242".
     */
    private String getCardFormatted(String input)
    {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < input.length(); i++)
        {
            if (i % 4 == 0 && i != 0)
                result.append("-");

            result.append(input.charAt(i));
        }

        return result.toString();
    }

    private void initListeners() {
        mSaveButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Save or delete button =========================================
            case R.id.button_confirm_reset:
                // The button label set by init or inputTextChanged selects the action. Any label
                // other than Save, meaning Delete, removes the card.
                if (mSaveButton.getText().equals(getString(R.string.button_save)))
                    createCard();
                else
                    deleteCard();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The action button belongs to the activity and would stay visible after this fragment
        // goes away, so it is hidden here.
        getActivity().setTitle("");
        Utils.hideKeyboard(getActivity());
        mSaveButton.setVisibility(View.GONE);
    }
    //  EditText Listeners ===========================================
    @OnTextChanged(R.id.edittext_card_number)
    public void inputTextChanged(CharSequence text)
    {
        // Any edit to the number returns the screen to Save mode. The button is enabled only while
        // CardUtils accepts the current text as a card number.
        mSaveButton.setText(getString(R.string.button_save));
        mSaveButton.setEnabled(CardUtils.isValidCardNumber(text.toString()));
    }

    @OnTextChanged(value = R.id.edittext_card_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s)
    {
        // Dropping a trailing dash means that backspacing over a digit also removes the separator
        // before it. Edits to s call the watchers again, and the length checks below keep that
        // second pass from changing anything.
        if (s.length() > 0 && ('-' == s.charAt(s.length() - 1)))
            s.delete(s.length() - 1, s.length());

        if (CardUtils.getPossibleCardType(s.toString()).equals("American Express"))
        {
            // American Express grouping is 4-6-5. Typing the 5th character turns "34123" into
            // "3412-3", and reaching length 12 turns "3412-3456789" into "3412-345678-9".
            if (s.length() == 5 || s.length() == 12)
            {
                char c = s.charAt(s.length() - 1);
                if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf('-')).length <= 3)
                    s.insert(s.length() - 1, String.valueOf('-'));
            }
        } else
        {
            // Other cards are grouped in fours: at lengths 5, 10 and 15 a dash goes before the
            // newest digit, for example "12345" becomes "1234-5". Once the text already has three
            // dashes, the split gives four parts and no further dash is added.
            if (s.length() > 0 && (s.length() % 5) == 0)
            {
                char c = s.charAt(s.length() - 1);

                if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf('-')).length <= 3)
                    s.insert(s.length() - 1, String.valueOf('-'));
            }
        }
    }

    /**
     * Typing a third digit inserts a slash, so "121" becomes "12/1". If the text ends in a slash
     * at length 3, as when backspacing "12/1" to "12/", the slash is removed and the month
     * remains.
     */
    @OnTextChanged(value = R.id.edittext_exp_date, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterExpTextChanged(Editable s)
    {
        if (s.length() > 0 && (s.length() % 3) == 0)
        {
            char c = s.charAt(s.length() - 1);
            if ('/' == c)
                s.delete(s.length() - 1, s.length());
        }
        if (s.length() > 0 && (s.length() % 3) == 0)
        {
            char c = s.charAt(s.length() - 1);
            if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf('/')).length <= 3)
                s.insert(s.length() - 1, String.valueOf('/'));
        }
    }

    /**
     * The expiry is split at '/', so "08/27" gives month 8 and year 27. The card number is passed
     * with the dashes the watcher inserted.
     */
    private void createCard()
    {
        if (validateCard())
        {
            String cardNumber = Utils.getTextFromEditText(mCardNumberEditText);
            String[] cardExp = StringUtils.split(Utils.getTextFromEditText(mExpDateEditText), "/");
            String cvv = Utils.getTextFromEditText(mCVVEditText);

            this.onAddCard(cardNumber, Integer.valueOf(cardExp[0]), Integer.valueOf(cardExp[1]), cvv);
        }
    }

    /**
     * Unlike a successful add, deletion finishes the activity without setting RESULT_OK.
     */
    private void deleteCard()
    {
        Utils.hideKeyboard(getActivity());
            PaymentSingleton.getInstance(getContext()).deleteCard(getContext());
            showNotificationSuccess(getString(R.string.success_card_deleted));
            getActivity().finish();
    }

    /**
     * Checks run in order (number, expiry, CVC), and only the first failure is reported. The
     * create_customer string resource is compared to "true" to choose between storing the card
     * directly and registering a customer first.
     */
    public void onAddCard(String cardNumber, int cardExpMonth, int cardExpYear, String cardCVC)
    {
        Card card = new Card(cardNumber, cardExpMonth, cardExpYear, cardCVC);
        // check errors on the card fields
        if (!card.validateNumber())
        {
            Utils.showNotificationError(getContext(), getString(R.string.invalid_card_number));
        } else if (!card.validateExpiryDate())
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_invalid_exp_date));
        } else if (!card.validateCVC())
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_invalid_cvv));
        } else
        {
            Utils.hideKeyboard(getActivity());
            // if customer creation is configured then we should call the service
            if (getString(R.string.create_customer).equals("true")) {
                createCustomerByCard(card);
            }else{
                PaymentSingleton.getInstance(getContext()).addCard(getContext(), card);
                Utils.showNotificationSuccess(getContext(), getString(R.string.success_card_added));
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    /**
     * Tokenizing is asynchronous. On success the progress bar stays visible, because
     * createStripeCustomer hides it when its own call returns; on error it is hidden here.
     */
    private void createCustomerByCard(final Card card){
        mProgressBar.setVisibility(View.VISIBLE);
        // Configure Stripe ================================================
        Stripe stripe = new Stripe(getContext(), getString(R.string.merchant_stripe_key));
            stripe.createToken(card, new TokenCallback()
            {
                public void onSuccess(Token token)
                {
                    createStripeCustomer(token.getId(), card);
                }

                public void onError(Exception error)
                {
                    mProgressBar.setVisibility(View.GONE);
                    Utils.showNotificationError(getContext(), error.getLocalizedMessage());
                }
            });
    }

    /**
     * Sends action "CreateCustomer" with amount "0.00" and an empty description, so no charge is
     * made. The card is stored, along with the returned customer reference and currency, only
     * after the server succeeds.
     */
    private void createStripeCustomer(String tokenId, final Card card){
        String companyName = getString(R.string.merchant_name);
        String processor = getString(R.string.merchant_processor);
        UserUtils userUtils = new UserUtils(getContext());
        String userName = userUtils.getUsername();
        String userMobile = TokenIdSingleton.getInstance().getPhoneNumber(getContext());
        String userEmail = TokenIdSingleton.getInstance().getUserEmail(getContext());
        final String currency = getString(R.string.pay_currency);
        String payPriceAmount = "0.00";
        String payDesc = "";
        PaymentsApiCalls apiCalls = new PaymentsApiCalls();
        apiCalls.createCustomerRequest(getActivity(), companyName, processor,"CreateCustomer", userName, userMobile,
                userEmail, tokenId, currency, payPriceAmount, payDesc,
                new ServiceCallback<CreateCustomerResponseModel>()
                {
                    @Override
                    public void success(CreateCustomerResponseModel responseModel, String rawJsonResponse)
                    {
                        mProgressBar.setVisibility(View.GONE);
                        // The response can arrive after the fragment has been detached, when
                        // getContext and getActivity would be null. The progress bar is hidden
                        // before this check.
                        if (isAdded())
                        {
                            String customerId = responseModel.getCustomerReferenceNumber();
                            PaymentSingleton.getInstance(getContext()).addCard(getContext(), customerId, currency, card);
                            Utils.showNotificationSuccess(getContext(), getString(R.string.success_card_added));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                    @Override
                    public void failure(String errorMessage)
                    {
                        mProgressBar.setVisibility(View.GONE);
                        if (isAdded())
                            Utils.showNotificationError(getContext(), errorMessage);
                    }
                });
    }

    /**
     * Returns true only if every field is non-empty and ValidationUtils accepts the expiry text.
     * Otherwise it shows the first matching error and returns false.
     */
    private boolean validateCard()
    {
        if (StringUtils.isEmpty(mCardNumberEditText.getText().toString()))
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_enter_card_number));
        } else if (StringUtils.isEmpty(mExpDateEditText.getText().toString()))
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_enter_exp_date));
        } else if (StringUtils.isEmpty(mCVVEditText.getText().toString()))
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_enter_cvv));
        } else if (!ValidationUtils.isExpDateValid(mExpDateEditText.getText().toString()))
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_invalid_exp_date));
        } else
        {
            return true;
        }
        return false;
    }

    //Display Success Message =============================================
    private void showNotificationSuccess(final String message)
    {
        // A Handler created with no arguments posts to the current thread's looper, so the message
        // runs after deleteCard returns, which is after finish() has been called.
        Handler handler = new Handler();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Utils.showNotificationSuccess(getContext(), message);
            }
        });
    }
}
