/*
 * Requests cancellation of one job, using the command "CAB" and the given job ID.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class CancelJobRequestModel {

    private final static String COMMAND_CAB = "CAB";

    private String command;
    private String jobID;

    public CancelJobRequestModel(String jobID) {
        this.command = COMMAND_CAB;
        this.jobID = jobID;
    }

    public String getJobID() {
        return jobID;
    }
}
