/*
 * Declares a user ID, a result count and a list of CarModel named city, with no methods to read
 * them.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.CarModel;

import java.util.ArrayList;

public class MyCarResponseModel {


    private String userID;
    private int resultCount;
    private ArrayList<CarModel> city;

}
