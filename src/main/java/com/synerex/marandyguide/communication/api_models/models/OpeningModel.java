/*
 * Lets one day's opening hours be passed between Android components as a Parcelable, as well as
 * read from JSON by field name.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day's opening hours: {"day": "Monday", "open": "09:00", "close": "22:00"}. day is a full
 * English day name; open and close are "HH:mm".
 */
public class OpeningModel implements Parcelable {
    private String day;
    private String open;
    private String close;

    public OpeningModel() {
    }

    public String getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    public String getClose() {
        return close;
    }

    /**
     * Reads day, open and close in the same order writeToParcel writes them. Changing one order
     * without the other would swap the values.
     */
    protected OpeningModel(Parcel in) {
        day = in.readString();
        open = in.readString();
        close = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<OpeningModel> CREATOR = new Creator<OpeningModel>() {
        @Override
        public OpeningModel createFromParcel(Parcel source) {
            return new OpeningModel(source);
        }

        @Override
        public OpeningModel[] newArray(int size) {
            return new OpeningModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(open);
        dest.writeString(close);
    }
}
