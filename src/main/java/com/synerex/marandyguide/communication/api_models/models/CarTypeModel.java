/*
 * Read-only car type description: its name, passenger and luggage counts kept as text, and an icon
 * link. Only getters exist.
 */
package com.synerex.marandyguide.communication.api_models.models;

public class CarTypeModel {
    private String carType;
    private String noPassengers;
    private String noLuggage;
    private String iconURL;

    public String getCarType() {
        return carType;
    }

    public String getNoPassengers() {
        return noPassengers;
    }

    public String getNoLuggage() {
        return noLuggage;
    }

    public String getIconURL() {
        return iconURL;
    }
}
