/*
 * Read-only listing record: id, priority, a list of type strings, logo, name, address, postcode, a
 * text coordinate, media, a numeric rating, an active value and a city id. Only getters exist.
 */
package com.synerex.marandyguide.communication.api_models.models;

import java.util.ArrayList;

public class OrderLineModel {
    private String id;
    private String priority;
    private ArrayList<String> type;
    private String logo;
    private String name;
    private String address;
    private String postcode;
    private CoordinateModel coordinate;
    private MediaModel media;
    private int rating;
    /**
     * active is a String here, unlike the boolean active fields of DetailsModel and MenuModel, so
     * callers compare text rather than test a flag.
     */
    private String active;
    private int cityID;

    public OrderLineModel() {
    }

    public String getId() {
        return id;
    }

    public String getPriority() {
        return priority;
    }

    public ArrayList<String> getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }

    /**
     * Returns the raw CoordinateModel. No LatLng conversion is offered here, unlike
     * DetailsModel.getLocationLatLng.
     */
    public CoordinateModel getCoordinate() {
        return coordinate;
    }

    public MediaModel getMedia() {
        return media;
    }

    public int getRating() {
        return rating;
    }

    public String getActive() {
        return active;
    }

    public int getCityID() {
        return cityID;
    }
}
