/*
 * Asks for the status of several jobs at once, using the command "jobStatus".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

import java.util.ArrayList;

public class JobStatusRequestModel {

    private final static String COMMAND_STATUS = "jobStatus";

    private String command;
    private ArrayList<String> job_id;

    /**
     * Keeps the caller's list itself, so getJob_id returns that same list and any edit to it
     * changes this request.
     */
    public JobStatusRequestModel(ArrayList<String> job_id) {
        this.command = COMMAND_STATUS;
        this.job_id = job_id;
    }

    public ArrayList<String> getJob_id() {
        return job_id;
    }
}
