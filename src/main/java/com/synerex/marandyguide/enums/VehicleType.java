/*
 * Holds the single vehicle kind, CAR, for Gson and text lookup. Because CAR is the only constant
 * and also the fallback, ofValue returns CAR for any input.
 */
package com.synerex.marandyguide.enums;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public enum VehicleType {
    @SerializedName("Car") CAR("Car");

    private String mName;

    VehicleType(@NonNull String name) {
        mName = name;
    }

    @NonNull
    public static VehicleType ofValue(@NonNull String value) {
        for (VehicleType type : values()) {
            if (type.mName.equalsIgnoreCase(value))
                return type;
        }

        return CAR;
    }

    @NonNull
    public String getName() {
        return mName;
    }
}
