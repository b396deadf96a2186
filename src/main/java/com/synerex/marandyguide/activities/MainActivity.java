/*
 * Hosts the app's main screen: a toolbar, a side navigation drawer, a fragment container and
 * device location tracking. Drawer clicks only record the chosen menu constant in positionId and
 * close the drawer. The fragment swap happens in openMenuItemFragment once the drawer's close
 * callback fires, and that method then resets positionId to -1. Active taxi job ids from
 * JobsTaxiSingleton decide whether the track-your-taxi button is enabled and which job it opens;
 * they are refreshed on create, on each drawer open and through updateTrackMyTaxi. Location
 * updates start in onResume after the permission and settings checks pass, and stop in onPause;
 * each fix is stored in TokenIdSingleton and posted on the EventBus.
 */
package com.synerex.marandyguide.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.communication.api_models.response_models.JobStatusResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.dialogs.PaymentTypeDialogFragment;
import com.synerex.marandyguide.fragments.CharityFragment;
import com.synerex.marandyguide.fragments.LocationFragment;
import com.synerex.marandyguide.fragments.OrderLineFragment;
import com.synerex.marandyguide.fragments.PaymentsFragment;
import com.synerex.marandyguide.fragments.PickLocationFragment;
import com.synerex.marandyguide.fragments.ProfileFragment;
import com.synerex.marandyguide.fragments.RestaurantsFragment;
import com.synerex.marandyguide.fragments.TaxiHistoryFragment;
import com.synerex.marandyguide.fragments.TrackYourTaxiFragment;
import com.synerex.marandyguide.interfaces.TrackMyTaxiCallback;
import com.synerex.marandyguide.singleton.JobsTaxiSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.UserUtils;
import com.synerex.marandyguide.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@RuntimePermissions
public class MainActivity extends AppCompatActivity implements TrackMyTaxiCallback {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Intent extra key carrying one of the MENU_ constants; onCreate reads it to pick the first
     * fragment.
     */
    private static final String OPEN_MENU_OPTION = "openMenuOption";

