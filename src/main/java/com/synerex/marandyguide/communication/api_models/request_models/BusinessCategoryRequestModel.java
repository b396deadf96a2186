/*
 * Requests business categories for one city, using the command "businessCat" and the given city
 * ID.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class BusinessCategoryRequestModel {

    private final static String COMMAND_BUSINESS = "businessCat";

    private String command;
    private String cityID;

    public BusinessCategoryRequestModel(String cityID) {
        this.command = COMMAND_BUSINESS;
        this.cityID = cityID;
    }
}
