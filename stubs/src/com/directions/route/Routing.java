// Stand-in for the directions library's Routing (which asks Google's Directions web service): the
// route is computed here, without the web service, as the great-circle distance along the
// waypoints, driven at a plain speed.
package com.directions.route;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A route request between waypoints. execute() calls onRoutingStart at once and answers with
 * onRoutingSuccess (a single route, index 0) or onRoutingFailure, posted to the main looper.
 */
public class Routing extends AbstractRouting {

    /**
     * Plain driving speed the duration is worked out at: 50 km/h.
     */
    private static final double DRIVING_METRES_PER_MINUTE = 50000d / 60d;

    private final RoutingListener mListener;
    private final LatLng[] mWaypoints;

    private Routing(Builder builder) {
        mListener = builder.mListener;
        mWaypoints = builder.mWaypoints;
    }

    public void execute() {
        if (mListener != null) {
            mListener.onRoutingStart();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        if (mListener == null) {
            return;
        }
        if (mWaypoints == null || mWaypoints.length < 2) {
            mListener.onRoutingFailure(new RouteException("A route needs at least two waypoints"));
            return;
        }
        double metres = 0;
        float[] result = new float[1];
        for (int i = 1; i < mWaypoints.length; i++) {
            LatLng from = mWaypoints[i - 1];
            LatLng to = mWaypoints[i];
            if (from == null || to == null) {
                mListener.onRoutingFailure(new RouteException("A waypoint is missing"));
                return;
            }
            Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
            metres += result[0];
        }
        ArrayList<Route> routes = new ArrayList<>();
        routes.add(new Route((int) Math.round(metres), durationText(metres)));
        mListener.onRoutingSuccess(routes, 0);
    }

    /**
     * Minutes at the driving speed, at least one: "1 min", "25 mins", "1 hour 5 mins", "2 hours".
     */
    private static String durationText(double metres) {
        long minutes = Math.max(1, Math.round(metres / DRIVING_METRES_PER_MINUTE));
        long hours = minutes / 60;
        long rest = minutes % 60;
        String mins = String.format(Locale.UK, "%d %s", rest, rest == 1 ? "min" : "mins");
        if (hours == 0) {
            return mins;
        }
        String hrs = String.format(Locale.UK, "%d %s", hours, hours == 1 ? "hour" : "hours");
        return rest == 0 ? hrs : hrs + " " + mins;
    }

    public static class Builder {

        private RoutingListener mListener;
        private LatLng[] mWaypoints;

        public Builder travelMode(TravelMode travelMode) {
            // Only driving exists.
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            mListener = listener;
            return this;
        }

        public Builder waypoints(LatLng... waypoints) {
            mWaypoints = waypoints;
            return this;
        }

        public Builder key(String key) {
            // No web service is asked, so the key is not needed.
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
