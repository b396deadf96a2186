/*
 * Runs the app's account flows under Robolectric against the BackendServer that AppHarness starts.
 * Each test builds activities, types into fields by id and presses buttons. It then waits on the
 * main looper for a toast, a fragment swap or the activity finishing, and checks both the screen
 * and the backend's records of users and of the PINs it sent. AppHarness.logIn puts a user in the
 * backend and in the app's stored login before a launch; without it, a launch stays on the
 * authentication screen. Tests that get backend answers use waitUntil, because the answers are
 * handled on the main looper.
 */
package com.synerex.marandyguide;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.synerex.marandyguide.activities.AuthenticationActivity;
import com.synerex.marandyguide.activities.ChangePinActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.fragments.ConfirmPinFragment;
import com.synerex.marandyguide.fragments.ForgotPinFragment;
import com.synerex.marandyguide.fragments.LocationFragment;
import com.synerex.marandyguide.fragments.LoginFragment;
import com.synerex.marandyguide.fragments.SignUpFragment;
import com.synerex.marandyguide.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

import static com.synerex.marandyguide.AppHarness.backend;
import static com.synerex.marandyguide.AppHarness.lastToast;
import static com.synerex.marandyguide.AppHarness.release;
import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the app's launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Calls backend() before building, so the server is up and the app is pointed at it before
     * setup() runs create, start and resume.
     */
    private AuthenticationActivity launch() {
        backend();
        return Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    /**
     * The fragment now in R.id.container, the slot the authentication screens are swapped into;
     * null while none is there.
     */
    private static Fragment shown(AuthenticationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void type(AuthenticationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The log-in button is pressed with release (a lifted finger) rather than performClick, as the
     * harness does for ProgressButton presses.
     */
    private static void logInWith(AuthenticationActivity activity, String tel, String pin) {
        type(activity, R.id.edittext_mobile_number, tel);
        type(activity, R.id.edittext_pin, pin);
        release(activity.findViewById(R.id.button_log_in));
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call uses up one
     * started intent. The intent is answered only if it targets MainActivity, otherwise null; a
     * second call sees the next intent, not the same one.
     */
    private static Intent startedMain(AuthenticationActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName()) ? next : null;
    }

    @Test
    public void aLoggedInUserStartsAtBookingATaxi() {
        AppHarness.logIn("Ann Lee", "+442079460101");
        AuthenticationActivity activity = launch();
        Intent next = startedMain(activity);
        assertNotNull(next);
        // Bundle has no value equality, so the extras are compared through their text form against
        // the intent MainActivity itself builds for the Book a Taxi menu.
        assertEquals(MainActivity.getMenuBookATaxiIntentInstance(activity).getExtras().toString(), next.getExtras().toString());
        // The launcher closes itself once it has forwarded a logged-in user.
        assertTrue(activity.isFinishing());

        // Building MainActivity from the captured intent checks that the intent really opens the
        // taxi booking's LocationFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LocationFragment);
    }

    @Test
    public void mainActivityAsksForTheLocationPermission() {
        AppHarness.logIn("Hal Fir", "+442079460108");
        // A menu option that opens no fragment, so the request seen is MainActivity's own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("openMenuOption", 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The shadow records each requestPermissions call; this is the latest one, and index 0 is
        // the first permission asked in it.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
    }

    @Test
    public void signUpThenConfirmTheSmsPin() {
        String tel = "+442079460102";
        AuthenticationActivity activity = launch();
        activity.findViewById(R.id.button_not_registered).performClick();
        // The click's fragment transaction is posted, so the looper is run before the sign-up
        // fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.edittext_name, "Bea Hill");
        type(activity, R.id.edittext_mobile_number, tel);
        release(activity.findViewById(R.id.button_sign_up));
        waitUntil("the PIN is asked", () -> shown(activity) instanceof ConfirmPinFragment);
        // The PIN the backend recorded as sent by SMS for this number, read before the resend so
        // the two can be compared.
        String firstPin = backend().getSentPin(tel);

        activity.findViewById(R.id.button_resend_pin).performClick();
        waitUntil("the resend is confirmed", () -> activity.getString(R.string.success_pin_sent_via_sms).equals(lastToast()));
        String pin = backend().getSentPin(tel);

        // A PIN that must be refused. If the resend gave a new PIN, the first one is typed (say
        // 1111 then 2222: types 1111). If it gave the same one, an "x" prefix makes it wrong (3333
        // both times: types x3333).
        type(activity, R.id.edittext_pin_number, pin.equals(firstPin) ? "x" + pin : firstPin);
        TextView confirm = activity.findViewById(R.id.button_confirm_reset);
        confirm.performClick();
        waitUntil("a wrong PIN is refused", () -> "Wrong PIN".equals(lastToast()));
        // A refused PIN starts nothing.
        assertNull(startedMain(activity));

        type(activity, R.id.edittext_pin_number, pin);
        confirm.performClick();
        // Finishing only shows that the app moved on; the next line checks that the move was to
        // MainActivity.
        waitUntil("MainActivity starts", () -> activity.isFinishing());
        assertNotNull(startedMain(activity));
        // The app's stored login, read back: logged in and named as typed at sign-up.
        UserUtils user = new UserUtils(activity);
        assertTrue(user.isLoggedIn());
        assertEquals("Bea Hill", user.getUsername());
    }

    @Test
    public void signingUpWithATakenNumberShowsTheServersMessage() {
        // The number is registered before launch, so the sign-up below clashes with it.
        backend().addUser("Cal Oak", "+442079460103");
        AuthenticationActivity activity = launch();
        activity.findViewById(R.id.button_not_registered).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.edittext_name, "Someone Else");
        type(activity, R.id.edittext_mobile_number, "+442079460103");
        release(activity.findViewById(R.id.button_sign_up));
        waitUntil("the error shows", () -> "This mobile number is already registered".equals(lastToast()));
        // The PIN screen is not reached when sign-up is refused.
        assertFalse(shown(activity) instanceof ConfirmPinFragment);
    }

    @Test
    public void logInGreetsTheUserAndAWrongPinIsRefused() {
        BackendServer.User user = backend().addUser("Dan Ash", "+442079460104");
        user.pin = "4321";
        AuthenticationActivity activity = launch();

        logInWith(activity, user.tel, "1111");
        waitUntil("the error shows", () -> "Wrong PIN".equals(lastToast()));
        // The log-in form is still in place after the refusal.
        assertNotNull(((LoginFragment) shown(activity)).getView().findViewById(R.id.button_log_in));
        assertNull(startedMain(activity));
        // A refused log-in stores no login.
        assertFalse(new UserUtils(activity).isLoggedIn());

        logInWith(activity, user.tel, "4321");
        waitUntil("MainActivity starts", () -> activity.isFinishing());
        Intent main = startedMain(activity);
        assertNotNull(main);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The greeting is the text_hi string followed by a comma, a space and the name, read from
        // the drawer of the MainActivity the log-in started.
        assertEquals(activity.getString(R.string.text_hi) + ", Dan Ash",
                ((TextView) mainActivity.findViewById(R.id.textview_username)).getText().toString());
    }

    @Test
    public void answersThatComeAfterTheUserLeftTheScreenAreTakenCalmly() {
        BackendServer.User user = backend().addUser("Ida Finch", "+442079460109");
        user.pin = AppHarness.PIN;
        // The controller is kept, unlike in launch, so the activity can be paused, stopped and
        // restarted below.
        ActivityController<AuthenticationActivity> controller = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AuthenticationActivity activity = controller.get();
        // Logging in, the user turns to sign-up before the answer: the login is kept.
        synchronized (backend()) {
            // Both steps in this block run while this thread holds the backend object's monitor;
            // the answer is only waited for after the block, with waitUntil.
            logInWith(activity, user.tel, AppHarness.PIN);
            // The looper runs so the log-in's posted work is done before the switch to sign-up is
            // clicked.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.button_not_registered).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The login is saved although the log-in screen is gone, and the sign-up screen the user
        // chose stays in front.
        waitUntil("the login is kept", () -> new UserUtils(activity).isLoggedIn());
        assertTrue(shown(activity) instanceof SignUpFragment);

        // Signing up, the app goes to the background before the answer: the PIN is asked on return.
        type(activity, R.id.edittext_name, "Joe Finch");
        type(activity, R.id.edittext_mobile_number, "+442079460110");
        synchronized (backend()) {
            release(activity.findViewById(R.id.button_sign_up));
            // The activity is paused and stopped before the monitor is let go, so the sign-up
            // answer reaches a stopped activity. The wait below still expects the PIN fragment to
            // be put in place.
            controller.pause().stop();
        }
        waitUntil("the PIN screen is ready", () -> shown(activity) instanceof ConfirmPinFragment);
        // Back in front, the PIN field can be found, so the fragment's view is attached.
        controller.start().resume();
        assertNotNull(activity.findViewById(R.id.edittext_pin_number));
    }

    @Test
    public void aForgottenPinIsSentAgainAndWorksForTheNextLogin() {
        BackendServer.User user = backend().addUser("Eve Day", "+442079460105");
        user.pin = "5555";
        AuthenticationActivity activity = launch();
        type(activity, R.id.edittext_mobile_number, user.tel);
        // The number is typed only on the log-in form; on the forgot screen confirm is pressed
        // without typing it again, so it has to carry over.
        activity.findViewById(R.id.button_forgotten_pin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ForgotPinFragment);
        activity.findViewById(R.id.button_confirm_reset).performClick();
        waitUntil("back at the login", () -> shown(activity) instanceof LoginFragment);
        // The backend's record of the newly sent PIN, used below as the user would use the SMS.
        String sent = backend().getSentPin(user.tel);
        assertNotNull(sent);

        logInWith(activity, user.tel, sent);
        waitUntil("MainActivity starts", () -> activity.isFinishing());
        assertNotNull(startedMain(activity));
    }

    @Test
    public void changePinChecksTheOldPinAndTheNewOneWorks() {
        // logIn restarts the app's singletons, registers the user with PIN 1234 and marks the app
        // as logged in before the activity is built.
        BackendServer.User user = AppHarness.logIn("Fay Elm", "+442079460106");
        ChangePinActivity activity = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        TextView confirm = activity.findViewById(R.id.button_confirm_reset);

        // New and confirm PINs differ, and the toast is checked at once without waitUntil, so the
        // mismatch is refused on the click itself.
        fill(activity, "1234", "6789", "6780");
        confirm.performClick();
        assertEquals(activity.getString(R.string.error_confirm_pin_mismatch), lastToast());

        fill(activity, "0000", "6789", "6789");
        confirm.performClick();
        waitUntil("the old PIN is refused", () -> "Wrong old PIN".equals(lastToast()));
        // A refused old PIN leaves the backend's PIN at 1234.
        assertEquals(AppHarness.PIN, user.pin);

        fill(activity, AppHarness.PIN, "6789", "6789");
        confirm.performClick();
        waitUntil("the PIN is changed", () -> activity.isFinishing());
        // Only the accepted change updates the backend's record to the new PIN.
        assertEquals("6789", user.pin);
    }

    private static void fill(ChangePinActivity activity, String oldPin, String newPin, String confirmPin) {
        ((EditText) activity.findViewById(R.id.edittext_old_pin)).setText(oldPin);
        ((EditText) activity.findViewById(R.id.edittext_new_pin)).setText(newPin);
        ((EditText) activity.findViewById(R.id.edittext_confirm_pin)).setText(confirmPin);
    }

    @Test
    public void logOutFromTheDrawerGoesBackToTheLogin() {
        AppHarness.logIn("Gil Yew", "+442079460107");
        // Built without an intent, so no menu option is passed in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer is opened, the log-out item tapped and the drawer closed, all without
        // animation.
        AppHarness.chooseFromDrawer(main, R.id.button_log_out);
        waitUntil("the app logs out", () -> main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears the stored login.
        assertFalse(new UserUtils(RuntimeEnvironment.getApplication()).isLoggedIn());

        AuthenticationActivity again = launch();
        // With the login cleared, a new launch stays on the log-in form instead of forwarding to
        // MainActivity.
        assertTrue(shown(again) instanceof LoginFragment);
    }
}
