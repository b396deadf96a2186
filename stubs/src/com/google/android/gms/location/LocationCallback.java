// Stand-in for Google Play services' LocationCallback (com.google.android.gms.location): receives
// the updates asked for through FusedLocationProviderClient.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
