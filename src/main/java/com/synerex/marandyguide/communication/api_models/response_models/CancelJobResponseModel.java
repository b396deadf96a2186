/*
 * Holds a command, a job ID and a user ID; only the job ID has a getter.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class CancelJobResponseModel {


    private String command;
    private String jobID;
    private String userID;

    public String getJobID() {
        return jobID;
    }
}
