/*
 * Requests the charity items for one city, using the command "charityItems".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CharityItemsRequestModel {

    private final static String COMMAND_CHARITY_ITEMS = "charityItems";

    private String command;
    private String cityID;

    public CharityItemsRequestModel(String cityID) {
        this.command = COMMAND_CHARITY_ITEMS;
        this.cityID = cityID;
    }
}
