/*
 * Holds a command, a job_id and a user ID; command and job_id have getters, userID does not.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class JobBookTaxiResponseModel  {


    private String command;
    private String job_id;
    private String userID;

    public String getCommand() {
        return command;
    }

    public String getJob_id() {
        return job_id;
    }
}
