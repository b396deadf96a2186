/*
 * Checks form fields. Most methods read a View's text through getTextFromView, which accepts a
 * TextInputLayout, EditText or TextView and yields an empty string for any other view. The text is
 * then tested against length limits, regular expressions or Android's email pattern. Phone numbers
 * are parsed with libphonenumber and returned as a ValidPhoneNumber holding the validity, the
 * E.164 form and the region code. A few overloads take plain Strings instead of views.
 */
package com.synerex.marandyguide.utils;

import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class ValidationUtils {

    /**
     * Strips leading zeros but never the last character: "007" becomes "7", and "000" becomes "0"
     * because the lookahead forbids the match from reaching the end; a lone "0" does not match at
     * all.
     */
    private static String numericZeroRegex = "^0+(?!$)";

    public static boolean isEmailValid(View email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(getTextFromView(email)).matches();
    }

    public static boolean isFieldEmpty(View view) {
        return getTextFromView(view).trim().isEmpty();
    }

    public static boolean isNumericFieldIsEmpty(View view) {
        String number = getTextFromView(view).trim();
        // After trimming, an all-zero entry such as "000" reduces to "0" and counts as empty, just
        // like blank input; "0012" reduces to "12" and does not.
        if (number.isEmpty() || number.replaceFirst(numericZeroRegex, "").equalsIgnoreCase("0")) {
            return true;
        }
        return false;
    }

    public static String getNumericTextWithoutZeros(View view) {
        // Unlike the check above, this does not trim, so " 007" keeps its leading space and, since
        // the regex is anchored at the start, also its zeros.
        return getTextFromView(view).replaceFirst(numericZeroRegex, "");
    }

    public static boolean isPasswordValid(View view) {
        int minLength = 6;
        int maxLength = 30;
        final Pattern PASSWORD_PATTERN =
                Pattern.compile(
                        "^" +
                                "(?=.*[a-z])" +      //at least 1 lower case
                                "(?=.*[A-Z])" +      //at least 1 upper case
                                "(?=.*[0-9@#$%^&+=])" +    //at least 1 digit or special char
                                "(?=\\S+$)" +       //no white spaces
                                ".{6,}" +           //at least 6 characters
                                "$");
        // The 6 to 30 length bound is tested before the pattern. "Abc123" passes, "abc123" fails
        // for lacking an upper-case letter, and a 31-character password fails without the pattern
        // being tried.
        String field = getTextFromView(view);
        if (field.length() >= minLength && field.length() <= maxLength) {
            return PASSWORD_PATTERN.matcher(field).matches();
        } else {
            return false;
        }
    }

    public static boolean isPasswordShort(View view) {
        int minLength = 6;
        String field = getTextFromView(view);
        // Counts every character, spaces included: five characters are short, six are not.
        if (field.length() < minLength) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isPasswordLong(View view) {
        int maxLength = 30;
        String field = getTextFromView(view);
        // Thirty characters pass and thirty-one are long; together with isPasswordShort this
        // mirrors the bounds in isPasswordValid.
        if (field.length() > maxLength) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs of whitespace are collapsed to one space before splitting, so "Ann  Lee" gives two
     * parts. Leading and trailing whitespace is dropped, so " Ann" gives one.
     */
    public static boolean isFullNameValid(View view) {
        String field = getTextFromView(view);
        Pattern pattern = Pattern.compile("\\s+");
        Matcher matcher = pattern.matcher(field);
        String check = matcher.replaceAll(" ").trim();
        // Blank input trims to an empty string, which splits into a single part, so it fails just
        // like a lone "Ann".
        return check.split(" ").length >= 2;
    }

    public static boolean isYearValid(View view) {
        int length = 4;
        String year = getTextFromView(view);
        // Only the length is tested, so any four characters pass, digits or not.
        return year.length() == length;
    }

    public static boolean isCodeValid(View view) {
        int length = 5;
        String code = getTextFromView(view);
        // Only the length is tested; any five characters pass.
        return (code.length() == length);
    }

    public static boolean isPasswordMatch(View password, View confirmation_password) {
        // Exact, case-sensitive comparison; two empty fields count as matching.
        return getTextFromView(password).equals(getTextFromView(confirmation_password));
    }

    public static ValidPhoneNumber isPhoneNumberValid(View view) {

        boolean isPhoneValid = false;
        String phoneNumberFormatted = "";
        String regionCodeFormatted = "";

        String phoneToCheck = getTextFromView(view);
        // Parsing with an empty default region needs a leading plus, so a number typed without one
        // is read as if it began with a country code. Any plus anywhere in the text skips the
        // prefix.
        if (!phoneToCheck.contains("+")) {
            phoneToCheck = "+" + phoneToCheck;
        }
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumberUtil.PhoneNumberFormat numberFormat = PhoneNumberUtil.PhoneNumberFormat.E164;
        Phonenumber.PhoneNumber numberProto;

        // If parsing throws, the defaults remain: invalid, an empty formatted number and an empty
        // region. If parsing succeeds but the number is invalid, the E.164 string and region are
        // still filled in.
        try {
            numberProto = phoneUtil.parse(phoneToCheck, "");
            phoneNumberFormatted = "" + phoneUtil.format(numberProto, numberFormat);
            regionCodeFormatted = phoneUtil.getRegionCodeForNumber(numberProto);
            isPhoneValid = phoneUtil.isValidNumber(numberProto);
        } catch (NumberParseException e) {
            // unparsable number: reported as invalid
        }

        return new ValidPhoneNumber(isPhoneValid, phoneNumberFormatted, regionCodeFormatted);
    }

    /**
     * TextInputLayout is tested first because it is a container, not a text view. EditText comes
     * before TextView because it extends TextView, and both branches read getText the same way.
     * Any other view yields "" rather than null, so the callers' trim and length calls always get
     * a string.
     */
    private static String getTextFromView(View view) {
        String text = "";
        if (view instanceof TextInputLayout) {
            text = ((TextInputLayout) view).getEditText().getText().toString();
        }else if(view instanceof EditText){
            text = ((EditText) view).getText().toString();
        }else if(view instanceof TextView){
            text = ((TextView) view).getText().toString();
        }
        return text;
    }

    /**
     * Same email test as the View overload, for text the caller already holds.
     */
    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * String counterpart of the View check: under six characters is short.
     */
    public static boolean isPasswordShort(String password) {
        int minLength = 6;
        if (password.length() < minLength) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * String counterpart of the View check: over thirty characters is long.
     */
    public static boolean isPasswordLong(String password) {
        int maxLength = 30;
        if (password.length() > maxLength) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isExpDateValid(String expDate) {
        // Checks only the shape of two digits, a slash and two digits: "13/99" passes because the
        // digit values are not range-checked, and "1/25" fails.
        Pattern p = Pattern.compile("\\d{2}\\/\\d{2}");
        Matcher m = p.matcher(expDate);
        return m.matches();
    }

    /**
     * Result holder returned by isPhoneNumberValid; its fields are package-visible and can also be
     * changed through the setters.
     */
    public static class ValidPhoneNumber {
        boolean isValid;
        String phoneNumber;
        String regionCode;

        public ValidPhoneNumber(boolean isValid, String phoneNumber, String regionCode) {
            this.isValid = isValid;
            this.phoneNumber = phoneNumber;
            this.regionCode = regionCode;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }
    }
}
