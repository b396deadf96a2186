/*
 * Shows a checkout for the basket held in CharitySingleton without a delivery location, and runs a
 * three-step card payment chain. The card button opens PaymentTypeDialogFragment with this
 * fragment as its target, and its result arrives in onActivityResult, which charges the card
 * through PaymentsApiCalls. A successful charge leads to buyCharities, which records the sale and
 * empties the basket. That in turn leads to updatePaymentDetails, which links the transaction to
 * the sale and opens the thank-you dialog. Removing items refreshes the totals and closes the
 * dialog once the list is empty.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.CheckoutCartNoLocationAdapter;
import com.synerex.marandyguide.communication.api_models.enums.StatusOrderTypeModel;
import com.synerex.marandyguide.communication.api_models.request_models.BuyCharityRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BuyCharityResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentCardResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentUpdateDetailResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.CharityApiCalls;
import com.synerex.marandyguide.communication.requests.PaymentsApiCalls;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.eventbus.OnBasketToggle;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class CheckoutNoLocationDialogFragment extends DialogFragment implements CheckoutCartNoLocationAdapter.RemoveItemCallback {

    /**
     * onActivityResult uses this code to pick out the payment-type dialog's result; a result with
     * any other code is ignored.
     */
    private static final int REQUEST_PAYMENT_TYPE = 227;

    @BindView(R.id.button_card)
    ImageButton mCardButton;
    @BindView(R.id.textview_subtotal)
    TextView mSubtotalTextView;
    @BindView(R.id.textview_total)
    TextView mTotalTextView;
    @BindView(R.id.recycler_view_cart)
    RecyclerView mCartRecyclerView;
    @BindView (R.id.progress_bar)
    ViewGroup mProgressBar;

    /**
     * Adapter over the singleton's basket list; it reports each removal back through itemRemoved.
     */
    private CheckoutCartNoLocationAdapter mAdapter;

    /**
     * The arguments bundle stays empty; all data is read from CharitySingleton when the view is
     * built.
     */
    public static DialogFragment getInstance() {
        Bundle bundle = new Bundle();
        DialogFragment dialogFragment = new CheckoutNoLocationDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_checkout_no_location, container, false);
        // Binding has to come before initData, which uses the bound RecyclerView and text views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        mAdapter = new CheckoutCartNoLocationAdapter(CharitySingleton.getInstance().getBasketItems(), this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        HorizontalDividerItemDecoration horizontalDecorator = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.color_gray_2))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.space_medium, R.dimen.space_medium)
                .build();

        mCartRecyclerView.addItemDecoration(horizontalDecorator);
        mCartRecyclerView.setLayoutManager(mLayoutManager);
        mCartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mCartRecyclerView.setNestedScrollingEnabled(false);
        mCartRecyclerView.setAdapter(mAdapter);

        // Subtotal and total get the same string because nothing is added to the basket price in
        // this checkout.
        mSubtotalTextView.setText(CharitySingleton.getInstance().getTotalPrice());
        mTotalTextView.setText(CharitySingleton.getInstance().getTotalPrice());
    }

    /**
     * Only the card button is toggled; it is the only control here that starts a payment, and
     * close stays usable.
     */
    private void enableButtons(boolean isEnabled) {
        mCardButton.setEnabled(isEnabled);
    }

    @OnClick(R.id.button_close)
    void onCloseButtonClicked(View v) {
        dismiss();
    }

    private void openThankYouDialog(String orderId) {
        CharityThankYouDialogFragment charityThankYouDialogFragment = CharityThankYouDialogFragment.getCharityThankYouInstance(orderId);
        // The thank-you dialog is shown through the activity's fragment manager, not as a child of
        // this dialog.
        charityThankYouDialogFragment.show(getActivity().getSupportFragmentManager(), "CharityThankYouDialogFragment");
    }

    private void openPaymentDialog() {
        // The amount is passed as text with two decimals, so 12.5 becomes "12.50".
        PaymentTypeDialogFragment paymentTypeDialogFragment =
                PaymentTypeDialogFragment.newInstance(AppUtils.getFormatted(CharitySingleton.getInstance().getTotalPriceDouble()));
        // With this target set, the payment dialog delivers its result to onActivityResult here
        // under REQUEST_PAYMENT_TYPE.
        paymentTypeDialogFragment.setTargetFragment(this, REQUEST_PAYMENT_TYPE);
        paymentTypeDialogFragment.show(getActivity().getSupportFragmentManager(), "PaymentTypeDialogFragment");
    }

    @OnClick(R.id.button_card)
    void onCardViewClicked(View view) {
        openPaymentDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code starts a charge; a cancelled payment dialog
        // leaves the basket and the buttons as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PAYMENT_TYPE) {
            String tokenId = data.getStringExtra("stripeToken");
            String companyName = getString(R.string.merchant_name);
            String processor = getString(R.string.merchant_processor);
            String reqType = "charge";
            String currency = getString(R.string.pay_currency);
            // The charged amount is String.valueOf of the double, so 12.5 is sent as "12.5",
            // unlike the two-decimal text given to the payment dialog.
            String payPriceAmount = String.valueOf(CharitySingleton.getInstance().getTotalPriceDouble());

            chargesCard(
                    companyName,
                    processor,
                    reqType,
                    tokenId,
                    currency,
                    payPriceAmount,
                    null);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The adapter calls this after each removal. It posts OnBasketToggle so subscribers can
     * refresh, updates both totals, and closes the dialog when the adapter reaches zero items, for
     * example after the only item is removed.
     */
    @Override
    public void itemRemoved() {
        EventBus.getDefault().post(new OnBasketToggle());
        mSubtotalTextView.setText(CharitySingleton.getInstance().getTotalPrice());
        mTotalTextView.setText(CharitySingleton.getInstance().getTotalPrice());
        if (mAdapter.getItemCount() == 0) dismiss();
    }

    private void updatePaymentDetails(String transactionRecordId, String transactionId, String companyName, String saleId) {
        new PaymentsApiCalls().paymentDetailRequest(getContext(), transactionRecordId, transactionId, companyName, saleId, new ServiceCallback<PaymentUpdateDetailResponseModel>() {
            @Override
            public void success(PaymentUpdateDetailResponseModel responseModel, String rawJsonResponse) {
                // The thank-you dialog receives the sale id from buyCharities, not a transaction
                // id.
                openThankYouDialog(saleId);
            }

            @Override
            public void failure(String errorMessage) {
                mProgressBar.setVisibility(View.GONE);
                enableButtons(true);
                // isAdded stops an alert from being built after the fragment has been detached
                // while the request ran.
                if (isAdded()) Utils.showAlertDialog(getContext(), errorMessage);
            }
        });
    }

    /**
     * Shows the progress bar and disables the card button before the request. Only a failure
     * along the payment chain hides it and enables the button again.
     */
    private void chargesCard(String companyName,
                             String processor,
                             String reqType,
                             String tokenId,
                             String currency,
                             String payPriceAmount,
                             String payDesc) {
        mProgressBar.setVisibility(View.VISIBLE);
        enableButtons(false);
        new PaymentsApiCalls().paymentCardRequest(
                getActivity(),
                companyName,
                processor,
                reqType,
                tokenId,
                currency,
                payPriceAmount,
                payDesc,
                new ServiceCallback<PaymentCardResponseModel>() {
                    @Override
                    public void success(PaymentCardResponseModel responseModel, String rawJsonResponse) {
                        // The next request starts before the success notification is shown.
                        // companyId from this response is later passed as the companyName argument
                        // of updatePaymentDetails.
                        buyCharities(responseModel.getTransactionRecordId(), responseModel.getTransactionId(), responseModel.getCompanyId());
                        Utils.showNotificationSuccess(getContext(), CheckoutNoLocationDialogFragment.this.getString(R.string.text_payment_successful));
                    }

                    @Override
                    public void failure(String errorMessage) {
                        mProgressBar.setVisibility(View.GONE);
                        enableButtons(true);
                        // At this step a null message shows no alert; the later steps pass their
                        // message on without that check.
                        if (isAdded() && errorMessage != null) Utils.showAlertDialog(getContext(), errorMessage);
                    }
                }
        );
    }

    /**
     * Records a paid sale for the current city with the charge's transaction id and the basket
     * total, and attaches the basket lines as sale info. transactionRecordId is not sent here; it
     * is only carried on to updatePaymentDetails.
     */
    private void buyCharities(String transactionRecordId, String transactionId, String companyId) {
        BuyCharityRequestModel request = new BuyCharityRequestModel(
                TokenIdSingleton.getInstance().getCityID(),
                transactionId,
                CharitySingleton.getInstance().getTotalPriceDouble(),
                StatusOrderTypeModel.PAID
        );
        request.setSaleInfo(CharitySingleton.getInstance().getBasketItems());

        new CharityApiCalls().buyCharities(
                getContext(),
                request,
                new ServiceCallback<BuyCharityResponseModel>() {
                    @Override
                    public void success(BuyCharityResponseModel responseModel, String rawJsonResponse) {
                        // The sale is recorded, so the basket is emptied and the badge follows.
                        CharitySingleton.getInstance().clearBasket();
                        EventBus.getDefault().post(new OnBasketToggle());
                        // Passes the sale id from this response on, so the last request can tie
                        // the card transaction to the recorded sale.
                        updatePaymentDetails(transactionRecordId, transactionId, companyId, responseModel.getSaleID());
                    }

                    @Override
                    public void failure(String errorMessage) {
                        // The basket is left as it was, so the totals on screen still match it
                        // when the button is enabled again.
                        mProgressBar.setVisibility(View.GONE);
                        enableButtons(true);
                        if (isAdded()) Utils.showAlertDialog(getContext(), errorMessage);
                    }
                });
    }
}
