/*
 * Hooks for a host to refresh a badge and to open the checkout dialog with a basket callback.
 */
package com.synerex.marandyguide.interfaces;

import com.synerex.marandyguide.dialogs.CheckoutDialogFragment;

public interface BadgeCallback {
    void updateBadge();

    void openCheckoutDialog(CheckoutDialogFragment.EnableBasketCallback enableBasketCallback);
}
