/*
 * Pairs a sale ID with a user ID, both read through getters with no setters.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class BuyCharityResponseModel {

    private String saleID;
    private String userID;

    public String getUserID() {
        return userID;
    }

    public String getSaleID() {
        return saleID;
    }
}
