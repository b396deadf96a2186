/*
 * Builds a request with the command "ReqCreatePayCustomer"; its ten string fields and parameter
 * order match CreateCustomerRequestModel, and only the command differs.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CreatePayCustomerRequestModel {
    private final static String COMMAND_PAYMENT = "ReqCreatePayCustomer";

    private String command;
    private String processor;
    private String type;
    private String companyName;
    private String userName;
    private String userMobile;
    private String userEmail;
    private String source;

    private String amount;
    private String currency;
    private String description;

    /**
     * The parameter order is companyName, processor, type, userName, userMobile, userEmail,
     * source, currency, amount, description, and every one is a String, so the compiler cannot
     * catch a misordered call.
     */
    public CreatePayCustomerRequestModel(String companyName, String processor, String type, String userName, String userMobile,
                                         String userEmail, String source, String currency, String amount, String description) {
        this.command = COMMAND_PAYMENT;
        this.processor = processor;
        this.type = type;
        this.companyName = companyName;
        this.userName = userName;
        this.userMobile = userMobile;
        this.userEmail = userEmail;
        this.source = source;

        this.amount = amount;
        this.currency = currency;
        this.description = description;
    }
}
