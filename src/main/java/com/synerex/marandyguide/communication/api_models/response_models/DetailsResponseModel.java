/*
 * Holds a user ID, a result count and one DetailsModel, each read through a getter.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.google.gson.annotations.SerializedName;
import com.synerex.marandyguide.communication.api_models.models.DetailsModel;

public class DetailsResponseModel {
    private String userID;
    private int resultCount;
    /**
     * Gson fills details from the key orderLineDetail, or from restaurantDetail when the input
     * uses that key instead; serializing writes orderLineDetail.
     */
    @SerializedName(value = "orderLineDetail", alternate = {"restaurantDetail"})
    private DetailsModel details;

    public String getUserID() {
        return userID;
    }

    public int getResultCount() {
        return resultCount;
    }

    public DetailsModel getDetails() {
        return details;
    }
}
