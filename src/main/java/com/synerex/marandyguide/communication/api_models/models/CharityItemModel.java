/*
 * Carries one charity listing and makes it Parcelable so it can be passed between Android
 * components. The listing holds text details, media, location, distance, payment status and
 * amount. Location and distance are set by callers through chained setters; the other fields only
 * have getters. The Parcel constructor reads fields in exactly the order writeToParcel writes them
 * and uses a presence byte for the nullable distance.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.communication.api_models.enums.PayStatusTypeModel;

public class CharityItemModel implements Parcelable {
    private String id;
    private String name;
    private String description;
    private String category;
    private String postcode;
    private String charityID;
    private MediaModel media;
    private String type;
    private int cityID;
    private LatLng locationLatLng;
    /**
     * Boxed so it can stay null until setDistance is called. The parcel code records that null
     * state with a flag byte.
     */
    private Float distance;
    private PayStatusTypeModel status;
    private double amount;

    public CharityItemModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getPostcode() {
        return postcode;
    }

    public MediaModel getMedia() {
        return media;
    }

    public String getCharityID() {
        return charityID;
    }

    public LatLng getLocationLatLng() {
        return locationLatLng;
    }

    public CharityItemModel setLocationLatLng(LatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
        return this;
    }

    public Float getDistance() {
        return distance;
    }

    /**
     * Takes a primitive float that is boxed on assignment, so once a distance is set, this setter
     * cannot make it null again.
     */
    public CharityItemModel setDistance(float distance) {
        this.distance = distance;
        return this;
    }

    public String getType() {
        return type;
    }

    public PayStatusTypeModel getPaymentStatus() {
        return status;
    }

    /**
     * Returns the display text of the payment status, or "Null" when no status is set, so callers
     * always get a string.
     */
    public String getStatus() {
        return status != null?status.getValue(): PayStatusTypeModel.NULL.getValue();
    }

    public double getAmount() {
        return amount;
    }

    /**
     * A Parcel carries no field names, so values must be read in the same order writeToParcel
     * writes them. Changing one side without the other shifts every later field.
     */
    protected CharityItemModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        category = in.readString();
        postcode = in.readString();
        media = (MediaModel) in.readValue(MediaModel.class.getClassLoader());
        charityID = in.readString();
        type = in.readString();
        cityID = in.readInt();
        locationLatLng = (LatLng) in.readValue(LatLng.class.getClassLoader());
        // Flag byte 0 means the distance was null when written; any other value means a float
        // follows.
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readFloat();
        }
        // readValue returns an Object rebuilt from the type tag that writeValue stored, hence the
        // cast.
        status = (PayStatusTypeModel) in.readValue(PayStatusTypeModel.class.getClassLoader());
        amount = in.readDouble();
    }

    public static final Creator<CharityItemModel> CREATOR = new Creator<CharityItemModel>() {
        @Override
        public CharityItemModel createFromParcel(Parcel in) {
            return new CharityItemModel(in);
        }

        @Override
        public CharityItemModel[] newArray(int size) {
            return new CharityItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(category);
        dest.writeString(postcode);
        // writeValue stores a type tag before the data, so media, location and status can be null
        // and come back as null.
        dest.writeValue(media);
        dest.writeString(charityID);
        dest.writeString(type);
        dest.writeInt(cityID);
        dest.writeValue(locationLatLng);
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(distance);
        }
        dest.writeValue(status);
        dest.writeDouble(amount);
    }
}
