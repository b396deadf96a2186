/*
 * Shows a taxi order summary and books the ride, using the shared order model in
 * OrderTaxiSingleton as the single place that holds pickup, destination, vehicle, booking time,
 * mileage, fare and job id. On creation it fills the date and time wheels, asks the routing
 * library for a driving route, stores the distance in miles, fetches car types if none are cached,
 * then requests a fare estimate that sets mFare and hides the progress bar. Cash booking goes
 * straight to the booking API. Card payment goes through a payment dialog, then either books with
 * the card token or charges first, books, and records the payment against the job. Every
 * successful path ends by opening SummaryBookedActivity.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.SummaryBookedActivity;
import com.synerex.marandyguide.communication.api_models.request_models.BookTaxiRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.CarTypeRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.FareRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarTypeResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.FareResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobBookTaxiResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentCardResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.PaymentUpdateDetailResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.PaymentsApiCalls;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.dialogs.ChooseVehicleDialogFragment;
import com.synerex.marandyguide.dialogs.ExtrasDialogFragment;
import com.synerex.marandyguide.dialogs.PaymentTypeDialogFragment;
import com.synerex.marandyguide.enums.PaymethodType;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.DateUtils;
import com.synerex.marandyguide.utils.UserUtils;
import com.synerex.marandyguide.utils.Utils;

import java.util.ArrayList;
import java.util.Date;

import javax.measure.Measure;
import javax.measure.quantity.Length;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

public class SummaryFragment extends Fragment implements WheelPicker.OnItemSelectedListener, RoutingListener {


    /**
     * Request codes passed to the dialogs and activity this fragment starts, kept distinct so
     * onActivityResult can tell which one returned; REQUEST_CASH is used for the booked screen
     * whatever the payment type.
     */
    private static final int REQUEST_EXTRAS = 125;
    private static final int REQUEST_SELECT_CAR = 126;
    private static final int REQUEST_PAYMENT_TYPE = 127;
    private static final int REQUEST_CASH = 130;

    /**
     * Latest values picked on each wheel, written by onItemSelected.
     */
    private String mDateString;
    private String mHourString;
    private String mMinutesString;

    private DateUtils mDateUtils;

    @BindView(R.id.layout_date_picker)
    View mDatePickerLayout;

    @BindView(R.id.button_date)
    TextView mDateButton;

    @BindView(R.id.wheelpicker_date)
    WheelPicker mWheelDate;

    @BindView(R.id.wheelpicker_hour)
    WheelPicker mWheelHour;

    @BindView(R.id.wheelpicker_minutes)
    WheelPicker mWheelMinutes;

    @BindView(R.id.textveiw_pick_location)
    TextView mPickLocationTextView;

    @BindView(R.id.textview_estimate)
    TextView mEstimateTextView;

    @BindView(R.id.textveiw_dest_location)
    TextView mDestLocationTextView;

    @BindView(R.id.button_select_car)
    TextView mSelectCarTextView;

    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;

    @BindView(R.id.wallet_button_holder)
    LinearLayout mWalletButtonHolder;

    @BindView(R.id.button_cash)
    ImageButton mCashButton;

    /**
     * Creates the DateUtils here rather than in onCreateView, because initData and
     * setCurrentDateTimeFromWheel need it as soon as the view is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDateUtils = new DateUtils();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before initListeners and initData, which both use the @BindView
        // fields.
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        ButterKnife.bind(this, view);
        initListeners();
        initData();
        return view;
    }


    private void initListeners() {
        mWheelDate.setOnItemSelectedListener(this);
        mWheelHour.setOnItemSelectedListener(this);
        mWheelMinutes.setOnItemSelectedListener(this);
    }

    /**
     * Order matters: the wheels get their data and default positions before
     * setCurrentDateTimeFromWheel reads them. The progress bar is then shown and stays visible
     * until a fare estimate finishes or routing fails.
     */
    private void initData() {
        getActivity().setTitle(getString(R.string.menu_summary));
        mWheelDate.setData(mDateUtils.generateStringDateList(new Date()));
        mWheelHour.setData(mDateUtils.getHoursList());
        mWheelMinutes.setData(mDateUtils.getMinutesList());
        mWheelHour.setSelectedItemPosition(mDateUtils.getSelectedHour());
        mWheelMinutes.setSelectedItemPosition(mDateUtils.getSelectMinutes());
        setCurrentDateTimeFromWheel();
        mProgressBar.setVisibility(View.VISIBLE);
        calculateMileage(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPickUpLatLng(), OrderTaxiSingleton.getInstance().getOrderTaxiModel().getDestinationLatLng());
        mPickLocationTextView.setText(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_street());
        mDestLocationTextView.setText(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getDest_street());

        // The wallet buttons are hidden only when the card_enabled string resource is exactly
        // "false"; the null check covers a layout without that holder.
        if ((getString(R.string.card_enabled).equals("false")) && (mWalletButtonHolder != null)) {
            mWalletButtonHolder.setVisibility(View.GONE);
        }
        updateCar(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getVehicle());

        // Car types may be requested both here and again in onRoutingSuccess if the cache is still
        // empty when the route comes back, so a fare estimate can run more than once.
        if (OrderTaxiSingleton.getInstance().checkCarTypeNullEmpty()) {
            getCarTypes();
        }
    }

    /**
     * Reads the current wheel positions directly rather than the strings saved by onItemSelected.
     * For example hour "9" and minutes "30" give time "9:30". The order model's booking date comes
     * from DateUtils.getCurrentDate for the date position, while the button text is built from the
     * wheel's display string. If DateUtils rejects the date and time, the button text and the
     * order model keep their earlier values and only an error notification is shown.
     */
    private void setCurrentDateTimeFromWheel() {
        int datePosition = mWheelDate.getCurrentItemPosition();
        int hourPosition = mWheelHour.getCurrentItemPosition();
        int minutesPosition = mWheelMinutes.getCurrentItemPosition();
        String hour = (String) mWheelHour.getData().get(hourPosition);
        String minutes = (String) mWheelMinutes.getData().get(minutesPosition);
        String time = String.format("%s:%s", hour, minutes);
        String date = mDateUtils.getCurrentDate(datePosition);
        if (mDateUtils.checkIfItsValidDate(date, time)) {
            String dateText = mDateUtils.getDateString((String) mWheelDate.getData().get(datePosition), hour, minutes);
            mDateButton.setText(dateText);
            OrderTaxiSingleton.getInstance().getOrderTaxiModel().setDateTime(dateText);
            updateOrderData(time, date);
        } else {
            Utils.showNotificationError(getContext(), getString(R.string.error_picker_date));
        }

    }

    private void updateOrderData(String time, String date) {
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setBooking_time(time);
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setBooking_date(date);
    }

    /**
     * Starts an asynchronous driving-route request between the two points; the result arrives in
     * onRoutingSuccess or onRoutingFailure, and this fragment is the listener for both.
     */
    private void calculateMileage(LatLng pick, LatLng destination) {
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .waypoints(pick, destination)
                .key(getString(R.string.google_maps_key))
                .build();
        routing.execute();
    }

    /**
     * Converts with the JSR-275 measure units, so 1609 m gives just under 1.0 mile. Float.toString
     * returns the text, which switches to E notation below 0.001, so a route shorter than about
     * 1.6 m would be stored as something like "6.2E-4".
     */
    private String convertMetersToMiles(int meter) {
        Measure<Float, Length> input = Measure.valueOf((float) meter, SI.METER);
        return Float.valueOf(input.to(NonSI.MILE).getValue()).toString();
    }

    /**
     * Toggles the picker. Opening only shows it; closing commits the wheel choice to the order
     * model and requests a new estimate from the updated order.
     */
    @OnClick(R.id.button_date)
    void onDateButtonClicked(View view) {
        if (mDatePickerLayout.getVisibility() == View.VISIBLE) {
            mDatePickerLayout.setVisibility(View.GONE);
            setCurrentDateTimeFromWheel();
            fareEstimate();
        } else {
            mDatePickerLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.button_Extras)
    void onExtrasButtonClicked(View view) {
        ExtrasDialogFragment extrasDialogFragment = new ExtrasDialogFragment();
        extrasDialogFragment.setTargetFragment(this, REQUEST_EXTRAS);
        extrasDialogFragment.show(getActivity().getSupportFragmentManager(), "ExtrasDialogFragment");
    }

    @OnClick(R.id.button_select_car)
    void onSelectCarButtonClicked(View view) {
        ChooseVehicleDialogFragment chooseVehicleDialogFragment = ChooseVehicleDialogFragment.getInstance(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getVehicle());
        chooseVehicleDialogFragment.setTargetFragment(this, REQUEST_SELECT_CAR);
        chooseVehicleDialogFragment.show(getActivity().getSupportFragmentManager(), "ChooseVehicleDialogFragment");
    }

    @OnClick(R.id.button_cash)
    void onCashButtonClicked(View view) {
        if (validateAddresses()) {
            jobBookTaxi(PaymethodType.CASH);
        }
    }

    /**
     * The fee-inclusive amount is computed from mFare before the addresses are checked. A value of
     * zero or less stops the payment dialog from opening.
     */
    @OnClick(R.id.button_card)
    void onCardButtonClicked(View view) {
        double fareAmount = addCardFeeAmount(mFare.getFare(), mFare.getPercent(), mFare.getFixed());
        if (validateAddresses()) {
            if (fareAmount > 0) {
                PaymentTypeDialogFragment paymentTypeDialogFragment = PaymentTypeDialogFragment.newInstance(AppUtils.getFormatted(fareAmount));
                paymentTypeDialogFragment.setTargetFragment(this, REQUEST_PAYMENT_TYPE);
                paymentTypeDialogFragment.show(getActivity().getSupportFragmentManager(), "PaymentTypeDialogFragment");
            } else {
                Utils.showNotificationError(getContext(), getString(R.string.error_invalid_no_amount));
            }
        }
    }

    /**
     * Swaps this fragment out of R.id.container for a LocationFragment. The pickup and destination
     * handlers differ only in the first flag: false here, true for the destination.
     */
    @OnClick(R.id.textveiw_pick_location)
    void onPickLocationClicked(View view) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, LocationFragment.getInstance(false, true))
                .commit();
    }

    @OnClick(R.id.textveiw_dest_location)
    void onDestLocationClicked(View view) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, LocationFragment.getInstance(true, true))
                .commit();
    }

    /**
     * Stores the picked string by the wheel's view id; a picker with any other id is ignored.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (picker.getId()) {
            case R.id.wheelpicker_date:
                mDateString = (String) data;
                break;
            case R.id.wheelpicker_hour:
                mHourString = (String) data;
                break;
            case R.id.wheelpicker_minutes:
                mMinutesString = (String) data;
                break;
        }
    }

    /**
     * Clears the title that initData set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().setTitle("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a dismissed dialog, are ignored for every request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EXTRAS) {
                // Extras result needs no handling here
            } else if (requestCode == REQUEST_SELECT_CAR) {
                // After a new vehicle is chosen it is shown, saved in the order model, and the
                // fare is estimated again.
                String vehiclekey = ChooseVehicleDialogFragment.getDataCar(data.getExtras());
                updateCar(vehiclekey);
                fareEstimate();
            } else if (requestCode == REQUEST_PAYMENT_TYPE) { //if using stripe payments

                // The card fee is added here, as it is in the card button handler. If the
                // post_payment string is "true", the job is booked with the card token and
                // customer reference and no charge is made now; otherwise chargesCard charges the
                // fee-inclusive amount first and books afterwards.
                double amount = addCardFeeAmount(mFare.getFare(), mFare.getPercent(), mFare.getFixed());
                if (amount > 0) {
                    String amounts = AppUtils.getFormatted(amount);
                    String token = data.getStringExtra("stripeToken");
                    String customerRef = data.getStringExtra("stripeCustomerToken");

                    if (getString(R.string.post_payment).equals("true")) {
                        jobBookTaxi(PaymethodType.CARD, token, customerRef);
                        Utils.showNotificationSuccess(getContext(), getString(R.string.text_post_payment_message));
                    } else {
                        chargesCard(getString(R.string.merchant_id), getString(R.string.merchant_name), getString(R.string.merchant_processor), token, customerRef, getString(R.string.pay_currency), amounts, OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_street());
                    }
                } else {
                    Utils.showNotificationError(getContext(), getString(R.string.error_invalid_no_amount));
                }
            } else if (requestCode == REQUEST_CASH) {
                // When the booked screen returns OK, the flow restarts with a fresh
                // LocationFragment.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new LocationFragment()).commit();
            }
        }
    }

    @Override
    public void onRoutingFailure(RouteException e) {
        // On route failure no mileage or estimate is set, so mFare keeps its default and the
        // estimate text is not filled.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRoutingStart() {
        //No need to handle this callback
    }

    /**
     * Uses the route the library marks as shortest. The progress bar stays visible here, because
     * the fare step that follows hides it.
     */
    @Override
    public void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex) {
        Route route = routes.get(shortestRouteIndex);
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setMileage(convertMetersToMiles(route.getDistanceValue()));
        if (OrderTaxiSingleton.getInstance().checkCarTypeNullEmpty()) {
            getCarTypes();
        } else {
            fareEstimate();
        }
    }

    @Override
    public void onRoutingCancelled() {
        //No need to handle this callback
    }

    /**
     * Sends the whole order model plus the user's phone number. On success the fare goes to the
     * order model, mFare and the estimate label. Both paths hide the progress bar. The isAdded
     * checks drop answers that arrive after the fragment is detached, when getString and the views
     * are no longer usable.
     */
    private void fareEstimate() {
        FareRequestModel fareRequestModel = new FareRequestModel(OrderTaxiSingleton.getInstance().getOrderTaxiModel());
        fareRequestModel.setTel(TokenIdSingleton.getInstance().getTel(getContext()));
        new TaxiApiCalls().fareApiCall(getContext(), fareRequestModel, new ServiceCallback<FareResponseModel>() {
            @Override
            public void success(FareResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    OrderTaxiSingleton.getInstance().getOrderTaxiModel().setFare(responseModel.getFare());
                    String estimate = String.format("%s%s", getString(R.string.text_estimate), responseModel.getFare());
                    mFare = responseModel;
                    mEstimateTextView.setText(estimate);
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    /**
     * Holds an empty response until the first successful estimate; the card flows and every
     * booking overload read the fare from it.
     */
    private FareResponseModel mFare = new FareResponseModel();

    /**
     * Cash booking. The cash button is disabled while the request runs so a second tap cannot send
     * another booking, and it is enabled again only on failure. The amount sent is the estimate
     * without any card fee.
     */
    private void jobBookTaxi(PaymethodType payment) {
        mCashButton.setEnabled(false);
        BookTaxiRequestModel booktaxiRequestModel = new BookTaxiRequestModel(OrderTaxiSingleton.getInstance().getOrderTaxiModel(), payment, getString(R.string.merchant_id), getString(R.string.merchant_name));
        booktaxiRequestModel.setAmount(mFare.getFare());
        new TaxiApiCalls().jobBookTaxi(getContext(), booktaxiRequestModel, new ServiceCallback<JobBookTaxiResponseModel>() {
            @Override
            public void success(JobBookTaxiResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    OrderTaxiSingleton.getInstance().getOrderTaxiModel().setJob_id(responseModel.getJob_id());
                    openSummaryBookedScreen();
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    mCashButton.setEnabled(true);
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    /**
     * Card booking without a charge here, used when the post_payment string is "true". The token
     * and customer reference go with the booking, and the amount is the plain estimate.
     */
    private void jobBookTaxi(PaymethodType payment, String token, String customerRef) {
        mCashButton.setEnabled(false);
        BookTaxiRequestModel booktaxiRequestModel = new BookTaxiRequestModel(OrderTaxiSingleton.getInstance().getOrderTaxiModel(), payment, getString(R.string.merchant_id), getString(R.string.merchant_name));
        booktaxiRequestModel.setStripeTokenID(token);
        booktaxiRequestModel.setCustomerReferenceNumber(customerRef);
        booktaxiRequestModel.setAmount(mFare.getFare());
        new TaxiApiCalls().jobBookTaxi(getContext(), booktaxiRequestModel, new ServiceCallback<JobBookTaxiResponseModel>() {
            @Override
            public void success(JobBookTaxiResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    OrderTaxiSingleton.getInstance().getOrderTaxiModel().setJob_id(responseModel.getJob_id());
                    openSummaryBookedScreen();
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    mCashButton.setEnabled(true);
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    /**
     * Booking after a successful charge. The charge result and tokens are attached through
     * setPaymentDetail instead of setAmount. On success the payment is linked to the new job id
     * when post_payment is not "true", and that step opens the booked screen; otherwise no screen
     * is opened from here.
     */
    private void jobBookTaxi(PaymethodType payment, String token, String customerRef, PaymentCardResponseModel payResponse) {
        mCashButton.setEnabled(false);
        BookTaxiRequestModel booktaxiRequestModel = new BookTaxiRequestModel(OrderTaxiSingleton.getInstance().getOrderTaxiModel(), payment, getString(R.string.merchant_id), getString(R.string.merchant_name));
        booktaxiRequestModel.setPaymentDetail(payResponse, token, customerRef);
        new TaxiApiCalls().jobBookTaxi(getContext(), booktaxiRequestModel, new ServiceCallback<JobBookTaxiResponseModel>() {
            @Override
            public void success(JobBookTaxiResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    OrderTaxiSingleton.getInstance().getOrderTaxiModel().setJob_id(responseModel.getJob_id());
                    if (!getString(R.string.post_payment).equals("true")) {
                        updatePaymentDetails(payResponse.getTransactionRecordId(), payResponse.getTransactionId(), payResponse.getCompanyName(), responseModel.getJob_id());
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    mProgressBar.setVisibility(View.GONE);
                    mCashButton.setEnabled(true);
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    /**
     * Caches the car types in the singleton. The estimate runs whether this call succeeds or
     * fails, so the progress bar is still cleared on either path.
     */
    private void getCarTypes() {
        CarTypeRequestModel carTypeRequestModel = new CarTypeRequestModel();
        new TaxiApiCalls().carType(getActivity(), carTypeRequestModel, new ServiceCallback<CarTypeResponseModel>() {
            @Override
            public void success(CarTypeResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    OrderTaxiSingleton.getInstance().setCarTypes(responseModel.getCarType());
                    fareEstimate();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    fareEstimate();
                }
            }
        });
    }

    /**
     * Started for a result so that onActivityResult can reset the flow under REQUEST_CASH.
     */
    private void openSummaryBookedScreen() {
        Intent intent = new Intent(getContext(), SummaryBookedActivity.class);
        startActivityForResult(intent, REQUEST_CASH);
    }

    /**
     * Keeps the label and the order model's vehicle key in step; initData and the vehicle dialog
     * result both use it.
     */
    private void updateCar(String carKey) {
        mSelectCarTextView.setText(carKey);
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setVehicle(carKey);
    }

    /**
     * Checks pickup first, then destination, and shows only the first missing address. It returns
     * true only when both are non-null.
     */
    private boolean validateAddresses() {
        boolean isValid = false;
        if (OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_address() == null) {
            Utils.showNotificationError(getContext(), getString(R.string.error_invalid_pick_address));
        } else if (OrderTaxiSingleton.getInstance().getOrderTaxiModel().getDest_address() == null) {
            Utils.showNotificationError(getContext(), getString(R.string.error_invalid_dest_address));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Links the completed charge to the booked job by sending its transaction record id,
     * transaction id and company name with the job id. Only success opens the booked screen.
     * Failure re-enables the cash button and shows an alert.
     */
    private void updatePaymentDetails(String recordID, String tID, String cName, String jobID) {
        new PaymentsApiCalls().paymentDetailRequest(getContext(), recordID, tID, cName, jobID, new ServiceCallback<PaymentUpdateDetailResponseModel>() {
            @Override
            public void success(PaymentUpdateDetailResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    openSummaryBookedScreen();
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    mCashButton.setEnabled(true);
                    Utils.showAlertDialog(getContext(), errorMessage);
                }
            }
        });
    }

    /**
     * Chooses how to charge: a null or empty customer reference charges the one-time token
     * directly, anything else charges the stored customer. In both branches a successful charge
     * books the job through the four-argument jobBookTaxi, and a failure hides the progress bar,
     * re-enables cash and shows an alert.
     */
    private void chargesCard(String companyId, String companyName, String processor, final String token, final String customerRef, String currency, String payPriceAmount, String payDesc) {
        mProgressBar.setVisibility(View.VISIBLE);

        if (customerRef == null || customerRef.equals("")) {
            //No stored Stripe customer: charge the token directly
            new PaymentsApiCalls().paymentCardRequest(getActivity(), companyName, processor, "charge", token, currency, payPriceAmount, payDesc, new ServiceCallback<PaymentCardResponseModel>() {
                @Override
                public void success(PaymentCardResponseModel responseModel, String rawJsonResponse) {
                    // The charge can be answered after the user has left the screen.
                    if (isAdded()) {
                        // The direct-charge branch books with an empty customer reference, since
                        // there is none.
                        jobBookTaxi(PaymethodType.CARD, token, "", responseModel);
                        Utils.showNotificationSuccess(getContext(), getString(R.string.text_payment_successful));
                    }
                }

                @Override
                public void failure(String errorMessage) {
                    if (isAdded()) {
                        mProgressBar.setVisibility(View.GONE);
                        mCashButton.setEnabled(true);
                        Utils.showAlertDialog(getContext(), errorMessage);
                    }
                }
            });
        } else {
            //Stored Stripe customer: charge through the customer reference
            UserUtils utils = new UserUtils(getContext());
            // The customer charge also carries the user's token id, name, phone number and email
            // from local storage.
            String userRef = utils.getTokenId();
            String userName = utils.getUsername();
            String userNumber = TokenIdSingleton.getInstance().getPhoneNumber(getContext());
            String userEmail = TokenIdSingleton.getInstance().getUserEmail(getContext());

            //The job is not booked yet, so no job id is sent
            String jobId = "";

            new PaymentsApiCalls().customerPaymentRequest(getActivity(), companyId, companyName, processor, "CustomerPayment", userRef, userName, userNumber, userEmail, customerRef, currency, payPriceAmount, jobId, payDesc, new ServiceCallback<PaymentCardResponseModel>() {
                @Override
                public void success(PaymentCardResponseModel responseModel, String rawJsonResponse) {
                    // The charge can be answered after the user has left the screen.
                    if (isAdded()) {
                        jobBookTaxi(PaymethodType.CARD, token, customerRef, responseModel);
                        Utils.showNotificationSuccess(getContext(), getString(R.string.text_pending_payment_message));
                    }
                }

                @Override
                public void failure(String errorMessage) {
                    if (isAdded()) {
                        mProgressBar.setVisibility(View.GONE);
                        mCashButton.setEnabled(true);
                        Utils.showAlertDialog(getContext(), errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Adds a percentage and a fixed fee to the fare text. percentage is a whole percent and fixed
     * is in hundredths of the fare unit; both are cast to double so the division does not truncate
     * to zero. Example: fare "10.00", percentage 3, fixed 20 gives 10.00 × 1.03 = 10.30, plus
     * 0.20, so 10.50. The fare string must parse as a number or Double.valueOf throws.
     */
    private double addCardFeeAmount(String amounts, int percentage, int fixed) {
        double totalCostPayment;
        totalCostPayment = Double.valueOf(amounts);

        double percent;
        double fixedAmount;

        percent = 1 + ((double) percentage / 100);
        fixedAmount = ((double) fixed / 100);
        totalCostPayment = totalCostPayment * percent;
        totalCostPayment = totalCostPayment + fixedAmount;

        return totalCostPayment;
    }
}
