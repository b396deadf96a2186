/*
 * Holds a list of car types, a result count and a user ID, with setters that return this so calls
 * chain, as in new CarTypeResponseModel().setResultCount(2).setCarType(list).
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.CarTypeModel;

import java.util.ArrayList;

public class CarTypeResponseModel {
    private int resultCount;
    private String userID;
    private ArrayList<CarTypeModel> carType;

    public int getResultCount() {
        return resultCount;
    }

    public CarTypeResponseModel setResultCount(int resultcount) {
        this.resultCount = resultcount;
        return this;

    }

    /**
     * getID and setID read and write the userID field, not a separate ID.
     */
    public String getID() {
        return userID;
    }

    public CarTypeResponseModel setID(String ID) {
        this.userID = ID;
        return this;
    }

    /**
     * Returns the stored list itself, so edits by the caller show up in this object.
     */
    public ArrayList<CarTypeModel> getCarType() {
        return carType;
    }

    public CarTypeResponseModel setCarType(ArrayList<CarTypeModel> cartype) {
        this.carType = cartype;
        return this;
    }
}
