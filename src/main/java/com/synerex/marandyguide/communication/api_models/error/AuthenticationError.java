/*
 * Holds a single error message string, with a no-argument constructor and a plain getter and
 * setter.
 */
package com.synerex.marandyguide.communication.api_models.error;

public class AuthenticationError {
    private String AuthenticationException;

    public AuthenticationError() {
    }

    public String getAuthenticationException() {
        return AuthenticationException;
    }

    public void setAuthenticationException(String authenticationException) {
        AuthenticationException = authenticationException;
    }
}
