/*
 * Two-valued flag telling whether the current user is authenticated or not.
 */
package com.synerex.marandyguide.communication.api_models.enums;

public enum AuthenticationState {
    AUTHENTICATED,
    NON_AUTHENTICATED
}
