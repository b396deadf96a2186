/*
 * Holds an "orderLineDetail" request for one order line in one city; the command and both IDs are
 * set in the constructor, and there are no setters.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class OrderLineDetailsRequestModel {

    private static final String COMMAND_ORDER_LINE_DETAILS = "orderLineDetail";

    private String command;
    private String cityID;
    private String orderLineID;

    public OrderLineDetailsRequestModel(String cityID, String orderLineID) {
        this.cityID = cityID;
        this.orderLineID = orderLineID;
        this.command = COMMAND_ORDER_LINE_DETAILS;
    }
}
