/*
 * Builds a payment request with the command "ReqCustomerPayment" that, compared with the
 * customer-creation requests, also carries a company ID, an employee ID and a job ID.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CustomerPaymentRequestModel {
    private final static String COMMAND_PAYMENT = "ReqCustomerPayment";

    private String command;
    private String processor;
    private String type;
    private String companyId;
    private String companyName;
    private String employeeId;
    private String userName;
    private String userMobile;
    private String userEmail;
    private String source;

    private String amount;
    private String currency;
    private String description;
    private String jobId;

    /**
     * Takes thirteen String parameters in the order companyId, companyName, processor, type,
     * employeeId, userName, userMobile, userEmail, source, currency, amount, jobId, description;
     * the compiler cannot catch two of them being swapped.
     */
    public CustomerPaymentRequestModel(String companyId, String companyName, String processor, String type, String employeeId,
                                       String userName, String userMobile, String userEmail, String source, String currency,
                                       String amount, String jobId, String description) {
        this.command = COMMAND_PAYMENT;
        this.processor = processor;
        this.type = type;
        this.companyId = companyId;
        this.companyName = companyName;
        this.userName = userName;
        this.userMobile = userMobile;
        this.userEmail = userEmail;
        this.source = source;

        this.amount = amount;
        this.currency = currency;
        this.description = description;
        this.jobId = jobId;
        this.employeeId = employeeId;
    }
}
