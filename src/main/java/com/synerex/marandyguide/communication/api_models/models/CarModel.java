/*
 * Describes one car: its position, type, number, speed, heading value, company and image link,
 * built up through chained setters. Latitude, longitude and speed are kept as text. getCarLatLng
 * parses the stored coordinate strings into a map LatLng on each call and returns null when they
 * are not numeric.
 */
package com.synerex.marandyguide.communication.api_models.models;

import com.google.android.gms.maps.model.LatLng;

public class CarModel {
    private int car;
    /**
     * The coordinates stay as strings here; they are parsed into numbers only inside getCarLatLng.
     */
    private String latitude;
    private String longitude;
    private String carType;
    private String carNo;
    private String speed;
    private float direction;
    private String companyID;
    private String urlImage;

    public CarModel() {
    }

    public int getCar() {
        return car;
    }

    /**
     * Each setter returns this, so a car can be built in one expression, e.g. new
     * CarModel().setCar(3).setLatitude("51.5").setLongitude("-0.1").
     */
    public CarModel setCar(int car) {
        this.car = car;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public CarModel setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public CarModel setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getCarType() {
        return carType;
    }

    public CarModel setCarType(String carType) {
        this.carType = carType;
        return this;
    }

    public String getCarNo() {
        return carNo;
    }

    public CarModel setCarNo(String carNo) {
        this.carNo = carNo;
        return this;
    }

    public String getSpeed() {
        return speed;
    }

    public CarModel setSpeed(String speed) {
        this.speed = speed;
        return this;
    }

    public float getDirection() {
        return direction;
    }

    public CarModel setDirection(float direction) {
        this.direction = direction;
        return this;
    }

    public String getCompanyID() {
        return companyID;
    }

    public CarModel setCompanyID(String companyID) {
        this.companyID = companyID;
        return this;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public CarModel setUrlImage(String urlImage) {
        this.urlImage = urlImage;
        return this;
    }

    /**
     * Parses both strings with Double.valueOf and builds a new LatLng on every call. "51.5" and
     * "-0.1" give (51.5, -0.1). Text such as "n/a" raises NumberFormatException, which is caught
     * and printed, leaving the result null, so callers must handle a null return.
     */
    public LatLng getCarLatLng() {
        LatLng carLatLng = null;
        try {
            carLatLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return carLatLng;
    }
}
