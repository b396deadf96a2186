// Stand-in for the directions library's RoutingListener: the callbacks a Routing answers through.
package com.directions.route;

import java.util.ArrayList;

/**
 * Receives the outcome of Routing.execute() on the main thread.
 */
public interface RoutingListener {
    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

    void onRoutingCancelled();
}
