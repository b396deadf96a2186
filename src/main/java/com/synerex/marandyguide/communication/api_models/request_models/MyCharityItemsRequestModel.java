/*
 * Carries a request with the fixed command "myCharityItems", a city ID and a charity type, all set
 * once in the constructor and never changed, since the class has no setters.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.communication.api_models.enums.CharityTypeModel;

public class MyCharityItemsRequestModel {

    private static final String COMMAND_MY_CHARITY_ITEMS = "myCharityItems";

    private String command = COMMAND_MY_CHARITY_ITEMS;
    private String cityID;
    private CharityTypeModel charityType;

    public MyCharityItemsRequestModel(String cityID, CharityTypeModel charityType) {
        this.cityID = cityID;
        this.charityType = charityType;
    }
}
