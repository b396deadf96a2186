/*
 * Maps pizza option group labels such as "Toppings" to constants through ofValue. getTypeName
 * turns a constant back into its label; these constants carry no Gson annotations.
 */
package com.synerex.marandyguide.enums;

import android.support.annotation.NonNull;

import java.io.Serializable;

public enum PizzaOptionTypes implements Serializable {
    SIZES("Sizes"),
    CRUSTS("Crusts"),
    TOPPINGS("Toppings"),
    NONE("None");

    private String mName;

    PizzaOptionTypes(String name)
    {
        mName = name;
    }

    public String getTypeName()
    {
        return mName;
    }

    @NonNull
    public static PizzaOptionTypes ofValue(@NonNull String value)
    {

        for (PizzaOptionTypes type : values())
        {
            if (type.mName.equalsIgnoreCase(value))
                return type;
        }

        // NONE doubles as the fallback for unmatched or null text, so callers never get null.
        return NONE;
    }
}
