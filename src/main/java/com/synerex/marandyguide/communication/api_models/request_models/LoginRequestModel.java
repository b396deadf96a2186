/*
 * Carries login details under the command "login". The phone number and PIN set by the constructor
 * can be replaced through setters that return this.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class LoginRequestModel {

    private final static String COMMAND_LOGIN = "login";
    private String command;
    private String tel;
    private String pin;

    public LoginRequestModel(String tel, String pin) {
        this.command = COMMAND_LOGIN;
        this.tel = tel;
        this.pin = pin;
    }

    public String getTel() {
        return tel;
    }

    public LoginRequestModel setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public String getPin() {
        return pin;
    }

    public LoginRequestModel setPin(String pin) {
        this.pin = pin;
        return this;
    }
}
