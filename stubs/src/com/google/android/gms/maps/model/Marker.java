// Stand-in for Google Play services' Marker (com.google.android.gms.maps.model): a marker on a
// map, keeping its position and rotation.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng mPosition;
    private final float mRotation;

    /**
     * Made by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
        mRotation = options.mRotation;
    }

    public float getRotation() {
        return mRotation;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng latLng) {
        mPosition = latLng;
    }
}
