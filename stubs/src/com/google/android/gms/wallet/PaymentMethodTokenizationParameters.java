// Stand-in for Google Play services' PaymentMethodTokenizationParameters
// (com.google.android.gms.wallet): how a Google Pay card is to be tokenised.
package com.google.android.gms.wallet;

import android.os.Bundle;

public final class PaymentMethodTokenizationParameters {

    int mPaymentMethodTokenizationType;
    final Bundle mParameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new PaymentMethodTokenizationParameters().new Builder();
    }

    public final class Builder {

        private Builder() {
        }

        public Builder setPaymentMethodTokenizationType(int tokenizationType) {
            mPaymentMethodTokenizationType = tokenizationType;
            return this;
        }

        public Builder addParameter(String name, String value) {
            mParameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return PaymentMethodTokenizationParameters.this;
        }
    }
}
