// Stand-in for Google Play services' SettingsClient (com.google.android.gms.location): checks the
// device's location settings through the platform's LocationManager.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class SettingsClient {

    private final Context mContext;

    SettingsClient(Context context) {
        mContext = context;
    }

    /**
     * Succeeds when GPS or network location is on. Otherwise fails with a ResolvableApiException
     * (RESOLUTION_REQUIRED) whose resolution opens the location settings, or, when the device has
     * neither provider, with an ApiException (SETTINGS_CHANGE_UNAVAILABLE). Listeners run on the
     * main thread.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Status status = check(mContext);
        if (status.isSuccess()) {
            return Tasks.forResult(new LocationSettingsResponse());
        } else if (status.hasResolution()) {
            return Tasks.forException(new ResolvableApiException(status));
        } else {
            return Tasks.forException(new ApiException(status));
        }
    }

    static Status check(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> enabled = locationManager.getProviders(true);
        if (enabled.contains(LocationManager.GPS_PROVIDER) || enabled.contains(LocationManager.NETWORK_PROVIDER)) {
            return new Status(LocationSettingsStatusCodes.SUCCESS);
        }
        List<String> all = locationManager.getAllProviders();
        if (!all.contains(LocationManager.GPS_PROVIDER) && !all.contains(LocationManager.NETWORK_PROVIDER)) {
            return new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                    "This device has no GPS or network location provider.");
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
        return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                "Location is turned off.", resolution);
    }
}
