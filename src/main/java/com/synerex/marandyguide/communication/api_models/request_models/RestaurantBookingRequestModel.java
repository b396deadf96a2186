/*
 * Builds the payload for a restaurant booking, keyed by city and restaurant, that the constructor
 * fixes together with the command. Totals, status, payment and booking type come from one of two
 * detail setters, which share those fields, so the later call overwrites the earlier. Item lines
 * come from setRestaurantOrders, and the payment token from the chainable setStripeTokenID. Only
 * setRestaurantDetails fills time and delivery data, and only setTableBookDetails fills orderID.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.communication.api_models.enums.BookingTypeModel;
import com.synerex.marandyguide.communication.api_models.models.OrderModel;
import com.synerex.marandyguide.models.OrderDetailsModel;
import com.synerex.marandyguide.models.OrderRestaurantModel;

import java.util.ArrayList;

public class RestaurantBookingRequestModel {

    private static final String COMMAND_RESTAURANT_BOOKING = "restaurantBooking";

    private String command;
    private String cityID;
    private String restaurantID;
    private double subtotal;
    private double discount;
    private double grandtotal;
    private String status;
    private String paymentType;
    private String bookingType;
    private ArrayList<OrderModel> order;
    private String deliveryLatitude;
    private String deliveryLongitude;
    private String deliveryHouseNo;
    private String deliveryStreet;
    private String deliveryPostcode;
    private String notes;
    private String time;
    private String orderID;
    private String tokenID;

    public RestaurantBookingRequestModel(String cityID, String restaurantID) {
        this.cityID = cityID;
        this.restaurantID = restaurantID;
        this.command = COMMAND_RESTAURANT_BOOKING;
    }

    /**
     * Takes totals and names from the details. Only grandtotal is scaled by 100: for example,
     * subtotal 20.0, discount 2.0 and grandtotal 18.0 are stored as 20.0, 2.0 and 1800.0. The
     * status, payment-type and booking-type objects are dereferenced and must be non-null.
     */
    public void setRestaurantDetails(OrderDetailsModel orderDetailsModel) {
        this.subtotal = orderDetailsModel.getSubtotal();
        this.discount = orderDetailsModel.getDiscount();
        this.grandtotal = orderDetailsModel.getGrandtotal() * 100 /*Convert To Cent*/;
        this.status = orderDetailsModel.getStatus().getName();
        this.paymentType = orderDetailsModel.getPaymentType().getName();
        this.bookingType = orderDetailsModel.getBookingType().getName();
        this.notes = orderDetailsModel.getNotes();
        this.time = orderDetailsModel.getTime();

        // The address is read only for delivery bookings, matched by name without regard to case.
        // For other booking types, the house number, street, postcode and coordinates stay null on
        // a fresh object.
        if (BookingTypeModel.DELIVERY.getName().equalsIgnoreCase(bookingType)) {
            this.deliveryHouseNo = orderDetailsModel.getAddress().getStreetNumber();
            this.deliveryStreet = orderDetailsModel.getAddress().getStreetNameCity();
            this.deliveryPostcode = orderDetailsModel.getAddress().getPostcode();
            this.deliveryLatitude = String.valueOf(orderDetailsModel.getAddress().getLatitude());
            this.deliveryLongitude = String.valueOf(orderDetailsModel.getAddress().getLongitude());
        }
    }

    /**
     * Here grandtotal is copied as given, with no scaling, and orderID is taken from the details;
     * time and the delivery fields are not touched.
     */
    public void setTableBookDetails(OrderDetailsModel orderDetailsModel) {
        this.subtotal = orderDetailsModel.getSubtotal();
        this.discount = orderDetailsModel.getDiscount();
        this.grandtotal = orderDetailsModel.getGrandtotal();
        this.status = orderDetailsModel.getStatus().getName();
        this.paymentType = orderDetailsModel.getPaymentType().getName();
        this.bookingType = orderDetailsModel.getBookingType().getName();
        this.notes = orderDetailsModel.getNotes();
        this.orderID = orderDetailsModel.getOrderID();
    }


    /**
     * Replaces any earlier list with a new one holding one OrderModel per item, in the same order.
     * Every item gets its name, option price and quantity. Items of type "Pizza"
     * (case-insensitive) also get size, crust and toppings, and so need a selected size and crust.
     */
    public void setRestaurantOrders(ArrayList<OrderRestaurantModel> orders) {
        this.order = new ArrayList<OrderModel>();
        for (OrderRestaurantModel order : orders) {
            OrderModel model = new OrderModel();
            if ("Pizza".equalsIgnoreCase(order.getType())) {
                model.setName(order.getName());
                model.setPrice(order.getOption().getPrice());
                model.setQuantity(order.getQuantity());
                model.setSize(order.getSelectedSize().getName());
                model.setCrust(order.getSelectedCrust().getName());
                model.setToppings(order.getToppingsRequestList());
            } else {
                model.setName(order.getName());
                model.setPrice(order.getOption().getPrice());
                model.setQuantity(order.getQuantity());
            }
            this.order.add(model);
        }
    }

    public RestaurantBookingRequestModel setStripeTokenID(String tokenID) {
        this.tokenID = tokenID;
        return this;
    }
}
