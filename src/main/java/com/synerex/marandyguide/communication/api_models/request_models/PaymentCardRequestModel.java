/*
 * Holds a payment request with the fixed command "ReqPayment"; every other value is set once in
 * the constructor.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class PaymentCardRequestModel {

    private static final String COMMAND_PAYMENT = "ReqPayment";

    private String command = COMMAND_PAYMENT;
    private String processor;
    private String type;
    private String source;
    private String amount;
    private String currency;
    private String description;

    /**
     * Arguments map onto fields by meaning, not by position: cmpName becomes description, reqType
     * becomes type and token becomes source, and currency comes before amount in the parameter
     * list.
     */
    public PaymentCardRequestModel(String cmpName, String processor, String reqType, String token, String currency, String amount) {
        this.processor = processor;
        this.type = reqType;
        this.source = token;
        this.amount = amount;
        this.currency = currency;
        this.description = cmpName;
    }
}
