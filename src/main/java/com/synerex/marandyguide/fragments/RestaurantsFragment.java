/*
 * Lists the restaurants of the current city and, once the device location is known, fills in each
 * restaurant's driving distance in miles. onCreate builds a GoogleApiClient with the location and
 * places APIs. onStart connects it and checks the location settings, and onStop disconnects it.
 * The list fetch starts in onCreateView, and the location arrives later through onConnected, the
 * permission dispatcher and requestPermissionLocation. Either can finish first, so each path
 * starts the distance work only when the other's data (mList or mLastLocation) is already there.
 * Each distance is computed by its own routing request, which writes into mList at its index and
 * refreshes the adapter.
 */
package com.synerex.marandyguide.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.google.android.gms.maps.model.LatLng;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.activities.RestaurantDetailsActivity;
import com.synerex.marandyguide.adapters.RestaurantsAdapter;
import com.synerex.marandyguide.communication.api_models.models.RestaurantModel;
import com.synerex.marandyguide.communication.api_models.response_models.RestaurantsResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.RestaurantApiCalls;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.MapUtils;
import com.synerex.marandyguide.utils.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RestaurantsFragment extends Fragment implements RestaurantsAdapter.OnItemClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    private static final String TAG = RestaurantsFragment.class.getSimpleName();

    /**
     * Null until the first successful fetch. The fetch callback writes it, and the routing
     * callbacks update its items by index.
     */
    private ArrayList<RestaurantModel> mList;
    private RestaurantsAdapter mAdapter;

    @BindView(R.id.recyclerview_list)
    RecyclerView mRestaurantsRecyclerView;

    @BindView(R.id.progress_bar)
    ViewGroup mProgressView;

    private GoogleApiClient mGoogleApiClient;
    /**
     * Null until a last known location is obtained. Its null state decides both whether
     * onConnected asks for permission and whether the fetch callback can compute distances.
     */
    private Location mLastLocation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing client if onCreate runs again on the same instance. The
        // client sends its connection callbacks to this fragment.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .build();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_history_restaurants, container, false);
        ButterKnife.bind(this, view);
        getActivity().setTitle(getString(R.string.menu_restaurants));
        setupListAdapter();
        getRestaurants();

        return view;
    }

    @Override
    public void onStart() {
        // Connecting is asynchronous, so onConnected, and with it the location lookup, happens
        // after onStart returns.
        mGoogleApiClient.connect();
        // The settings check is started right after connect. Its outcome arrives later through the
        // ResultCallback.
        displayLocationSettingsRequest();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Disconnecting in onStop pairs with the connect in onStart, so each visible period starts
        // a fresh connection and a fresh onConnected.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    private void setupListAdapter(){
        // The progress view stays visible until the fetch callback hides it, whether the fetch
        // succeeds or fails.
        mProgressView.setVisibility(View.VISIBLE);
        mRestaurantsRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(getContext(), R.color.color_white))
                .sizeResId(R.dimen.space_small_10)
                .build());

        mRestaurantsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list so the recycler has an adapter before the fetch
        // returns. setData replaces the list later.
        mAdapter = new RestaurantsAdapter(getContext(), new ArrayList<RestaurantModel>(), this);
        mRestaurantsRecyclerView.setAdapter(mAdapter);
    }

    private void getRestaurants(){
        // The city ID comes from TokenIdSingleton and is passed unchanged to the restaurants
        // request.
        String cityId = TokenIdSingleton.getInstance().getCityID();

        new RestaurantApiCalls().restaurants(getContext(), cityId, new ServiceCallback<RestaurantsResponseModel>() {
            @Override
            public void success(RestaurantsResponseModel responseModel, String rawJsonResponse) {
                // Skips the work if the response arrives after the fragment has been detached,
                // when its context and views may no longer be usable.
                if (isAdded()){
                    mProgressView.setVisibility(View.GONE);
                    mList = responseModel.getRestaurants();
                    mAdapter.setData(mList);
                    // If the location is already known, distances are computed now. Otherwise
                    // requestPermissionLocation computes them once a location arrives.
                    if (mLastLocation != null) {
                        setMileageDistance();
                    }
                }
            }

            @Override
            public void failure(String errorMessage) {
                // Failures get the same isAdded guard; the list stays empty and the error message
                // is shown as a notification.
                if (isAdded()){
                    mProgressView.setVisibility(View.GONE);
                    Utils.showNotificationError(getContext(), errorMessage);
                }
            }
        });
    }

    private void startRestaurantIntent(RestaurantModel restaurant) {
        // The details screen receives only the restaurant's id, name and city ID, not the whole
        // model.
        Intent intent = RestaurantDetailsActivity.getRestaurantDetailsIntent(getContext(), restaurant.getId(), restaurant.getName(), restaurant.getCityID());
        startActivity(intent);
    }

    @Override
    public void onItemClicked(RestaurantModel restaurant) {
        startRestaurantIntent(restaurant);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the title set in onCreateView so the host activity does not keep it.
        getActivity().setTitle("");
    }

    //region Display Location Settings Dialog
    private void displayLocationSettingsRequest() {
        // Asks for high-accuracy updates every 10000 ms, and no more often than every 5000 ms.
        // This request is used only to check the settings, and no updates are subscribed here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // setAlwaysShow(true) makes the resolution dialog appear without a "never" choice.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    // The resolution dialog is started on the host activity, so its result goes to
                    // the activity under MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS and
                    // not to this fragment.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            status.startResolutionForResult(getActivity(), MainActivity.REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    // This case is only logged, so the user is not prompted and the distances
                    // depend on whatever location is already available.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog not created.");

                        break;
                }
            }
        });
    }
    //endregion

    //region Get Current Location
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher calls requestPermissionLocation only when the request code is its own and
        // every permission was granted.
        RestaurantsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Permission is requested only while no location is known, so reconnects after a
        // successful fix do nothing.
        if (mLastLocation == null) {
            RestaurantsFragmentPermissionsDispatcher.requestPermissionLocationWithCheck(this);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Do Nothing
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Do Nothing
    }

    @SuppressWarnings("MissingPermission")
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void requestPermissionLocation(){
        // Only fine location is checked here, so a grant of coarse location alone does not read
        // the location.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastLocation can return null when no fix is cached.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation == null) {
                // Reconnecting triggers onConnected again, and because mLastLocation is still null
                // the lookup is repeated.
                mGoogleApiClient.clearDefaultAccountAndReconnect();
            } else {
                // If the restaurant list has already arrived, distances are computed now.
                // Otherwise the fetch callback computes them.
                if (mList != null) {
                    setMileageDistance();
                }
            }
        }
    }

    /**
     * Sends one asynchronous driving-route request between the two points. itemPosition is
     * captured so the response can be written back to the right list entry.
     */
    private void calculateMileage(final int itemPosition, LatLng myLocation, LatLng restaurantLocation){
        Routing routing = new Routing.Builder()
                .travelMode(AbstractRouting.TravelMode.DRIVING)
                .withListener(new RoutingListener() {
                    @Override
                    public void onRoutingFailure(RouteException e) {}

                    @Override
                    public void onRoutingStart() {}

                    @Override
                    public void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex) {
                        // Only the route at shortestRouteIndex is used, and its distance value is
                        // converted from meters to miles.
                        Route route = routes.get(shortestRouteIndex);
                        float mileage = MapUtils.convertMetersToMiles(route.getDistanceValue());
                        // Each response redraws the whole list, not just the changed row.
                        mList.get(itemPosition).setMileage(mileage);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onRoutingCancelled() {}
                })
                .waypoints(myLocation, restaurantLocation)
                .key(getString(R.string.google_maps_key))
                .build();
        routing.execute();
    }

    /**
     * Needs both mLastLocation and mList to be non-null; both internal callers check this before
     * calling.
     */
    public void setMileageDistance(){
        LatLng myLocation = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());

        // Starts one route request per restaurant. For example, 5 restaurants start 5 requests,
        // and each reply updates one entry and refreshes the whole list.
        for (int i = 0; i < mList.size(); i++){
            calculateMileage(i, myLocation, mList.get(i).getLocationLatLng());
        }
    }
    //endregion

}
