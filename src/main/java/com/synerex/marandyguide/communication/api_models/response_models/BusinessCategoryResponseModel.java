/*
 * Carries a list of business categories with a result count and a user ID, each read through a
 * getter that returns the field as stored.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.BusinessCategoryModel;

import java.util.ArrayList;

public class BusinessCategoryResponseModel {


    private ArrayList<BusinessCategoryModel> businessCat;
    private int resultCount;
    private String userID;

    public String getUserID() {
        return userID;
    }

    public int getResultCount() {
        return resultCount;
    }


    /**
     * Returns the businessCat list itself, not a copy, so caller changes alter this object's list;
     * null if never assigned.
     */
    public ArrayList<BusinessCategoryModel> getBusinessCategories() {
        return businessCat;
    }
}
