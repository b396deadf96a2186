/*
 * Drives the taxi flows end to end under Robolectric: booking from the map through the summary to
 * the booked screen, tracking active jobs, the history with cancel, rebooking and rating, recent
 * addresses, and car markers after a failed poll. startAfresh gives each test a restarted app,
 * three London addresses in GeocoderShadow's table and location permission. Tests then log in,
 * place the device and either drive the screens or book jobs straight through TaxiApiCalls with
 * bookedJob. Because Robolectric neither starts activities nor delivers their results, started
 * intents are built into activities and results handed back by hand; field reads private state by
 * reflection.
 */
package com.synerex.marandyguide;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.kyleduo.switchbutton.SwitchButton;
import com.stripe.android.model.Card;
import com.synerex.marandyguide.activities.HistoryRateActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.activities.SummaryBookedActivity;
import com.synerex.marandyguide.communication.api_models.request_models.BookTaxiRequestModel;
import com.synerex.marandyguide.communication.api_models.request_models.RateDriverRequestModel;
import com.synerex.marandyguide.communication.api_models.response_models.JobBookTaxiResponseModel;
import com.synerex.marandyguide.communication.api_models.response_models.RateDriverResponseModel;
import com.synerex.marandyguide.communication.callbacks.ServiceCallback;
import com.synerex.marandyguide.communication.requests.TaxiApiCalls;
import com.synerex.marandyguide.enums.JobStatusType;
import com.synerex.marandyguide.enums.PaymethodType;
import com.synerex.marandyguide.fragments.LocationFragment;
import com.synerex.marandyguide.fragments.SummaryFragment;
import com.synerex.marandyguide.fragments.SummaryRateFragment;
import com.synerex.marandyguide.fragments.TaxiHistoryFragment;
import com.synerex.marandyguide.fragments.TrackYourTaxiFragment;
import com.synerex.marandyguide.models.AddressModel;
import com.synerex.marandyguide.models.OrderTaxiModel;
import com.synerex.marandyguide.singleton.JobsTaxiSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.singleton.PaymentSingleton;
import com.synerex.marandyguide.utils.MapUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;

