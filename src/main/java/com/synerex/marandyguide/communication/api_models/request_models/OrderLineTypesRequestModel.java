/*
 * Request carrying only the fixed command "orderLineType" and no other data.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class OrderLineTypesRequestModel {

    private static final String COMMAND_ORDER_LINE = "orderLineType";

    private String command = COMMAND_ORDER_LINE;
}
