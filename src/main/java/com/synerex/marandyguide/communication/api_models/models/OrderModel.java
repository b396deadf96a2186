/*
 * Order entry that callers build up and send: name, text price, quantity, size, crust and
 * toppings, all set through chained setters. No getters exist.
 */
package com.synerex.marandyguide.communication.api_models.models;

import java.util.ArrayList;

public class OrderModel {
    private String name;
    private String price;
    private int quantity;
    private String size;
    private String crust;
    private ArrayList<ToppingModel> toppings;

    /**
     * Each setter returns this, e.g. new OrderModel().setName(n).setQuantity(2).setSize(s) builds
     * one entry in a single expression.
     */
    public OrderModel setName(String name) {
        this.name = name;
        return this;
    }

    public OrderModel setPrice(String price) {
        this.price = price;
        return this;
    }

    public OrderModel setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }

    public OrderModel setSize(String size) {
        this.size = size;
        return this;
    }

    public OrderModel setCrust(String crust) {
        this.crust = crust;
        return this;
    }

    public OrderModel setToppings(ArrayList<ToppingModel> toppings) {
        this.toppings = toppings;
        return this;
    }
}
