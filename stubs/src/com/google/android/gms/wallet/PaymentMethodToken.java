// Stand-in for Google Play services' PaymentMethodToken (com.google.android.gms.wallet): the token
// Google Pay made for the chosen card.
package com.google.android.gms.wallet;

public final class PaymentMethodToken {

    private final String mToken;

    PaymentMethodToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
