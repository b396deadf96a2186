// Stand-in for Google Play services' Marker (com.google.android.gms.maps.model): a marker on a
// map, keeping its position.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> mMapMarkers;
    private LatLng mPosition;

    /**
     * Made by GoogleMap.addMarker, with the map's list of markers.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mMapMarkers = mapMarkers;
        mPosition = options.mPosition;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        mMapMarkers.remove(this);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng latLng) {
        mPosition = latLng;
    }
}
