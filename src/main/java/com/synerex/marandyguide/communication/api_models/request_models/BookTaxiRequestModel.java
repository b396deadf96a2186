/*
 * Builds a taxi booking request with the command "jba" from an OrderTaxiModel, a pay method and
 * the company's ID and name. The constructor splits the pickup and destination addresses into door
 * number, street, postcode and place name, and copies the date, time, vehicle, coordinates,
 * mileage and notes. For card bookings, setPaymentDetail is called afterwards to add the amount,
 * token and transaction fields; it also replaces the company ID and name given to the constructor.
 * Most setters return this for chaining; setCustomerReferenceNumber returns nothing.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.communication.api_models.response_models.PaymentCardResponseModel;
import com.synerex.marandyguide.enums.PaymethodType;
import com.synerex.marandyguide.models.OrderTaxiModel;

public class BookTaxiRequestModel {

    /**
     * Command value that every instance sends.
     */
    private final static String COMMAND_JBA = "jba";
    /**
     * Options value sent when the order asks for a wait-and-return trip.
     */
    private final static String WAIT_AND_RETURN = "W/R";

    private String command;
    private String vehicle;
    private PaymethodType paymethod;
    private String booking_date;
    private String booking_time;
    private String companyid;
    private String pick_door_no;

    private String pick_street;
    private String pick_postcode;
    private String dest_door_no;
    private String dest_street;
    private String dest_postcode;
    private String pick_latitude;
    private String pick_longitude;

    private String dest_latitude;
    private String dest_longitude;
    private String mileage;
    private String options;
    private String notes;

    // additional params
    // stripe
    private String tokenID;
    /**
     * Shared by setPaymentDetail and setAmount; whichever runs last decides the value sent.
     */
    private String amount;

    // card payment details
    private String transactionDate;
    private String transactionId;
    private String transactionRecordId;
    private String responseCode;
    private String responseMessage;
    private String customerReferenceNumber;
    private String cardType;
    private String currencyCode;
    private String truncatedAccountNumber;
    private String expirationDate;
    private String cardOnFileToken;
    private String transactionType;
    private String processorName;
    private String deviceName;
    private String companyName;
    private String pick_place_name;
    private String dest_place_name;

    /**
     * orderTaxiModel and both of its addresses must be non-null, or a NullPointerException is
     * thrown part-way through.
     */
    public BookTaxiRequestModel(OrderTaxiModel orderTaxiModel, PaymethodType paymethod, String company_id, String companyName) {
        this.command = COMMAND_JBA;
        this.paymethod = paymethod;
        this.companyid = company_id;
        this.companyName = companyName;

        // assigning parameters
        // ================================================================================
        // = for both Book Taxi and Fare
        this.vehicle = orderTaxiModel.getVehicle();
        this.booking_date = orderTaxiModel.getBooking_date();
        this.booking_time = orderTaxiModel.getBooking_time();

        // Each address is split into separate pickup fields, so a missing street number or
        // postcode reaches the request as whatever the address returns.
        this.pick_door_no = orderTaxiModel.getPick_address().getStreetNumber();
        this.pick_street = orderTaxiModel.getPick_address().getStreetName();
        this.pick_postcode = orderTaxiModel.getPick_address().getPostcode();
        this.pick_place_name = orderTaxiModel.getPick_address().getPlaceName();

        this.dest_door_no = orderTaxiModel.getDest_address().getStreetNumber();
        this.dest_street = orderTaxiModel.getDest_address().getStreetName();
        this.dest_postcode = orderTaxiModel.getDest_address().getPostcode();
        this.dest_place_name = orderTaxiModel.getDest_address().getPlaceName();

        this.pick_latitude = orderTaxiModel.getPick_latitude();
        this.pick_longitude = orderTaxiModel.getPick_longitude();

        this.dest_latitude = orderTaxiModel.getDest_latitude();
        this.dest_longitude = orderTaxiModel.getDest_longitude();
        this.mileage = orderTaxiModel.getMileage();

        // = for Book Taxi only
        this.options = orderTaxiModel.isWait_and_return() ? WAIT_AND_RETURN : "";
        this.notes = orderTaxiModel.getNotes();

    }

    /**
     * Call this after the constructor: it overwrites companyid and companyName with the values
     * from the card response. The customer reference comes from the argument, not from the
     * response.
     */
    public void setPaymentDetail(PaymentCardResponseModel cardResponseModel, String tokenID, String customerRefNumber) {
        this.amount = cardResponseModel.getAmount();
        this.tokenID = tokenID;
        // Replaces the company ID given to the constructor, so the payment processor's value is
        // the one sent.
        this.companyid = cardResponseModel.getCompanyId();
        this.companyName = cardResponseModel.getCompanyName();
        this.transactionDate = cardResponseModel.getTransactionDate();
        this.transactionId = cardResponseModel.getTransactionId();
        this.transactionRecordId = cardResponseModel.getTransactionRecordId();
        this.responseCode = cardResponseModel.getResponseCode();
        this.responseMessage = cardResponseModel.getResponseMessage();
        this.customerReferenceNumber = customerRefNumber;
        this.cardType = cardResponseModel.getCardType();
        this.currencyCode = cardResponseModel.getCurrencyCode();
        this.truncatedAccountNumber = cardResponseModel.getTruncatedAccountNumber();
        this.expirationDate = cardResponseModel.getExpirationDate();
        this.cardOnFileToken = cardResponseModel.getCardOnFileToken();
        this.transactionType = cardResponseModel.getTransactionType();
        this.processorName = cardResponseModel.getProcessorName();
        this.deviceName = cardResponseModel.getDeviceName();
    }

    public String getVehicle() {
        return vehicle;
    }

    public BookTaxiRequestModel setVehicle(String vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public PaymethodType getPaymethod() {
        return paymethod;
    }

    public BookTaxiRequestModel setPaymethod(PaymethodType paymethod) {
        this.paymethod = paymethod;
        return this;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public BookTaxiRequestModel setBooking_date(String booking_date) {
        this.booking_date = booking_date;
        return this;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public BookTaxiRequestModel setBooking_time(String booking_time) {
        this.booking_time = booking_time;
        return this;
    }

    public String getCompanyid() {
        return companyid;
    }

    public BookTaxiRequestModel setCompanyid(String companyid) {
        this.companyid = companyid;
        return this;
    }

    public String getPick_door_no() {
        return pick_door_no;
    }

    public BookTaxiRequestModel setPick_door_no(String pick_door_no) {
        this.pick_door_no = pick_door_no;
        return this;
    }

    public String getPick_street() {
        return pick_street;
    }

    public BookTaxiRequestModel setPick_street(String pick_street) {
        this.pick_street = pick_street;
        return this;
    }

    public String getPick_postcode() {
        return pick_postcode;
    }

    public BookTaxiRequestModel setPick_postcode(String pick_postcode) {
        this.pick_postcode = pick_postcode;
        return this;
    }

    public String getDest_door_no() {
        return dest_door_no;
    }

    public BookTaxiRequestModel setDest_door_no(String dest_door_no) {
        this.dest_door_no = dest_door_no;
        return this;
    }

    public String getDest_street() {
        return dest_street;
    }

    public BookTaxiRequestModel setDest_street(String dest_street) {
        this.dest_street = dest_street;
        return this;
    }

    public String getDest_postcode() {
        return dest_postcode;
    }

    public BookTaxiRequestModel setDest_postcode(String dest_postcode) {
        this.dest_postcode = dest_postcode;
        return this;
    }

    public String getPick_latitude() {
        return pick_latitude;
    }

    public BookTaxiRequestModel setPick_latitude(String pick_latitude) {
        this.pick_latitude = pick_latitude;
        return this;
    }

    public String getPick_longitude() {
        return pick_longitude;
    }

    public BookTaxiRequestModel setPick_longitude(String pick_longitude) {
        this.pick_longitude = pick_longitude;
        return this;
    }

    public String getDest_latitude() {
        return dest_latitude;
    }

    public BookTaxiRequestModel setDest_latitude(String dest_latitude) {
        this.dest_latitude = dest_latitude;
        return this;
    }

    public String getDest_longitude() {
        return dest_longitude;
    }

    public BookTaxiRequestModel setDest_longitude(String dest_longitude) {
        this.dest_longitude = dest_longitude;
        return this;
    }

    public String getMileage() {
        return mileage;
    }

    public BookTaxiRequestModel setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public String getOptions() {
        // Returns either "W/R" or an empty string unless setOptions has replaced it.
        return options;
    }

    public BookTaxiRequestModel setOptions(String options) {
        this.options = options;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public BookTaxiRequestModel setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * Writes the same tokenID field as setPaymentDetail, so calling this later overrides the token
     * given there.
     */
    public BookTaxiRequestModel setStripeTokenID(String tokenID) {
        this.tokenID = tokenID;
        return this;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setCustomerReferenceNumber(String customerReferenceNumber) {
        this.customerReferenceNumber = customerReferenceNumber;
    }

    /**
     * Null until setPaymentDetail or setAmount has run.
     */
    public String getAmount() {
        return amount;
    }

    public BookTaxiRequestModel setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public String getPick_place_name() {
        return pick_place_name;
    }

    public BookTaxiRequestModel setPick_place_name(String pick_place_name) {
        this.pick_place_name = pick_place_name;
        return this;
    }

    public String getDest_place_name() {
        return dest_place_name;
    }

    public BookTaxiRequestModel setDest_place_name(String dest_place_name) {
        this.dest_place_name = dest_place_name;
        return this;
    }
}
