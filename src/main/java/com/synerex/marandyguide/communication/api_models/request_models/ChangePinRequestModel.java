/*
 * Requests a PIN change under the command "pin", storing the old, new and confirmation values as
 * given without comparing them.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class ChangePinRequestModel {

    private final static String COMMAND_CHANGE_PIN = "pin";

    private String command;
    private String oldpin;
    private String newpin;
    private String confirmpin;

    public ChangePinRequestModel(String oldPin, String newPin, String confirmPin) {
        this.command = COMMAND_CHANGE_PIN;
        this.oldpin = oldPin;
        this.newpin = newPin;
        this.confirmpin = confirmPin;
    }

}
