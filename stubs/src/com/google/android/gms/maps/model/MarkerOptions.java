// Stand-in for Google Play services' MarkerOptions (com.google.android.gms.maps.model): what a
// marker is added with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng mPosition;
    BitmapDescriptor mIcon;
    /**
     * The anchor stays 0,0 when unset, unlike Google Play services, whose default is 0.5,1 (bottom
     * centre).
     */
    float mAnchorU;
    float mAnchorV;
    float mRotation;

    public MarkerOptions position(LatLng latLng) {
        mPosition = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        mRotation = rotation;
        return this;
    }
}
