/*
 * Holds a list of order line types and a result count; getOrderLineTypes returns the orderLineType
 * list itself.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.OrderLineTypeModel;

import java.util.ArrayList;

public class OrderLineTypesResponseModel {


    private int resultCount;
    private ArrayList<OrderLineTypeModel> orderLineType;

    public int getResultCount() {
        return resultCount;
    }

    public ArrayList<OrderLineTypeModel> getOrderLineTypes() {
        return orderLineType;
    }
}
