// Stand-in for Google Play services' AutocompletePrediction (com.google.android.gms.location.places):
// one address found for the typed text.
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

/**
 * The full text is the address line. The primary text is its part before the first ", ", the
 * secondary text the rest. A given style marks where the typed text occurs, ignoring case.
 */
public final class AutocompletePrediction {

    private final String mPlaceId;
    private final String mFullText;
    private final String mQuery;

    AutocompletePrediction(String placeId, String fullText, String query) {
        mPlaceId = placeId;
        mFullText = fullText;
        mQuery = query;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        return style(mFullText, matchStyle);
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return style(primaryText(mFullText), matchStyle);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        int comma = mFullText.indexOf(", ");
        return style(comma < 0 ? "" : mFullText.substring(comma + 2), matchStyle);
    }

    /**
     * The prediction does not change, so it is its own frozen copy.
     */
    public AutocompletePrediction freeze() {
        return this;
    }

    static String primaryText(String fullText) {
        int comma = fullText.indexOf(", ");
        return comma < 0 ? fullText : fullText.substring(0, comma);
    }

    private CharSequence style(String text, CharacterStyle matchStyle) {
        if (matchStyle == null || mQuery == null || mQuery.isEmpty()) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = mQuery.toLowerCase(Locale.ROOT);
        int start = lowerText.indexOf(lowerQuery);
        while (start >= 0) {
            styled.setSpan(CharacterStyle.wrap(matchStyle), start, start + lowerQuery.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerText.indexOf(lowerQuery, start + lowerQuery.length());
        }
        return styled;
    }
}
