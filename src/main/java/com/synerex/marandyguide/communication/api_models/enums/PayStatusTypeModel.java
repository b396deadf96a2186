/*
 * Payment states of a charity item, each spelled two ways: an uppercase label for Gson and
 * capitalised display text that ofValue and getValue use.
 */
package com.synerex.marandyguide.communication.api_models.enums;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public enum  PayStatusTypeModel {

    /**
     * Gson maps these uppercase JSON strings to the constants. NULL has no annotation, so Gson
     * matches it by its constant name.
     */
    @SerializedName("UNSOLD") UNSOLD("Unsold"),
    @SerializedName("SOLD") SOLD("Sold"),
    @SerializedName("COLLECTED") COLLECTED("Collected"),
    @SerializedName("DELIVERED") DELIVERED("Delivered"),
    NULL("Null");
    private String mName;

    PayStatusTypeModel(String name){
        this.mName = name;
    }

    public String getValue(){
        return mName;
    }

    private static PayStatusTypeModel[] allValues = values();

    @NonNull
    public static PayStatusTypeModel ofValue(@NonNull String value) {
        for (PayStatusTypeModel val : allValues) {
            if(val.mName.equalsIgnoreCase(value)){
                return val;
            }
        }
        return NULL;
    }
}
