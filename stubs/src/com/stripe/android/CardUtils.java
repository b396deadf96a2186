// Stand-in for Stripe's Android client CardUtils (com.stripe.android): the card brand from the
// number's prefix, and the number check (digits only, a length fitting the brand, Luhn check digit).
package com.stripe.android;

public class CardUtils {

    private static final String AMERICAN_EXPRESS = "American Express";
    private static final String DISCOVER = "Discover";
    private static final String JCB = "JCB";
    private static final String DINERS_CLUB = "Diners Club";
    private static final String VISA = "Visa";
    private static final String MASTERCARD = "MasterCard";
    private static final String UNKNOWN = "Unknown";

    private CardUtils() {
    }

    /**
     * The number without spaces and dashes.
     */
    static String normalize(String number) {
        return number.replaceAll("[\\s-]", "");
    }

    /**
     * The brand the number's first digits belong to, e.g. "Visa", "MasterCard",
     * "American Express", or "Unknown".
     */
    public static String getPossibleCardType(String number) {
        String normalized = normalize(number);
        if (startsWithAny(normalized, "34", "37")) {
            return AMERICAN_EXPRESS;
        }
        if (startsWithAny(normalized, "60", "64", "65")) {
            return DISCOVER;
        }
        if (startsWithAny(normalized, "35")) {
            return JCB;
        }
        if (startsWithAny(normalized, "300", "301", "302", "303", "304", "305", "309", "36", "38", "39")) {
            return DINERS_CLUB;
        }
        if (startsWithAny(normalized, "4")) {
            return VISA;
        }
        if (startsWithAny(normalized, "51", "52", "53", "54", "55") || inRange(normalized, 2221, 2720)) {
            return MASTERCARD;
        }
        return UNKNOWN;
    }

    private static boolean startsWithAny(String number, String... prefixes) {
        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the first four digits lie in [from, to].
     */
    private static boolean inRange(String number, int from, int to) {
        if (number.length() < 4 || !number.substring(0, 4).matches("\\d{4}")) {
            return false;
        }
        int prefix = Integer.parseInt(number.substring(0, 4));
        return prefix >= from && prefix <= to;
    }

    public static boolean isValidCardNumber(String number) {
        String normalized = normalize(number);
        if (!normalized.matches("\\d+")) {
            return false;
        }
        int length = normalized.length();
        switch (getPossibleCardType(normalized)) {
            case AMERICAN_EXPRESS:
                if (length != 15) {
                    return false;
                }
                break;
            case DINERS_CLUB:
                if (length != 14) {
                    return false;
                }
                break;
            case VISA:
                if (length != 13 && length != 16 && length != 19) {
                    return false;
                }
                break;
            case UNKNOWN:
                return false;
            default:
                if (length != 16) {
                    return false;
                }
                break;
        }
        return passesLuhn(normalized);
    }

    /**
     * Luhn: from the right, every second digit is doubled (less 9 past 9); the sum must end in 0.
     */
    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubleIt = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
