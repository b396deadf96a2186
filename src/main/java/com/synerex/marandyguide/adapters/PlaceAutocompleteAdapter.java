package com.synerex.marandyguide.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Suggestions for an AutoCompleteTextView: the Places autocomplete predictions for the typed text.
 * A row shows the prediction's primary text over its secondary text.
 */
public class PlaceAutocompleteAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private static final String TAG = PlaceAutocompleteAdapter.class.getSimpleName();

    /**
     * How long one lookup may take before it counts as failed.
     */
    private static final long PREDICTIONS_TIMEOUT_SECONDS = 60;

    private ArrayList<AutocompletePrediction> mResultList;
    private GoogleApiClient mGoogleApiClient;
    private LatLngBounds mBounds;
    private AutocompleteFilter mPlaceFilter;

    /**
     * bounds and filter are handed to the Places call as they are; both may be null.
     */
    public PlaceAutocompleteAdapter(Context context, GoogleApiClient googleApiClient,
                                    LatLngBounds bounds, AutocompleteFilter filter) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mPlaceFilter = filter;
    }

    @Override
    public int getCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);

        AutocompletePrediction item = getItem(position);
        TextView primaryTextView = (TextView) row.findViewById(android.R.id.text1);
        TextView secondaryTextView = (TextView) row.findViewById(android.R.id.text2);
        primaryTextView.setText(item.getPrimaryText(null));
        secondaryTextView.setText(item.getSecondaryText(null));

        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            /**
             * Runs on the filter's worker thread, so the lookup may block here.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    ArrayList<AutocompletePrediction> predictions = getAutocomplete(constraint);
                    if (predictions != null) {
                        results.values = predictions;
                        results.count = predictions.size();
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    // A failed or empty lookup leaves nothing to suggest.
                    mResultList = null;
                    notifyDataSetInvalidated();
                }
            }

            /**
             * The text put into the field when a row is picked.
             */
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getPrimaryText(null);
                }
                return super.convertResultToString(resultValue);
            }
        };
    }

    /**
     * Returns the predictions for the text, or null when the lookup fails. The buffer is released
     * here, so each prediction is frozen before.
     */
    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        PendingResult<AutocompletePredictionBuffer> result =
                Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(),
                        mBounds, mPlaceFilter);
        AutocompletePredictionBuffer buffer = result.await(PREDICTIONS_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        Status status = buffer.getStatus();
        if (!status.isSuccess()) {
            Log.e(TAG, "Error getting autocomplete predictions: " + status.toString());
            buffer.release();
            return null;
        }

        ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
        for (int i = 0; i < buffer.getCount(); i++) {
            predictions.add(buffer.get(i).freeze());
        }
        buffer.release();
        return predictions;
    }
}
