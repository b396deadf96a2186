// Stand-in for Google Play services' MapView (com.google.android.gms.maps): a plain view, filled
// with one flat colour where the map would be, that hands out the map's state.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static final int MAP_COLOR = 0xFFE8E6E1;

    private GoogleMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(MAP_COLOR);
        }
    }

    /**
     * There is no saved map state to restore.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * A plain view draws without being resumed, paused, saved or destroyed: nothing to start, keep
     * or release.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    /**
     * The callback runs posted to the main looper, always with this view's one map.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new GoogleMap();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
