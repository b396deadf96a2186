/*
 * Read-only job update: a job id, a command, a JobStatusType and an option string. No setters
 * exist.
 */
package com.synerex.marandyguide.communication.api_models.models;

import com.synerex.marandyguide.enums.JobStatusType;

public class JobStatusModel {
    private String job_id;
    private String command;
    private JobStatusType jobStatus;
    private String option;

    public JobStatusModel() {
    }

    public String getJob_id() {
        return job_id;
    }

    /**
     * Returns the jobStatus field; note that the getter name differs from the field name.
     */
    public JobStatusType getStatus() {
        return jobStatus;
    }

    public String getOption() {
        return option;
    }
}
