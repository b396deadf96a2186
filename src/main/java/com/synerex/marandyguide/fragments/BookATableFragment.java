/*
 * Lets the user pick a day, an hour and a minute on three wheels and a guest count, then sends a
 * dine-in table booking for one restaurant in one city. The restaurant id and city id come in
 * through the arguments set by getInstance. onCreateView binds the views, hooks up the wheels,
 * fills them from DateUtils and reads the starting selection into mDate and mTime. The date button
 * opens and closes the wheel panel, and closing it reads the wheels again. tableBooking sends the
 * stored values and, on success, saves the returned order id and shows a thank-you dialog.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.enums.BookingTypeModel;
import com.synerex.marandyguide.communication.api_models.request_models.RestaurantTableBookingRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.BookingResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.RestaurantApiCalls;
import com.synerex.marandyguide.dialogs.ThankYouDialogFragment;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.utils.DateUtils;
import com.synerex.marandyguide.utils.Utils;
import com.synerex.marandyguide.utils.views.number_picker.NumberPicker;

import java.util.Date;

public class BookATableFragment extends Fragment implements WheelPicker.OnItemSelectedListener
{
    /**
     * Bundle keys used by both getInstance and initData, so the two sides must use the same
     * strings.
     */
    private static final String EXTRA_DATA_RESTAURANT_ID = "extra_restaurant_id";
    private static final String EXTRA_DATA_CITY_ID = "extra_restaurant_city_id";

    @BindView(R.id.button_date)
    TextView mDateButton;

    @BindView(R.id.wheelpicker_date)
    WheelPicker mWheelDate;

    @BindView(R.id.wheelpicker_hour)
    WheelPicker mWheelHour;

    @BindView(R.id.wheelpicker_minutes)
    WheelPicker mWheelMinutes;

    @BindView(R.id.layout_date_picker)
    View mDatePickerLayout;

    @BindView(R.id.number_picker)
    NumberPicker mNumberPicker;

    @BindView(R.id.progress_bar)
    ViewGroup mProgressBar;

    @BindView(R.id.button_book_table)
    TextView mBookATableButton;

    /**
     * Created in onCreate, which runs before onCreateView uses it to fill the wheels.
     */
    private DateUtils mDateUtils;
    private String mRestaurantId;
    private int mCityId;
    /**
     * Last accepted time, as "hour:minutes", and the last accepted date string from DateUtils.
     * They are set only when a selection passes validation, so they stay null until one does, and
     * tableBooking sends whatever they hold.
     */
    private String mTime;
    private String mDate;

    /**
     * Packs the restaurant id and city id into the arguments bundle. initData reads this bundle
     * through getArguments(), so an instance created without this factory has null arguments and
     * fails there with a NullPointerException.
     */
    public static Fragment getInstance(String restaurantID, int cityId)
    {
        Fragment fragment = new BookATableFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DATA_RESTAURANT_ID, restaurantID);
        bundle.putInt(EXTRA_DATA_CITY_ID, cityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mDateUtils = new DateUtils();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_book_a_table, container, false);
        // The bind must come before initListeners and initData, because both use the bound wheel
        // fields.
        ButterKnife.bind(this, view);
        initListeners();
        initData();
        return view;
    }

    private void initListeners()
    {
        mWheelDate.setOnItemSelectedListener(this);
        mWheelHour.setOnItemSelectedListener(this);
        mWheelMinutes.setOnItemSelectedListener(this);
    }

    private void initData()
    {
        // The wheels are filled first, and then the hour and minute wheels are moved to positions
        // computed by DateUtils. The date wheel keeps its default position, and
        // setCurrentDateTimeFromWheel reads all three wheels only after these positions are set.
        mRestaurantId = getArguments().getString(EXTRA_DATA_RESTAURANT_ID);
        mCityId = getArguments().getInt(EXTRA_DATA_CITY_ID);
        mWheelDate.setData(mDateUtils.generateStringDateList(new Date()));
        mWheelHour.setData(mDateUtils.getHoursList());
        mWheelMinutes.setData(mDateUtils.getMinutesList());

        mWheelHour.setSelectedItemPosition(mDateUtils.getSelectedHour());
        mWheelMinutes.setSelectedItemPosition(mDateUtils.getSelectMinutes());

        setCurrentDateTimeFromWheel();
    }

    /**
     * Reads the three wheel positions and joins the hour and minute items with a colon, so an hour
     * item "19" and a minute item "30" give "19:30". It then asks DateUtils whether that date and
     * time are valid. A valid pick updates the button text, the date on the shared taxi order
     * model, and mDate and mTime. An invalid pick shows an error and leaves all of these
     * unchanged.
     */
    private void setCurrentDateTimeFromWheel()
    {
        int datePosition = mWheelDate.getCurrentItemPosition();
        int hourPosition = mWheelHour.getCurrentItemPosition();
        int minutesPosition = mWheelMinutes.getCurrentItemPosition();

        // The wheel items are cast to String, so any other item type throws a ClassCastException
        // here.
        String hour = (String) mWheelHour.getData().get(hourPosition);
        String minutes = (String) mWheelMinutes.getData().get(minutesPosition);

        String time = String.format("%s:%s", hour, minutes);
        String date = mDateUtils.getCurrentDate(datePosition);

        if (mDateUtils.checkIfItsValidDate(date, time))
        {
            String dateText = mDateUtils.getDateString((String) mWheelDate.getData().get(datePosition), hour, minutes);
            mDateButton.setText(dateText);
            OrderTaxiSingleton.getInstance().getOrderTaxiModel().setDateTime(dateText);
            mTime = time;
            mDate = date;
        }
        else
        {
            Utils.showNotificationError(getContext(), getString(R.string.error_picker_date));
        }
    }

    private void openThankYouDialog(String orderId)
    {
        ThankYouDialogFragment bookATableThankYouDialogFragment = ThankYouDialogFragment.getBookATableThankYouInstance(orderId);
        bookATableThankYouDialogFragment.show(getActivity().getSupportFragmentManager(), "BookATableThankYouDialogFragment");
    }

    /**
     * Closing the panel commits the wheel selection and enables the book button again. Opening the
     * panel disables the book button, so it cannot be pressed while the panel is visible.
     */
    @OnClick(R.id.button_date)
    void onDateButtonClicked(View view)
    {
        if (mDatePickerLayout.getVisibility() == View.VISIBLE)
        {
            mDatePickerLayout.setVisibility(View.GONE);
            mBookATableButton.setEnabled(true);
            setCurrentDateTimeFromWheel();
        }
        else
        {
            mBookATableButton.setEnabled(false);
            mDatePickerLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.button_book_table)
    void onBookTableButtonClicked(View view)
    {
        tableBooking();
    }

    /**
     * The wheel values are read when the date panel closes, not in this handler.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position)
    {
        switch (picker.getId())
        {
            case R.id.wheelpicker_date:

                break;

            case R.id.wheelpicker_hour:

                break;

            case R.id.wheelpicker_minutes:
                break;
        }
    }

    /**
     * Shows the progress view and disables the book button until one of the callbacks runs. Both
     * callbacks check isAdded, so a response that arrives after the fragment is detached changes
     * no views.
     */
    private void tableBooking()
    {
        mProgressBar.setVisibility(View.VISIBLE);
        mBookATableButton.setEnabled(false);

        RestaurantApiCalls restaurantApiCalls = new RestaurantApiCalls();
        // The guest count is read from the number picker at the moment the booking is sent.
        restaurantApiCalls.tableBooking(getContext(), getBookingRequestData(mNumberPicker.getValue()),
                new ServiceCallback<BookingResponseModel>()
                {
                    @Override
                    public void success(BookingResponseModel responseModel, String rawJsonResponse)
                    {
                        if (isAdded())
                        {
                            // The order id is stored on the shared restaurant order model before
                            // the dialog opens.
                            OrderRestaurantSingleton.getInstance().getOrderDetails().setOrderID(responseModel.getOrderID());
                            openThankYouDialog(responseModel.getOrderID());
                            mProgressBar.setVisibility(View.GONE);
                            mBookATableButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void failure(String errorMessage)
                    {
                        if (isAdded())
                        {
                            mProgressBar.setVisibility(View.GONE);
                            mBookATableButton.setEnabled(true);
                            Utils.showNotificationError(getContext(), errorMessage);
                        }
                    }
                });
    }

    /**
     * Builds a dine-in request from the stored city id, restaurant id, date and time, with the
     * guest count turned into a string, so 4 becomes "4".
     */
    private RestaurantTableBookingRequestModel getBookingRequestData(int guests)
    {
        return new RestaurantTableBookingRequestModel(
                mCityId,
                mRestaurantId,
                BookingTypeModel.DINE_IN.getName(),
                mDate,
                mTime,
                String.valueOf(guests)
        );
    }
}
