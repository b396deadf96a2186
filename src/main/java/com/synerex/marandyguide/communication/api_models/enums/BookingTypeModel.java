/*
 * Maps booking kinds to lowercase wire names and back, and falls back to collection when the text
 * is not recognised.
 */
package com.synerex.marandyguide.communication.api_models.enums;

import android.support.annotation.NonNull;

public enum BookingTypeModel
{
    DELIVERY("delivery"),
    COLLECTION("collection"),
    DINE_IN("dine-in");

    private String mName;

    BookingTypeModel(String name)
    {
        this.mName = name;
    }

    public String getName()
    {
        return mName;
    }

    private static BookingTypeModel[] allValues = values();

    @NonNull
    public static BookingTypeModel ofValue(@NonNull String value) {
        for (BookingTypeModel val : allValues) {
            if(val.mName.equalsIgnoreCase(value)){
                return val;
            }
        }
        return COLLECTION;
    }

}
