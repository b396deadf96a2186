/*
 * Lists taxi jobs held in JobsTaxiSingleton: the active ones in tracking mode, or all jobs as
 * history, as chosen by a boolean argument. On view creation it reads that flag and sets the
 * title, builds the list, then asks the server for the status of active advanced jobs and redraws
 * once the singleton is updated. A row tap opens a tracking or summary screen depending on the
 * mode. Booking stores the job in OrderTaxiSingleton and swaps in SummaryFragment, while
 * cancelling calls the API, updates the singleton and notifies the host activity.
 */
package com.synerex.marandyguide.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.HistoryRateActivity;
import com.synerex.marandyguide.adapters.HistoryRateAdapter;
import com.synerex.marandyguide.communication.api_models.response_models.CancelJobResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobStatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.interfaces.TrackMyTaxiCallback;
import com.synerex.marandyguide.models.OrderTaxiModel;
import com.synerex.marandyguide.singleton.JobsTaxiSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;

public class TaxiHistoryFragment extends Fragment implements HistoryRateAdapter.OnItemClickListener {

	/**
	 * Argument key for the mode flag.
	 */
	private static final String DATA_EXTRA = "extra_track_my_taxi";

	@BindView(R.id.recyclerview_list) RecyclerView mHistoryRecyclerView;
	@BindView(R.id.textview_no_items) TextView mNoItemsTextView;
	private HistoryRateAdapter mAdapter;
	/**
	 * True in tracking mode, where the list holds active jobs and a tap opens tracking by job id;
	 * false in history mode.
	 */
	private boolean isTrackMyTaxiInstance;

	/**
	 * The mode goes into the arguments so initData can read it, also after the fragment is
	 * recreated.
	 */
	public static Fragment getInstance(boolean isTrackMyTaxiInstance) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(DATA_EXTRA, isTrackMyTaxiInstance);

		TaxiHistoryFragment taxiHistoryFragment = new TaxiHistoryFragment();
		taxiHistoryFragment.setArguments(bundle);
		return taxiHistoryFragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_history_restaurants, container, false);
		ButterKnife.bind(this, rootView);
		initData();
		setupList();
		// Must run after setupList, because the status callback calls notifyDataSetChanged on
		// mAdapter.
		updateJobStatuses();
		return rootView;
	}

	private void initData() {
		if (getArguments() != null) {
			// Without arguments or the key the flag stays false, which means history mode.
			isTrackMyTaxiInstance = getArguments().getBoolean(DATA_EXTRA, false);
		}

		if (isTrackMyTaxiInstance) {
			getActivity().setTitle(getString(R.string.menu_track_your_taxi));
		} else {
			getActivity().setTitle(getString(R.string.menu_taxi_history));
		}
	}

	/**
	 * No request is sent when there are no active advanced job ids.
	 */
	private void updateJobStatuses() {
		ArrayList<String> jobIds = JobsTaxiSingleton.getInstance(getContext()).getActiveAdvancedJobIds();
		if (jobIds.size() > 0) {
			jobStatus(jobIds);
		}
	}

	private void setupList() {
		mHistoryRecyclerView.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(getContext())
						.color(ContextCompat.getColor(getContext(), R.color.color_gray_light_2))
						.sizeResId(R.dimen.divider)
						.marginResId(R.dimen.space_medium, R.dimen.space_medium)
						.build());
		mHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		ArrayList<OrderTaxiModel> orderTaxiModels;
		if (isTrackMyTaxiInstance) {
			orderTaxiModels = JobsTaxiSingleton.getInstance(getContext()).getActiveJobs();
		} else {
			orderTaxiModels = JobsTaxiSingleton.getInstance(getContext()).getJobs();
		}
		// The adapter gets a fixed-size list copied from the singleton's list at this moment. It
		// holds the same job objects, so changes made to those objects show after
		// notifyDataSetChanged.
		OrderTaxiModel[] orderTaxiModelArray = orderTaxiModels.toArray(new OrderTaxiModel[orderTaxiModels.size()]);
		mAdapter = new HistoryRateAdapter(getContext(), Arrays.asList(orderTaxiModelArray),
				isTrackMyTaxiInstance, this);
		// An empty job list shows the no-items text.
		if (orderTaxiModels.size() == 0) {
			mNoItemsTextView.setVisibility(View.VISIBLE);
		}
		mHistoryRecyclerView.setAdapter(mAdapter);
	}

	/**
	 * Starts the intent returned by SummaryRateFragment.getInstance for this job.
	 */
	private void startHistoryRateIntent(OrderTaxiModel orderTaxiModel) {
		startActivity(SummaryRateFragment.getInstance(getContext(), orderTaxiModel));
	}

	private void startTrackMyTaxiIntent(String jobId) {
		startActivity(HistoryRateActivity.getInstance(getContext(), isTrackMyTaxiInstance, jobId));
	}

	/**
	 * The mode decides the target: tracking opens HistoryRateActivity with the job id, history
	 * opens the summary intent with the whole job.
	 */
	@Override
	public void onItemClicked(OrderTaxiModel orderTaxiModel) {
		if (isTrackMyTaxiInstance) {
			startTrackMyTaxiIntent(orderTaxiModel.getJob_id());
		} else {
			startHistoryRateIntent(orderTaxiModel);
		}
	}

	@Override
	public void onBookClicked(OrderTaxiModel orderTaxiModel) {
		OrderTaxiSingleton.getInstance().setOrderTaxiModelSummary(orderTaxiModel);

		getActivity().getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, new SummaryFragment())
				.commit();
	}

	@Override public void onCancelClicked(String jobId) {
		cancelJob(jobId);
	}

	/**
	 * Clears the activity title that initData set.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().setTitle("");
	}

	/**
	 * Sends all job ids in one request. On success the singleton applies the returned statuses and
	 * the list is redrawn. Both callbacks do nothing once the fragment is detached.
	 */
	private void jobStatus(ArrayList<String> jobIds) {
		TaxiApiCalls client = new TaxiApiCalls();
		client.jobStatus(getContext(), jobIds, new ServiceCallback<JobStatusResponseModel>() {
			@Override
			public void success(JobStatusResponseModel responseModel, String rawJsonResponse) {
				if (isAdded()) {
					JobsTaxiSingleton.getInstance(getContext())
							.updateJobStatus(getContext(), responseModel.getJobStatuses());
					mAdapter.notifyDataSetChanged();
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

	/**
	 * On success the job is marked cancelled in the singleton, the list is redrawn and the host
	 * activity is told to refresh tracking. On failure an error is shown and the stored job is
	 * left as it was.
	 */
	private void cancelJob(String jobId) {
		TaxiApiCalls client = new TaxiApiCalls();
		client.cancelJob(getContext(), jobId, new ServiceCallback<CancelJobResponseModel>() {
					@Override
					public void success(CancelJobResponseModel responseModel, String rawJsonResponse) {
						if (isAdded()) {
							JobsTaxiSingleton.getInstance(getContext())
									.updateCancelledJob(getContext(), jobId);
							mAdapter.notifyDataSetChanged();
							updateTrackMyTaxi();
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

	/**
	 * The host activity must implement TrackMyTaxiCallback; when no activity is attached, the call
	 * is skipped.
	 */
	private void updateTrackMyTaxi() {
		TrackMyTaxiCallback trackMyTaxiCallback = (TrackMyTaxiCallback) getActivity();
		if (trackMyTaxiCallback != null) {
			trackMyTaxiCallback.updateTrackMyTaxi();
		}
	}
}
