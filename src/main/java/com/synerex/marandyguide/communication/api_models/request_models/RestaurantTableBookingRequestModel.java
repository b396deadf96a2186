/*
 * Holds a table-booking request. Its city ID is an int, unlike the string city IDs of the other
 * request models here, and date, time and guest count are kept as text. The constructor sets every
 * field, and each setter overwrites one field and returns this so calls can be chained.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class RestaurantTableBookingRequestModel {

    private static final String COMMAND_TABLE_BOOKING = "restaurantTableBooking";

    private String command;
    private int cityID;
    private String restaurantID;
    private String bookingType;
    private String date;
    private String time;
    private String tableGuest;

    /**
     * The booking type arrives as plain text, not as an enum converted with getName.
     */
    public RestaurantTableBookingRequestModel(int cityID, String restaurantID, String bookingType, String date, String time, String tableGuest) {
        this.cityID = cityID;
        this.restaurantID = restaurantID;
        this.bookingType = bookingType;
        this.date = date;
        this.time = time;
        this.tableGuest = tableGuest;
        this.command = COMMAND_TABLE_BOOKING;
    }

    /**
     * Replaces the command set by the constructor, so the same fields can be sent under another
     * command name.
     */
    public RestaurantTableBookingRequestModel setCommand(String command) {
        this.command = command;
        return this;
    }

    public RestaurantTableBookingRequestModel setCityID(int cityID) {
        this.cityID = cityID;
        return this;
    }

    public RestaurantTableBookingRequestModel setRestaurantID(String restaurantID) {
        this.restaurantID = restaurantID;
        return this;
    }

    public RestaurantTableBookingRequestModel setBookingType(String bookingType) {
        this.bookingType = bookingType;
        return this;
    }

    public RestaurantTableBookingRequestModel setDate(String date) {
        this.date = date;
        return this;
    }

    public RestaurantTableBookingRequestModel setTime(String time) {
        this.time = time;
        return this;
    }

    public RestaurantTableBookingRequestModel setTableGuest(String tableGuest) {
        this.tableGuest = tableGuest;
        return this;
    }
}
