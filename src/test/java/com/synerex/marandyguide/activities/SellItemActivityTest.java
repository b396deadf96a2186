/*
 * Drives the sell form through its checks one field at a time. Each step fills in one more field,
 * taps confirm, drains the main looper and compares the latest toast with the expected error
 * string. The form helper stores the city on the shared token singleton before building the
 * activity, so each form sees the city chosen for it. The last case shows the photo check comes
 * after all the others and that no upload dialog is shown.
 */
package com.synerex.marandyguide.activities;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.aigestudio.wheelpicker.WheelPicker;
import com.synerex.marandyguide.AppHarness;
import com.synerex.marandyguide.R;
import com.synerex.marandyguide.singleton.CharitySingleton;
import com.synerex.marandyguide.singleton.TokenIdSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import static com.synerex.marandyguide.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The sell form's checks: each missing part is refused in turn, and nothing is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SellItemActivityTest {

    /**
     * The city must be set on TokenIdSingleton before setup, because the activity is built and
     * started in one call; the postcode and categories travel in the intent from getInstance.
     */
    private static SellItemActivity form(String cityID, String postcode, ArrayList<String> categories) {
        TokenIdSingleton.getInstance().setCityID(cityID);
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SellItemActivity.class, SellItemActivity.getInstance(context, postcode, categories))
                .setup().get();
    }

    private static String sell(SellItemActivity form) {
        form.findViewById(R.id.button_confirm_reset).performClick();
        // Idling the main looper runs work the click posted, so the toast exists before lastToast
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return AppHarness.lastToast();
    }

    private static void type(SellItemActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void eachMissingPartIsRefusedInTurn() {
        AppHarness.logIn("Quin Ash", "+442079460911");
        CharitySingleton.getInstance().clear();
        // A null postcode and an empty category list mean the first refusal is about the postcode.
        SellItemActivity noCategories = form("1", null, new ArrayList<String>());
        assertEquals(noCategories.getString(R.string.error_enter_postcode), sell(noCategories));
        type(noCategories, R.id.edittext_post_code, "N1 9GU");
        assertEquals(noCategories.getString(R.string.error_enter_title), sell(noCategories));
        type(noCategories, R.id.edittext_title, "Lamp");
        // Three spaces still count as no description, so the check trims or looks for blank text,
        // not just an empty string.
        type(noCategories, R.id.edittext_description, "   ");
        assertEquals(noCategories.getString(R.string.error_enter_description), sell(noCategories));
        type(noCategories, R.id.edittext_description, "Brass.");
        // With every text field filled, only the empty category list is left to refuse.
        assertEquals(noCategories.getString(R.string.error_pick_category), sell(noCategories));

        // A city with no charities leaves the charity wheel empty.
        SellItemActivity noCharities = form("3", "N1 9GU", new ArrayList<>(Collections.singletonList("Home")));
        type(noCharities, R.id.edittext_title, "Lamp");
        type(noCharities, R.id.edittext_description, "Brass.");
        assertEquals(noCharities.getString(R.string.error_pick_charity), sell(noCharities));

        // City "1" has charities, unlike "3" above, so once the wheel is filled only the missing
        // photo remains.
        SellItemActivity noPhoto = form("1", "N1 9GU", new ArrayList<>(Collections.singletonList("Home")));
        WheelPicker charities = noPhoto.findViewById(R.id.wheelpicker_charity);
        // Charities reach the wheel later than setup; reading too early would give the charity
        // error instead of the image one.
        waitUntil("the charities are offered", () -> !charities.getData().isEmpty());
        type(noPhoto, R.id.edittext_title, "Lamp");
        type(noPhoto, R.id.edittext_description, "Brass.");
        assertEquals(noPhoto.getString(R.string.error_add_at_least_one_image), sell(noPhoto));
        // No fragment with this tag means the form stopped at the check and never opened the
        // upload dialog.
        assertNull(noPhoto.getSupportFragmentManager().findFragmentByTag("SellItemDialogFragment"));
    }
}
