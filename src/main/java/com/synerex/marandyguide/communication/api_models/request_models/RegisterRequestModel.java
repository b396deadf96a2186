/*
 * Holds a "register" request with a username and phone number. The setters return this, so values
 * can be changed in a chain after construction.
 */
package com.synerex.marandyguide.communication.api_models.request_models;

public class RegisterRequestModel {

    private static final String COMMAND_REGISTER = "register";

    private String command = COMMAND_REGISTER;
    private String username;
    private String tel;

    /**
     * The email argument is stored as the username.
     */
    public RegisterRequestModel(String email, String tel) {
        this.username = email;
        this.tel = tel;
    }

    public String getUsername() {
        return username;
    }

    public RegisterRequestModel setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getTel() {
        return tel;
    }

    public RegisterRequestModel setTel(String tel) {
        this.tel = tel;
        return this;
    }
}
