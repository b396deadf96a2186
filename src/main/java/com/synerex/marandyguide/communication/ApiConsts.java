package com.synerex.marandyguide.communication;

/**
 * Separate class for API related constant and all.
 */
public class ApiConsts {
    public static final String BASE_URL = "https://203.0.113.10:8195/";
    public static final String CITY_GUIDE_API_URL = BASE_URL + "taxiapp/api/v1/";
    public static final String PAYMENT_URL = "https://payment.example:8198/paymentcentre/api/v1/";
}
