// Stand-in for Google Play services' LocationServices (com.google.android.gms.location): the entry
// point to location, backed by the platform's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    /**
     * A copy of the newest last known location among the enabled providers, or null when none
     * has one; callers may change the copy without moving the device.
     * Throws SecurityException without location permission.
     */
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager locationManager = (LocationManager) client.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest == null ? null : new Location(newest);
        }
    };

    /**
     * The result is posted to the main looper; see SettingsClient.checkLocationSettings for the
     * statuses.
     */
    public static final SettingsApi SettingsApi = new SettingsApi() {
        @Override
        public PendingResult<LocationSettingsResult> checkLocationSettings(final GoogleApiClient client,
                                                                           LocationSettingsRequest request) {
            return new PendingResult<LocationSettingsResult>() {
                @Override
                protected LocationSettingsResult produce() {
                    return new LocationSettingsResult(SettingsClient.check(client.getContext()));
                }

                @Override
                protected LocationSettingsResult createFailedResult(Status status) {
                    return new LocationSettingsResult(status);
                }
            };
        }
    };

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
