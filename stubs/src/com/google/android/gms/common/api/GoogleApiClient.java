// Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api): a client
// that needs no Play services app, so it always connects. Its callbacks are posted to the main
// looper, never called from inside connect().
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    /**
     * A reconnect takes a moment, as one through Play services does. Callers that reconnect from
     * onConnected until a location is known then retry once a second, not in a tight loop.
     */
    private static final long RECONNECT_DELAY_MS = 1000;

    private final Context mContext;
    private final List<ConnectionCallbacks> mConnectionCallbacks;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mConnecting;
    private boolean mConnected;

    private final Runnable mConnectRunnable = new Runnable() {
        @Override
        public void run() {
            mConnecting = false;
            mConnected = true;
            for (ConnectionCallbacks callbacks : new ArrayList<>(mConnectionCallbacks)) {
                callbacks.onConnected(null);
            }
        }
    };

    private GoogleApiClient(Builder builder) {
        mContext = builder.mContext;
        mConnectionCallbacks = builder.mConnectionCallbacks;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Does nothing while connecting or connected.
     */
    public void connect() {
        if (mConnecting || mConnected) {
            return;
        }
        mConnecting = true;
        mHandler.post(mConnectRunnable);
    }

    /**
     * A pending onConnected is dropped.
     */
    public void disconnect() {
        mHandler.removeCallbacks(mConnectRunnable);
        mConnecting = false;
        mConnected = false;
    }

    /**
     * Disconnects, then connects again; onConnected follows after RECONNECT_DELAY_MS.
     */
    public void clearDefaultAccountAndReconnect() {
        disconnect();
        mConnecting = true;
        mHandler.postDelayed(mConnectRunnable, RECONNECT_DELAY_MS);
    }

    public interface ConnectionCallbacks {
        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /**
     * Never called here: this client cannot fail to connect.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {

        private final Context mContext;
        private final List<ConnectionCallbacks> mConnectionCallbacks = new ArrayList<>();

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder addConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
            mConnectionCallbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * Every API is served by this client itself, so there is nothing to keep.
         */
        public Builder addApi(@NonNull Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
