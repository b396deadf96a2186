/*
 * Holds a command, a username, an integer status and a user ID. Command and username have setters
 * that return this for chaining, while status and userID only have getters.
 */
package com.synerex.marandyguide.communication.api_models.response_models;

public class StatusResponseModel {
    private String command;
    private String username;
    /**
     * status is a primitive int, so an unset status reads as 0, not null.
     */
    private int status;
    private String userID;

    public String getCommand() {
        return command;
    }

    public StatusResponseModel setCommand(String command) {
        this.command = command;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * getID returns the userID field.
     */
    public String getID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public StatusResponseModel setUsername(String username) {
        this.username = username;
        return this;
    }
}
