/*
 * One hook that asks the implementer to refresh taxi tracking.
 */
package com.synerex.marandyguide.interfaces;

public interface TrackMyTaxiCallback {
    void updateTrackMyTaxi();
}
