/*
 * Holds a shorter transaction result: command, company, transaction IDs and date, response code
 * and message, and user ID. These are nine String fields in all, each with a getter and no setter.
 * Unlike the card response models, it has no card, amount, processor or job fields.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class PaymentUpdateDetailResponseModel {


    private String command;
    private String companyId;
    private String companyName;
    private String transactionDate;
    private String transactionId;
    private String transactionRecordId;
    /**
     * responseCode and responseMessage are kept as text; interpreting them is left to callers, and
     * either reads null if never assigned.
     */
    private String responseCode;
    private String responseMessage;
    private String userID;

    public String getUserID() {
        return userID;
    }

    public String getCommand() {
        return command;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionRecordId() {
        return transactionRecordId;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