import static com.synerex.marandyguide.AppHarness.lastToast;
import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The taxi jobs, each from the app's start as a logged-in user, with the device location set
 * through the platform's location service and addresses from the platform's geocoder (a few
 * London places, see GeocoderShadow), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class TaxiJobsTest {

    /**
     * The three addresses fill the geocoder table; their coordinates also place the device and are
     * compared with camera targets by exact equality, so both uses must take them from these
     * objects.
     */
    private static final Address DOWNING_STREET = GeocoderShadow.address(null, "10", "Downing Street", "SW1A 2AA", 51.50340, -0.12763);
    /**
     * The only entry with a place name, which leads its address line, and the only line containing
     * "Baker", so searching that word finds it alone.
     */
    private static final Address BAKER_STREET = GeocoderShadow.address("Sherlock Holmes Museum", "221b", "Baker Street", "NW1 6XE", 51.52378, -0.15846);
    private static final Address TOWER_HILL = GeocoderShadow.address(null, "1", "Tower Hill", "EC3N 4AB", 51.50811, -0.07595);

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void startAfresh() throws Exception {
        // The app is restarted before each test; the geocoder table is static and outlives a test,
        // so it is set again here too.
        AppHarness.restartApp();
        GeocoderShadow.use(DOWNING_STREET, BAKER_STREET, TOWER_HILL);
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Puts the device exactly on an address's coordinates, so the map's camera target can be
     * compared with it by ==.
     */
    private void deviceAt(Address place) {
        AppHarness.deviceAt(place.getLatitude(), place.getLongitude());
    }

    private MainActivity startBooking() {
        return Robolectric.buildActivity(MainActivity.class, MainActivity.getMenuBookATaxiIntentInstance(mApp)).setup().get();
    }

    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs the transactions and posted work the click queued, so the next
     * assertion sees their result.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the dialog's show transaction has committed, then returns the dialog's root
     * view; throws if no fragment has the tag.
     */
    private static View dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * getMapAsync hands the map to a callback; the one-slot array carries it out of the lambda,
     * and idling lets the callback run. If it has not run by then, null is returned.
     */
    static GoogleMap mapOf(Fragment fragment) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** The markers on the map stand-in (the cars the user sees). */
    @SuppressWarnings("unchecked")
    private static List<Marker> markersOn(GoogleMap map) {
        // Reads the map's private mMarkers list by reflection; each call reads the field again, so
        // waits that call it see markers added or removed since.
        return (List<Marker>) field(map, "mMarkers");
    }

    /** How many runs of the task wait in the main looper's queue. */
    private static int queued(Object task) {
        // Walks the main looper's pending messages from MessageQueue.mMessages along each
        // Message.next, counting those whose callback is this very Runnable. One means a single
        // poll is queued; two would mean the same task was posted twice.
        int count = 0;
        for (Message m = (Message) field(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = (Message) field(m, "next")) {
            count += m.getCallback() == task ? 1 : 0;
        }
        return count;
    }

    private static boolean at(GoogleMap map, Address place) {
        // Exact double comparison: the camera must sit on the address's own coordinates, which
        // holds because the map is moved to those very values.
        LatLng target = map.getCameraPosition().target;
        return target.latitude == place.getLatitude() && target.longitude == place.getLongitude();
    }

    /** Taps the pin and confirms the door number the dialog offers (or the one given). */
    private static void confirmPin(MainActivity main, String doorNumber) {
        // Tapping the pin opens the door-number dialog tagged ConfirmNoDialog; with null the
        // number the dialog already offers is kept.
        click(main.findViewById(R.id.imageview_marker));
        View door = dialog(main, "ConfirmNoDialog");
        if (doorNumber != null) {
            ((EditText) door.findViewById(R.id.edittext_door_no)).setText(doorNumber);
        }
        click(door.findViewById(R.id.button_ok));
    }

    /**
     * A job booked earlier (minutes from now; negative for the past) through the app's client,
     * kept as the booked screen keeps it.
     */
    private String bookedJob(Address from, Address to, int minutesFromNow) throws Exception {
        // The order carries both addresses as the app's MapUtils names them from the geocoder
        // table, and a time shifted by minutesFromNow, so -24 * 60 gives the same clock time a day
        // earlier.
        OrderTaxiModel order = new OrderTaxiModel().setPick_address(addressOf(from)).setDest_address(addressOf(to));
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutesFromNow);
        // The date goes as MM/dd/yyyy and the time as HH:mm in the US locale, so five past two in
        // the afternoon is sent as "14:05".
        order.setBooking_date(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(time.getTime()))
                .setBooking_time(new SimpleDateFormat("HH:mm", Locale.US).format(time.getTime()));
        // The callback writes the job id, or "failed: " and the message, into this slot. waitUntil
        // polls until either arrives, and the assertion then shows the message if booking failed.
        String[] jobId = new String[1];
        new TaxiApiCalls().jobBookTaxi(mApp, new BookTaxiRequestModel(order, PaymethodType.CASH, "1", "Marandy Guide"),
                new ServiceCallback<JobBookTaxiResponseModel>() {
                    @Override
                    public void success(JobBookTaxiResponseModel responseModel, String rawJsonResponse) {
                        jobId[0] = responseModel.getJob_id();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        jobId[0] = "failed: " + errorMessage;
                    }
                });
        waitUntil("the job is booked", () -> jobId[0] != null);
        assertFalse(jobId[0], jobId[0].startsWith("failed: "));
        // The job is kept in JobsTaxiSingleton with its id, so the history, tracking and status
        // refresh see it as if it had been booked in the app.
        JobsTaxiSingleton.getInstance(mApp).addJob(mApp, order.setJob_id(jobId[0]));
        return jobId[0];
    }

    private AddressModel addressOf(Address place) throws Exception {
        LatLng latLng = new LatLng(place.getLatitude(), place.getLongitude());
        // MapUtils names the point from the geocoder table; the exact coordinates are then set on
        // the model, so the order carries the address's own point.
        AddressModel address = new MapUtils(mApp).getAddressFromLocation(latLng);
        address.setLatitude(latLng.latitude);
        address.setLongitude(latLng.longitude);
        return address;
    }

    /**
     * Scans the jobs the app keeps for the id and fails the test if none has it; inside waitUntil
     * it reads the current list on each poll.
     */
    private OrderTaxiModel jobOf(String jobId) {
        for (OrderTaxiModel job : JobsTaxiSingleton.getInstance(mApp).getJobs()) {
            if (job.getJob_id().equals(jobId)) {
                return job;
            }
        }
        throw new AssertionError("No job " + jobId);
    }

    /**
     * getDeclaredField sees only fields declared on the object's own class, not inherited ones;
     * any reflection error becomes a test failure.
     */
    private static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A RecyclerView lays rows out after its data arrives, so this waits until the position has a
     * view holder before returning the row's view.
     */
    private static View row(RecyclerView list, int position) {
        waitUntil("row " + position + " is laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the drawer at once, without animation, and idles; the tests open it before waiting for
     * the statuses to refresh and for "Track your taxi" to be enabled.
     */
    private static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookATaxiFromTheDeviceLocationToASearchedPlaceAndPayByCard() throws Exception {
        AppHarness.logIn("Gil Tate", "+442079460201");
        // A stored card expiring two years ahead, so paying by card needs no form.
        PaymentSingleton.getInstance(mApp).addCard(mApp, new Card("4242424242424242", 12, Calendar.getInstance().get(Calendar.YEAR) + 2, "123"));
        deviceAt(DOWNING_STREET);
        MainActivity main = startBooking();

        // The map centres on the device, the address is under the pin, nearby cars come.
        LocationFragment pickUp = (LocationFragment) shown(main);
        GoogleMap map = mapOf(pickUp);
        // The pick-up field names the table entry nearest the device, shown as number, street,
        // city and country.
        waitUntil("the pick-up address shows", () -> text(main, R.id.autotextview_current_address).equals("10 Downing Street, London, United Kingdom"));
        assertTrue(at(map, DOWNING_STREET));
        waitUntil("the nearest car's arrival time shows", () -> !text(main, R.id.textview_duration).isEmpty());
        // The backend's answer for this point is expected to put the nearest car one minute away
        // and eight cars on the map.
        assertEquals("1 min", text(main, R.id.textview_duration));
        assertEquals(8, markersOn(map).size());
        // Each car's icon is turned to its heading: the cars head many ways, not all up.
        assertTrue(markersOn(map).stream().anyMatch(car -> car.getRotation() != 0));

        // Confirming the pick-up puts a second LocationFragment in the container, for the
        // destination, with its prompt in the field.
        confirmPin(main, null);
        shadowOf(Looper.getMainLooper()).idle();
        LocationFragment destination = (LocationFragment) shown(main);
        assertTrue(destination != pickUp);
        assertEquals(main.getString(R.string.text_where_want_to_go), text(main, R.id.autotextview_current_address));

        // The destination must differ from the pick-up.
        GoogleMap destinationMap = mapOf(destination);
        waitUntil("the destination map is at the device", () -> at(destinationMap, DOWNING_STREET));
        // The destination map opens at the device, which is the pick-up, so tapping the pin there
        // only toasts.
        click(main.findViewById(R.id.imageview_marker));
        assertEquals(main.getString(R.string.error_select_different_pick_address), lastToast());

        // A searched place.
        AutoCompleteTextView search = main.findViewById(R.id.autotextview_current_address);
        // Only one address line in the table holds "Baker", so the suggestions have one entry;
        // calling the listener with position 0 chooses it as a tap on it would.
        search.setText("Baker");
        waitUntil("the search suggests the place", () -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitUntil("the map moves to the place", () -> at(destinationMap, BAKER_STREET));
        // With a place name, the field shows the name before the number and street.
        waitUntil("its address shows", () -> text(main, R.id.autotextview_current_address).equals("Sherlock Holmes Museum, 221b Baker Street, London, United Kingdom"));
        confirmPin(main, "221b");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SummaryFragment);

        // The summary.
        waitUntil("the fare shows", () -> !text(main, R.id.textview_estimate).isEmpty());
        assertEquals("10 Downing Street, London, United Kingdom", text(main, R.id.textveiw_pick_location));
        assertEquals("Sherlock Holmes Museum, 221b Baker Street, London, United Kingdom", text(main, R.id.textveiw_dest_location));
        // The booking time starts at now, shown as "Today" and the hour and minute.
        assertTrue(text(main, R.id.button_date).matches("Today \\d\\d:\\d\\d"));
        assertEquals("Car", text(main, R.id.button_select_car));
        // Car is the default vehicle; the estimate for this pair of addresses comes from the
        // backend.
        assertEquals("Estimate: £6.87", text(main, R.id.textview_estimate));

        // Changing the destination opens the map at the order's destination and comes back.
        click(main.findViewById(R.id.textveiw_dest_location));
        // Tapping the destination opens a map at the order's destination; confirming the same
        // place returns to the summary with the same fare.
        GoogleMap changeMap = mapOf(shown(main));
        waitUntil("the map opens at the destination", () -> at(changeMap, BAKER_STREET));
        confirmPin(main, "221b");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SummaryFragment);
        waitUntil("the fare shows again", () -> text(main, R.id.textview_estimate).equals("Estimate: £6.87"));

        // The vehicle dialog lists three types; choosing the second and pressing Done shows Estate
        // and fetches its fare.
        click(main.findViewById(R.id.button_select_car));
        View vehicles = dialog(main, "ChooseVehicleDialogFragment");
        RecyclerView types = vehicles.findViewById(R.id.recycle_view_car_types);
        assertEquals(3, types.getAdapter().getItemCount());
        click(types.findViewHolderForAdapterPosition(1).itemView);
        click(vehicles.findViewById(R.id.button_done));
        assertEquals("Estate", text(main, R.id.button_select_car));
        waitUntil("the Estate's fare shows", () -> text(main, R.id.textview_estimate).equals("Estimate: £8.15"));

        click(main.findViewById(R.id.button_extras));
        View extras = dialog(main, "ExtrasDialogFragment");
        ((EditText) extras.findViewById(R.id.edittext_extras)).setText("Ring the bell");
        ((SwitchButton) extras.findViewById(R.id.switch_wait_return)).setChecked(true);
        // The note typed here reappears on the booked screen.
        click(extras.findViewById(R.id.button_done));

        // Card: the payment dialog, the charge, the booking, the payment linked to the job.
        click(main.findViewById(R.id.button_card));
        // The card dialog's fee is expected as £8.59, against the £8.15 estimate shown before
        // extras were set.
        View payment = dialog(main, "PaymentTypeDialogFragment");
        assertEquals("£8.59", text(payment, R.id.textview_fee_amount));
        click(payment.findViewById(R.id.button_credit_card));
        // Booking goes through several requests, so the test polls
        // getNextStartedActivityForResult, which removes what it returns; the array keeps the
        // intent for the checks and for handing the result back.
        ShadowActivity.IntentForResult[] booked = new ShadowActivity.IntentForResult[1];
        waitUntil("the booked screen opens", () -> (booked[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(SummaryBookedActivity.class.getName(), booked[0].intent.getComponent().getClassName());

        SummaryBookedActivity summary = Robolectric.buildActivity(SummaryBookedActivity.class, booked[0].intent).setup().get();
        // The first job JobsTaxiSingleton keeps is taken as the one just booked, for the reference
        // shown on the booked screen.
        String jobId = JobsTaxiSingleton.getInstance(mApp).getJobs().get(0).getJob_id();
        assertEquals(main.getString(R.string.text_ref, jobId), text(summary, R.id.textview_job));
        assertEquals(main.getString(R.string.text_est_pick_up_time, "1 min"), text(summary, R.id.textview_estimated_time));
        assertEquals("Estate", text(summary, R.id.textview_vehicle));
        assertEquals("Ring the bell", text(summary, R.id.textview_extras));

        // "Thank you" starts a new booking.
        click(summary.findViewById(R.id.button_thank_you));
        // The booked screen's result is handed to MainActivity by hand; it then shows a new
        // LocationFragment, not the destination one, centred on the device.
        shadowOf(main).receiveResult(booked[0].intent, shadowOf(summary).getResultCode(), shadowOf(summary).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof LocationFragment);
        assertTrue(shown(main) != destination);
        GoogleMap newMap = mapOf(shown(main));
        waitUntil("the new booking starts at the device", () -> at(newMap, DOWNING_STREET));
    }

    @Test
    public void aCardChargeAnsweredAfterTheAppIsClosedCrashesNothing() throws Exception {
        AppHarness.logIn("Nia Holt", "+442079460207");
        PaymentSingleton.getInstance(mApp).addCard(mApp, new Card("4242424242424242", 12, Calendar.getInstance().get(Calendar.YEAR) + 2, "123"));
        deviceAt(DOWNING_STREET);
        // The controller is kept so the same activity can later be driven through pause, stop and
        // destroy.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, MainActivity.getMenuBookATaxiIntentInstance(mApp)).setup();
        MainActivity main = app.get();
        // Instead of the map steps, the shared order gets both addresses and the summary is put in
        // the container at once with commitNow.
        OrderTaxiSingleton.getInstance().getOrderTaxiModel().setPick_address(addressOf(DOWNING_STREET)).setDest_address(addressOf(TOWER_HILL));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SummaryFragment()).commitNow();
        waitUntil("the fare shows", () -> !text(main, R.id.textview_estimate).isEmpty());
        click(main.findViewById(R.id.button_card));
        // The app is closed right after the card's token goes to the charge.
        dialog(main, "PaymentTypeDialogFragment").findViewById(R.id.button_credit_card).performClick();
        // The teardown is posted to the main looper so it runs on its next pass, while the charge
        // is still out. The wait only lets about a second go by; the test asserts nothing else, so
        // it fails only if something throws meanwhile.
        new Handler(Looper.getMainLooper()).post(() -> app.pause().stop().destroy());
        long end = System.currentTimeMillis() + 1000;
        waitUntil("the charge is answered", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void trackYourTaxiWithOneActiveJobAndWithSeveral() throws Exception {
        AppHarness.logIn("Hana Moss", "+442079460202");
        deviceAt(DOWNING_STREET);
        // A job a day in the past, which the refresh is expected to mark completed, so it does not
        // count as active and tracking stays disabled.
        String finished = bookedJob(DOWNING_STREET, TOWER_HILL, -24 * 60);
        MainActivity main = startBooking();
        TextView track = main.findViewById(R.id.button_track_your_taxi);
        // The statuses of kept jobs are refreshed from the backend after the shell starts; the
        // wait ends once this one reads COMPLETED.
        waitUntil("the job's status is refreshed", () -> jobOf(finished).getJobStatus() == JobStatusType.COMPLETED);
        assertFalse(track.isEnabled());

        // One active job: its car on the map, moving.
        bookedJob(DOWNING_STREET, TOWER_HILL, 5);
        // A job five minutes ahead has just been kept and counts as active; opening the drawer
        // triggers the refresh that enables tracking.
        openDrawer(main);
        waitUntil("'Track your taxi' is enabled", track::isEnabled);
        // With exactly one active job, tracking opens its map straight in the shell.
        AppHarness.chooseFromDrawer(main, R.id.button_track_your_taxi);
        assertTrue(shown(main) instanceof TrackYourTaxiFragment);
        GoogleMap map = mapOf(shown(main));
        waitUntil("the car shows", () -> markersOn(map).size() == 1);
        LatLng first = markersOn(map).get(0).getPosition();
        // The camera starts on the car's first position; the next wait needs a later poll to move
        // the marker.
        assertEquals(first, map.getCameraPosition().target);
        waitUntil("the car moves", () -> !markersOn(map).get(0).getPosition().equals(first));

        // Its view made anew, as on coming back from the back stack: the new map shows the car,
        // polled by one loop.
        Fragment tracker = shown(main);
        // Detaching and attaching the same fragment destroys and makes its view again, with a new
        // map; its private runnableCode must then be queued once, not once for each view made.
        main.getSupportFragmentManager().beginTransaction().detach(tracker).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tracker).commitNow();
        GoogleMap newMap = mapOf(tracker);
        assertTrue(newMap != map);
        waitUntil("the car shows on the new map", () -> markersOn(newMap).size() == 1);
        assertEquals(1, queued(field(tracker, "runnableCode")));

        // Several: a list of them; tapping one opens its map.
        String second = bookedJob(TOWER_HILL, BAKER_STREET, 10);
        // A second active job, ten minutes ahead and from the Tower, now sits beside the first.
        openDrawer(main);
        // The shell's private jobId going back to null is taken as the end of the status refresh.
        waitUntil("the statuses are refreshed", () -> field(main, "jobId") == null);
        AppHarness.chooseFromDrawer(main, R.id.button_track_your_taxi);
        // With two active jobs, tracking shows a list of them instead of a single map.
        assertTrue(shown(main) instanceof TaxiHistoryFragment);
        RecyclerView list = main.findViewById(R.id.recyclerview_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is expected to be the later job; tapping it starts HistoryRateActivity, whose
        // tracking fragment gets the job id in its extra_data_job argument.
        click(row(list, 0).findViewById(R.id.layout_destination));
        Intent next = shadowOf(main).getNextStartedActivity();
        HistoryRateActivity tracking = Robolectric.buildActivity(HistoryRateActivity.class, next).setup().get();
        GoogleMap secondMap = mapOf(shown(tracking));
        assertEquals(second, ((TrackYourTaxiFragment) shown(tracking)).getArguments().getString("extra_data_job"));
        waitUntil("its car shows", () -> markersOn(secondMap).size() == 1);
    }

    @Test
    public void historyRefreshesStatusesCancelsAJobAndBooksItsTripAgain() throws Exception {
        AppHarness.logIn("Ivo Lund", "+442079460203");
        deviceAt(DOWNING_STREET);
        // Two jobs: yesterday's, expected completed, and tomorrow's from Baker Street, expected
        // still advanced and shown in row 0.
        bookedJob(DOWNING_STREET, TOWER_HILL, -24 * 60);
        String tomorrow = bookedJob(BAKER_STREET, TOWER_HILL, 24 * 60);
        MainActivity main = startBooking();
        AppHarness.chooseFromDrawer(main, R.id.button_your_taxi_history);
        assertTrue(shown(main) instanceof TaxiHistoryFragment);
        RecyclerView list = main.findViewById(R.id.recyclerview_list);

        // Newest first, statuses refreshed.
        waitUntil("the statuses are refreshed", () -> text(row(list, 0), R.id.texview_status).equals(main.getString(R.string.text_advanced)));
        assertEquals(main.getString(R.string.text_completed), text(row(list, 1), R.id.texview_status));
        assertTrue(text(row(list, 0), R.id.textveiw_pick_location).startsWith("221b Baker Street"));

        // Cancel the active one.
        click(row(list, 0).findViewById(R.id.texview_status));
        // Tapping the status reveals the row's cancel button; cancelling changes both the row and
        // the job kept in JobsTaxiSingleton.
        View cancel = row(list, 0).findViewById(R.id.button_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        waitUntil("the job is cancelled", () -> text(row(list, 0), R.id.texview_status).equals(main.getString(R.string.text_cancelled)));
        assertEquals(JobStatusType.CANCELLED, jobOf(tomorrow).getJobStatus());

        // Book its trip again: the summary of the same two addresses, then cash.
        click(row(list, 0).findViewById(R.id.textview_book));
        // Book again copies the cancelled job's two addresses into the order and opens the summary
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SummaryFragment);
        assertTrue(text(main, R.id.textveiw_pick_location).startsWith("221b Baker Street"));
        assertTrue(text(main, R.id.textveiw_dest_location).startsWith("1 Tower Hill"));
        waitUntil("the fare shows", () -> !text(main, R.id.textview_estimate).isEmpty());
        click(main.findViewById(R.id.button_cash));
        waitUntil("the booked screen opens", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(SummaryBookedActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The rebooked order gets a new id from the backend; both ids must be numeric, since
        // parseInt throws otherwise, and the new one must be larger.
        String again = OrderTaxiSingleton.getInstance().getOrderTaxiModel().getJob_id();
        assertTrue(Integer.parseInt(again) > Integer.parseInt(tomorrow));
    }

    @Test
    public void aCompletedJobsSummaryRatesTheDriverOnce() throws Exception {
        AppHarness.logIn("Jo Reyes", "+442079460204");
        deviceAt(DOWNING_STREET);
        String jobId = bookedJob(DOWNING_STREET, TOWER_HILL, -24 * 60);
        MainActivity main = startBooking();
        AppHarness.chooseFromDrawer(main, R.id.button_your_taxi_history);
        RecyclerView list = main.findViewById(R.id.recyclerview_list);
        // Only a completed job offers rating; yesterday's job is expected to reach that state once
        // statuses refresh.
        waitUntil("the job is completed", () -> text(row(list, 0), R.id.texview_status).equals(main.getString(R.string.text_completed)));
        click(row(list, 0).findViewById(R.id.layout_destination));
        Intent summaryIntent = shadowOf(main).getNextStartedActivity();
        HistoryRateActivity summary = Robolectric.buildActivity(HistoryRateActivity.class, summaryIntent).setup().get();

        assertTrue(text(summary, R.id.textveiw_pick_location).startsWith("10 Downing Street"));
        assertTrue(text(summary, R.id.textveiw_dest_location).startsWith("1 Tower Hill"));
        assertEquals(summary.getString(R.string.text_ref, jobId), text(summary, R.id.textview_job));
        RecyclerView comments = summary.findViewById(R.id.recycle_view_comments);
        // The preset comments arrive asynchronously and the adapter is set only then, with five of
        // them.
        waitUntil("the preset comments show", () -> comments.getAdapter() != null);
        assertEquals(5, comments.getAdapter().getItemCount());
        // Choosing a comment alone leaves Rate disabled; it turns enabled only once the star
        // rating is set.
        click(row(comments, 1));
        Button rate = summary.findViewById(R.id.button_rate);
        assertFalse(rate.isEnabled());
        ((RatingBar) summary.findViewById(R.id.rating_bar_driver)).setRating(4);
        assertTrue(rate.isEnabled());
        click(rate);
        // After the rating is sent, both rating sections are hidden and the job is kept as rated.
        waitUntil("the rating part is gone", () -> summary.findViewById(R.id.linear_layout_3).getVisibility() == View.GONE);
        assertEquals(View.GONE, summary.findViewById(R.id.linear_layout_2).getVisibility());
        assertTrue(jobOf(jobId).isRated());

        // The stand-in took it, once.
        String[] again = new String[1];
        // Rating the same job again through the app's client must be refused with this message;
        // the callback stores either the refusal text or a marker for success.
        new TaxiApiCalls().rateDriver(mApp, new RateDriverRequestModel(jobId, "5", null), new ServiceCallback<RateDriverResponseModel>() {
            @Override
            public void success(RateDriverResponseModel data, String stringResponse) {
                again[0] = "rated";
            }

            @Override
            public void failure(String errorMessage) {
                again[0] = errorMessage;
            }
        });
        waitUntil("the second rating is answered", () -> again[0] != null);
        assertEquals("This trip has already been rated", again[0]);

        // Opened again from the history, the summary has no rating part.
        click(row(list, 0).findViewById(R.id.layout_destination));
        // A summary opened again for the rated job shows no rating section.
        HistoryRateActivity reopened = Robolectric.buildActivity(HistoryRateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, reopened.findViewById(R.id.linear_layout_3).getVisibility());
    }

    @Test
    public void aRatingAnsweredAfterTheSummaryIsClosedIsKept() throws Exception {
        AppHarness.logIn("Ola Finch", "+442079460208");
        deviceAt(DOWNING_STREET);
        String jobId = bookedJob(DOWNING_STREET, TOWER_HILL, -24 * 60);
        // The job is marked completed locally and the rating screen built straight from
        // SummaryRateFragment's intent, skipping the history list.
        Intent intent = SummaryRateFragment.getInstance(mApp, jobOf(jobId).setJobStatus(JobStatusType.COMPLETED));
        ActivityController<HistoryRateActivity> summary = Robolectric.buildActivity(HistoryRateActivity.class, intent).setup();
        ((RatingBar) summary.get().findViewById(R.id.rating_bar_driver)).setRating(4);
        summary.get().findViewById(R.id.button_rate).performClick();
        // The activity is destroyed right after Rate is pressed; the answer arriving later must
        // still mark the job rated in JobsTaxiSingleton.
        summary.pause().stop().destroy();
        waitUntil("the job is kept as rated", () -> jobOf(jobId).isRated());
    }

    @Test
    public void confirmedAddressesAreOfferedUnderRecentOnBothMaps() throws Exception {
        AppHarness.logIn("Kit Vale", "+442079460205");
        deviceAt(DOWNING_STREET);
        MainActivity main = startBooking();
        waitUntil("the pick-up address shows", () -> text(main, R.id.autotextview_current_address).startsWith("10 Downing Street"));
        confirmPin(main, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once confirmed, the pick-up is offered on the destination screen as the recent place,
        // written with its postcode.
        assertEquals("10 Downing Street, London, SW1A 2AA, United Kingdom", text(main, R.id.textview_recent_location));

        // The user drags the destination map to the Tower.
        GoogleMap destinationMap = mapOf(shown(main));
        waitUntil("the destination map is at the device", () -> at(destinationMap, DOWNING_STREET));
        // A point the geocoder can't name leaves nothing to confirm.
        GeocoderShadow.use();
        // The first move comes with the table empty; moving again to the same point after the
        // table is filled asks for a fresh lookup, which now names the Tower.
        destinationMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(TOWER_HILL.getLatitude(), TOWER_HILL.getLongitude())));
        waitUntil("the address is emptied", () -> text(main, R.id.autotextview_current_address).isEmpty());
        click(main.findViewById(R.id.imageview_marker));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ConfirmNoDialog"));
        GeocoderShadow.use(DOWNING_STREET, BAKER_STREET, TOWER_HILL);
        destinationMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(TOWER_HILL.getLatitude(), TOWER_HILL.getLongitude())));
        waitUntil("the Tower's address shows", () -> text(main, R.id.autotextview_current_address).startsWith("1 Tower Hill"));
        confirmPin(main, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof SummaryFragment);

        // A new booking: both under "recent", newest first; one taken moves the map there.
        AppHarness.chooseFromDrawer(main, R.id.button_book_a_taxi);
        // Book a taxi starts a new pick-up screen; its recent line shows the newest confirmed
        // place, the Tower.
        GoogleMap map = mapOf(shown(main));
        waitUntil("the pick-up address shows", () -> text(main, R.id.autotextview_current_address).startsWith("10 Downing Street"));
        assertEquals("1 Tower Hill, London, EC3N 4AB, United Kingdom", text(main, R.id.textview_recent_location));
        click(main.findViewById(R.id.button_recent));
        // Two places are offered, newest first: the Tower in row 0 and Downing Street in row 1;
        // choosing the first moves the map there.
        RecyclerView recent = dialog(main, "LocationsDialogFragment").findViewById(R.id.recycler_view_locations);
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals("10 Downing Street, London, SW1A 2AA, United Kingdom", text(row(recent, 1), R.id.textview_item));
        click(row(recent, 0));
        waitUntil("the map moves to the Tower", () -> at(map, TOWER_HILL));
        waitUntil("its address shows", () -> text(main, R.id.autotextview_current_address).startsWith("1 Tower Hill"));
    }

    @Test
    public void carsComeBackOnTheMapAfterAFailedPoll() throws Exception {
        AppHarness.logIn("Lea Moor", "+442079460206");
        deviceAt(DOWNING_STREET);
        MainActivity main = startBooking();
        GoogleMap map = mapOf(shown(main));
        waitUntil("the cars show", () -> markersOn(map).size() == 8);

        // Binding port 0 takes a free loopback port, and closing the socket leaves nothing
        // listening on it, so requests sent there fail.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the app's API URL property at that port makes the next car poll fail; the
        // finally block points the app back at the backend even if the wait fails, so later tests
        // do not keep the dead port.
        System.setProperty(BackendServer.API_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/taxiapp/api/v1/");
        try {
            waitUntil("a failed poll clears the map", () -> markersOn(map).isEmpty());
        } finally {
            AppHarness.backend().pointTheAppHere();
        }
        // The next poll that succeeds puts all eight cars back on the map.
        waitUntil("the cars come back", () -> markersOn(map).size() == 8);

        // Cars that a later answer no longer has leave the map.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.8, -0.13)));
        // The camera moves well north of Downing Street; the next answer has no cars near there,
        // so every marker it lacks is removed.
        waitUntil("the cars far from the pin leave the map", () -> markersOn(map).isEmpty());
    }
}
