/*
 * Requests the charity list for one city, using the command "charityList".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CharityListRequestModel {
    private final static String COMMAND_CHARITY_LIST = "charityList";

    private String command;
    private String cityID;

    public CharityListRequestModel(String cityID) {
        this.command = COMMAND_CHARITY_LIST;
        this.cityID = cityID;
    }

}
