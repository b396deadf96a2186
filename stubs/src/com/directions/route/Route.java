// Stand-in for the directions library's Route: the distance and duration of one computed route.
package com.directions.route;

/**
 * One route: its length in metres and its driving time as text, e.g. "12 mins".
 */
public class Route {

    private final int mDistanceValue;
    private final String mDurationText;

    Route(int distanceValue, String durationText) {
        mDistanceValue = distanceValue;
        mDurationText = durationText;
    }

    public int getDistanceValue() {
        return mDistanceValue;
    }

    public String getDurationText() {
        return mDurationText;
    }
}
