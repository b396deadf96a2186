package com.synerex.marandyguide.communication.api_models.request_models;

/**
 * Carries only the command and no parameters.
 */
public class CitiesRequestModel {

    private final static String COMMAND_CITIES = "city";

    private String command;

    public CitiesRequestModel() {
        this.command = COMMAND_CITIES;
    }
}
