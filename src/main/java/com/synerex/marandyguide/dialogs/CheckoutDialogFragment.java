/*
 * Shows the basket held in OrderRestaurantSingleton as a checkout dialog, lets the user pick
 * delivery or collection and an order time, and then sends a cash or card booking. The booking
 * type, address, note, time and payment fields all live in the singleton's shared order details.
 * This dialog writes them, and it reads them back after the note dialog, payment dialog or
 * location picker returns through onActivityResult. Cash calls onBooking with a null token. Card
 * opens the payment dialog, whose "stripeToken" result reaches onBooking. onBooking picks the
 * restaurant or order-line API from the singleton's type, and success opens the thank-you dialog.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.adapters.CheckoutCartAdapter;
import com.synerex.marandyguide.communication.api_models.enums.BookingTypeModel;
import com.synerex.marandyguide.communication.api_models.enums.StatusOrderTypeModel;
import com.synerex.marandyguide.communication.api_models.models.DetailsModel;
import com.synerex.marandyguide.communication.api_models.models.OpeningModel;
import com.synerex.marandyguide.communication.api_models.request_models.OrderLineBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BookingResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.OrderLineApiCalls;
import com.synerex.marandyguide.communication.requests.RestaurantApiCalls;
import com.synerex.marandyguide.enums.PaymethodType;
import com.synerex.marandyguide.fragments.PickLocationFragment;
import com.synerex.marandyguide.interfaces.BadgeCallback;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.utils.AppUtils;
import com.synerex.marandyguide.utils.DateUtils;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the map callback so the preview map can be set up once it loads, and the cart adapter
 * callback so totals are refreshed and the dialog closes when the basket empties.
 */
public class CheckoutDialogFragment extends DialogFragment implements OnMapReadyCallback, CheckoutCartAdapter.RemoveItemCallback {

    /**
     * Argument keys used by getInstance and read in onCreate; onSaveInstanceState stores the same
     * values under different keys.
     */
    private static final String EXTRA_RESTAURANT_ORDER_ITEM = "restaurant_order_item";
    private static final String EXTRA_LISTENER = "basket_listener";
    private static final String EXTRA_TABLE_MODE = "book_a_table_mode";

    /**
     * Request codes that tell results apart in onActivityResult: note and payment come from child
     * dialogs through setTargetFragment, and the delivery address comes from
     * startActivityForResult.
     */
    private static final int REQUEST_PAYMENT_TYPE = 227;
    private static final int REQUEST_SET_DELIVERY_ADDRESS = 228;
    private static final int REQUEST_SET_NOTE = 229;

    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;

    @BindView(R.id.textview_collection)
    TextView mCollectionTextView;
    @BindView(R.id.textview_delivery)
    TextView mDeliveryTextView;
    @BindView(R.id.linear_layout_set_address)
    LinearLayout mSetAddressLayout;
    @BindView(R.id.textview_name_address)
    TextView mNameAddressTextView;
    @BindView(R.id.textview_address)
    TextView mAddressTextView;
    @BindView(R.id.textview_time)
    TextView mTime;
    @BindView(R.id.wheelpicker_time)
    WheelPicker mTimePicker;

    @BindView(R.id.recycler_view_cart)
    RecyclerView mCartRecyclerView;
    @BindView(R.id.textview_subtotal)
    TextView mSubtotalTextView;
    @BindView(R.id.textview_total)
    TextView mTotalTextView;
    @BindView(R.id.textview_note)
    TextView mNoteTextView;

    @BindView(R.id.button_card)
    ImageButton mCardButton;
    @BindView(R.id.button_cash)
    ImageButton mCashButton;

    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Filled only outside book-a-table mode; onDateTimeClicked indexes it by the wheel position.
     */
    private ArrayList<String> mOrderTimes;

    private CheckoutCartAdapter mAdapter;
    private DetailsModel mDetails;
    /**
     * Parcelable so it can travel in the arguments bundle; it is called on every dismissal.
     */
    private EnableBasketCallback listener;
    private boolean isBookATableMode;

    /**
     * Both stay null until onMapReady, and onMapReady sets them together, so code that checks mMap
     * for null can then use mMarker.
     */
    private GoogleMap mMap;
    private Marker mMarker;

