package com.synerex.marandyguide.communication.api_models.models;

/**
 * One entry of the "city" list. The field names are the JSON keys.
 */
public class CityModel {
    private String cityID;
    private String name;
    private String imageUrl;

    public CityModel() {
    }

    public String getCityID() {
        return cityID;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
