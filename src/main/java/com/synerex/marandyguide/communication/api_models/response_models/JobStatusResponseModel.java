/*
 * Holds job statuses with a result count; getJobStatuses returns the jobStatus list itself, which
 * is null if never assigned.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

import com.synerex.marandyguide.communication.api_models.models.JobStatusModel;

import java.util.ArrayList;

public class JobStatusResponseModel {


    private int resultCount;
    private ArrayList<JobStatusModel> jobStatus;

    public ArrayList<JobStatusModel> getJobStatuses() {
        return jobStatus;
    }

    public int getResultCount() {
        return resultCount;
    }
}
