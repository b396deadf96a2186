/*
 * Holds a single order identifier, read through its one getter.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class BookingResponseModel {


    private String orderID;

    public String getOrderID() {
        return orderID;
    }
}
