/*
 * Holds one transaction result with the same twenty-one String fields as
 * CreateCustomerResponseModel: command, company, transaction IDs and date, processor and device
 * names, response code and message, card details, amount, currency, and job, employee and user
 * IDs. Each field has a getter and no setter, so any value never assigned reads as null.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class CreatePayCustomerResponseModel {
    private String command;
    private String companyId;
    private String companyName;
    /**
     * The transaction date is kept as text; any date handling belongs to the caller.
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
     * amount is a String, so sums or comparisons need parsing first, and a null amount must be
     * handled before that.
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
     * Returns the amount string unchanged.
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
