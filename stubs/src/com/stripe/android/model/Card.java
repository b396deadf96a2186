// Stand-in for Stripe's Android client Card (com.stripe.android.model): the card details and
// their checks, done here.
package com.stripe.android.model;

import com.stripe.android.CardUtils;

import java.util.Calendar;

/**
 * Plain fields only, so Gson can store it. The number is kept without spaces and dashes.
 */
public class Card {

    private String number;
    private Integer expMonth;
    private Integer expYear;
    private String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public boolean validateNumber() {
        return number != null && CardUtils.isValidCardNumber(number);
    }

    /**
     * Month 1 to 12, and not before the current month. A two-digit year means 20YY.
     */
    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        int year = expYear < 100 ? 2000 + expYear : expYear;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return year > currentYear || (year == currentYear && expMonth >= currentMonth);
    }

    /**
     * Four digits for American Express, three for the other brands.
     */
    public boolean validateCVC() {
        if (cvc == null) {
            return false;
        }
        String code = cvc.trim();
        boolean amex = number != null && "American Express".equals(CardUtils.getPossibleCardType(number));
        return code.matches(amex ? "\\d{4}" : "\\d{3}");
    }
}
