/*
 * Maps job status labels to constants for Gson through @SerializedName and for text lookup through
 * ofValue. getName returns the label, so a status can be turned back into the text it was read
 * from.
 */
package com.synerex.marandyguide.enums;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public enum JobStatusType {
    @SerializedName("Active") ACTIVE("Active"),
    @SerializedName("Advance") ADVANCE("Advance"),
    @SerializedName("Completed") COMPLETED("Completed"),
    @SerializedName("Cancelled") CANCELLED("Cancelled"),
    @SerializedName("Call Office") CALL_OFFICE("Call Office");

    private String mName;

    JobStatusType(@NonNull String name) {
        mName = name;
    }

    @NonNull
    public static JobStatusType ofValue(@NonNull String value)
    {
        for (JobStatusType type : values())
        {
            if (type.mName.equalsIgnoreCase(value))
                return type;
        }

        // Lookup ignores case, so "completed" gives COMPLETED. Unmatched or null text falls back
        // to CALL_OFFICE rather than failing.
        return CALL_OFFICE;
    }

    @NonNull
    public String getName() {
        return mName;
    }
}
