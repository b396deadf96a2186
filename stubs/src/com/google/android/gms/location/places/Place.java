// Stand-in for Google Play services' Place (com.google.android.gms.location.places): a place found
// by its id.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    private final LatLng mLatLng;
    private final CharSequence mName;

    Place(LatLng latLng, CharSequence name) {
        mLatLng = latLng;
        mName = name;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public CharSequence getName() {
        return mName;
    }
}
