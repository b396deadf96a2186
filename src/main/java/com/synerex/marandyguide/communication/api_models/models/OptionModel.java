/*
 * Lets one pizza option be passed between Android components as a Parcelable.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pizza size, crust or topping: {"name": ..., "price": ...}. price stays a string, as in
 * MenuOptionsModel.
 */
public class OptionModel implements Parcelable {
    private String name;
    private String price;

    public OptionModel() {
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Must read name then price, the order writeToParcel uses. A null field is written and read
     * back as null.
     */
    protected OptionModel(Parcel in) {
        name = in.readString();
        price = in.readString();
    }

    /**
     * The Creator that Android requires to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<OptionModel> CREATOR = new Creator<OptionModel>() {
        @Override
        public OptionModel createFromParcel(Parcel source) {
            return new OptionModel(source);
        }

        @Override
        public OptionModel[] newArray(int size) {
            return new OptionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(price);
    }
}
