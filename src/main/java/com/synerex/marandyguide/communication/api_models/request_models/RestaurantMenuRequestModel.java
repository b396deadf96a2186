/*
 * Holds a "restaurantMenu" request naming a city and a restaurant; all three fields are fixed in
 * the constructor, with nothing to change them later.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class RestaurantMenuRequestModel {

    private static final String COMMAND_RESTAURANT_MENU = "restaurantMenu";

    private String command;
    private String cityID;
    private String restaurantID;

    public RestaurantMenuRequestModel(String cityID, String restaurantID) {
        this.cityID = cityID;
        this.restaurantID = restaurantID;
        this.command = COMMAND_RESTAURANT_MENU;
    }
}
