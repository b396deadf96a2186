/*
 * Opens the shared payment dialog over a host fragment in MainActivity and checks what reaches the
 * host through onActivityResult. The open helper logs in, optionally saves a card, builds the
 * activity, adds the checkout fragment with commitNow, targets it from the dialog, shows the
 * dialog and idles the looper. Tapping a saved card gives RESULT_OK with a token, and having no
 * card starts the card form first. Tapping cancel gives RESULT_CANCELED with no token. Card tokens
 * arrive asynchronously, so those tests wait on the host's result code.
 */
package com.synerex.marandyguide.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.stripe.android.model.Card;
import com.synerex.marandyguide.AppHarness;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.activities.AddCreditCardActivity;
import com.synerex.marandyguide.activities.MainActivity;
import com.synerex.marandyguide.singleton.PaymentSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.synerex.marandyguide.AppHarness.lastToast;
import static com.synerex.marandyguide.AppHarness.started;
import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared "how to pay" dialog, opened over a checkout as the taxi, food and charity screens do. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTypeDialogFragmentTest {

    /**
     * This request code ties setTargetFragment to the check in onActivityResult; results carrying
     * any other code are ignored.
     */
    private static final int REQUEST_PAY = 7;

    /** The screen that opens the dialog and gets its answer. */
    public static class Checkout extends Fragment {
        /**
         * Boxed so that null means the dialog has not answered yet.
         */
        Integer mResultCode;
        String mToken;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_PAY) {
                mResultCode = resultCode;
                mToken = data.getStringExtra(PaymentTypeDialogFragment.EXTRA_TOKEN);
            }
        }
    }

    private MainActivity mMain;
    private Checkout mCheckout;
    private PaymentTypeDialogFragment mDialog;

    private void open(String amount, Card savedCard) {
        AppHarness.logIn("Ned Oak", "+442079460401");
        if (savedCard != null) {
            // The card is saved before MainActivity is built, so the payment singleton already
            // holds it when the dialog opens.
            PaymentSingleton.getInstance(RuntimeEnvironment.getApplication()).addCard(RuntimeEnvironment.getApplication(), savedCard);
        }
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mCheckout = new Checkout();
        // commitNow attaches the host at once, so it is in the fragment manager before the dialog
        // targets it.
        mMain.getSupportFragmentManager().beginTransaction().add(mCheckout, "checkout").commitNow();
        mDialog = PaymentTypeDialogFragment.newInstance(amount);
        mDialog.setTargetFragment(mCheckout, REQUEST_PAY);
        mDialog.show(mMain.getSupportFragmentManager(), "pay");
        // Idling lets the dialog create its view, so getView is not null in the checks that
        // follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        mDialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSavedCardReturnsATokenAndGooglePayIsUnavailable() {
        open("12.50", new Card("4242424242424242", 12, 40, "123"));

        // The amount "12.50" is shown with a pound sign in front.
        assertEquals("£12.50", ((TextView) mDialog.getView().findViewById(R.id.textview_fee_amount)).getText().toString());
        // The Google Pay button is disabled and an error toast is shown as the dialog opens.
        assertFalse(mDialog.getView().findViewById(R.id.button_android_pay).isEnabled());
        assertEquals(mMain.getString(R.string.error_pay_with_google), lastToast());

        tap(R.id.button_credit_card);
        // Tokenising the card does not finish within the click, so the host's result is awaited.
        waitUntil("the card is tokenised", () -> mCheckout.mResultCode != null);
        assertEquals(Activity.RESULT_OK, (int) mCheckout.mResultCode);
        assertTrue(mCheckout.mToken.startsWith("tok_"));
    }

    @Test
    public void withoutACardTheCardFormOpensFirstThenPaymentGoesOn() {
        open("8.00", null);
        tap(R.id.button_credit_card);
        // With no saved card, the credit-card tap starts AddCreditCardActivity instead of
        // returning a result.
        Intent form = started(mMain, AddCreditCardActivity.class);
        assertNotNull(form);
        assertTrue(mCheckout.mResultCode == null);

        // The card is saved as the form would save it, then RESULT_OK is fed back, so the dialog
        // goes on to tokenise the new card.
        PaymentSingleton.getInstance(mMain).addCard(mMain, new Card("5555555555554444", 1, 39, "321"));
        shadowOf(mMain).receiveResult(form, Activity.RESULT_OK, null);
        waitUntil("the new card is tokenised", () -> mCheckout.mResultCode != null);
        assertTrue(mCheckout.mToken.startsWith("tok_"));
    }

    @Test
    public void cancelReturnsNothing() {
        open("3.20", null);
        tap(R.id.button_cancel);
        // Cancel answers within the tap and its looper idle, with no waiting.
        assertEquals(Activity.RESULT_CANCELED, (int) mCheckout.mResultCode);
        assertTrue(mCheckout.mToken == null);
    }
}
