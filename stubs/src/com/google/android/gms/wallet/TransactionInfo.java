// Stand-in for Google Play services' TransactionInfo (com.google.android.gms.wallet): the price of a
// Google Pay payment.
package com.google.android.gms.wallet;

public final class TransactionInfo {

    int mTotalPriceStatus;
    String mTotalPrice;
    String mCurrencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new TransactionInfo().new Builder();
    }

    public final class Builder {

        private Builder() {
        }

        public Builder setTotalPriceStatus(int totalPriceStatus) {
            mTotalPriceStatus = totalPriceStatus;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            mTotalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            mCurrencyCode = currencyCode;
            return this;
        }

        /**
         * This stub builds without checks, while Google Play services' builder throws when the
         * currency code is unset.
         */
        public TransactionInfo build() {
            return TransactionInfo.this;
        }
    }
}
