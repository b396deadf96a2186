// Stand-in for Stripe's Android client TokenCallback (com.stripe.android): the answer to
// Stripe.createToken.
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onSuccess(Token token);

    void onError(Exception error);
}
