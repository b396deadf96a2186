// Stand-in for the directions library's AbstractRouting (jd-alexander Google-Directions-Android):
// only the travel mode the app passes to Routing.Builder.
package com.directions.route;

/**
 * Base of Routing. Holds the travel modes a route can be asked for.
 */
public abstract class AbstractRouting {

    public enum TravelMode {
        DRIVING
    }
}
