package com.synerex.marandyguide;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host's geocoder in tests: every Geocoder answers from one table of addresses (Robolectric's own
 * shadow answers one Geocoder object at a time, and the app and the places stand-in make their own).
 * Use with @Config(shadows = GeocoderShadow.class).
 */
@Implements(Geocoder.class)
public class GeocoderShadow {

    private static final List<Address> sAddresses = new ArrayList<>();

    /** A London address: the place's name (or null), number and street, postcode, at the point. */
    public static Address address(String name, String number, String street, String postcode, double latitude, double longitude) {
        Address address = new Address(Locale.UK);
        address.setSubThoroughfare(number);
        address.setThoroughfare(street);
        address.setLocality("London");
        address.setPostalCode(postcode);
        address.setCountryName("United Kingdom");
        address.setAddressLine(0, (name == null ? "" : name + ", ") + (number == null ? "" : number + " ") + street + ", London " + postcode);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** The table for this test: these addresses alone (static fields outlive a test). */
    public static void use(Address... addresses) {
        sAddresses.clear();
        Collections.addAll(sAddresses, addresses);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /** The addresses nearest the point first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> sorted = new ArrayList<>(sAddresses);
        Collections.sort(sorted, (a, b) -> Float.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        return sorted.subList(0, Math.min(maxResults, sorted.size()));
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    /** The addresses whose line holds the text, ignoring case. */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : sAddresses) {
            if (found.size() < maxResults && address.getAddressLine(0).toLowerCase(Locale.UK).contains(name.toLowerCase(Locale.UK))) {
                found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocationName(name, maxResults));
    }

    private static float distance(Address address, double latitude, double longitude) {
        float[] result = new float[1];
        Location.distanceBetween(address.getLatitude(), address.getLongitude(), latitude, longitude, result);
        return result[0];
    }
}
