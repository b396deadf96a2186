/*
 * Maps job option labels to constants in two ways: through @SerializedName when Gson reads JSON,
 * and by text lookup in ofValue, which ignores letter case.
 */
package com.synerex.marandyguide.enums;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public enum JobOptionType {
    @SerializedName("Book") BOOK("Book"),
    @SerializedName("Cancel") CANCEL("Cancel"),
    @SerializedName("Call Office") CALL_OFFICE("Call Office");

    private String mName;

    JobOptionType(@NonNull String name) {
        mName = name;
    }

    @NonNull
    public static JobOptionType ofValue(@NonNull String value)
    {
        for (JobOptionType type : values())
        {
            if (type.mName.equalsIgnoreCase(value))
                return type;
        }

        // Text that matches no label falls back to CALL_OFFICE instead of throwing; a null value
        // also ends up here, because equalsIgnoreCase(null) is false.
        return CALL_OFFICE;
    }
}
