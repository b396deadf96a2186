// Stand-in for Google Play services' LocationSettingsResponse (com.google.android.gms.location):
// what a successful SettingsClient check answers.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
