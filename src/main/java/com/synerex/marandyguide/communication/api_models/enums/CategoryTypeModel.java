/*
 * Maps category kinds to their capitalised names and back, returning NONE for any text it does not
 * recognise.
 */
package com.synerex.marandyguide.communication.api_models.enums;

import android.support.annotation.NonNull;

public enum CategoryTypeModel {

    TAXI("Taxi"),
    RESTAURANT("Restaurant"),
    CINEMA("Cinema"),
    APPOINTMENTS("Appointments"),
    ORDER_LINE("OrderLine"),
    CHARITY("Charity"),
    NONE("None");

    private String mName;

    CategoryTypeModel(String name){
        this.mName = name;
    }

    public String getName(){
        return mName;
    }

    private static CategoryTypeModel[] allValues = values();

    @NonNull
    public static CategoryTypeModel ofValue(@NonNull String value) {
        for (CategoryTypeModel val : allValues) {
            if(val.mName.equalsIgnoreCase(value)){
                return val;
            }
        }
        return NONE;
    }

}
