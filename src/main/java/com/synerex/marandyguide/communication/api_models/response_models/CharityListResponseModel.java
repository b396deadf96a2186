/*
 * Carries a charity list with a result count; userID is held without a getter. Until assigned, the
 * count reads 0 and the list null.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.CharityItemModel;

import java.util.ArrayList;

public class CharityListResponseModel {

    private int resultCount;
    private String userID;
    private ArrayList<CharityItemModel> charityList;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<CharityItemModel> getCharityList() {
        return charityList;
    }
}
