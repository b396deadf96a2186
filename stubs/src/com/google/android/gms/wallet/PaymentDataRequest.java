// Stand-in for Google Play services' PaymentDataRequest (com.google.android.gms.wallet): what a
// Google Pay payment asks for.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public final class PaymentDataRequest {

    TransactionInfo mTransactionInfo;
    final List<Integer> mAllowedPaymentMethods = new ArrayList<>();
    CardRequirements mCardRequirements;
    PaymentMethodTokenizationParameters mPaymentMethodTokenizationParameters;

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new PaymentDataRequest().new Builder();
    }

    public final class Builder {

        private Builder() {
        }

        public Builder setTransactionInfo(TransactionInfo transactionInfo) {
            mTransactionInfo = transactionInfo;
            return this;
        }

        public Builder addAllowedPaymentMethod(int paymentMethod) {
            mAllowedPaymentMethods.add(paymentMethod);
            return this;
        }

        public Builder setCardRequirements(CardRequirements cardRequirements) {
            mCardRequirements = cardRequirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters parameters) {
            mPaymentMethodTokenizationParameters = parameters;
            return this;
        }

        /**
         * This stub builds whatever was set, with no checks, while Google Play services' builder
         * throws when required parts, such as the allowed payment methods, are missing.
         */
        public PaymentDataRequest build() {
            return PaymentDataRequest.this;
        }
    }
}
