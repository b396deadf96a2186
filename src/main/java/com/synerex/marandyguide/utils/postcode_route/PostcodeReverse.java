package com.synerex.marandyguide.utils.postcode_route;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.directions.route.RouteException;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

/**
 * Finds the position of a postcode with the platform Geocoder in the background, then answers the
 * listener on the main thread: onStart before, then onSuccess with the position or onFailure with
 * a message. Built like the directions library's Routing.
 */
public class PostcodeReverse extends AsyncTask<Void, Void, LatLng> {
    private final Context mContext;
    private final String mAddress;
    private final PostcodeListener mListener;
    private String mError;

    private PostcodeReverse(Builder builder) {
        mContext = builder.context.getApplicationContext();
        mAddress = builder.address;
        mListener = builder.listener;
    }

    @Override
    protected void onPreExecute() {
        mListener.onStart();
    }

    @Override
    protected LatLng doInBackground(Void... voids) {
        try {
            List<Address> addresses = new Geocoder(mContext).getFromLocationName(mAddress, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
            mError = "No location found for postcode " + mAddress;
        } catch (IOException | IllegalArgumentException e) {
            mError = "Postcode lookup failed for " + mAddress + ": " + e.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(LatLng latLng) {
        if (latLng != null) {
            mListener.onSuccess(latLng);
        } else {
            mListener.onFailure(new RouteException(mError));
        }
    }

    @Override
    protected void onCancelled() {
        mListener.onRoutingCancelled();
    }

    public static class Builder {
        private Context context;
        private String address;
        private PostcodeListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder address(String postcode) {
            this.address = postcode;
            return this;
        }

        public Builder withListener(PostcodeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The platform Geocoder needs no key; the key is accepted and not used.
         */
        public Builder key(String key) {
            return this;
        }

        public PostcodeReverse build() {
            return new PostcodeReverse(this);
        }
    }
}
