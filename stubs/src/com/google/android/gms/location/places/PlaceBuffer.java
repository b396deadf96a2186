// Stand-in for Google Play services' PlaceBuffer (com.google.android.gms.location.places): the
// places of one lookup, with its status.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * After release the buffer is empty.
 */
public final class PlaceBuffer implements Result, Releasable {

    private final Status mStatus;
    private final List<Place> mPlaces;

    PlaceBuffer(Status status, List<Place> places) {
        mStatus = status;
        mPlaces = new ArrayList<>(places);
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    public Place get(int position) {
        return mPlaces.get(position);
    }

    @Override
    public void release() {
        mPlaces.clear();
    }
}
