// Stand-in for Google Play services' Marker (com.google.android.gms.maps.model): a marker on a
// map, keeping its position.
package com.google.android.gms.maps.model;

public final class Marker {

    private LatLng mPosition;

    /**
     * Made by GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        mPosition = options.mPosition;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng latLng) {
        mPosition = latLng;
    }
}
