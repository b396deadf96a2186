/*
 * Holds a "ReqPaymentUpdateDetail" request that ties a transaction record ID and a transaction ID
 * to a company name and job ID. The constructor copies each value unchanged, and the command is
 * fixed at field initialisation.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class PaymentUpdateDetailRequestModel {

    private static final String COMMAND_PAYMENT_UPDATE_DETAIL = "ReqPaymentUpdateDetail";

    private String command = COMMAND_PAYMENT_UPDATE_DETAIL;
    private String transactionRecordId;
    private String transactionId;
    private String companyName;
    private String jobId;

    public PaymentUpdateDetailRequestModel( String transactionRecordId,  String transactionId,  String companyName,  String jobId) {
        this.transactionRecordId = transactionRecordId;
        this.transactionId = transactionId;
        this.companyName = companyName;
        this.jobId = jobId;
    }
}
