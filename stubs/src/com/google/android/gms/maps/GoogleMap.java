// Stand-in for Google Play services' GoogleMap (com.google.android.gms.maps): keeps the map's
// state (camera, markers, settings) without drawing a map.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera move or animation sets the target at once; the camera-idle listener (and a given
 * animation callback's onFinish before it) then runs posted to the main looper. Several moves in a
 * row give one idle call.
 */
public final class GoogleMap {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom;
    private OnCameraIdleListener mOnCameraIdleListener;

    private final Runnable mIdleRunnable = new Runnable() {
        @Override
        public void run() {
            if (mOnCameraIdleListener != null) {
                mOnCameraIdleListener.onCameraIdle();
            }
        }
    };

    GoogleMap() {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    /**
     * Nothing is drawn to tap on, so the listener is never called.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(mTarget, mZoom);
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
        postIdle();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        apply(update);
        if (callback != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
        postIdle();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
    }

    private void apply(CameraUpdate update) {
        mTarget = update.mTarget;
        if (update.mZoom != null) {
            mZoom = update.mZoom;
        }
    }

    private void postIdle() {
        mHandler.removeCallbacks(mIdleRunnable);
        mHandler.post(mIdleRunnable);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
