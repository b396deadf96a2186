/*
 * Runs the profile and payments screens end to end under Robolectric, with every Geocoder
 * answering from GeocoderShadow's table. The profile test picks a home address on the map in
 * PickLocationActivity, types a door number through ConfirmDoor, hands the picker's result back to
 * MainActivity by hand, and checks that the place outlasts AppHarness.restartApp and goes away
 * when swiped and deleted. The payment tests fill AddCreditCardActivity through cardForm, expect a
 * toast for each rejected field, then open a fresh form that shows the stored card masked and
 * offers to delete it.
 */
package com.synerex.marandyguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.stripe.android.model.Card;
import com.synerex.marandyguide.activities.AddCreditCardActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.activities.PickLocationActivity;
import com.synerex.marandyguide.singleton.LocationsSingleton;
import com.synerex.marandyguide.singleton.PaymentSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.synerex.marandyguide.AppHarness.chooseFromDrawer;
import static com.synerex.marandyguide.AppHarness.lastToast;
import static com.synerex.marandyguide.AppHarness.started;
import static com.synerex.marandyguide.AppHarness.waitUntil;
import static com.synerex.marandyguide.MainShellJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile with saved places, payments with the card form, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class ProfilePaymentsJobsTest {

    @Test
    public void profileAddsAHomeAddressFromTheMapAndDeletesItBySwipe() {
        // The geocoder table holds only this address, and the device is put at the same point, so
        // the picker's map opens with Baker Street under the pin.
        AppHarness.logIn("Lou Moss", "+442079460301");
        android.location.Address bakerStreet = GeocoderShadow.address(null, "221", "Baker Street", "NW1 6XE", 51.5238, -0.1586);
        GeocoderShadow.use(bakerStreet);
        AppHarness.deviceAt(51.5238, -0.1586);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseFromDrawer(main, R.id.button_profile);
        assertEquals("Lou Moss", ((TextView) main.findViewById(R.id.textview_username)).getText().toString());

        // The button starts PickLocationActivity for a result; Robolectric only records the
        // intent, which is then built into a real activity.
        main.findViewById(R.id.button_add_home_location).performClick();
        Intent pick = started(main, PickLocationActivity.class);
        PickLocationActivity picker = Robolectric.buildActivity(PickLocationActivity.class, pick).setup().get();
        EditText address = picker.findViewById(R.id.autotextview_current_address);
        // The address is looked up asynchronously after the map settles, so the field is polled
        // until it names the street.
        waitUntil("the map shows the address under the pin", () -> address.getText().toString().contains("Baker Street"));
        // A point the geocoder can't name leaves nothing to confirm.
        GoogleMap map = TaxiJobsTest.mapOf(picker.getSupportFragmentManager().findFragmentById(R.id.container));
        // An empty table makes every lookup return no addresses; moving the camera asks for a new
        // lookup at the new point.
        GeocoderShadow.use();
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.6, -0.2)));
        waitUntil("the address is emptied", () -> address.getText().toString().isEmpty());
        picker.findViewById(R.id.imageview_marker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was idled first, so a missing dialog here means none was opened, not that its
        // transaction was still queued.
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("ConfirmNoDialog"));
        // The table is filled again and the camera moved back, so the pin names the address again
        // before it is confirmed.
        GeocoderShadow.use(bakerStreet);
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(51.5238, -0.1586)));
        waitUntil("the address shows again", () -> address.getText().toString().contains("Baker Street"));
        picker.findViewById(R.id.imageview_marker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The door number typed replaces the geocoder's street number "221", as the listed row
        // below shows with "221B".
        ConfirmDoor.in(picker, "221B");
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver results between activities: the picker's result code and
        // data are handed to MainActivity by hand, then the looper is idled so the home list
        // updates.
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView homes = main.findViewById(R.id.recycle_view_home_locations);
        waitUntil("the address is listed", () -> rows(homes).size() == 1);
        assertTrue(rows(homes).get(0).contains("221B Baker Street, London, NW1 6XE"));
        // The home list is read again after AppHarness.restartApp, so the door number is checked
        // as kept across a restart.
        AppHarness.restartApp();
        assertEquals("221B", LocationsSingleton.getInstance(main).getHomeLocations().get(0).getStreetNumber());

        ((SwipeRevealLayout) homes.getChildAt(0).findViewById(R.id.swipe_layout)).open(false);
        // The swipe layout is opened without animation so its hidden delete button can be clicked;
        // the row leaves the list, and the restart check below shows the stored place is gone too.
        homes.getChildAt(0).findViewById(R.id.button_cancel).performClick();
        waitUntil("the row is gone", () -> rows(homes).isEmpty());
        AppHarness.restartApp();
        assertTrue(LocationsSingleton.getInstance(main).getHomeLocations().isEmpty());
    }

    /** The door-number dialog that confirming a pin opens. */
    static final class ConfirmDoor {
        /**
         * Finds the door-number dialog by its tag, types the number and presses OK. The caller
         * must have idled the looper after tapping the pin, or findFragmentByTag returns null and
         * the call throws.
         */
        static void in(Activity activity, String door) {
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                    ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("ConfirmNoDialog");
            ((EditText) dialog.getDialog().findViewById(R.id.edittext_door_no)).setText(door);
            dialog.getDialog().findViewById(R.id.button_ok).performClick();
            // Idling lets the work that OK queues run before the caller checks whether the picker
            // is finishing.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Each call builds a new form, fills the three fields, presses confirm and idles; the caller
     * reads the outcome from the last toast or from the activity returned.
     */
    private static AddCreditCardActivity cardForm(String number, String expiry, String cvc) {
        AddCreditCardActivity form = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edittext_card_number)).setText(number);
        ((EditText) form.findViewById(R.id.edittext_exp_date)).setText(expiry);
        ((EditText) form.findViewById(R.id.edittext_cvv)).setText(cvc);
        form.findViewById(R.id.button_confirm_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void paymentsSavesACheckedCardShowsItMaskedAndDeletesIt() {
        AppHarness.logIn("May North", "+442079460302");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        chooseFromDrawer(main, R.id.button_payments);
        main.findViewById(R.id.button_add_credit_card).performClick();
        assertNotNull(started(main, AddCreditCardActivity.class));

        // Each rejected form changes one field of the accepted card: the last digit of the number,
        // a month of 13, then a two-digit code. After all three, no card is stored.
        cardForm("4242424242424241", "12/40", "123");
        assertEquals(main.getString(R.string.invalid_card_number), lastToast());
        cardForm("4242424242424242", "13/40", "123");
        assertEquals(main.getString(R.string.error_invalid_exp_date), lastToast());
        cardForm("4242424242424242", "12/40", "12");
        assertEquals(main.getString(R.string.error_invalid_cvv), lastToast());
        assertNull(PaymentSingleton.getInstance(main).getCard());

        // Only the form that passes every check finishes, with RESULT_OK.
        AddCreditCardActivity saved = cardForm("4242424242424242", "12/40", "123");
        assertTrue(saved.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());

        AppHarness.restartApp();
        // A form opened while a card is stored shows it masked, keeping the last four digits and
        // the expiry, and its button turns into delete; pressing it finishes the form and clears
        // the card.
        AddCreditCardActivity shown = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        assertEquals("xxxx-xxxx-xxxx-4242", ((EditText) shown.findViewById(R.id.edittext_card_number)).getText().toString());
        assertEquals("12/40", ((EditText) shown.findViewById(R.id.edittext_exp_date)).getText().toString());
        TextView button = shown.findViewById(R.id.button_confirm_reset);
        assertEquals(shown.getString(R.string.button_delete), button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isFinishing());
        assertNull(PaymentSingleton.getInstance(shown).getCard());
    }

    @Test
    public void anAmericanExpressCardIsMaskedInItsOwnGroups() {
        AppHarness.logIn("Olive Pine", "+442079460303");
        // The card is stored directly, without the form. Its 15 digits are expected in groups of
        // 4, 7 and 4, with only the last three shown.
        PaymentSingleton.getInstance(RuntimeEnvironment.getApplication())
                .addCard(RuntimeEnvironment.getApplication(), new Card("378282246310005", 6, 41, "1234"));
        AddCreditCardActivity shown = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        assertEquals("xxxx-xxxxxxx-x005", ((EditText) shown.findViewById(R.id.edittext_card_number)).getText().toString());
    }
}
