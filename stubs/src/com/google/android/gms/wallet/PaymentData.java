// Stand-in for Google Play services' PaymentData (com.google.android.gms.wallet): the outcome of a
// Google Pay payment, carried in the result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    private static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";
    private static final String EXTRA_CARD_DESCRIPTION = "com.google.android.gms.wallet.PaymentData.cardDescription";

    private final PaymentMethodToken mPaymentMethodToken;
    private final CardInfo mCardInfo;

    PaymentData(String token, String cardDescription) {
        mPaymentMethodToken = new PaymentMethodToken(token);
        mCardInfo = new CardInfo(cardDescription);
    }

    /**
     * Null when the Intent carries no payment data.
     */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOKEN)) {
            return null;
        }
        return new PaymentData(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_CARD_DESCRIPTION));
    }

    void putInto(Intent data) {
        data.putExtra(EXTRA_TOKEN, mPaymentMethodToken.getToken());
        data.putExtra(EXTRA_CARD_DESCRIPTION, mCardInfo.getCardDescription());
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return mPaymentMethodToken;
    }

    public CardInfo getCardInfo() {
        return mCardInfo;
    }
}
