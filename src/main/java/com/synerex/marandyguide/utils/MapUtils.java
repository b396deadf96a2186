/*
 * Turns map positions into addresses with the Android Geocoder, asking for one result per lookup,
 * and adds a rotated car marker to a GoogleMap. A Places autocomplete pick is resolved
 * asynchronously into a position and name, which are handed to a PlaceCallback. Static helpers
 * join AddressModel parts into one line through NotNullStringBuilderDecorator and convert metres
 * to miles with the javax.measure units.
 */
package com.synerex.marandyguide.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.interfaces.PlaceCallback;
import com.synerex.marandyguide.models.AddressModel;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.measure.Measure;
import javax.measure.quantity.Length;
import javax.measure.unit.NonSI;
import javax.measure.unit.SI;

public class MapUtils
{
    /**
     * Created once per MapUtils with the UK locale, which sets the language of geocoded results.
     */
    private Geocoder mGeocoder;

    public MapUtils(Context context)
    {
        mGeocoder = new Geocoder(context, Locale.UK);
    }

    /**
     * Asks for at most one result. An empty list makes get(0) throw IndexOutOfBoundsException, and
     * a geocoder service failure throws IOException, so callers must handle both. Any part missing
     * from the result stays null in the model.
     */
    public AddressModel getAddressFromLocation(LatLng location) throws IOException, IndexOutOfBoundsException
    {

        List<Address> markerAddresses = mGeocoder.getFromLocation(location.latitude, location.longitude, 1);

        String streetName = markerAddresses.get(0).getThoroughfare();
        String city = markerAddresses.get(0).getLocality();
        String doorNumber = markerAddresses.get(0).getSubThoroughfare();
        markerAddresses.get(0).getAdminArea();
        String country = markerAddresses.get(0).getCountryName();
        String postalCode = markerAddresses.get(0).getPostalCode();
        markerAddresses.get(0).getFeatureName();


        AddressModel addressModel = new AddressModel();
        addressModel.setCity(city);
        addressModel.setCountry(country);
        addressModel.setStreetName(streetName);
        addressModel.setStreetNumber(doorNumber);
        addressModel.setPostcode(postalCode);

        return addressModel;
    }

    /**
     * A null location returns null without geocoding; the postcode of a found address can also be
     * null.
     */
    @Nullable
    public String getPostcodeFromLocation(LatLng location) throws IOException, IndexOutOfBoundsException
    {
        if (location != null)
        {
            List<Address> markerAddresses = mGeocoder.getFromLocation(location.latitude, location.longitude, 1);

            return markerAddresses.get(0).getPostalCode();
        }
        return null;
    }

    /**
     * Like getAddressFromLocation, it throws on an empty result or a service failure, but a
     * missing house number comes back as "".
     */
    public String getDoorNumberFromLocation(LatLng location) throws IOException, IndexOutOfBoundsException
    {

        List<Address> markerAddresses = mGeocoder.getFromLocation(location.latitude, location.longitude, 1);

        String doorNumber = markerAddresses.get(0).getSubThoroughfare();
        if (doorNumber == null)
        {
            doorNumber = "";
        }
        return doorNumber;

    }

    public Marker addCarMarker(GoogleMap map, LatLng latLng, float direction)
    {
        BitmapDescriptor markerIcon;
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_car_up);


        // An anchor of 0.5, 0.5 centres the icon on the position instead of placing its bottom
        // edge there. The icon points up, so it is turned clockwise by the car's direction.
        return map.addMarker(new MarkerOptions().position(latLng).icon(markerIcon).anchor(0.5f, 0.5f).rotation(direction));
    }

    /**
     * Returns immediately. getPlaceById completes later, and its result goes to the callback built
     * by getUpdatePlaceDetailsCallback. Passing null to getPrimaryText applies no text styling.
     */
    public void onAutocompleteItemClicked(GoogleApiClient googleApiClient, AutocompletePrediction item, final PlaceCallback callback)
    {

        final String placeId = item.getPlaceId();
        final CharSequence primaryText = item.getPrimaryText(null);

        Log.i("place", "Autocomplete item selected: " + primaryText);

        /*
         Issue a request to the Places Geo Data API to retrieve a Place object with additional
         details about the place.
          */
        PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(googleApiClient, placeId);
        placeResult.setResultCallback(getUpdatePlaceDetailsCallback(callback));

        Log.i("place", "Called getPlaceById to get Place details for " + placeId);
    }

    /**
     * On failure the error is logged and the buffer released without calling PlaceCallback, so the
     * caller hears nothing. On success it passes the first place's LatLng and name. In both cases
     * the buffer is released after its data has been read.
     */
    private ResultCallback<PlaceBuffer> getUpdatePlaceDetailsCallback(final PlaceCallback callback)
    {
        return new ResultCallback<PlaceBuffer>()
        {
            @Override
            public void onResult(PlaceBuffer places)
            {
                if (!places.getStatus().isSuccess())
                {
                    // Request did not complete successfully
                    Log.e("place", "Place query did not complete. Error: " +
                            places.getStatus().toString());
                    places.release();
                    return;
                }
                final Place place = places.get(0);

                callback.successPlace(place.getLatLng(), place.getName().toString());

                Log.i("place", "Place details received: " + place.getName());

                places.release();
            }
        };
    }


    /**
     * Null parts are skipped. For example, place "Home", number "12", street "High St", city
     * "Town" and country "Country" give "Home, 12 High St, Town, Country". The number is joined to
     * the street by a space, not a comma.
     */
    public static String buildLocationAddress(AddressModel addressModel)
    {
        NotNullStringBuilderDecorator sb = new NotNullStringBuilderDecorator();
        sb.append(addressModel.getPlaceName());
        sb.appendSpace(addressModel.getStreetNumber());
        sb.append(addressModel.getStreetName());
        sb.append(addressModel.getCity());
        sb.append(addressModel.getCountry());
        return sb.toString();
    }

    /**
     * One mile is 1609.344 metres, so 5000 gives about 3.11.
     */
    public static float convertMetersToMiles(int meters)
    {
        Measure<Float, Length> input = Measure.valueOf((float) meters, SI.METER);

        return input.to(NonSI.MILE).getValue();
    }

}
