/*
 * Shared constants: a zero value, a preference key name and a restaurant type label.
 */
package com.synerex.marandyguide.utils;

public class Consts {

    public static final int NUM_ZERO = 0;

    public static final String PREF_DEVICE_ID = "PREF_DEVICE_ID";

    public static final String RESTAURANT_TYPE_PIZZA = "Pizza";
}
