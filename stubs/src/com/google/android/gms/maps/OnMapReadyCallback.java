// Stand-in for Google Play services' OnMapReadyCallback (com.google.android.gms.maps): receives the
// map asked for with getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
