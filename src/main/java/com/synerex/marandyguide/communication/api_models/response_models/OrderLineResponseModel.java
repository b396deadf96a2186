/*
 * Carries a list of order lines with a result count, each with a getter; userID is stored without
 * an accessor.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.OrderLineModel;

import java.util.ArrayList;

public class OrderLineResponseModel {

    private String userID;
    private int resultCount;
    private ArrayList<OrderLineModel> orderLine;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<OrderLineModel> getOrderLine() {
        return orderLine;
    }
}
