/*
 * Holds an "orderLineMenu" request naming a city and an order line; all three fields are fixed at
 * construction and cannot be changed afterwards.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class OrderLineMenuRequestModel {

    private static final String COMMAND_ORDER_LINE_MENU = "orderLineMenu";

    private String command;
    private String cityID;
    private String orderLineID;

    public OrderLineMenuRequestModel(String cityID, String orderLineID) {
        this.cityID = cityID;
        this.orderLineID = orderLineID;
        this.command = COMMAND_ORDER_LINE_MENU;
    }
}
