/*
 * Builds a fare quote request with the command "fare" from the part of an OrderTaxiModel that sets
 * the price: vehicle, date, time, both coordinates and mileage. It leaves out addresses, options,
 * notes and payment.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.models.OrderTaxiModel;

public class FareRequestModel {

    private final static String COMMAND_FARE = "fare";

    private String command;
    private String vehicle;
    private String booking_date;
    private String booking_time;

    private String pick_latitude;
    private String pick_longitude;

    private String dest_latitude;
    private String dest_longitude;
    private String mileage;

    /**
     * Null unless setTel is called, because the constructor does not fill it.
     */
    private String tel;

    /**
     * orderTaxiModel must be non-null; unlike the booking request, no addresses are read here.
     */
    public FareRequestModel(OrderTaxiModel orderTaxiModel) {
        this.command = COMMAND_FARE;

        this.vehicle = orderTaxiModel.getVehicle();
        this.booking_date = orderTaxiModel.getBooking_date();
        this.booking_time = orderTaxiModel.getBooking_time();

        this.pick_latitude = orderTaxiModel.getPick_latitude();
        this.pick_longitude = orderTaxiModel.getPick_longitude();

        this.dest_latitude = orderTaxiModel.getDest_latitude();
        this.dest_longitude = orderTaxiModel.getDest_longitude();
        this.mileage = orderTaxiModel.getMileage();
    }

    public String getTel() {
        return tel;
    }

    public FareRequestModel setTel(String tel) {
        this.tel = tel;
        return this;
    }
}
