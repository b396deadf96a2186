/*
 * Requests the car assigned to one job, using the command "mcar".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class MyCarRequestModel {

    private final static String COMMAND_MCAR = "mcar";

    private String command;
    private String job_id;

    public MyCarRequestModel(String job_id) {
        this.command = COMMAND_MCAR;
        this.job_id = job_id;
    }
}
