/*
 * Shows the car of one job on a Google Map and polls its position every 5 seconds. getInstance
 * stores the job id in the arguments, and onCreateView inflates the layout, asks for the map and
 * prepares the handler and map helper. onMapReady then starts a self-rescheduling runnable. Each
 * tick requests the job's car while the fragment is started, and the reply adds a marker once,
 * then glides it to each new position. onStart connects the Play services client and checks
 * location settings, and onStop disconnects it. onDestroy removes the runnable.
 */
package com.synerex.marandyguide.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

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
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.communication.api_models.models.CarModel;
import com.synerex.marandyguide.communication.api_models.response_models.CarsNearMeResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.utils.LatLngInterpolator;
import com.synerex.marandyguide.utils.MapUtils;
import com.synerex.marandyguide.utils.MarkerAnimation;

public class TrackYourTaxiFragment extends Fragment implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Arguments key under which getInstance stores the job id and initData reads it back.
     */
    private static final String DATA_EXTRA = "extra_data_job";
    private static final String TAG = TrackYourTaxiFragment.class.getSimpleName();
    /**
     * Poll period in milliseconds, and also the duration of each camera pan, so one pan lasts
     * about as long as the gap between updates.
     */
    private static final int TIME_INTERVAL_CARS_NEAR_ME = 5000;
    /**
     * Car marker on the current map: null until the first reply with a position, then moved rather
     * than added again.
     */
    private Marker mMarker;

    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private Handler mHandler;
    private MapUtils mMapUtils;
    private String mJobId;
    /**
     * True between onStart and onStop. While it is false the loop keeps ticking but sends no
     * request.
     */
    private boolean active = false;
    /**
     * Main-thread loop body that optionally requests the car and then schedules its own next run.
     */
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            if (active)
                myCars();
            // The runnable reposts itself on every run, requested or not, so the loop ends only
            // when onMapReady or onDestroy removes it.
            mHandler.postDelayed(runnableCode, TIME_INTERVAL_CARS_NEAR_ME);
        }
    };

    /**
     * Putting the job id into the arguments keeps it with the fragment when the system re-creates
     * it from arguments.
     */
    public static Fragment getInstance(String job_id) {
        Bundle mBundle = new Bundle();
        mBundle.putString(DATA_EXTRA, job_id);
        TrackYourTaxiFragment fragment = new TrackYourTaxiFragment();
        fragment.setArguments(mBundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the client once per instance, with location and places APIs. It is connected in
        // onStart and disconnected in onStop.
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
        View view = inflater.inflate(R.layout.fragment_track_your_taxi, container, false);
        ButterKnife.bind(this, view);
        // The map is requested after inflation because initMap finds the map fragment by id among
        // this fragment's child fragments.
        initMap();
        initData();
        return view;
    }

    private void initData() {

        // One handler for the fragment's life, so a new view's onMapReady can take over the loop.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mMapUtils = new MapUtils(getContext());
        // Falls back to null if no job id was given. The id is passed unchanged to each car
        // request.
        mJobId = getArguments().getString(DATA_EXTRA, null);
    }

    private void centerCameraToMarker(LatLng latLng) {
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    private void initMapListeners() {
        // Only the compass is switched off. Other map UI settings keep their defaults.
        mMap.getUiSettings().setCompassEnabled(false);
    }

    private void initMap() {
        // The cast requires R.id.map in this layout to be a SupportMapFragment. Its ready map
        // arrives in onMapReady.
        SupportMapFragment mapFrag = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        mapFrag.getMapAsync(this);

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // A map made for a new view has no car marker yet.
        mMarker = null;
        initMapListeners();
        // Polling starts only once the map is ready, because the response handler draws on mMap.
        // The first request goes out one interval later, and a loop started for an earlier view
        // is dropped, so one loop runs.
        mHandler.removeCallbacks(runnableCode);
        mHandler.postDelayed(runnableCode, TIME_INTERVAL_CARS_NEAR_ME);
    }

    @Override
    public void onStart() {
        // Both the connect and the settings check are started each time the fragment becomes
        // visible.
        mGoogleApiClient.connect();
        displayLocationSettingsRequest();
        super.onStart();
        // The flag is raised last. The poll loop runs on the main thread, so it sees the new value
        // on its next tick.
        active = true;
    }

    @Override
    public void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
        active = false;
    }

    /**
     * Asks Play services whether device settings meet a high-accuracy request at a 10 s interval
     * and a 5 s fastest interval. If the user can fix them, a system dialog is started whose
     * outcome carries REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS.
     */
    private void displayLocationSettingsRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Marks location as required for the request, which changes the wording and look of the
        // settings dialog.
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
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // The dialog is started through the activity, so its result goes to
                            // the activity's onActivityResult with this request code.
                            status.startResolutionForResult(getActivity(), MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // Status codes other than these three fall through the switch and are not
                    // handled.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    // After the user accepts the settings dialog, the client is connected again. A
                    // cancelled dialog or any other request code does nothing.
                    mGoogleApiClient.connect();
                }
                break;
        }
    }

    /**
     * Requests the cars for mJobId and uses only the first one in the list. isAdded is checked
     * because a reply can arrive after the fragment has left its activity.
     */
    private void myCars() {
        new TaxiApiCalls().myCar(getContext(), mJobId, new ServiceCallback<CarsNearMeResponseModel>() {
            @Override
            public void success(CarsNearMeResponseModel responseModel, String rawJsonResponse) {
                if (isAdded()) {
                    // A null or empty car list, or a first car without a position, leaves the map
                    // and marker unchanged.
                    if (responseModel.getCars() != null && responseModel.getCars().size() > 0) {
                        CarModel carModel = responseModel.getCars().get(0);
                        LatLng latLng = carModel.getCarLatLng();
                        if (latLng != null) {
                            // First position: adds the marker and zooms to level 16. Later
                            // positions animate the marker along a spherical path and pan the
                            // camera over 5000 ms at the current zoom. mMap is set here because
                            // polling starts only in onMapReady.
                            if (mMarker == null) {
                                // The car's direction is used only when the marker is created.
                                // Later updates move the marker without passing a direction.
                                mMarker = mMapUtils.addCarMarker(mMap, latLng, carModel.getDirection());
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                            } else {
                                MarkerAnimation.animateMarkerToGB(mMarker, latLng, new LatLngInterpolator.Spherical());
                                mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), TIME_INTERVAL_CARS_NEAR_ME,
                                        new GoogleMap.CancelableCallback() {
                                            @Override
                                            public void onFinish() {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }
                        }


                    }
                }
            }

            @Override
            public void failure(String error) {
                if (isAdded()) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the handler stops running this fragment's loop after it is
        // destroyed.
        mHandler.removeCallbacks(runnableCode);
        // Resets the host activity's title as the fragment is destroyed.
        getActivity().setTitle("");
    }

    /**
     * Pans at the current zoom. mMap is null until onMapReady, so this may be called only after
     * the map is ready.
     */
    public void moveCameraToLatLng(LatLng myLatLng) {
        mMap.animateCamera(CameraUpdateFactory.newLatLng(myLatLng));
    }
}
