/*
 * Role levels a user can hold: administrator or ordinary user.
 */
package com.synerex.marandyguide.communication.api_models.enums;

public enum UserAuthority {
    ROLE_ADMIN,
    ROLE_USER

}
