/*
 * Shows a booking summary for the taxi order held in OrderTaxiSingleton and records that order as
 * a job in JobsTaxiSingleton. onCreateView sets the title and the action-bar up button, binds the
 * views and calls initData, which reads the order, adds the job and fills each text field. The
 * Thank you button returns RESULT_OK to the host activity and finishes it. Tearing down the view
 * unbinds it and clears the order singleton. onDestroy resets the title and action bar and clears
 * the singleton again.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.models.OrderTaxiModel;
import com.synerex.marandyguide.singleton.JobsTaxiSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 */
public class SummaryBookedFragment extends Fragment {
    @BindView(R.id.textveiw_pick_location)
    TextView mPickLocationTextView;
    @BindView(R.id.textveiw_dest_location)
    TextView mDestLocationTextView;
    @BindView(R.id.textview_date_time)
    TextView mDateTextView;
    @BindView(R.id.textview_vehicle)
    TextView mVehicleTextView;
    @BindView(R.id.textview_extras)
    TextView mExtrasTextView;
    @BindView(R.id.textview_estimate)
    TextView mEstimateTextView;
    @BindView(R.id.textview_job)
    TextView mRefJobIdTextView;
    @BindView(R.id.textview_estimated_time)
    TextView mEstimateTimeTextView;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The host must be an AppCompatActivity with a support action bar, or the casts and calls
        // below throw.
        getActivity().setTitle(getString(R.string.menu_summary));

        View view = inflater.inflate(R.layout.fragment_summary_booked, container, false);
        mUnbinder = ButterKnife.bind(this, view);


        // set title enable action bar back button
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // initData runs after binding because it writes into the bound text views.
        initData();

        return view;
    }

    @Override
    public void onDestroy() {
        // Undoes the title and up-button settings made in onCreateView. The order singleton is
        // cleared again even though onDestroyView, which runs first, already cleared it.
        super.onDestroy();

        // reset action bar
        getActivity().setTitle("");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);

        // clear up order model singleton
        OrderTaxiSingleton.getInstance().clear();
    }

    /**
     * Returns RESULT_OK with an empty intent, so the caller receives only the result code.
     * Finishing the activity then destroys this fragment.
     */
    private void returnSuccess() {
        Intent resultIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @OnClick(R.id.button_thank_you)
    void onThankYouButtonClicked(View view) {
        returnSuccess();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is assigned in onCreateView, so this relies on the view having been created.
        mUnbinder.unbind();
        OrderTaxiSingleton.getInstance().clear();
    }

    /**
     * Each call adds the current order to JobsTaxiSingleton, so a job is added once per view
     * creation. The pick and destination addresses are dereferenced without checks, so the order
     * must carry both.
     */
    private void initData() {

        OrderTaxiModel order = OrderTaxiSingleton.getInstance().getOrderTaxiModel();

        // add new job to singleton
        JobsTaxiSingleton.getInstance(getContext()).addJob(getContext(), order);

        // display data
        mPickLocationTextView.setText(order.getPick_address().buildAddress());
        mDestLocationTextView.setText(order.getDest_address().buildAddress());
        mDateTextView.setText(order.getDateTime());
        mVehicleTextView.setText(order.getVehicle());
        mExtrasTextView.setText(Utils.checkNullOrEmpty(order.getNotes()) ? getString(R.string.text_extras) : order.getNotes());
        // The fare's string form is printed after a pound sign with no rounding. For example, a
        // value whose string is 12.5 shows as £12.5.
        mEstimateTextView.setText(String.format("£%s", order.getFare()));
        // text_ref and text_est_pick_up_time are format strings. Each takes one argument: the job
        // id and the estimated pick-up time respectively.
        mRefJobIdTextView.setText(String.format(getString(R.string.text_ref), order.getJob_id()));
        mEstimateTimeTextView.setText(String.format(getString(R.string.text_est_pick_up_time), order.getEstimateTime()));
    }
}
