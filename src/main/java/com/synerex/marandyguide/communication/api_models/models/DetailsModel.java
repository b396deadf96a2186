/*
 * Carries a place's full details and makes them Parcelable: contact fields, opening entries, an
 * active flag, comments, promotions, a city id and a text coordinate. getLocationLatLng turns the
 * nested coordinate into a LatLng for map use. The Parcel constructor mirrors writeToParcel field
 * by field. A marker byte keeps a null opening list apart from an empty one, and the boolean
 * travels as a byte.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class DetailsModel implements Parcelable {
    private String id;
    private String name;
    private String description;
    private ArrayList<OpeningModel> opening;
    private String address;
    private String postcode;
    private String tel;
    private String email;
    private String web;
    private boolean active;
    private String comments;
    private String promotions;
    private int cityID;
    /**
     * Kept as a nested CoordinateModel of strings; it is converted only on demand by
     * getLocationLatLng.
     */
    private CoordinateModel coordinate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<OpeningModel> getOpening() {
        return opening;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTel() {
        return tel;
    }

    public String getEmail() {
        return email;
    }

    public String getWeb() {
        return web;
    }

    public boolean isActive() {
        return active;
    }

    public String getComments() {
        return comments;
    }

    public String getPromotions() {
        return promotions;
    }

    public int getCityID() {
        return cityID;
    }

    /**
     * Parses the coordinate strings with Double.valueOf on every call, e.g. "51.50" and "-0.12"
     * give (51.5, -0.12). Nothing is caught here, so coordinate must be set and both strings
     * numeric, or the call throws.
     */
    public LatLng getLocationLatLng() {
        return new LatLng(Double.valueOf(coordinate.getLatitude()), Double.valueOf(coordinate.getLongitude()));
    }

    public static final Creator<DetailsModel> CREATOR = new Creator<DetailsModel>() {
        @Override
        public DetailsModel createFromParcel(Parcel in) {
            return new DetailsModel(in);
        }

        @Override
        public DetailsModel[] newArray(int size) {
            return new DetailsModel[size];
        }
    };

    /**
     * Field order here must match writeToParcel exactly, since the Parcel is read purely by
     * position.
     */
    protected DetailsModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        // Marker 0x01 means a list follows. Otherwise opening is restored as null, so null and
        // empty stay distinct.
        if (in.readByte() == 0x01) {
            opening = new ArrayList<OpeningModel>();
            in.readList(opening, OpeningModel.class.getClassLoader());
        } else {
            opening = null;
        }
        address = in.readString();
        postcode = in.readString();
        tel = in.readString();
        email = in.readString();
        web = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 0x00 or 0x01.
        active = in.readByte() != 0x00;
        comments = in.readString();
        promotions = in.readString();
        cityID = in.readInt();
        // The coordinate comes back as a nested Parcelable through writeValue's type tag, or as
        // null if it was null when written.
        coordinate = (CoordinateModel) in.readValue(CoordinateModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        // The marker byte must come before the list so the read side knows whether to expect one.
        if (opening == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(opening);
        }
        dest.writeString(address);
        dest.writeString(postcode);
        dest.writeString(tel);
        dest.writeString(email);
        dest.writeString(web);
        dest.writeByte((byte) (active ? 0x01 : 0x00));
        dest.writeString(comments);
        dest.writeString(promotions);
        dest.writeInt(cityID);
        dest.writeValue(coordinate);
    }
}
