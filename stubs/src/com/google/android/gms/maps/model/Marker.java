// Stand-in for Google Play services' Marker (com.google.android.gms.maps.model): a marker on a
// map, keeping its position and rotation.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> mMapMarkers;
    private LatLng mPosition;
    private final float mRotation;

    /**
     * Made by GoogleMap.addMarker, with the map's list of markers.
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mMapMarkers = mapMarkers;
        mPosition = options.mPosition;
        mRotation = options.mRotation;
    }

    public float getRotation() {
        return mRotation;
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
