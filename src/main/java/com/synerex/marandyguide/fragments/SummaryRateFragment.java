/*
 * Shows the details of one taxi order taken from the host activity's intent and, for a completed
 * job not yet rated, lets the user rate the driver with an optional preset comment. onCreateView
 * binds the views and fills them from the order; only in the rateable case does it wire the rating
 * bar and fetch the comment list from the API. Tapping a comment stores its text in
 * mCommentMessage, and the rate button sends the whole-star rating, job id and that comment, then
 * marks the job rated locally and hides the rating sections.
 */
package com.synerex.marandyguide.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.HistoryRateActivity;
import com.synerex.marandyguide.adapters.JobCommentsAdapter;
import com.synerex.marandyguide.communication.api_models.models.JobCommentModel;
import com.synerex.marandyguide.communication.api_models.request_models.RateDriverRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobCommentsResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.RateDriverResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.enums.JobStatusType;
import com.synerex.marandyguide.models.OrderTaxiModel;
import com.synerex.marandyguide.singleton.JobsTaxiSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class SummaryRateFragment extends Fragment implements JobCommentsAdapter.OnItemClickListener {

    /**
     * Key under which the OrderTaxiModel travels in the intent; initData and rateDriver both read
     * it back from the host activity's intent.
     */
    public static final String DATA_EXTRA_ORDER = "extra_order_data";

    @BindView(R.id.rating_bar_driver)
    RatingBar mDriverRatingBar;

    @BindView(R.id.button_rate)
    Button mRateButton;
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
    @BindView(R.id.recycle_view_comments)
    RecyclerView mCommentsRecyclerView;
    @BindView(R.id.linear_layout_2)
    ViewGroup mHelpSectionLayout;
    @BindView(R.id.linear_layout_3)
    ViewGroup mRateSectionLayout;

    /**
     * Set only after comments arrive; onItemClicked uses it, and its clicks come from this same
     * adapter.
     */
    private JobCommentsAdapter mAdapter;
    /**
     * Comment chosen from the list; stays null when the user rates without picking one, and a
     * later pick overwrites an earlier one.
     */
    private String mCommentMessage = null;

    /**
     * Builds an Intent for HistoryRateActivity carrying the order as a Parcelable extra; the
     * fragment finds the order only when its host activity was started with such an intent.
     */
    public static Intent getInstance(Context context, OrderTaxiModel model) {
        Intent intent = new Intent(context, HistoryRateActivity.class);
        intent.putExtra(DATA_EXTRA_ORDER, model);
        return intent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come before initData, which writes into the bound views.
        View view = inflater.inflate(R.layout.fragment_summary_rate, container, false);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initListeners() {
        mDriverRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The rate button is enabled only for a positive rating, so dragging the stars
                // back to 0 disables it again.
                if (rating > 0) {
                    mRateButton.setEnabled(true);
                } else {
                    mRateButton.setEnabled(false);
                }
            }
        });
    }

    private void initData() {
        final OrderTaxiModel order = getActivity().getIntent().getParcelableExtra(DATA_EXTRA_ORDER);

        mPickLocationTextView.setText(order.getPick_address().buildAddress());
        mDestLocationTextView.setText(order.getDest_address().buildAddress());
        mDateTextView.setText(String.format("%s %s", order.getBooking_date(), order.getBooking_time()));
        mVehicleTextView.setText(order.getVehicle());
        // Null or empty notes fall back to the text_extras string.
        mExtrasTextView.setText(Utils.checkNullOrEmpty(order.getNotes()) ? getString(R.string.text_extras) : order.getNotes());
        mEstimateTextView.setText(String.format("£%s", order.getFare()));
        // text_ref is used as a format string with one placeholder, filled with the job id.
        mRefJobIdTextView.setText(String.format(getString(R.string.text_ref), order.getJob_id()));

        // show rating only for completed and rateable jobs
        if (order.getJobStatus() == JobStatusType.COMPLETED && !order.isRated()) {
            mHelpSectionLayout.setVisibility(View.VISIBLE);
            mRateSectionLayout.setVisibility(View.VISIBLE);
            initListeners();
            getJobComments();
        }
    }

    @OnClick(R.id.button_rate)
    void onRateButtonClicked(View view) {
        rateDriver();
    }

    private void rateDriver() {
        final OrderTaxiModel order = getActivity().getIntent().getParcelableExtra(DATA_EXTRA_ORDER);

        // The float rating is truncated to whole stars, so 3.5 is sent as "3" and 4.0 as "4".
        String ratingValue = String.valueOf((int) mDriverRatingBar.getRating());

        RateDriverRequestModel model = new RateDriverRequestModel(order.getJob_id(), ratingValue, mCommentMessage);
        // The reply can arrive after the fragment is detached, so the job is recorded as rated
        // through the application's context.
        final Context context = getContext().getApplicationContext();
        new TaxiApiCalls().rateDriver(getContext(), model, new ServiceCallback<RateDriverResponseModel>() {
            @Override
            public void success(RateDriverResponseModel data, String stringResponse) {
                // Marks the job rated in JobsTaxiSingleton, then hides both sections so the rating
                // cannot be sent again from this screen.
                JobsTaxiSingleton.getInstance(context).updateRatedJob(context, order.getJob_id());
                mHelpSectionLayout.setVisibility(View.GONE);
                mRateSectionLayout.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorMessage) {
                // The error notification needs a live context, so it is shown only while the
                // fragment is attached.
                if (isAdded()) {
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    private void getJobComments() {
        // The request carries no job id, so the same comment list is fetched whatever the order.
        new TaxiApiCalls().jobComments(getContext(), new ServiceCallback<JobCommentsResponseModel>() {
            @Override
            public void success(JobCommentsResponseModel data, String stringResponse) {
                // A zero result count leaves the RecyclerView without an adapter, so no comment
                // can be picked and mCommentMessage stays null.
                if (isAdded() && data.getResultCount() > 0) {
                    setupJobComments(data.getComments());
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


    private void setupJobComments(ArrayList<JobCommentModel> comments) {
        // Divider, layout manager and adapter are set together once comments arrive; each call
        // adds another divider decoration.
        mCommentsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(ContextCompat.getColor(getContext(), R.color.color_gray_light)).sizeResId(R.dimen.divider).build());
        mCommentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passing this fragment as the listener routes row clicks back to onItemClicked.
        mAdapter = new JobCommentsAdapter(comments, this);
        mCommentsRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(String message) {
        // This text is what rateDriver sends next; picking another comment replaces it.
        mCommentMessage = message;
        mAdapter.notifyDataSetChanged();
    }
}
