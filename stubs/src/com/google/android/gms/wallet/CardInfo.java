// Stand-in for Google Play services' CardInfo (com.google.android.gms.wallet): the card Google Pay
// paid with.
package com.google.android.gms.wallet;

public final class CardInfo {

    private final String mCardDescription;

    CardInfo(String cardDescription) {
        mCardDescription = cardDescription;
    }

    public String getCardDescription() {
        return mCardDescription;
    }
}
