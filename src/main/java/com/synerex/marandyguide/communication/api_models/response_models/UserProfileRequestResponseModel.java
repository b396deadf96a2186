package com.synerex.marandyguide.communication.api_models.response_models;

/**
 * Body of the profile save call (ApiInterface.saveUserProfile). Nothing builds or reads one yet,
 * so it carries no fields.
 */
public class UserProfileRequestResponseModel {

    public UserProfileRequestResponseModel() {
    }
}
