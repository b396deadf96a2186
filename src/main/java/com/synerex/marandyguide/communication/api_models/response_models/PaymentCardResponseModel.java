/*
 * Holds one transaction result with the same twenty-one String fields as
 * CreateCustomerResponseModel: command, company, transaction IDs and date, processor and device
 * names, response code and message, card details, amount, currency, and job, employee and user
 * IDs. Each field has a getter and no setter, so unassigned values read as null.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class PaymentCardResponseModel {


    private String command;
    private String companyId;
    private String companyName;
    /**
     * The transaction date stays as text; parsing it is up to the caller.
     */
    private String transactionDate;
    private String transactionId;
    private String transactionRecordId;
    private String processorName;
    private String deviceName;
    private String responseCode;
    private String responseMessage;
    private String customerReferenceNumber;
    private String cardType;
    /**
     * amount is a String, so callers must parse it before arithmetic and handle null.
     */
    private String amount;
    private String currencyCode;
    private String truncatedAccountNumber;
    /**
     * expirationDate is text with no format enforced here.
     */
    private String expirationDate;
    private String cardOnFileToken;
    private String transactionType;
    private String jobId;
    private String employeeId;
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

    public String getProcessorName() {
        return processorName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getCustomerReferenceNumber() {
        return customerReferenceNumber;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * Returns the amount string as stored.
     */
    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTruncatedAccountNumber() {
        return truncatedAccountNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCardOnFileToken() {
        return cardOnFileToken;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getJobId() {
        return jobId;
    }

    public String getEmployeeId() {
        return employeeId;
    }
}
