/*
 * Carries a list of restaurants with a result count, each with a getter; userID is stored without
 * an accessor.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.RestaurantModel;

import java.util.ArrayList;

public class RestaurantsResponseModel {


    private int resultCount;
    private String userID;
    private ArrayList<RestaurantModel> restaurants;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<RestaurantModel> getRestaurants() {
        return restaurants;
    }
}
