/*
 * Describes one menu option and makes it Parcelable: text fields, discount and active flags, and
 * lists of sizes and crusts. The Parcel constructor reads in the same order writeToParcel writes.
 * Booleans travel as single bytes, and the two lists are written directly with writeList, without
 * the presence markers used in MediaModel and DetailsModel.
 */
package com.synerex.marandyguide.communication.api_models.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MenuOptionsModel implements Parcelable {
    private String name;
    private String description;
    private String price;
    private String imageURL;
    private boolean discount;
    private boolean active;
    private ArrayList<OptionModel> sizes;
    private ArrayList<OptionModel> crusts;

    public MenuOptionsModel() {
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getImageURL() {
        return imageURL;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isActive() {
        return active;
    }

    public ArrayList<OptionModel> getSizes() {
        return sizes;
    }

    public ArrayList<OptionModel> getCrusts() {
        return crusts;
    }

    /**
     * Reads the four strings, then both flag bytes, then sizes and crusts, exactly the order
     * writeToParcel uses.
     */
    protected MenuOptionsModel(Parcel in) {
        name = in.readString();
        description = in.readString();
        price = in.readString();
        imageURL = in.readString();
        // Any non-zero byte is true; writeToParcel writes only 1 or 0.
        discount = in.readByte() != 0;
        active = in.readByte() != 0;
        // Fresh lists are allocated before reading, so after unparcelling sizes and crusts are
        // never null. readList fills them using OptionModel's class loader.
        sizes = new ArrayList<>();
        in.readList(sizes, OptionModel.class.getClassLoader());
        crusts = new ArrayList<>();
        in.readList(crusts, OptionModel.class.getClassLoader());
    }

    public static final Creator<MenuOptionsModel> CREATOR = new Creator<MenuOptionsModel>() {
        @Override
        public MenuOptionsModel createFromParcel(Parcel source) {
            return new MenuOptionsModel(source);
        }

        @Override
        public MenuOptionsModel[] newArray(int size) {
            return new MenuOptionsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(imageURL);
        dest.writeByte((byte) (discount ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        // No marker byte is written here; the read side does not check for null and always builds
        // a list.
        dest.writeList(sizes);
        dest.writeList(crusts);
    }
}
