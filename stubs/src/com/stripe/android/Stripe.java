// Stand-in for Stripe's Android client Stripe (com.stripe.android), which sends the card to
// Stripe's servers for a token: here the card is checked locally and the token is made locally.
// It charges nothing; the payment centre decides on payment.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

/**
 * createToken answers on the main thread: onError for a card that fails its checks, otherwise
 * onSuccess with a new "tok_..." token.
 */
public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public void createToken(final Card card, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!card.validateNumber()) {
                    callback.onError(new Exception("Your card's number is invalid."));
                } else if (!card.validateExpiryDate()) {
                    callback.onError(new Exception("Your card's expiration date is invalid."));
                } else if (!card.validateCVC()) {
                    callback.onError(new Exception("Your card's security code is invalid."));
                } else {
                    callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24)));
                }
            }
        });
    }
}
