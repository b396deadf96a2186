/*
 * Pairs an id with a name for one order-line type; getters only.
 */
package com.synerex.marandyguide.communication.api_models.models;

public class OrderLineTypeModel {
    private String id;
    private String name;

    public OrderLineTypeModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
