/*
 * Runs a map screen where the camera centre is the pin for choosing either a taxi pick-up point or
 * a destination, picked by a fragment argument. Whenever the camera stops, the centre is
 * reverse-geocoded, or replaced by an address chosen from a dialog, and the result is shown in the
 * text field and kept in mAddressModel. In destination mode the same event also requests a driving
 * route from the stored pick-up point. While the fragment is started, a handler asks for nearby
 * cars every 5 seconds and animates their markers, and in pick-up mode it routes from the first
 * car to the pin to show a duration. Confirming through the street-number dialog writes the
 * address into the order singleton and the recent locations, then swaps the container to the next
 * step.
 */
package com.synerex.marandyguide.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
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
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.adapters.PlaceAutocompleteAdapter;
import com.synerex.marandyguide.communication.api_models.models.CarModel;
import com.synerex.marandyguide.communication.api_models.request_models.CarsNearMeRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarsNearMeResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.dialogs.ConfirmNoDialogFragment;
import com.synerex.marandyguide.dialogs.HomeWorkLocationsDialogFragment;
import com.synerex.marandyguide.interfaces.PlaceCallback;
import com.synerex.marandyguide.models.AddressModel;
import com.synerex.marandyguide.singleton.LocationsSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.utils.LatLngInterpolator;
import com.synerex.marandyguide.utils.MapUtils;
import com.synerex.marandyguide.utils.MarkerAnimation;
import com.synerex.marandyguide.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LocationFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RoutingListener {

    /**
     * Tag used by the log lines in the location settings callback.
     */
    private static final String TAG = LocationFragment.class.getSimpleName();
    /**
     * Bundle keys read in initData. A key missing from the arguments reads as false.
     */
    private static final String SHOULD_CHANGE_LOCATION = "shouldChangeLocation";
    private static final String IS_PICK_DESTINATION = "isPickDestination";
    /**
     * Poll period in milliseconds for nearby cars. It is also the delay before the first poll.
     */
    private static final int TIME_INTERVAL_CARS_NEAR_ME = 5000;
    /**
     * These three codes and MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS are told apart
     * only by value in onActivityResult, so each must stay distinct.
     */
    private static final int REQUEST_CODE_PICK_UP_LOCATION = 123;
    private static final int REQUEST_CODE_PICK_DESTINATION = 124;
    private static final int REQUEST_CODE_ADDRESS_SELECTION = 125;
    @BindView(R.id.imageview_marker)
    ImageView mMarkerImageView;
    @BindView(R.id.autotextview_current_address)
    AutoCompleteTextView mCurrentAddressEditText;
    @BindView(R.id.textview_duration)
    TextView mDurationInfoTextView;
    @BindView(R.id.textview_pin)
    TextView mPinTextView;

    @BindView(R.id.textview_home_location)
    TextView mHomeLocationTextView;
    @BindView(R.id.textview_work_location)
    TextView mWorkLocationTextView;
    @BindView(R.id.textview_recent_location)
    TextView mRecentLocationTextView;

    /**
     * True from onStart to onStop. The polling runnable skips the network call while this is false
     * but keeps rescheduling itself.
     */
    private boolean active = false;
    /**
     * Selects destination mode. It decides the pin label, whether routes are drawn from the
     * pick-up point, and which order address a confirmation fills.
     */
    private boolean isPickDestination;
    /**
     * Set when an existing order address is being edited. The camera then opens on the stored
     * address, and a confirmed pick-up leads straight back to the summary.
     */
    private boolean isChangeRequest;
    /**
     * Pick-up point from the order, set only in destination mode, and used as the route start on
     * every camera idle.
     */
    private LatLng mPickLocation;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last fused location fix. onConnected and onMapReady both check whether it is null to decide
     * whether the camera still needs its first centring.
     */
    private Location mLastLocation;
    /**
     * Null until onMapReady delivers the map.
     */
    private GoogleMap mMap;
    /**
     * Address under the pin, and the one that gets confirmed and stored. It is null when the last
     * reverse-geocode threw, and openConfirmNoDialog then does nothing.
     */
    private AddressModel mAddressModel;
    private MapUtils mMapUtils;
    private PlaceAutocompleteAdapter mAdapter;
    /**
     * Car markers keyed by car.getCar(). Null means no car markers are on the map, so the next car
     * list creates all of them anew.
     */
    private SparseArray<Marker> mMarkers;
    /**
     * In destination mode the first camera idle keeps the prompt text set in initData. This flag
     * lets only that first idle skip the address text.
     */
    private boolean isFirstInit = true;
    private Handler mHandler;
    /**
     * Place name from an autocomplete pick. The next camera idle copies it onto the resolved
     * address and then resets it.
     */
    private String mSearchedPlaceName = null;
    /**
     * Address picked in the home, work or recent dialog. The next camera idle uses it as is
     * instead of reverse-geocoding, then clears it.
     */
    private AddressModel mSelectedAddressModel;
    /**
     * Resolves the picked suggestion and moves the camera there. The address field is not filled
     * here; it is updated later in onCameraIdle, once the camera stops.
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mMapUtils.onAutocompleteItemClicked(mGoogleApiClient, mAdapter.getItem(position), new PlaceCallback() {

                @Override
                public void successPlace(LatLng latLng, String placeName) {
                    mSearchedPlaceName = placeName;
                    moveCameraToLatLng(latLng);
                    clearFocus();
                }
            });
        }
    };
    /**
     * Keeps rescheduling itself every 5000 ms until the activity is finishing, and asks for cars
     * around the camera centre only while active. onDestroy removes it from the handler.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            if (!getActivity().isFinishing()) {
                if (active) {
                    carsNearMe(mMap.getCameraPosition().target);
                }
                mHandler.postDelayed(runnableCode, TIME_INTERVAL_CARS_NEAR_ME);
            }
        }
    };

    /**
     * Creates the fragment for pick-up or destination mode. The change-request flag stays absent
     * and reads as false.
     */
    public static Fragment getInstance(boolean isPickDestination) {
        LocationFragment locationFragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PICK_DESTINATION, isPickDestination);
        locationFragment.setArguments(args);
        return locationFragment;
    }

    /**
     * Creates the fragment like the one-argument version and also sets whether an existing order
     * address is being edited.
     */
    public static Fragment getInstance(boolean isPickDestination, boolean changeRequest) {
        LocationFragment locationFragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_PICK_DESTINATION, isPickDestination);
        args.putBoolean(SHOULD_CHANGE_LOCATION, changeRequest);
        locationFragment.setArguments(args);
        return locationFragment;
    }

    /**
     * Builds the API client with the location and Places geo-data APIs, with this fragment
     * receiving its connection callbacks. onStart connects it and onStop disconnects it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapUtils = new MapUtils(getContext());
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)

                    .build();
        }
    }


    /**
     * Views are bound before initData because initData writes to them. The map loads
     * asynchronously, so mMap is still null when this returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_a_taxi_map, container, false);
        ButterKnife.bind(this, view);
        initMap();
        initData();
        return view;
    }

    /**
     * Camera idle is the one place where the pin's address is resolved, and it runs after every
     * pan, animation or jump. It is installed from onMapReady.
     */
    private void initMapListeners() {
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                String locationString = "";
                LatLng location;
                // A pending dialog selection takes priority over the camera centre for this one
                // idle.
                if (mSelectedAddressModel == null) {
                    location = mMap.getCameraPosition().target;
                    // If the lookup throws, no address is kept, so there is nothing to confirm,
                    // and the field is set to an empty string.
                    mAddressModel = null;
                    try {
                        AddressModel addressModel = mMapUtils.getAddressFromLocation(location);
                        mAddressModel = addressModel;
                        mAddressModel.setLongitude(location.longitude);
                        mAddressModel.setLatitude(location.latitude);
                        if (mSearchedPlaceName != null) {
                            mAddressModel.setPlaceName(mSearchedPlaceName);
                            mSearchedPlaceName = null;
                        }
                        // If the lookup threw before this line, locationString stays empty and
                        // that empty text is what the field shows.
                        locationString = MapUtils.buildLocationAddress(addressModel);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The selection's own coordinates and address text are used, so the field
                    // shows the saved address rather than a fresh lookup of the centre.
                    location = mSelectedAddressModel.getLatLngLocation();
                    locationString = MapUtils.buildLocationAddress(mSelectedAddressModel);
                    mAddressModel = mSelectedAddressModel;
                    mSelectedAddressModel = null;
                }


                // For example, when the destination step opens, the first idle leaves the prompt
                // from initData in place, and every later idle writes the resolved address.
                if (isFirstInit && isPickDestination) {
                    isFirstInit = false;

                } else {
                    mCurrentAddressEditText.setText(locationString);
                }
                // In change-request mode the text is written even on that first destination idle,
                // so the stored destination is shown instead of the prompt.
                if (isChangeRequest) {
                    mCurrentAddressEditText.setText(locationString);
                }
                mCurrentAddressEditText.clearFocus();

                // The route result comes back through onRoutingSuccess, which shows the
                // pick-up-to-pin duration.
                if (isPickDestination) {
                    calculateRoute(mPickLocation, location);
                }

            }
        });
        mMap.getUiSettings().setCompassEnabled(false);
    }

    /**
     * Schedules the first car poll 5000 ms from now, reads the mode flags, and fills the pin label
     * and the address field for the mode. It also wires the autocomplete adapter to the shared API
     * client.
     */
    private void initData() {
        mAddressModel = new AddressModel();
        mHandler = new Handler();
        mHandler.postDelayed(runnableCode, TIME_INTERVAL_CARS_NEAR_ME);

        if (getArguments() != null) {
            isPickDestination = getArguments().getBoolean(IS_PICK_DESTINATION);
            isChangeRequest = getArguments().getBoolean(SHOULD_CHANGE_LOCATION);
        }

        if (isPickDestination) {
            // The pick-up point must already be in the order singleton, which the pick-up step
            // stores before it opens this mode.
            mPickLocation = OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPickUpLatLng();
            mPinTextView.setText(getString(R.string.text_set_destination));

            mCurrentAddressEditText.setText(R.string.text_where_want_to_go);
        } else {
            mPinTextView.setText(getString(R.string.text_set_pickup));
        }
        // Suggestions appear only after three typed characters.
        mCurrentAddressEditText.setThreshold(3);
        mCurrentAddressEditText.setOnItemClickListener(mAutocompleteClickListener);
        mAdapter = new PlaceAutocompleteAdapter(getContext(), mGoogleApiClient, null,
                null);
        mCurrentAddressEditText.setAdapter(mAdapter);

        // Labels with no saved address keep their layout text.
        updateWorkHomeRecentLastLocation();
    }


    /**
     * Passes the current street number to the dialog for confirmation. The request code follows
     * the mode, so onActivityResult knows which order address to fill.
     */
    private void openConfirmNoDialog() {
        if (mAddressModel == null) {
            return;
        }
        ConfirmNoDialogFragment confirmNoFragment = ConfirmNoDialogFragment.newInstance(mAddressModel.getStreetNumber());
        if (isPickDestination) {
            confirmNoFragment.setTargetFragment(this, REQUEST_CODE_PICK_DESTINATION);
        } else {
            confirmNoFragment.setTargetFragment(this, REQUEST_CODE_PICK_UP_LOCATION);
        }
        confirmNoFragment.show(getActivity().getSupportFragmentManager(), "ConfirmNoDialog");
    }
    /**
     * The chosen address returns through onActivityResult with REQUEST_CODE_ADDRESS_SELECTION.
     */
    private void openHomeWorkLocationsDialog(DialogFragment dialogFragment) {
        dialogFragment.setTargetFragment(this, REQUEST_CODE_ADDRESS_SELECTION);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "LocationsDialogFragment");
    }

    /**
     * The map is a child fragment of the inflated layout, and onMapReady receives it.
     */
    private void initMap() {
        SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFrag.getMapAsync(LocationFragment.this);
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB bitmap for a marker icon.
     * Bitmap.createBitmap throws when the width or height is not positive, so a drawable without
     * an intrinsic size cannot be used.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The generated dispatcher calls this once the permissions are granted. With no fix, the
     * client reconnects so that onConnected tries again. With a fix but no map yet, the fix is
     * kept for onMapReady. Otherwise the camera centres at zoom 16: it jumps in destination mode
     * and animates in pick-up mode.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void requestPermissionLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            if (mLastLocation != null) {
                if (mMap == null) {
                    // The map is not ready yet: onMapReady comes back here once it is.
                    return;
                }
                if (isChangeRequest) {
                    // The fix is overwritten with the stored order address, so the camera opens on
                    // the address being edited instead of the device position.
                    checkChangeRequestLocation();
                }
                double currentLatitude = mLastLocation.getLatitude();
                double currentLongitude = mLastLocation.getLongitude();

                CameraUpdate yourLocation = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude, currentLongitude), 16);
                if (isPickDestination) {
                    mMap.moveCamera(yourLocation);
                } else {
                    mMap.animateCamera(yourLocation);
                }

            } else {
                // The reconnect triggers onConnected again, and since mLastLocation is still null,
                // the permission path runs once more.
                mGoogleApiClient.clearDefaultAccountAndReconnect();
            }
        }
    }

    /**
     * Builds a box reaching 0.2 degrees on each side of the point. For example, 45.0, 15.0 gives a
     * south-west corner of 44.8, 14.8 and a north-east corner of 45.2, 15.2.
     */
    public LatLngBounds setLatLngBounds(LatLng locationLatLng) {
        double degree = 0.2;
        LatLng northEastCorner = new LatLng(locationLatLng.latitude + degree, locationLatLng.longitude + degree);
        LatLng southWestCorner = new LatLng(locationLatLng.latitude - degree, locationLatLng.longitude - degree);
        return LatLngBounds.builder().include(northEastCorner).include(southWestCorner).build();
    }

    /**
     * Keeps the current zoom. The address update follows when the camera idles.
     */
    public void moveCameraToLatLng(LatLng latLng) {
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public void clearFocus() {
        Utils.hideKeyboard(getActivity());
        mCurrentAddressEditText.clearFocus();
    }

    /**
     * Listeners are attached before any camera move, so that the centring done by
     * requestPermissionLocation produces an idle and fills the address.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        initMapListeners();
        // A location that came before the map centres the camera now.
        if (mLastLocation != null) {
            requestPermissionLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls requestPermissionLocation when the request code is its own and the
        // permissions were granted.
        LocationFragmentPermissionsDispatcher.onRequestPermissionsResult(LocationFragment.this, requestCode, grantResults);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs only until the first fix is obtained. Reconnecting in a later onStart therefore
        // does not pull the camera back from where the user left it.
        if (mLastLocation == null) {
            LocationFragmentPermissionsDispatcher.requestPermissionLocationWithCheck(LocationFragment.this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onStart() {
        // The settings check is asynchronous. If it needs user action, its result comes back
        // through onActivityResult with code REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS.
        mGoogleApiClient.connect();
        displayLocationSettingsRequest();
        super.onStart();
        // Enables network calls in the already running poll loop.
        active = true;
    }

    @Override
    public void onStop() {
        // Clearing active stops the car requests, but the runnable keeps rescheduling until
        // onDestroy.
        mGoogleApiClient.disconnect();
        super.onStop();
        active = false;
    }

    /**
     * The three location buttons open the same dialog in different modes. Each result comes back
     * with REQUEST_CODE_ADDRESS_SELECTION.
     */
    @OnClick(R.id.button_home)
    void onHomeButtonClicked(View view){
        openHomeWorkLocationsDialog(HomeWorkLocationsDialogFragment.getHomeLocationsInstance());
    }

    @OnClick(R.id.button_recent)
    void onRecentButtonClicked(View view) {
        openHomeWorkLocationsDialog(HomeWorkLocationsDialogFragment.getRecentLocationsInstance());
    }

    @OnClick(R.id.button_work)
    void onWorkButtonClicked(View view) {
        openHomeWorkLocationsDialog(HomeWorkLocationsDialogFragment.getWorkLocationsInstance());
    }

    /**
     * Confirms the pin. In destination mode the coordinates are compared exactly, so only a pin at
     * the very same coordinates as the pick-up point is refused with an error.
     */
    @OnClick({R.id.button_bottom_sheet_header, R.id.linearlayout_header})
    void onMarkerClicked(View v) {
        if (isPickDestination) {
            LatLng pickLatLng = OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_address().getLatLngLocation();
            LatLng currentLatLng = mMap.getCameraPosition().target;
            if (pickLatLng.latitude == currentLatLng.latitude && pickLatLng.longitude == currentLatLng.longitude) {
                Utils.showNotificationError(getContext(), getString(R.string.error_select_different_pick_address));
            } else {
                openConfirmNoDialog();
            }
        } else {
            openConfirmNoDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so cancelling any dialog leaves the order and the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // This code matches the one passed to startResolutionForResult in
            // displayLocationSettingsRequest. After the user enables location, the client connects
            // again.
            if (requestCode == MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS) {
                //coming from display location settings
                mGoogleApiClient.connect();
            } else if (requestCode == REQUEST_CODE_PICK_UP_LOCATION) {
                // The door number from the dialog is applied after the address is stored, which
                // updateOrderDetails handles in that order.
                String streetNumber = ConfirmNoDialogFragment.getDataDoorNumber(data.getExtras());
                updateOrderDetails(streetNumber);
                updateRecentLocations();
                // When editing, the flow returns to the summary. Otherwise a new instance in
                // destination mode comes next.
                if (isChangeRequest) {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new SummaryFragment()).commit();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, getInstance(true)).commit();
                }
            } else if (requestCode == REQUEST_CODE_PICK_DESTINATION) {
                String streetNumber = ConfirmNoDialogFragment.getDataDoorNumber(data.getExtras());
                updateOrderDetails(streetNumber);
                updateRecentLocations();
                // A confirmed destination always leads to the summary.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new SummaryFragment()).commit();
            } else if (requestCode == REQUEST_CODE_ADDRESS_SELECTION) {
                // The selection is stored before the camera moves, because the idle it causes
                // reads it.
                mSelectedAddressModel = HomeWorkLocationsDialogFragment.getAddressSelection(data.getExtras());
                moveCameraToLatLng(mSelectedAddressModel.getLatLngLocation());
            }
        }
    }

    /**
     * The address object is stored in the order first and the street number is then set on the
     * stored one. Reversing these steps would put the number on the previous address.
     */
    private void updateOrderDetails(String streetNumber) {
        if (isPickDestination) {
            storeDestinationLocation();
            OrderTaxiSingleton.getInstance().getOrderTaxiModel().getDest_address().setStreetNumber(streetNumber);
        } else {
            storePickUpLocation();
            OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_address().setStreetNumber(streetNumber);
        }
    }

    private void updateRecentLocations(){
        // Records the address under the pin, the same object just stored in the order.
        LocationsSingleton.getInstance(getContext()).addRecentLocation(getContext(), mAddressModel);
    }

    private void storePickUpLocation() {
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setPick_address(mAddressModel);
    }

    private void storeDestinationLocation() {
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setDest_address(mAddressModel);
    }


    /**
     * Asks the server for cars around the given point. Responses arriving after the fragment is
     * detached are dropped. In pick-up mode the first car in the list is routed to the point; with
     * no cars the duration is cleared.
     */
    private void carsNearMe(final LatLng currentLocation) {
        CarsNearMeRequestModel carsNearMeRequestModel = new CarsNearMeRequestModel(currentLocation.latitude, currentLocation.longitude);
        new TaxiApiCalls().carsNearMe(getContext(), carsNearMeRequestModel, new ServiceCallback<CarsNearMeResponseModel>() {

            @Override
            public void success(CarsNearMeResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    placeCarsNearMe(responseModel.getCars());
                    if (!isPickDestination) {
                        LatLng carLocation = null;
                        // Both the reported count and the list size must be positive before the
                        // first element is read.
                        if (responseModel.getResultCount() > 0 && responseModel.getCars().size() > 0) {
                            carLocation = responseModel.getCars().get(0).getCarLatLng();
                        }
                        calculateNearestCarDuration(carLocation, currentLocation);
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                if (isAdded()) {
                    // On failure, everything drawn on the map is cleared, and with it the car
                    // markers, so the next answer adds them again.
                    mMap.clear();
                    mMarkers = null;
                }
            }
        });
    }

    /**
     * The first list creates a marker per car with a position. Later lists animate existing
     * markers by car id, add markers for new ids, and remove markers whose ids are gone. A null
     * list changes nothing. For example, old ids {1, 2} and new ids {2, 3} move marker 2, add
     * marker 3 and remove marker 1.
     */
    private void placeCarsNearMe(ArrayList<CarModel> cars) {

        if (cars != null) {
            if (mMarkers == null) {
                mMarkers = new SparseArray<>();
                for (CarModel car : cars) {
                    LatLng carLatLng = car.getCarLatLng();
                    if (carLatLng != null) {
                        mMarkers.append(car.getCar(), mMapUtils.addCarMarker(mMap, carLatLng, car.getDirection()));
                    }
                }

            } else {
                SparseArray<Marker> latestMarkers = new SparseArray<>();
                for (CarModel car : cars) {
                    LatLng carLatLng = car.getCarLatLng();
                    // A car without a position is skipped, so a car that was shown before loses
                    // its marker.
                    if (carLatLng != null) {
                        Marker marker = mMarkers.get(car.getCar(), null);
                        if (marker != null) {
                            MarkerAnimation.animateMarkerToGB(marker, carLatLng, new LatLngInterpolator.Spherical());
                            latestMarkers.append(car.getCar(), marker);
                        } else {
                            latestMarkers.append(car.getCar(), mMapUtils.addCarMarker(mMap, carLatLng, car.getDirection()));
                        }
                    }
                }
                // Markers of cars the latest list no longer has are taken off the map.
                for (int i = 0; i < mMarkers.size(); i++) {
                    if (latestMarkers.get(mMarkers.keyAt(i)) == null) {
                        mMarkers.valueAt(i).remove();
                    }
                }
                mMarkers = latestMarkers;
            }

        }

    }

    /**
     * Replaces the fix's coordinates with the order's destination or pick-up address, depending on
     * the mode.
     */
    private void checkChangeRequestLocation() {
        if (isPickDestination) {
            mLastLocation.setLatitude(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getDest_address().getLatitude());
            mLastLocation.setLongitude(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getDest_address().getLongitude());
        } else {
            mLastLocation.setLatitude(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_address().getLatitude());
            mLastLocation.setLongitude(OrderTaxiSingleton.getInstance().getOrderTaxiModel().getPick_address().getLongitude());

        }

    }

    /**
     * Routing runs asynchronously, and the result arrives in the RoutingListener methods below.
     * The key is read from a string resource.
     */
    private void calculateRoute(LatLng pickUp, LatLng destination) {
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(this)
                .waypoints(pickUp, destination)
                .key(getString(R.string.google_maps_key))
                .build();
        routing.execute();
    }

    /**
     * With no car to route from, the duration text and estimate are cleared.
     */
    private void calculateNearestCarDuration(LatLng carLocation, LatLng currentPinLocation) {
        if (carLocation == null) {
            updateInfoDialog("");
        } else {
            calculateRoute(carLocation, currentPinLocation);
        }
    }

    /**
     * Shows the duration. In pick-up mode it is also stored as the order's estimate, so an empty
     * string clears that estimate.
     */
    private void updateInfoDialog(String time) {
        mDurationInfoTextView.setText(time);
        if (!isPickDestination) {
            OrderTaxiSingleton.getInstance().getOrderTaxiModel().setEstimateTime(time);
        }
    }

    @Override
    public void onRoutingFailure(RouteException e) {
        updateInfoDialog("");
    }

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex) {
        Route shortRoute = route.get(shortestRouteIndex);
        updateInfoDialog(shortRoute.getDurationText());
    }


    @Override
    public void onRoutingCancelled() {
        updateInfoDialog("");
    }

    /**
     * Checks that high-accuracy updates (10 s interval, 5 s fastest) are possible. setAlwaysShow
     * asks for the enable dialog to be shown whenever a fix is needed. Only RESOLUTION_REQUIRED
     * leads to any user action; the other outcomes are logged.
     */
    private void displayLocationSettingsRequest() {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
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
                            status.startResolutionForResult(LocationFragment.this.getActivity(), MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS);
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

    /**
     * Fills the home, work and recent labels from the last saved address of each kind.
     */
    private void updateWorkHomeRecentLastLocation() {
        AddressModel addressModel = LocationsSingleton.getInstance(getContext()).lastHomeLocation();
        if (addressModel != null) {
            mHomeLocationTextView.setText(addressModel.buildAddress());
        }

        addressModel = LocationsSingleton.getInstance(getContext()).lastWorkLocation();
        if (addressModel != null) {
            mWorkLocationTextView.setText(addressModel.buildAddress());
        }

        addressModel =  LocationsSingleton.getInstance(getContext()).lastRecentLocation();
        if (addressModel != null) {
            mRecentLocationTextView.setText(addressModel.buildAddress());
        }

    }

    /**
     * This is the only place that removes the poll runnable, so it stops rescheduling once the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(runnableCode);
    }
}
