/*
 * Holds an item ID and a user ID, read through getters.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class CharityUploadResponseModel {

    private String itemID;
    private String userID;

    public String getUserID() {
        return userID;
    }

    /**
     * Returns the itemID field, the only ID besides userID.
     */
    public String getSaleId() {
        return itemID;
    }
}
