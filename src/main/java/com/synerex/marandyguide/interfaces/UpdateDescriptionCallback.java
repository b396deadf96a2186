/*
 * Hooks to push new description text and to switch table-booking mode on or off.
 */
package com.synerex.marandyguide.interfaces;

public interface UpdateDescriptionCallback {
    void updateDescription(String description);
    void bookATableMode(boolean isActive);
}
