package com.synerex.marandyguide.communication.api_models.models;

/**
 * A date sent as a JSON object (MyBuyingCharityModel.updatedAt). Nothing reads its contents, so
 * it maps no keys; any object is accepted.
 */
public class DateModel {

    public DateModel() {
    }
}
