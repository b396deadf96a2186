/*
 * Mutable record of one order: time, notes, address, payment and booking type, status, three money
 * amounts and an id. Each setter stores its value and returns this for chaining. Nothing is
 * validated or recomputed, so subtotal, discount and grandtotal stay whatever the caller sets.
 */
package com.synerex.marandyguide.models;

import com.synerex.marandyguide.communication.api_models.enums.BookingTypeModel;
import com.synerex.marandyguide.communication.api_models.enums.StatusOrderTypeModel;
import com.synerex.marandyguide.enums.PaymethodType;

public class OrderDetailsModel {


    /**
     * Starts as the text ASAP until setTime replaces it. The other object fields start null and
     * the three amounts start at 0.
     */
    private String time = "ASAP";
    private String notes;
    private AddressModel address;
    private PaymethodType paymentType;
    private BookingTypeModel bookingType;
    private StatusOrderTypeModel status;
    private double subtotal;
    /**
     * grandtotal is an independent value and is never derived from subtotal and discount in this
     * class.
     */
    private double grandtotal;
    private double discount;
    private String orderID;

    public String getTime() {
        return time;
    }

    /**
     * Any string is accepted, including null, which replaces the ASAP default.
     */
    public OrderDetailsModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public OrderDetailsModel setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public AddressModel getAddress() {
        return address;
    }

    public OrderDetailsModel setAddress(AddressModel address) {
        this.address = address;
        return this;
    }

    public PaymethodType getPaymentType() {
        return paymentType;
    }

    public OrderDetailsModel setPaymentType(PaymethodType paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public BookingTypeModel getBookingType() {
        return bookingType;
    }

    public OrderDetailsModel setBookingType(BookingTypeModel bookingType) {
        this.bookingType = bookingType;
        return this;
    }

    public StatusOrderTypeModel getStatus() {
        return status;
    }

    public OrderDetailsModel setStatus(StatusOrderTypeModel status) {
        this.status = status;
        return this;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public OrderDetailsModel setSubtotal(double subtotal) {
        this.subtotal = subtotal;
        return this;
    }

    public double getGrandtotal() {
        return grandtotal;
    }

    public OrderDetailsModel setGrandtotal(double grandtotal) {
        this.grandtotal = grandtotal;
        return this;
    }

    public double getDiscount() {
        return discount;
    }

    public OrderDetailsModel setDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    public String getOrderID() {
        return orderID;
    }

    /**
     * orderID stays null until set here. No format is checked.
     */
    public OrderDetailsModel setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }
}
