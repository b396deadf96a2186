/*
 * Lets the user pick an address by panning a map under a marker, by place autocomplete, or from
 * saved home, work or recent locations, then confirm a street number. The static factories put a
 * type extra on a PickLocationActivity intent; initData reads it into mType, which sets the hint,
 * hides mHomeWorkLinearLayout except at checkout, and decides where storeLocation writes. onStart
 * connects the GoogleApiClient; onConnected asks for location permission, and
 * requestPermissionLocation centres on the last fix once the map is ready. Each camera stop
 * resolves the centre into mAddressModel, which the street-number dialog confirms before the
 * activity finishes with RESULT_OK.
 */
package com.synerex.marandyguide.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.activities.PickLocationActivity;
import com.synerex.marandyguide.adapters.PlaceAutocompleteAdapter;
import com.synerex.marandyguide.dialogs.ConfirmNoDialogFragment;
import com.synerex.marandyguide.dialogs.HomeWorkLocationsDialogFragment;
import com.synerex.marandyguide.interfaces.PlaceCallback;
import com.synerex.marandyguide.models.AddressModel;
import com.synerex.marandyguide.singleton.LocationsSingleton;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.utils.MapUtils;
import com.synerex.marandyguide.utils.Utils;

import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PickLocationFragment extends Fragment implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final String DATA_ADDRESS = "address";
    /**
     * Intent extra read by initData; a missing value falls back to TYPE_HOME.
     */
    private static final String DATA_TYPE = "dataType";
    /**
     * REQUEST_CODE_PICK_HOME_WORK, REQUEST_CODE_ADDRESS_SELECTION and 99 (location settings) share
     * onActivityResult, so they must stay distinct.
     */
    private static final int REQUEST_CODE_PICK_HOME_WORK = 130;
    private static final int REQUEST_CODE_ADDRESS_SELECTION = 125;
    /**
     * TYPE_HOME, TYPE_WORK and TYPE_RESTAURANT_CHECKOUT are only compared for equality against the
     * DATA_TYPE extra and mType, so they must differ from each other.
     */
    private static final int TYPE_HOME = 3;
    private static final int TYPE_WORK = 4;
    private static final int TYPE_RESTAURANT_CHECKOUT = 5;
    private static final String TAG = PickLocationFragment.class.getSimpleName();
    /**
     * The bound views below are filled when onCreateView calls ButterKnife.bind and are set back
     * to null by the binding's unbind.
     */
    @BindView(R.id.autotextview_current_address)
    AutoCompleteTextView mCurrentAddressEditText;
    @BindView(R.id.linear_layout_home_work)
    LinearLayout mHomeWorkLinearLayout;
    @BindView(R.id.imageview_marker)
    ImageView mMarkerImageView;
    @BindView(R.id.textview_pin)
    TextView mPinTextView;
    @BindView(R.id.textview_recent_location)
    TextView mRecentLocationTextView;
    @BindView(R.id.textview_home_location)
    TextView mHomeLocationTextView;
    @BindView(R.id.textview_work_location)
    TextView mWorkLocationTextView;
    /**
     * Null until onMapReady; requestPermissionLocation returns early while it is null.
     */
    private GoogleMap mMap;
    private MapUtils mMapUtils;
    /**
     * Once non-null, onConnected stops asking for a fix and onMapReady re-runs
     * requestPermissionLocation to centre the camera.
     */
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private PlaceAutocompleteAdapter mAdapter;
    /**
     * One of the TYPE_ constants, set once in initData and read by storeLocation.
     */
    private int mType;
    /**
     * The address under the camera centre or the one picked from the saved-locations dialog; null
     * after a failed lookup, which makes marker taps do nothing.
     */
    private AddressModel mAddressModel;
    /**
     * Set by an autocomplete pick and cleared by the next camera stop, so only the first address
     * after a search carries the place name.
     */
    private String mSearchedPlaceName;

    /**
     * The confirmed address is later saved with addHomeLocation; getWorkInstance does the same for
     * addWorkLocation.
     */
    public static Intent getHomeInstance(Context c) {
        Intent intent = new Intent(c, PickLocationActivity.class);
        intent.putExtra(DATA_TYPE, TYPE_HOME);
        return intent;
    }

    public static Intent getWorkInstance(Context c) {
        Intent intent = new Intent(c, PickLocationActivity.class);
        intent.putExtra(DATA_TYPE, TYPE_WORK);
        return intent;
    }

    /**
     * At checkout the address goes onto the current order in OrderRestaurantSingleton instead of
     * the saved locations, and mHomeWorkLinearLayout stays visible.
     */
    public static Intent getDeliveryCheckoutInstance(Context c) {
        Intent intent = new Intent(c, PickLocationActivity.class);
        intent.putExtra(DATA_TYPE, TYPE_RESTAURANT_CHECKOUT);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapUtils = new MapUtils(getContext());
        // The client is built at most once per fragment instance, with this fragment as its
        // connection listener; connect and disconnect happen in onStart and onStop.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .build();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_a_taxi_map, container, false);
        // Binding must come first because initMap and initData read the bound views.
        ButterKnife.bind(this, view);
        // Only requests the map; onMapReady runs later, so mMap may still be null while initData
        // runs.
        initMap();
        initData();
        return view;
    }

    /**
     * Initialize map listeners
     */
    private void initMapListeners() {
        // Fires after every pan and after each animateCamera call ends, so autocomplete and
        // saved-location picks are resolved here too.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Stays empty if the lookup throws, so the field is cleared rather than left
                // showing an older address.
                String locationString = "";
                LatLng location = mMap.getCameraPosition().target;
                // If getAddressFromLocation throws, no address is kept, so there is nothing to
                // confirm until the next camera stop or dialog selection.
                mAddressModel = null;
                try {
                    AddressModel addressModel = mMapUtils.getAddressFromLocation(location);
                    mAddressModel = addressModel;
                    // Coordinates come from the camera target, not the lookup result, so the
                    // stored point is exactly where the marker sits.
                    mAddressModel.setLatitude(location.latitude);
                    mAddressModel.setLongitude(location.longitude);
                    if (mSearchedPlaceName != null) {
                        mAddressModel.setPlaceName(mSearchedPlaceName);
                        mSearchedPlaceName = null;
                    }
                    locationString = MapUtils.buildLocationAddress(addressModel);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                mCurrentAddressEditText.setText(locationString);
                mCurrentAddressEditText.clearFocus();
            }
        });
        mMap.getUiSettings().setCompassEnabled(false);
    }

    /**
     * newLatLng keeps the current zoom; the camera-idle listener then resolves the address at the
     * new centre.
     */
    private void centerCameraToMarker(LatLng position) {
        mMap.animateCamera(CameraUpdateFactory
                .newLatLng(position));
    }

    private void initData() {
        mPinTextView.setText(getString(R.string.text_set_address));
        // Suggestions start only after three characters are typed.
        mCurrentAddressEditText.setThreshold(3);
        mCurrentAddressEditText.setOnItemClickListener(mAutocompleteClickListener);
        mAdapter = new PlaceAutocompleteAdapter(getContext(),
                mGoogleApiClient, null, null);
        mCurrentAddressEditText.setAdapter(mAdapter);
        // Without the extra, as when the activity is started without the static factories, the
        // screen behaves as TYPE_HOME.
        int type = getActivity().getIntent().getIntExtra(DATA_TYPE, TYPE_HOME);
        if (type == TYPE_RESTAURANT_CHECKOUT) {
            mType = TYPE_RESTAURANT_CHECKOUT;
            mCurrentAddressEditText.setHint(getString(R.string.text_select_delivery));
        } else if (type == TYPE_WORK) {
            mType = TYPE_WORK;
            mHomeWorkLinearLayout.setVisibility(View.GONE);
            mCurrentAddressEditText.setHint(getString(R.string.text_select_work_location));
        } else {
            mType = TYPE_HOME;
            mHomeWorkLinearLayout.setVisibility(View.GONE);
            mCurrentAddressEditText.setHint(getString(R.string.text_select_home_location));
        }
        // Each shortcut text is only replaced when a saved location of that kind exists.
        updateWorkHomeRecentLastLocation();
    }

    private void openConfirmNoDialog() {
        // With no resolved address the tap is ignored, which also keeps storeLocation from running
        // on a null model.
        if (mAddressModel != null) {
            ConfirmNoDialogFragment confirmNoFragment = ConfirmNoDialogFragment.newInstance(mAddressModel.getStreetNumber());
            // Setting this fragment as target routes the dialog's result to onActivityResult under
            // REQUEST_CODE_PICK_HOME_WORK.
            confirmNoFragment.setTargetFragment(this, REQUEST_CODE_PICK_HOME_WORK);
            confirmNoFragment.show(getActivity().getSupportFragmentManager(), "ConfirmNoDialog");
        }
    }

    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // MapUtils resolves the chosen prediction to a position and name and hands them to the
            // callback.
            mMapUtils.onAutocompleteItemClicked(mGoogleApiClient, mAdapter.getItem(position),
                    new PlaceCallback() {
                        @Override
                        public void successPlace(LatLng latLng, String placeName) {
                            // The name is saved before the camera moves, so the camera-idle
                            // handler that follows can attach it to the new address.
                            mSearchedPlaceName = placeName;
                            moveCameraToLatLng(latLng);
                            clearFocus();
                        }
                    });
        }
    };

    /**
     * Initialize the map
     */
    private void initMap() {
        // The layout must hold a SupportMapFragment with id map in the child fragment manager;
        // getMapAsync later calls onMapReady.
        SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFrag.getMapAsync(this);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION})
    void requestPermissionLocation() {
        // Only fine location is checked here, though the dispatcher asks for both fine and coarse.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {
            mLastLocation =
                    LocationServices.FusedLocationApi.getLastLocation(
                            mGoogleApiClient);
            if (mLastLocation != null) {
                if (mMap == null) {
                    // The map is not ready yet: onMapReady comes back here once it is.
                    return;
                }
                double latitude = mLastLocation.getLatitude();
                double longitude = mLastLocation.getLongitude();
                // Centres on the last known fix at zoom 16; the camera-idle handler then fills in
                // the address.
                CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16);
                mMap.animateCamera(yourLocation);
            } else {
                // With no fix yet, reconnecting brings onConnected back, and since mLastLocation
                // is still null it runs the permission check and this method again.
                mGoogleApiClient.clearDefaultAccountAndReconnect();
            }
        }
    }

    public void moveCameraToLatLng(LatLng latLng) {
        centerCameraToMarker(latLng);
    }

    public void clearFocus() {
        Utils.hideKeyboard(getActivity());
        mCurrentAddressEditText.clearFocus();
    }

    private void storeLocation(String streetNumber) {
        // The number confirmed in the dialog overwrites the one found by the lookup before the
        // model is saved.
        mAddressModel.setStreetNumber(streetNumber);
        if (mType == TYPE_WORK) {
            LocationsSingleton.getInstance(getContext()).addWorkLocation(getContext(), mAddressModel);
        } else if (mType == TYPE_HOME) {
            LocationsSingleton.getInstance(getContext()).addHomeLocation(getContext(), mAddressModel);
        } else if (mType == TYPE_RESTAURANT_CHECKOUT) {
            OrderRestaurantSingleton.getInstance().getOrderDetails().setAddress(mAddressModel);
        }
    }

    /**
     * Sends an Intent with the requested data
     */
    private void activityResultSuccess() {
        // The launching intent comes back unchanged, so the result carries only its DATA_TYPE
        // extra; the address itself goes through the singletons storeLocation wrote to.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Listeners are set before any centring so the camera stop at the end of that animation is
        // handled.
        initMapListeners();
        // A location that came before the map centres the camera now.
        if (mLastLocation != null) {
            requestPermissionLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PickLocationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // After a fix is known, later reconnects from onStart do not move the camera again.
        if (mLastLocation == null) {
            PickLocationFragmentPermissionsDispatcher.requestPermissionLocationWithCheck(this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onStart() {
        // Connecting is asynchronous; onConnected follows later and starts the permission and
        // centring steps.
        mGoogleApiClient.connect();
        displayLocationSettingsRequest();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Paired with connect in onStart, so onConnected runs again after every restart.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @OnClick({R.id.imageview_marker, R.id.linear_layout_info_dialog})
    void onMarkerClicked(View v) {
        openConfirmNoDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs and settings prompts change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS) {
                // Reconnecting after location is switched on lets onConnected retry the permission
                // check and centring.
                mGoogleApiClient.connect();
            } else if (requestCode == REQUEST_CODE_PICK_HOME_WORK) {
                // The street number confirmed in the dialog is stored for mType, then the activity
                // finishes.
                String streetNumber = ConfirmNoDialogFragment.getDataDoorNumber(data.getExtras());
                storeLocation(streetNumber);
                activityResultSuccess();
            } else if (requestCode == REQUEST_CODE_ADDRESS_SELECTION) {
                // The picked location replaces mAddressModel only until the camera stops; the idle
                // handler then replaces it with a fresh lookup at that point.
                mAddressModel = HomeWorkLocationsDialogFragment.getAddressSelection(data.getExtras());
                moveCameraToLatLng(mAddressModel.getLatLngLocation());
            }
        }
    }

    /**
     * Opens the Google Dialog to prompt the user to activate location services
     */
    private void displayLocationSettingsRequest() {
        // High accuracy with a 10 s interval and 5 s fastest interval only describes what the
        // settings check asks for; no location updates are requested here.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Status codes other than these three are ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the result
                            // in onActivityResult().
                            status.startResolutionForResult(getActivity(), MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        break;
                }
            }
        });

    }

    @OnClick(R.id.button_home)
    void onHomeButtonClicked(View v) {
        // The home, recent and work buttons open the same dialog with different lists, and each
        // choice returns under REQUEST_CODE_ADDRESS_SELECTION.
        openHomeWorkLocationsDialog(HomeWorkLocationsDialogFragment.getHomeLocationsInstance());
    }

    @OnClick(R.id.button_recent)
    void onRecentButtonClicked(View v) {
        openHomeWorkLocationsDialog(HomeWorkLocationsDialogFragment.getRecentLocationsInstance());
    }

    @OnClick(R.id.button_work)
    void onWorkButtonClicked(View v) {
        openHomeWorkLocationsDialog(HomeWorkLocationsDialogFragment.getWorkLocationsInstance());
    }

    /**
     * Open dialog for getting either home, work, or recent locations
     *
     * @param dialogFragment fragment to be displayed on dialog
     */
    private void openHomeWorkLocationsDialog(DialogFragment dialogFragment) {
        dialogFragment.setTargetFragment(this, REQUEST_CODE_ADDRESS_SELECTION);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "LocationsDialogFragment");
    }

    /**
     * Update the text view to the most recent locations
     */
    private void updateWorkHomeRecentLastLocation() {
        // Shows the newest saved home, work and recent address, each only if one exists.
        AddressModel addressModel = LocationsSingleton.getInstance(getContext()).lastHomeLocation();
        if (addressModel != null) {
            mHomeLocationTextView.setText(addressModel.buildAddress());
        }

        addressModel = LocationsSingleton.getInstance(getContext()).lastWorkLocation();
        if (addressModel != null) {
            mWorkLocationTextView.setText(addressModel.buildAddress());
        }

        addressModel = LocationsSingleton.getInstance(getContext()).lastRecentLocation();
        if (addressModel != null) {
            mRecentLocationTextView.setText(addressModel.buildAddress());
        }
    }
}
