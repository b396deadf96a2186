/*
 * Requests the list of car types; the request carries only the command "cartype".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CarTypeRequestModel {

    private final static String COMMAND_CAR_TYPE = "cartype";

    private String command;

    public CarTypeRequestModel() {
        this.command = COMMAND_CAR_TYPE;
    }
}
