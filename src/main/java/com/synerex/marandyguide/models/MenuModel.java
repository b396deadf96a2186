/*
 * Value type that pairs a name with an int. create builds an immutable instance that rejects a
 * null name.
 */
package com.synerex.marandyguide.models;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MenuModel {

    public static MenuModel create(String name, int url) {
        return new AutoValue_MenuModel(name, url);
    }

    public abstract String name();

    public abstract int url();
}