    /**
     * Menu identifiers stored in positionId and in the OPEN_MENU_OPTION extra; they must stay
     * distinct from each other and from -1, which positionId uses to mean no pending selection.
     */
    private static final int MENU_HOME = 0;
    private static final int MENU_BOOK_A_TAXI = 1;
    private static final int MENU_TRACK_YOUR_TAXI = 2;
    private static final int MENU_TAXI_HISTORY = 3;
    private static final int MENU_APPOINTMENTS = 4;
    private static final int MENU_RESTAURANTS = 5;
    private static final int MENU_CINEMA = 6;
    private static final int MENU_ENTERTAINMENT = 7;
    private static final int MENU_PROFILE = 8;
    private static final int MENU_PAYMENTS = 9;
    private static final int MENU_LOG_OUT = 10;
    private static final int MENU_ORDER_LINE = 11;
    private static final int MENU_CITY = 12;
    private static final int MENU_CHARITY = 13;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    /**
     * Shifted sideways in onDrawerSlide so the drawer pushes the content instead of covering it.
     */
    @BindView(R.id.content)
    View mContentView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.textview_username)
    TextView mUsername;

    @BindView(R.id.button_track_your_taxi)
    TextView mTrackYourTaxiButton;

    private int positionId;

    /**
     * Id of the single active taxi job when exactly one exists, otherwise null; stateTrackMyTaxi
     * keeps it in step with the track button's enabled state.
     */
    private String jobId;

    // Google maps related fields
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Last fix delivered by mLocationCallback; stays null until the first update arrives, so
     * updateLocation posts nothing before then.
     */
    private Location mCurrentLocation;

    /**
     * Updates are requested about every 20 s and accepted no faster than once every 10 s.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 20000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * Request code passed to startResolutionForResult; onActivityResult forwards matching OK
     * results to the location-aware fragment in the container.
     */
    public static final int REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the init methods, which all touch bound views.
        ButterKnife.bind(this);

        initToolbar();
        initDrawer();
        initData();
        createLocationCallback();
        // createLocationRequest must run before buildLocationSettingsRequest, which reads
        // mLocationRequest.
        createLocationRequest();
        buildLocationSettingsRequest();

        updateJobStatuses();

        // With no extra the booking screen opens. Fragments are added only on a fresh start,
        // because after a recreation the FragmentManager restores the previous ones and adding
        // again would stack duplicates. A menu value the switch does not handle leaves the
        // container empty.
        int menuOption = getIntent().getIntExtra(OPEN_MENU_OPTION, MENU_BOOK_A_TAXI);
        if (savedInstanceState == null) {
            switch (menuOption) {
                case MENU_BOOK_A_TAXI:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, LocationFragment.getInstance(false))
                            .commit();
                    break;
                case MENU_RESTAURANTS:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, new RestaurantsFragment())
                            .commit();
                    break;
                case MENU_ORDER_LINE:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, new OrderLineFragment())
                            .commit();
                    break;
                case MENU_CHARITY:
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.container, new CharityFragment())
                            .commit();
                    break;
            }
        }
    }

    /**
     * Clears the action bar's own title and shows the text in the custom mTitle view instead, so
     * any setTitle call on this activity lands in the custom view.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
        mTitle.setText(title);
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        // Calls the overridden setTitle above, so mTitle must already be bound.
        setTitle("");

        mToolbar.setNavigationIcon(new DrawerArrowDrawable(this));

        // The navigation icon toggles the drawer rather than navigating up.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDrawerOpen())
                    closeDrawer();
                else
                    openDrawer();
            }
        });
        mTitle.setVisibility(View.VISIBLE);
    }

    private void initDrawer() {
        // Start with no pending selection, so a drawer close that follows a plain swipe swaps no
        // fragment.
        positionId = -1;

        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);

                // Hides the keyboard on every drag or settle so it does not stay over the opened
                // drawer.
                Utils.hideKeyboard(MainActivity.this);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                // Refreshes job statuses on every open so the track button reflects the current
                // active jobs.
                updateJobStatuses();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // The swap is deferred until the drawer is fully closed; a choice recorded by the
                // click handlers takes effect here.
                openMenuItemFragment();
            }

            @Override
            public void onDrawerSlide(View drawer, float slideOffset) {
                super.onDrawerSlide(drawer, slideOffset);
                // Moves the content by the visible drawer width: with offset 0.5 and a 300 px
                // drawer, x becomes 150.
                mContentView.setX(mNavigationView.getWidth() * slideOffset);
            }
        });
    }

    private void initData() {
        // init Google maps services
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        UserUtils userUtils = new UserUtils(this);
        String username = userUtils.getUsername();
        // Greets the user as the localized "hi" string followed by a comma and the stored
        // username.
        mUsername.setText(String.format("%s, %s", getString(R.string.text_hi), username));
    }

    /**
     * Builds an intent that opens this activity on the booking fragment; the three factories below
     * differ only in the MENU_ value they put in the extra.
     */
    public static Intent getMenuBookATaxiIntentInstance(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OPEN_MENU_OPTION, MENU_BOOK_A_TAXI);
        return intent;
    }

    public static Intent getMenuRestaurantsIntentInstance(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OPEN_MENU_OPTION, MENU_RESTAURANTS);
        return intent;
    }

    public static Intent getMenuOrderLineIntentInstance(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OPEN_MENU_OPTION, MENU_ORDER_LINE);
        return intent;
    }

    public static Intent getMenuCharityIntentInstance(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OPEN_MENU_OPTION, MENU_CHARITY);
        return intent;
    }

    private void openCategoriesIntent() {
        // finish() replaces this activity, so Back does not return to it.
        startActivity(CitiesActivity.getCitiesIntentInstance(this));
        finish();
    }

    private void openCitiesIntent() {
        startActivity(new Intent(this, CitiesActivity.class));
        finish();
    }

    private void closeDrawer() {
        mDrawerLayout.closeDrawer(mNavigationView);
    }

    private void openDrawer() {
        mDrawerLayout.openDrawer(mNavigationView);
    }

    private boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(mNavigationView);
    }

    @OnClick(R.id.button_city)
    void onCityButtonClicked(View view) {
        // City and home leave the activity at once instead of waiting for the close.
        // openMenuItemFragment has no case for these values, so the close that follows swaps
        // nothing.
        positionId = MENU_CITY;
        openCitiesIntent();
        closeDrawer();
    }

    @OnClick(R.id.button_home)
    void onHomeButtonClicked(View view) {
        positionId = MENU_HOME;
        openCategoriesIntent();
        closeDrawer();
    }

    @OnClick(R.id.button_book_a_taxi)
    void onBookATaxiButtonClicked(View view) {
        // Like the handlers below, this only records the choice and closes the drawer;
        // openMenuItemFragment acts on it once the close finishes.
        positionId = MENU_BOOK_A_TAXI;
        closeDrawer();
    }

    @OnClick(R.id.button_track_your_taxi)
    void onTrackYourTaxiButtonClicked(View view) {
        positionId = MENU_TRACK_YOUR_TAXI;
        closeDrawer();
    }

    @OnClick(R.id.button_your_taxi_history)
    void onYourTaxiHistoryButtonClicked(View view) {
        positionId = MENU_TAXI_HISTORY;
        closeDrawer();
    }

    @OnClick(R.id.button_appointments)
    void onAppointmentsButtonClicked(View view) {
        positionId = MENU_APPOINTMENTS;
        closeDrawer();
    }

    @OnClick(R.id.button_restaurants)
    void onRestaurantsButtonClicked(View view) {
        positionId = MENU_RESTAURANTS;
        closeDrawer();
    }

    @OnClick(R.id.button_cinema)
    void onCinemaButtonClicked(View view) {
        positionId = MENU_CINEMA;
        closeDrawer();
    }

    @OnClick(R.id.button_entertainment)
    void onEntertainmentButtonClicked(View view) {
        positionId = MENU_ENTERTAINMENT;
        closeDrawer();
    }

    @OnClick(R.id.button_profile)
    void onProfileButtonClicked(View view) {
        positionId = MENU_PROFILE;
        closeDrawer();
    }

    @OnClick(R.id.button_payments)
    void onPaymentsButtonClicked(View view) {
        positionId = MENU_PAYMENTS;
        closeDrawer();
    }

    @OnClick(R.id.button_log_out)
    void onLogoutButtonClicked(View view) {
        positionId = MENU_LOG_OUT;
        closeDrawer();
    }

    /**
     * Turns the pending positionId into a fragment and replaces the container's content.
     * Track-your-taxi opens the tracker for the single active job, opens the history list via
     * getInstance(true) when several jobs are active, and does nothing while the button is
     * disabled. Log-out leaves the activity instead of producing a fragment. Values with no case,
     * including -1, produce no fragment.
     */
    private void openMenuItemFragment() {
        Fragment fragment = null;
        switch (positionId) {
            case MENU_BOOK_A_TAXI:
                // Clears booking data held in OrderTaxiSingleton so a new booking starts empty.
                OrderTaxiSingleton.getInstance().clear();
                fragment = new LocationFragment();
                break;
            case MENU_TRACK_YOUR_TAXI:
                if (mTrackYourTaxiButton.isEnabled()) {
                    if (jobId != null)
                        fragment = TrackYourTaxiFragment.getInstance(jobId);
                    else
                        fragment = TaxiHistoryFragment.getInstance(true);
                }
                break;
            case MENU_TAXI_HISTORY:
                fragment = new TaxiHistoryFragment();
                break;
            case MENU_RESTAURANTS:
                fragment = new RestaurantsFragment();
                break;
            case MENU_PROFILE:
                fragment = new ProfileFragment();
                break;
            case MENU_PAYMENTS:
                fragment = new PaymentsFragment();
                break;
            case MENU_LOG_OUT:
                logOut();
                break;
        }
        // Reset before the transaction so a later close with no new click, such as a swipe, does
        // not repeat the swap.
        positionId = -1;
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }

    private void logOut() {
        UserUtils userUtils = new UserUtils(this);
        // Marks the user as logged out before opening the authentication screen; finish() drops
        // this activity from the back stack.
        userUtils.setLoggedIn(false);

        Intent intent = new Intent(this, AuthenticationActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK ) {
            if (requestCode == REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof LocationFragment
                        || fragment instanceof PickLocationFragment
                        || fragment instanceof TrackYourTaxiFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 100) {
                openCitiesIntent();
            } else if (requestCode == PaymentTypeDialogFragment.LOAD_PAYMENT_DATA_REQUEST_CODE) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PaymentTypeDialogFragment)
                            fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
        // A cancelled result, whatever its request code, is only logged.
        if (resultCode == Activity.RESULT_CANCELED)  {
            Log.i(TAG, "User chose not to make required location settings changes.");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so inflated views pick up its configured fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Make api call for check status.
     * @param jobIds The job ids
     */
    private void jobStatus(ArrayList<String> jobIds) {
        // On success JobsTaxiSingleton merges the returned statuses, the active-id list is read
        // back from the singleton, and the track button is updated from it. A failure, or a
        // response without statuses, leaves the button as it was.
        TaxiApiCalls taxiApiCalls = new TaxiApiCalls();
        taxiApiCalls.jobStatus(this, jobIds, new ServiceCallback<JobStatusResponseModel>() {
            @Override
            public void success(final JobStatusResponseModel responseModel, String rawJsonResponse) {
                if (responseModel != null && responseModel.getJobStatuses() != null) {
                    JobsTaxiSingleton.getInstance(MainActivity.this).updateJobStatus(MainActivity.this, responseModel.getJobStatuses());
                    ArrayList<String> activeJobIds = JobsTaxiSingleton.getInstance(MainActivity.this).getActiveJobIds();
                    stateTrackMyTaxi(activeJobIds);
                }
            }
            @Override
            public void failure(final String errorMessage) {
            }
        });
    }

    private void updateJobStatuses() {
        // When no job is active it skips the network call and disables the button directly;
        // otherwise the button state is set only after the server replies.
        ArrayList<String> activeJobIds = JobsTaxiSingleton.getInstance(this).getActiveJobIds();
        if (activeJobIds.size() > 0)
            jobStatus(activeJobIds);
        else
            stateTrackMyTaxi(activeJobIds);
    }

    /**
     * Maps the active-job count to the button state. One job enables the button and remembers its
     * id, so ["42"] sets jobId to "42". Two or more enable it with jobId null, which makes
     * openMenuItemFragment show the history list. Zero disables it.
     */
    private void stateTrackMyTaxi(ArrayList<String> activeJobIds) {
        if (activeJobIds.size() == 1) {
            mTrackYourTaxiButton.setEnabled(true);
            jobId = activeJobIds.get(0);
        }
        else if (activeJobIds.size() > 1) {
            mTrackYourTaxiButton.setEnabled(true);
            jobId = null;
        }
        else {
            mTrackYourTaxiButton.setEnabled(false);
            jobId = null;
        }
    }

    @Override
    public void updateTrackMyTaxi() {
        // Called through TrackMyTaxiCallback so a fragment can ask for the track button to be
        // refreshed.
        updateJobStatuses();
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // High-accuracy priority, so the settings check below may require GPS to be enabled.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // A result can hold several fixes; only the most recent one is kept.
                mCurrentLocation = locationResult.getLastLocation();
                updateLocation();
            }
        };
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // Built from mLocationRequest, so the settings check matches exactly the updates that will
        // be requested.
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    public void stopUpdatesButtonHandler(View view) {
        stopLocationUpdates();
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                        // Looper.myLooper() delivers callbacks on the thread running this
                        // listener, which is the main thread because the listener is tied to the
                        // activity.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        updateLocation();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(MainActivity.this, REQUEST_CODE_ENABLE_LOCATIONS_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // Shows an error because the system offers no dialog for this case;
                            // any other status code only reaches updateLocation.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                Utils.showNotificationError(MainActivity.this, errorMessage);
                        }
                        updateLocation();
                    }
                });
    }

    /**
     * Stores the latest known location and posts it on the event bus.
     */
    private void updateLocation() {
        if (mCurrentLocation != null) {
            LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            // Stored in TokenIdSingleton for later reads and posted as a LatLng event to any
            // EventBus subscriber.
            TokenIdSingleton.getInstance().setLatestLocation(latLng);
            EventBus.getDefault().post(latLng);
        }
    }

    /**
     * Removes location updates from the fused location client.
     */
    private void stopLocationUpdates() {
        // Unregisters mLocationCallback; the completion listener is empty, so the outcome of the
        // removal is not checked.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts updates at once when fine location is granted. Otherwise it goes through the
        // dispatcher, which asks for the permissions and calls requestPermissionLocation once they
        // are held. The final updateLocation re-posts the previous fix right away, before any new
        // one arrives.
        if (checkPermissions()) {
            startLocationUpdates();
        } else if (!checkPermissions()) {
            MainActivityPermissionsDispatcher.requestPermissionLocationWithCheck(this);
        }
        updateLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because updates stop here, every resume checks the permission and settings again.
        stopLocationUpdates();
    }

    private boolean checkPermissions() {
        // Only fine location is checked here, although the dispatcher requests coarse location
        // too.
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    @NeedsPermission({ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION })
    void requestPermissionLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "Permission granted, updates requested, starting location updates");
            startLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher match the request code and start updates when the grant succeeded.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
