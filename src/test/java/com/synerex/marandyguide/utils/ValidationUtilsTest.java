/*
 * Robolectric tests of ValidationUtils. They check phone parsing from an EditText, which gives the
 * validity, a formatted number and a region, and the expiry-date format check.
 */
package com.synerex.marandyguide.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    private EditText field(String text) {
        // An EditText needs a Context, and Robolectric supplies the application.
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void phoneNumberIsFormattedWithItsRegion() {
        // Digits starting 44 with no plus sign are read as a GB number and formatted as
        // +442079460018.
        ValidationUtils.ValidPhoneNumber number = ValidationUtils.isPhoneNumberValid(field("44 20 7946 0018"));
        assertTrue(number.isValid());
        assertEquals("+442079460018", number.getPhoneNumber());
        assertEquals("GB", number.getRegionCode());

        ValidationUtils.ValidPhoneNumber unparsable = ValidationUtils.isPhoneNumberValid(field("abc"));
        assertFalse(unparsable.isValid());
        // Text that cannot be parsed is reported invalid, with an empty number.
        assertEquals("", unparsable.getPhoneNumber());
    }

    @Test
    public void expiryDateNeedsTwoDigitsSlashTwoDigits() {
        // Only two digits, a slash and two digits pass. A one-digit month or a missing slash
        // fails.
        assertTrue(ValidationUtils.isExpDateValid("04/27"));
        assertFalse(ValidationUtils.isExpDateValid("4/27"));
        assertFalse(ValidationUtils.isExpDateValid("0427"));
    }
}
