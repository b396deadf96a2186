/*
 * Holds a list of cities and a result count, each read through a getter.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.CityModel;

import java.util.ArrayList;

public class CitiesResponseModel {


    private ArrayList<CityModel> city;
    private int resultCount;

    public int getResultCount() {
        return resultCount;
    }

    /**
     * Returns the list stored in the city field itself; null if never assigned.
     */
    public ArrayList<CityModel> getCities() {

        return city;
    }
}
