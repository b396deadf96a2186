/*
 * Holds a list of cars, a result count and a user ID; the setters return this so calls can be
 * chained.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.CarModel;

import java.util.ArrayList;

public class CarsNearMeResponseModel {
    private int resultCount;
    /**
     * userID has neither getter nor setter here, so this class alone never reads or changes it.
     */
    private String userID;
    private ArrayList<CarModel> Cars;

    public int getResultCount() {
        return resultCount;
    }

    public CarsNearMeResponseModel setResultCount(int resultcount) {
        this.resultCount = resultcount;
        return this;

    }


    /**
     * Returns the stored Cars list itself, not a copy; null until assigned.
     */
    public ArrayList<CarModel> getCars() {
        return Cars;
    }

    public CarsNearMeResponseModel setCars(ArrayList<CarModel> cars) {
        this.Cars = cars;
        return this;
    }
}
