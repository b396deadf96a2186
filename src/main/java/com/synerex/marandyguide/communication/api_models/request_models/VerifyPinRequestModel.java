/*
 * Holds a "verify" request that pairs a phone number with the PIN to check. Setters return this
 * for chaining, and getters read back the current values. The command is fixed at initialisation
 * and has no setter.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class VerifyPinRequestModel {

    private static final String COMMAND_VERIFY = "verify";

    private String command = COMMAND_VERIFY;
    private String tel;
    private String pin;

    public VerifyPinRequestModel(String tel, String pin) {
        this.tel = tel;
        this.pin = pin;
    }

    public String getTel() {
        return tel;
    }

    public VerifyPinRequestModel setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public String getPin() {
        return pin;
    }

    public VerifyPinRequestModel setPin(String pin) {
        this.pin = pin;
        return this;
    }
}
