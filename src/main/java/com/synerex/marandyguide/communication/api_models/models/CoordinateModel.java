/*
 * Holds a coordinate pair as text together with a __type string, and is Parcelable so it can be
 * nested inside DetailsModel parcels. Only getters exist; DetailsModel turns the strings into a
 * LatLng.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CoordinateModel implements Parcelable {
    private String __type;
    private String latitude;
    private String longitude;

    public String get__type() {
        return __type;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them: __type, latitude, longitude.
     * Null strings come back as null.
     */
    protected CoordinateModel(Parcel in) {
        __type = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<CoordinateModel> CREATOR = new Creator<CoordinateModel>() {
        @Override
        public CoordinateModel createFromParcel(Parcel in) {
            return new CoordinateModel(in);
        }

        @Override
        public CoordinateModel[] newArray(int size) {
            return new CoordinateModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly.
        dest.writeString(__type);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
