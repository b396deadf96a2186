/*
 * Maps payment method labels to constants for Gson and for case-insensitive lookup in ofValue.
 * getName gives back the exact label, for example "AndroidPay" for ANDROID_PAY.
 */
package com.synerex.marandyguide.enums;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public enum PaymethodType {
    @SerializedName("Cash") CASH("Cash"),
    @SerializedName("Card") CARD("Card"),
    @SerializedName("PayPal") PAYPAL("PayPal"),
    @SerializedName("AndroidPay") ANDROID_PAY("AndroidPay");

    private String mName;

    PaymethodType(@NonNull String name) {
        mName = name;
    }

    @NonNull
    public static PaymethodType ofValue(@NonNull String value) {
        for (PaymethodType type : values())
        {
            if (type.mName.equalsIgnoreCase(value))
                return type;
        }

        // Unknown or null text defaults to CASH, so callers always get a usable payment method.
        return CASH;
    }

    @NonNull
    public String getName() {
        return mName;
    }
}
