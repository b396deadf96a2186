/*
 * Holds an address's text parts and its coordinates, formats them into display strings, compares
 * by value and travels between components as a Parcel. The two string builders hand each part to
 * NotNullStringBuilderDecorator in a fixed order. equals and hashCode cover the same eight fields,
 * so equal addresses hash alike in sets and map keys. writeToParcel and the protected Parcel
 * constructor must keep the same field order, and CREATOR calls that constructor to rebuild an
 * instance.
 */
package com.synerex.marandyguide.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.utils.NotNullStringBuilderDecorator;

/**
 * A postal address with its coordinates. Stored as Gson JSON (saved and recent locations, taxi
 * jobs), so the field names are the stored keys. Parcelable only, not Serializable, so that
 * Intent.putExtra(String, AddressModel) stays unambiguous. Equality is by value.
 */
public class AddressModel implements Parcelable {
    private String placeName;
    private String streetNumber;
    private String streetName;
    private String city;
    private String country;
    private String postcode;
    /**
     * Both coordinates default to 0 when never set, so such an address maps to 0,0 in
     * getLatLngLocation.
     */
    private double latitude;
    private double longitude;

    /**
     * Leaves every string null and both coordinates 0; Gson uses a no-argument constructor, when
     * one exists, before it fills the fields.
     */
    public AddressModel() {
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds a new LatLng on each call; the Maps LatLng constructor clamps latitude to -90..90 and
     * wraps longitude into -180..180.
     */
    public LatLng getLatLngLocation() {
        return new LatLng(latitude, longitude);
    }

    /**
     * One display line; null parts are skipped. "Café", "12", "High St", "London", "N1 1AA", "UK"
     * gives "Café, 12 High St, London, N1 1AA, UK".
     */
    public String buildAddress() {
        NotNullStringBuilderDecorator sb = new NotNullStringBuilderDecorator();
        sb.append(placeName);
        // As the example above shows, the number is joined to the street name by a space, not a
        // comma.
        sb.appendSpace(streetNumber);
        sb.append(streetName);
        sb.append(city);
        sb.append(postcode);
        sb.append(country);
        return sb.toString();
    }

    /**
     * "street, city" with null parts skipped; house number and postcode are sent separately.
     */
    public String getStreetNameCity() {
        NotNullStringBuilderDecorator sb = new NotNullStringBuilderDecorator();
        sb.append(streetName);
        sb.append(city);
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a subclass instance never equals an AddressModel, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        AddressModel that = (AddressModel) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, the same rules the boxed
        // Double values follow in hashCode.
        return Double.compare(that.latitude, latitude) == 0
                && Double.compare(that.longitude, longitude) == 0
                && equal(placeName, that.placeName)
                && equal(streetNumber, that.streetNumber)
                && equal(streetName, that.streetName)
                && equal(city, that.city)
                && equal(country, that.country)
                && equal(postcode, that.postcode);
    }

    @Override
    public int hashCode() {
        // The doubles are boxed into the array, so their hashes follow Double.equals; null parts
        // hash as 0.
        return java.util.Arrays.hashCode(new Object[]{placeName, streetNumber, streetName, city,
                country, postcode, latitude, longitude});
    }

    private static boolean equal(Object a, Object b) {
        // Null-safe: two nulls are equal, and a null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Reads fields in the same order that writeToParcel writes them.
     */
    protected AddressModel(Parcel in) {
        placeName = in.readString();
        streetNumber = in.readString();
        streetName = in.readString();
        city = in.readString();
        country = in.readString();
        postcode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings come first, then the two doubles; a new field must be added at the same
        // place here and in the Parcel constructor.
        dest.writeString(placeName);
        dest.writeString(streetNumber);
        dest.writeString(streetName);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(postcode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
