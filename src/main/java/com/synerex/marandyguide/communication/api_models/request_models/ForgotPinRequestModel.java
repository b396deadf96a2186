/*
 * Starts PIN recovery for a phone number, using the command "forgotpin".
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class ForgotPinRequestModel {

    private final static String COMMAND_FORGOT_PIN = "forgotpin";

    private String command;
    private String tel;

    public ForgotPinRequestModel(String tel) {
        this.command = COMMAND_FORGOT_PIN;
        this.tel = tel;
    }
}
