// Stand-in for Google Play services' Places (com.google.android.gms.location.places): the entry
// point to places, backed by the platform's Geocoder.
package com.google.android.gms.location.places;

import android.annotation.TargetApi;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Places {

    private static final int MAX_PREDICTIONS = 5;
    private static final long GEOCODER_TIMEOUT_SECONDS = 60;

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API");

    /**
     * Predictions are the Geocoder's addresses for the text, inside the bounds when given; the
     * filter is not applied. A place id is "latitude,longitude,address line", so the place is
     * read back from the id itself: its name is the prediction's primary text.
     */
    public static final GeoDataApi GeoDataApi = new GeoDataApi() {
        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(final GoogleApiClient client,
                                                                                      final String query,
                                                                                      final LatLngBounds bounds,
                                                                                      AutocompleteFilter filter) {
            return new PendingResult<AutocompletePredictionBuffer>() {
                @Override
                protected AutocompletePredictionBuffer produce() throws Exception {
                    Geocoder geocoder = new Geocoder(client.getContext());
                    List<Address> addresses;
                    if (bounds != null) {
                        // The Geocoder returns only addresses inside this box, whereas Play
                        // services treats the bounds as a bias and may still predict places
                        // outside them.
                        addresses = geocoder.getFromLocationName(query, MAX_PREDICTIONS,
                                bounds.southwest.latitude, bounds.southwest.longitude,
                                bounds.northeast.latitude, bounds.northeast.longitude);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        addresses = fromLocationName(geocoder, query);
                    } else {
                        addresses = geocoder.getFromLocationName(query, MAX_PREDICTIONS);
                    }
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    if (addresses != null) {
                        for (Address address : addresses) {
                            String fullText = fullText(address);
                            if (address.hasLatitude() && address.hasLongitude() && !fullText.isEmpty()) {
                                // Play services issues opaque place ids; here the id carries the
                                // coordinates and address line, so an address lacking either is
                                // skipped rather than given an id.
                                String placeId = address.getLatitude() + "," + address.getLongitude() + "," + fullText;
                                predictions.add(new AutocompletePrediction(placeId, fullText, query));
                            }
                        }
                    }
                    return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.SUCCESS), predictions);
                }

                @Override
                protected AutocompletePredictionBuffer createFailedResult(Status status) {
                    return new AutocompletePredictionBuffer(status, Collections.<AutocompletePrediction>emptyList());
                }
            };
        }

        @Override
        public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String placeId) {
            return new PendingResult<PlaceBuffer>() {
                @Override
                protected PlaceBuffer produce() {
                    // The limit of 3 keeps commas inside the address line: "51.5,-0.12,1 High St,
                    // Leeds" splits into 51.5, -0.12 and "1 High St, Leeds". An id without two
                    // commas, such as one issued by Play services, fails here with
                    // DEVELOPER_ERROR.
                    String[] parts = placeId == null ? new String[0] : placeId.split(",", 3);
                    if (parts.length < 3) {
                        return createFailedResult(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unknown place id: " + placeId));
                    }
                    LatLng latLng = new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                    Place place = new Place(latLng, AutocompletePrediction.primaryText(parts[2]));
                    return new PlaceBuffer(new Status(CommonStatusCodes.SUCCESS), Collections.singletonList(place));
                }

                @Override
                protected PlaceBuffer createFailedResult(Status status) {
                    return new PlaceBuffer(status, Collections.<Place>emptyList());
                }
            };
        }
    };

    private Places() {
    }

    /**
     * From Android 13 (API 33) the Geocoder answers through a listener; this waits for it.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private static List<Address> fromLocationName(Geocoder geocoder, String query) throws IOException, InterruptedException {
        final List<Address> found = new ArrayList<>();
        final String[] error = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        geocoder.getFromLocationName(query, MAX_PREDICTIONS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                found.addAll(addresses);
                answered.countDown();
            }

            @Override
            public void onError(String errorMessage) {
                error[0] = errorMessage;
                answered.countDown();
            }
        });
        if (!answered.await(GEOCODER_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new IOException("The Geocoder did not answer.");
        }
        if (error[0] != null) {
            throw new IOException(error[0]);
        }
        return found;
    }

    /**
     * The address lines joined by ", ", or, without lines, the feature name, locality and country.
     */
    private static String fullText(Address address) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (address.getAddressLine(i) != null) {
                parts.add(address.getAddressLine(i));
            }
        }
        if (parts.isEmpty()) {
            for (String part : new String[]{address.getFeatureName(), address.getLocality(), address.getCountryName()}) {
                if (part != null) {
                    parts.add(part);
                }
            }
        }
        return TextUtils.join(", ", parts);
    }
}
