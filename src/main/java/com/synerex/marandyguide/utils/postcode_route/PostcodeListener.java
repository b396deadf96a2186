/*
 * Callbacks for a lookup that starts, then succeeds with a destination LatLng, fails with a
 * RouteException, or is cancelled.
 */
package com.synerex.marandyguide.utils.postcode_route;

import com.directions.route.RouteException;
import com.google.android.gms.maps.model.LatLng;

public interface PostcodeListener {
    void onStart();
    void onSuccess(LatLng destination);
    void onFailure(RouteException e);
    void onRoutingCancelled();
}
