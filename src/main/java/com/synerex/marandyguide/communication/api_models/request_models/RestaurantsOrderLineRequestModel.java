/*
 * Builds a city-scoped list request in which the flag picks the command: true gives "restaurants"
 * and false gives "orderLineList", with the same cityID field in both cases.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class RestaurantsOrderLineRequestModel {

    private static final String COMMAND_RESTAURANT = "restaurants";
    private static final String COMMAND_ORDER_LINE = "orderLineList";

    private String command;
    private String cityID;

    public RestaurantsOrderLineRequestModel(String cityID, boolean restaurants) {
        this.cityID = cityID;
        if (restaurants) {
            this.command = COMMAND_RESTAURANT;
        } else {
            this.command = COMMAND_ORDER_LINE;
        }
    }
}
