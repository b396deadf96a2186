package com.synerex.marandyguide.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Gives the point a fraction of the way from one position to another.
 */
public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng from, LatLng to);

    /**
     * Along the great circle between the two points (spherical linear interpolation of their unit
     * vectors).
     */
    class Spherical implements LatLngInterpolator {

        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = Math.toRadians(from.latitude);
            double fromLng = Math.toRadians(from.longitude);
            double toLat = Math.toRadians(to.latitude);
            double toLng = Math.toRadians(to.longitude);

            double x1 = Math.cos(fromLat) * Math.cos(fromLng);
            double y1 = Math.cos(fromLat) * Math.sin(fromLng);
            double z1 = Math.sin(fromLat);
            double x2 = Math.cos(toLat) * Math.cos(toLng);
            double y2 = Math.cos(toLat) * Math.sin(toLng);
            double z2 = Math.sin(toLat);

            double angle = Math.acos(Math.max(-1, Math.min(1, x1 * x2 + y1 * y2 + z1 * z2)));
            double a;
            double b;
            if (angle < 1e-12) {
                // (almost) the same point: a straight line is exact enough
                a = 1 - fraction;
                b = fraction;
            } else {
                a = Math.sin((1 - fraction) * angle) / Math.sin(angle);
                b = Math.sin(fraction * angle) / Math.sin(angle);
            }
            double x = a * x1 + b * x2;
            double y = a * y1 + b * y2;
            double z = a * z1 + b * z2;

            double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
            double lng = Math.atan2(y, x);
            return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }
    }
}
