/*
 * Holds a "Rate" request for a job, with the driver rating kept as text plus a comment; the
 * constructor sets every field, the command included.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class RateDriverRequestModel {

    private static final String COMMAND_RATE = "Rate";

    private String command;
    private String jobID;
    private String drvRate;
    private String comment;

    public RateDriverRequestModel(String jobID, String drvRate, String comment) {
        this.jobID = jobID;
        this.drvRate = drvRate;
        this.comment = comment;
        this.command = COMMAND_RATE;
    }
}
