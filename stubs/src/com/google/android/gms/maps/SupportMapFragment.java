// Stand-in for Google Play services' SupportMapFragment (com.google.android.gms.maps): a support
// fragment showing a MapView that hands out the map's state.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The map belongs to the fragment, so getMapAsync works before the view exists.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    /**
     * The map goes with the view: a new view gets a new map, without the old one's markers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap = null;
    }

    /**
     * The callback runs posted to the main looper, with the map of this fragment's view.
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
