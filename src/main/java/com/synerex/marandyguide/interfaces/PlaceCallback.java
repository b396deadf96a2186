/*
 * Receives a chosen place as its map position and its name.
 */
package com.synerex.marandyguide.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface PlaceCallback {
    void successPlace(LatLng location, String placeName);
}
