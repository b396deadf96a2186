/*
 * Order payment state as lowercase text, with ofValue turning text back into a constant.
 */
package com.synerex.marandyguide.communication.api_models.enums;

import android.support.annotation.NonNull;

public enum StatusOrderTypeModel {

    PAID("paid"),
    UNPAID("unpaid");

    private String mName;

    StatusOrderTypeModel(String name) {
        this.mName = name;
    }

    public String getName(){
        return mName;
    }

    private static StatusOrderTypeModel[] allValues = values();

    @NonNull
    public static StatusOrderTypeModel ofValue(@NonNull String value) {
        for (StatusOrderTypeModel val : allValues) {
            if(val.mName.equalsIgnoreCase(value)){
                return val;
            }
        }
        return UNPAID;
    }

}
