package com.synerex.marandyguide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.singleton.JobsTaxiSingleton;
import com.synerex.marandyguide.singleton.LocationsSingleton;
import com.synerex.marandyguide.singleton.OrderRestaurantSingleton;
import com.synerex.marandyguide.singleton.OrderTaxiSingleton;
import com.synerex.marandyguide.singleton.PaymentSingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;
import com.synerex.marandyguide.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in, a logged-in user, and waiting for the app's answers. */
public final class AppHarness {

    public static final String PIN = "1234";

    private static BackendServer sBackend;

    private AppHarness() {
    }

    /** The backend stand-in, started once, with the app pointed at it. */
    public static synchronized BackendServer backend() {
        try {
            if (sBackend == null) {
                sBackend = BackendServer.start();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        sBackend.pointTheAppHere();
        return sBackend;
    }

    /**
     * A new start of the app's process: its singletons are made anew (what they stored in
     * preferences stays) and clicks are taken again (ButterKnife's debouncing is static).
     * Robolectric keeps static fields from one test to the next.
     */
    public static void restartApp() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (Class<?> singleton : new Class<?>[] {CharitySingleton.class, JobsTaxiSingleton.class, LocationsSingleton.class,
                OrderRestaurantSingleton.class, OrderTaxiSingleton.class, PaymentSingleton.class, TokenIdSingleton.class}) {
            try {
                Field instance = singleton.getDeclaredField("mInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user the backend knows, with PIN 1234, and the app (started anew) logged in as that user. */
    public static BackendServer.User logIn(String username, String tel) {
        restartApp();
        BackendServer.User user = backend().addUser(username, tel);
        user.pin = PIN;
        Context context = RuntimeEnvironment.getApplication();
        UserUtils userUtils = new UserUtils(context);
        userUtils.setTelNumber(tel);
        userUtils.setTokenId(user.userID);
        userUtils.setUsername(username);
        userUtils.setLoggedIn(true);
        return user;
    }

    /** A finger lifted from the view: how a ProgressButton is pressed (it answers touch, not performClick). */
    public static void release(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Opens MainActivity's drawer, taps the item and lets the drawer close. Robolectric draws no
     * frames, so the drawer's slide is finished without animation; its listeners run as on a device.
     */
    public static void chooseFromDrawer(Activity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.navigation_view).findViewById(itemId).performClick();
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of that class the activity started (permission requests and others skipped), or null. */
    public static Intent started(Activity activity, Class<? extends Activity> started) {
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(started.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The text of the last toast (Utils.showNotificationSuccess/Error). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** The device is at the point, with location permission and a provider on. */
    public static void deviceAt(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Runs the main looper until the condition holds (the app's calls answer there), or fails after
     * 10 s. Its clock moves 10 ms a turn, so animations and delayed posts run, and polls stay bounded.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting until " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
