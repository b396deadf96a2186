/*
 * Holds one restaurant's listing data, with getters for each field and a LatLng built from its
 * coordinate for map use. Only mileage can be changed after construction, through a chaining
 * setter, and it stays 0 until that setter is called.
 */
package com.synerex.marandyguide.communication.api_models.models;

import com.google.android.gms.maps.model.LatLng;

public class RestaurantModel {
    private String id;
    private String priority;
    private RestaurantTypeModel type;
    private String logo;
    private String name;
    private String address;
    private String postcode;
    private CoordinateModel coordinate;
    private MediaModel media;
    private int rating;
    private String active;
    private int cityID;

    // additional
    private float mileage;

    public String getId() {
        return id;
    }

    public String getPriority() {
        return priority;
    }

    public RestaurantTypeModel getType() {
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

    public float getMileage() { return mileage; }
    /**
     * Returns this so that a distance can be set inline while a list of restaurants is being
     * processed.
     */
    public RestaurantModel setMileage(float mileage) {
        this.mileage = mileage;
        return this;
    }

    /**
     * Builds a new LatLng on each call from the coordinate's latitude and longitude, passed
     * through Double.valueOf; coordinate must be non-null or this throws a NullPointerException.
     */
    public LatLng getLocationLatLng() {
        return new LatLng(Double.valueOf(coordinate.getLatitude()), Double.valueOf(coordinate.getLongitude()));
    }
}
