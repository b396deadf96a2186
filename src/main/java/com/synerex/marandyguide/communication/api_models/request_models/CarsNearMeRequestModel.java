/*
 * Asks for cars near a point, using the command "cal", with latitude and longitude stored as
 * strings.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CarsNearMeRequestModel {

    private final static String COMMAND_CAL = "cal";

    private String command;
    private String latitude;
    private String longitude;

    /**
     * Converts each double with String.valueOf, so for example 51.5 is sent as "51.5".
     */
    public CarsNearMeRequestModel(double latitude, double longitude) {
        this.latitude = String.valueOf(latitude);
        this.longitude = String.valueOf(longitude);
        this.command = COMMAND_CAL;
    }

    /**
     * Takes the strings as given, with no parsing or checking.
     */
    public CarsNearMeRequestModel(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.command = COMMAND_CAL;
    }

}
