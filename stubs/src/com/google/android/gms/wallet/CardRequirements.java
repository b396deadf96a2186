// Stand-in for Google Play services' CardRequirements (com.google.android.gms.wallet): the card
// networks a Google Pay payment accepts.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardRequirements {

    final List<Integer> mAllowedCardNetworks = new ArrayList<>();

    private CardRequirements() {
    }

    public static Builder newBuilder() {
        return new CardRequirements().new Builder();
    }

    public final class Builder {

        private Builder() {
        }

        public Builder addAllowedCardNetworks(Collection<Integer> networks) {
            mAllowedCardNetworks.addAll(networks);
            return this;
        }

        /**
         * This stub builds with no networks added, while Google Play services' builder throws.
         */
        public CardRequirements build() {
            return CardRequirements.this;
        }
    }
}
