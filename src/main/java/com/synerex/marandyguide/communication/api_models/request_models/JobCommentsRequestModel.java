/*
 * Requests job comments; the request carries only the command "clientComs".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class JobCommentsRequestModel {
    private final static String COMMAND_COMMENTS = "clientComs";

    private String command;

    public JobCommentsRequestModel() {
        this.command = COMMAND_COMMENTS;
    }
}
