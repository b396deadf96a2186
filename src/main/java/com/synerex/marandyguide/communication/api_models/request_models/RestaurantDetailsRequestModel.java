/*
 * Holds a "restaurantDetail" request for one restaurant in one city; the command and both IDs are
 * set only by the constructor, and there are no setters.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class RestaurantDetailsRequestModel {

    private static final String COMMAND_RESTAURANT_DETAILS = "restaurantDetail";

    private String command;
    private String cityID;
    private String restaurantID;

    public RestaurantDetailsRequestModel(String cityID, String restaurantID) {
        this.cityID = cityID;
        this.restaurantID = restaurantID;
        this.command = COMMAND_RESTAURANT_DETAILS;
    }
}
