/*
 * Builds the payload for an order-line booking. The constructor fixes the command and both IDs. A
 * caller then fills totals, status and item lines from an OrderDetailsModel and a list of
 * OrderRestaurantModel, and may chain setStripeTokenID. setRestaurantDetails and
 * setTableBookDetails write the same total, status, payment, booking-type and notes fields, so
 * whichever runs last wins. Only the first sets time and delivery data, and only the second sets
 * orderID.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import com.synerex.marandyguide.communication.api_models.enums.BookingTypeModel;
import com.synerex.marandyguide.communication.api_models.models.OrderModel;
import com.synerex.marandyguide.models.OrderDetailsModel;
import com.synerex.marandyguide.models.OrderRestaurantModel;

import java.util.ArrayList;

public class OrderLineBookingRequestModel {

    private static final String COMMAND_ORDER_LINE = "orderLineBooking";

    private String command;
    private String cityID;
    private String orderLineID;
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

    public OrderLineBookingRequestModel(String cityID, String orderLineID) {
        this.cityID = cityID;
        this.orderLineID = orderLineID;
        this.command = COMMAND_ORDER_LINE;
    }

    /**
     * Copies totals and names from the details. Only grandtotal is multiplied by 100, so a
     * grandtotal of 12.5 becomes 1250.0 while subtotal and discount keep their original units. The
     * results of getStatus, getPaymentType and getBookingType are dereferenced, so each must be
     * non-null.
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

        // The delivery address fields are filled only when the booking-type name equals DELIVERY's
        // name, ignoring case. For any other type they keep their earlier values (null on a fresh
        // object), and getAddress is never called.
        if (BookingTypeModel.DELIVERY.getName().equalsIgnoreCase(bookingType)) {
            this.deliveryHouseNo = orderDetailsModel.getAddress().getStreetNumber();
            this.deliveryStreet = orderDetailsModel.getAddress().getStreetNameCity();
            this.deliveryPostcode = orderDetailsModel.getAddress().getPostcode();
            this.deliveryLatitude = String.valueOf(orderDetailsModel.getAddress().getLatitude());
            this.deliveryLongitude = String.valueOf(orderDetailsModel.getAddress().getLongitude());
        }
    }

    /**
     * Unlike setRestaurantDetails, this copies grandtotal without scaling and leaves time and the
     * delivery fields as they were, while taking orderID from the details.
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
     * Rebuilds the order list from scratch on each call, one OrderModel per input item in input
     * order; an empty input gives an empty list. Items whose type equals "Pizza", ignoring case,
     * also carry the selected size name, the selected crust name and the toppings list.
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

    public OrderLineBookingRequestModel setStripeTokenID(String tokenID) {
        this.tokenID = tokenID;
        return this;
    }
}
