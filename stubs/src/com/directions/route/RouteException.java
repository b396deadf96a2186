// Stand-in for the directions library's RouteException: a failed route with its message.
package com.directions.route;

/**
 * Why no route was found. The message is never null.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
