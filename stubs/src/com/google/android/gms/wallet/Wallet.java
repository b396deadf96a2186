// Stand-in for Google Play services' Wallet (com.google.android.gms.wallet): hands out the Google
// Pay client.
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options);
    }

    public static final class WalletOptions {

        final int mEnvironment;

        private WalletOptions(Builder builder) {
            mEnvironment = builder.mEnvironment;
        }

        public static final class Builder {

            /**
             * This stays 0 when unset, while Google Play services defaults to the production
             * environment.
             */
            private int mEnvironment;

            public Builder setEnvironment(int environment) {
                mEnvironment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