    /**
     * The listener must be Parcelable (EnableBasketCallback extends Parcelable) so that it fits in
     * the Bundle; book-a-table mode changes which sections are shown and how the order details are
     * sent.
     */
    public static DialogFragment getInstance(DetailsModel details, boolean isBookATableMode, EnableBasketCallback listener) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_RESTAURANT_ORDER_ITEM, details);
        bundle.putParcelable(EXTRA_LISTENER, listener);
        bundle.putBoolean(EXTRA_TABLE_MODE, isBookATableMode);

        CheckoutDialogFragment dialogFragment = new CheckoutDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set here in onCreate, before the dialog is built, for the no-title
        // sheet style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
        mDetails = getArguments().getParcelable(EXTRA_RESTAURANT_ORDER_ITEM);
        listener = getArguments().getParcelable(EXTRA_LISTENER);
        // A missing flag counts as normal delivery/collection checkout.
        isBookATableMode = getArguments().getBoolean(EXTRA_TABLE_MODE, false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_checkout, container, false);
        // Binding has to come before initData, because initData reads every bound view.
        ButterKnife.bind(this, v);
        initData();

        // The MapView gets the saved state before getMapAsync. mMap and mMarker stay null until
        // onMapReady runs, and that happens after initData has already returned. Until then a tap
        // on delivery or collection leaves the map as it is.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call passed on by hand, or the map does not draw or release
        // its resources.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Fills the cart list and totals from the singleton and sets the controls for the current
     * mode. In book-a-table mode payment is enabled at once. Otherwise both pay buttons stay
     * disabled until a collection or a delivery address is chosen.
     */
    private void initData() {
        // Delivery starts selected, but setAddress is not called here, so the address section and
        // buttons keep their initial state until the user acts.
        mDeliveryTextView.setSelected(true);
        // The adapter works on the singleton's order list directly and reports removals back
        // through itemRemoved.
        mAdapter = new CheckoutCartAdapter(OrderRestaurantSingleton.getInstance().getOrders(), this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        mCartRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(getContext(), R.color.color_gray_2))
                        .sizeResId(R.dimen.divider)
                        .marginResId(R.dimen.space_medium, R.dimen.space_medium)
                        .build());

        mCartRecyclerView.setLayoutManager(mLayoutManager);
        mCartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the cart list scrolls together with the surrounding layout
        // instead of on its own.
        mCartRecyclerView.setNestedScrollingEnabled(false);
        mCartRecyclerView.setAdapter(mAdapter);

        mSubtotalTextView.setText(OrderRestaurantSingleton.getInstance().getTotalPrice());
        // Subtotal and total show the same basket total, since setOrderData always sets the
        // discount to zero.
        mTotalTextView.setText(OrderRestaurantSingleton.getInstance().getTotalPrice());

        if (isBookATableMode) {
            mLinearLayout.setVisibility(View.GONE);
            // DINE_IN gives the order a booking type, so onBooking and the card button do not stop
            // with the missing-address error.
            OrderRestaurantSingleton.getInstance().getOrderDetails().setBookingType(BookingTypeModel.DINE_IN);
            enableButtons(true);
        } else {
            // getCurrentDayOpeningHours returns null when no opening entry matches today. get(0)
            // below needs at least one time in the list.
            mOrderTimes = DateUtils.getRestaurantOrderTimes(getCurrentDayOpeningHours(mDetails.getOpening()));
            // The first slot is only shown here; the order's time is written only when the picker
            // is closed in onDateTimeClicked.
            mTime.setText(mOrderTimes.get(0));
            mTimePicker.setData(mOrderTimes);
            enableButtons(false);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The map is a fixed preview: the toolbar and all gestures are off and taps are ignored.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.setOnMapClickListener(null);

        // The marker starts at the restaurant; later delivery or collection choices move this same
        // marker.
        initMap(mDetails.getLocationLatLng());
    }

    /**
     * Returns the first entry whose day matches today's English name, ignoring case, so "monday"
     * matches "Monday"; returns null if none match.
     */
    private OpeningModel getCurrentDayOpeningHours(ArrayList<OpeningModel> openingList) {
        String currentDay = getCurrentDayName();
        for (OpeningModel model : openingList) {
            if (model.getDay().equalsIgnoreCase(currentDay)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Maps the Calendar day constant to an English day name to compare with the opening entries;
     * the default branch yields null.
     */
    private String getCurrentDayName() {
        String day;
        switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                day = "Monday";
                break;
            case Calendar.TUESDAY:
                day = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                day = "Wednesday";
                break;
            case Calendar.THURSDAY:
                day = "Thursday";
                break;
            case Calendar.FRIDAY:
                day = "Friday";
                break;
            case Calendar.SATURDAY:
                day = "Saturday";
                break;
            case Calendar.SUNDAY:
                day = "Sunday";
                break;
            default:
                day = null;
        }
        return day;
    }


    /**
     * Keeps the marker so later selections move it rather than adding more markers.
     */
    private void initMap(LatLng latLng) {
        mMarker = mMap.addMarker(new MarkerOptions().position(latLng));
    }

    private void openThankYouDialog(String orderId) {
        DialogFragment thankYouDialogFragment = ThankYouDialogFragment.getCheckoutThankYouInstance(orderId);
        // Shown through the activity's fragment manager, so this checkout dialog stays open
        // underneath.
        thankYouDialogFragment.show(getActivity().getSupportFragmentManager(), "CheckoutThankYouDialogFragment");
    }

    private void openNoteDialog() {
        DialogFragment dialogFragment = new NoteDialogFragment();
        // The target fragment and request code send the note dialog's result to onActivityResult
        // here, which then reads the notes from the shared order details.
        dialogFragment.setTargetFragment(this, REQUEST_SET_NOTE);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "NoteDialogFragment");
    }

    private void openPaymentDialog() {
        // The singleton's numeric total is formatted by AppUtils and passed to the payment dialog
        // as its amount.
        DialogFragment cardDetailsDialogFragment = PaymentTypeDialogFragment.newInstance(AppUtils.getFormatted(OrderRestaurantSingleton.getInstance().getTotalPriceDouble()));
        cardDetailsDialogFragment.setTargetFragment(this, REQUEST_PAYMENT_TYPE);
        cardDetailsDialogFragment.show(getActivity().getSupportFragmentManager(), "PaymentTypeDialogFragment");
    }

    /**
     * Cash is disabled and the progress overlay shown while the request runs, so a second cash tap
     * cannot send a duplicate. The callbacks check isAdded because the response can arrive after
     * the fragment is detached, when touching views or the activity would fail. On success this
     * dialog stays open beneath the thank-you dialog.
     */
    private void restaurantBooking(String tokenId) {
        mCashButton.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        new RestaurantApiCalls().restaurantBooking(getContext(), getRestaurantBookingRequestData(tokenId), new ServiceCallback<BookingResponseModel>() {
            @Override
            public void success(BookingResponseModel responseModel, String jsonResponse) {
                if (isAdded()) {
                    openThankYouDialog(responseModel.getOrderID());
                    mProgressBar.setVisibility(View.GONE);
                    mCashButton.setEnabled(true);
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
     * Same flow as restaurantBooking, but with the order-line endpoint and request model.
     */
    private void orderLineBooking(String tokenId) {
        mCashButton.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        new OrderLineApiCalls().orderLineBooking(getContext(), getOrderLineBookingRequestData(tokenId), new ServiceCallback<BookingResponseModel>() {
            @Override
            public void success(BookingResponseModel responseModel, String jsonResponse) {
                if (isAdded()) {
                    openThankYouDialog(responseModel.getOrderID());
                    mProgressBar.setVisibility(View.GONE);
                    mCashButton.setEnabled(true);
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

    private RestaurantBookingRequestModel getRestaurantBookingRequestData(String tokenId) {
        // This overwrites the shared order details before the request is built. The order goes
        // out as UNPAID: with the CASH pay type, or with CARD and the card token when one is
        // given.
        setOrderData(tokenId);
        // The city id is sent as a string, next to the restaurant id and the card token, which is
        // null for cash.
        RestaurantBookingRequestModel model = new RestaurantBookingRequestModel(String.valueOf(mDetails.getCityID()), mDetails.getId())
                .setStripeTokenID(tokenId);
        // The same order details go into the table-booking field in book-a-table mode, and into
        // the restaurant field otherwise.
        if (isBookATableMode) {
            model.setTableBookDetails(OrderRestaurantSingleton.getInstance().getOrderDetails());
        } else {
            model.setRestaurantDetails(OrderRestaurantSingleton.getInstance().getOrderDetails());
        }
        model.setRestaurantOrders(OrderRestaurantSingleton.getInstance().getOrders());
        return model;
    }

    /**
     * Order-line requests have no table-booking branch and always send the details as restaurant
     * details.
     */
    private OrderLineBookingRequestModel getOrderLineBookingRequestData(String tokenId) {
        setOrderData(tokenId);
        OrderLineBookingRequestModel model = new OrderLineBookingRequestModel(String.valueOf(mDetails.getCityID()), mDetails.getId())
                .setStripeTokenID(tokenId);
        model.setRestaurantDetails(OrderRestaurantSingleton.getInstance().getOrderDetails());
        model.setRestaurantOrders(OrderRestaurantSingleton.getInstance().getOrders());
        return model;
    }

    /**
     * Discount is always zero, so grand total and subtotal both equal the basket total. For
     * example, a total of 24.5 gives grandtotal 24.5, discount 0.0 and subtotal 24.5. A card
     * token (null for cash) makes the pay type CARD.
     */
    private void setOrderData(String tokenId) {
        OrderRestaurantSingleton.getInstance().getOrderDetails().setStatus(StatusOrderTypeModel.UNPAID);
        OrderRestaurantSingleton.getInstance().getOrderDetails().setPaymentType(tokenId != null ? PaymethodType.CARD : PaymethodType.CASH);
        double priceDouble = OrderRestaurantSingleton.getInstance().getTotalPriceDouble();
        OrderRestaurantSingleton.getInstance().getOrderDetails().setGrandtotal(priceDouble);
        OrderRestaurantSingleton.getInstance().getOrderDetails().setDiscount(0.0);
        OrderRestaurantSingleton.getInstance().getOrderDetails().setSubtotal(priceDouble);
    }

    @OnClick(R.id.textview_delivery)
    void onDeliveryButtonClicked(View view) {
        mDeliveryTextView.setSelected(true);
        mCollectionTextView.setSelected(false);
        // INVISIBLE rather than GONE keeps the name row's space, so the layout does not shift
        // between the two modes.
        mNameAddressTextView.setVisibility(View.INVISIBLE);
        setAddress();
    }

    /**
     * DELIVERY is set as the booking type only when the order has an address. Without one, the
     * camera moves to 0,0 (once the map is ready), payment is disabled and the booking type keeps
     * its previous value.
     */
    private void setAddress() {
        mSetAddressLayout.setVisibility(View.VISIBLE);

        if (OrderRestaurantSingleton.getInstance().getOrderDetails().getAddress() != null) {
            enableButtons(true);

            mAddressTextView.setText(OrderRestaurantSingleton.getInstance().getOrderDetails().getAddress().buildAddress());
            if (mMap != null) {
                // The marker and camera follow the chosen delivery address, but only after the map
                // has loaded.
                mMarker.setPosition(OrderRestaurantSingleton.getInstance().getOrderDetails().getAddress().getLatLngLocation());
                mMap.moveCamera(CameraUpdateFactory.newLatLng(OrderRestaurantSingleton.getInstance().getOrderDetails().getAddress().getLatLngLocation()));
            }

            OrderRestaurantSingleton.getInstance().getOrderDetails().setBookingType(BookingTypeModel.DELIVERY);
        } else {
            if (mMap != null) mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
            mAddressTextView.setText("");
            enableButtons(false);
        }
    }

    /**
     * Card and cash are always enabled or disabled together.
     */
    private void enableButtons(boolean isEnabled) {
        mCardButton.setEnabled(isEnabled);
        mCashButton.setEnabled(isEnabled);
    }

    /**
     * Collection always allows payment, shows the restaurant's own name and address, moves the
     * marker back to the restaurant and sets COLLECTION.
     */
    @OnClick(R.id.textview_collection)
    void onCollectionButtonClicked(View view) {
        enableButtons(true);
        mSetAddressLayout.setVisibility(View.GONE);
        mCollectionTextView.setSelected(true);
        mDeliveryTextView.setSelected(false);
        mNameAddressTextView.setVisibility(View.VISIBLE);

        mNameAddressTextView.setText(mDetails.getName());
        mAddressTextView.setText(mDetails.getAddress());
        if (mMap != null) {
            mMarker.setPosition(mDetails.getLocationLatLng());
            mMap.moveCamera(CameraUpdateFactory.newLatLng(mDetails.getLocationLatLng()));
        }

        OrderRestaurantSingleton.getInstance().getOrderDetails().setBookingType(BookingTypeModel.COLLECTION);
    }

    @OnClick(R.id.imagebutton_close)
    void onCloseButtonClicked(View v) {
        dismiss();
    }

    /**
     * First tap shows the wheel. Second tap commits the selection: with the wheel at position 2,
     * mOrderTimes.get(2) is shown and stored as the order time.
     */
    @OnClick(R.id.textview_time)
    void onDateTimeClicked(View v) {
        if (mTimePicker.getVisibility() == View.VISIBLE) {
            String time = mOrderTimes.get(mTimePicker.getCurrentItemPosition());
            mTime.setText(time);
            mTimePicker.setVisibility(View.GONE);
            OrderRestaurantSingleton.getInstance().getOrderDetails().setTime(time);
        } else {
            mTimePicker.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.button_cash)
    void onCashButtonClicked(View view) {
        // A null token makes setOrderData choose CASH.
        onBooking(null);
    }

    /**
     * A null booking type stops the booking with the missing-address error. This dialog sets the
     * type only for dine-in, for collection, or for delivery with an address. Any order type other
     * than RESTAURANT or ORDER_LINE closes the hosting activity instead of booking.
     */
    private void onBooking(String tokenId) {
        if (OrderRestaurantSingleton.getInstance().getOrderDetails().getBookingType() == null) {
            Utils.showNotificationError(getContext(), getString(R.string.error_delivery_address_missing));
        } else {
            switch (OrderRestaurantSingleton.getInstance().getType()) {
                case RESTAURANT:
                    restaurantBooking(tokenId);
                    break;
                case ORDER_LINE:
                    orderLineBooking(tokenId);
                    break;
                default:
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Picking a location is only offered while delivery is selected. The picker's result comes
     * back as REQUEST_SET_DELIVERY_ADDRESS, and setAddress then reads the address from the shared
     * order details.
     */
    @OnClick(R.id.imageview_map)
    void onMapImageViewClicked(View view) {
        if (mDeliveryTextView.isSelected()) {
            Intent intent = PickLocationFragment.getDeliveryCheckoutInstance(getContext());
            startActivityForResult(intent, REQUEST_SET_DELIVERY_ADDRESS);
        }
    }

    @OnClick(R.id.textview_note)
    void onNoteTextViewClicked(View view) {
        openNoteDialog();
    }


    @OnClick(R.id.button_card)
    void onCardViewClicked(View view) {
        // Runs the same booking-type check before the payment dialog, so no card details are asked
        // for an order that onBooking would refuse.
        if (OrderRestaurantSingleton.getInstance().getOrderDetails().getBookingType() == null) {
            Utils.showNotificationError(getContext(), getString(R.string.error_delivery_address_missing));
        } else {
            openPaymentDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker, note or payment leaves
        // everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SET_DELIVERY_ADDRESS) {
                setAddress();
            } else if (requestCode == REQUEST_SET_NOTE) {
                mNoteTextView.setText(OrderRestaurantSingleton.getInstance().getOrderDetails().getNotes());
            } else if (requestCode == REQUEST_PAYMENT_TYPE) {
                // The card token from the payment dialog is passed to onBooking, which sends the
                // order with the CARD pay type.
                String tokenId = data.getStringExtra("stripeToken");
                onBooking(tokenId);
            }
        }
    }

    /**
     * The basket listener is told on every dismissal, whether from the close button, an emptied
     * cart or the system.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.enableBasketItem();
    }

    /**
     * The cast requires the hosting activity to implement BadgeCallback. The totals are re-read
     * from the singleton after the removal, and the dialog closes once the last item is gone.
     */
    @Override
    public void itemRemoved() {
        ((BadgeCallback) getActivity()).updateBadge();

        mSubtotalTextView.setText(OrderRestaurantSingleton.getInstance().getTotalPrice());
        mTotalTextView.setText(OrderRestaurantSingleton.getInstance().getTotalPrice());

        if (mAdapter.getItemCount() == 0) {
            dismiss();
        }
    }

    /**
     * Stores the same three values that the arguments carry, under separate keys, for
     * onActivityCreated to restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("restaurant_order_details", mDetails);
        outState.putParcelable("checkout_listener", listener);
        outState.putBoolean("isBookATableMode", isBookATableMode);
    }

    /**
     * Runs after onCreateView, so on recreation initData has already used the values from the
     * arguments; these restored copies replace them afterwards.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mDetails = savedInstanceState.getParcelable("restaurant_order_details");
            listener = savedInstanceState.getParcelable("checkout_listener");
            isBookATableMode = savedInstanceState.getBoolean("isBookATableMode");
        }
    }

    /**
     * Extends Parcelable so an implementation can be stored in the arguments and the saved-state
     * Bundle.
     */
    public interface EnableBasketCallback extends Parcelable {
        void enableBasketItem();
    }

}
