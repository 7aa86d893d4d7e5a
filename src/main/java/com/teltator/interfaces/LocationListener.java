package com.teltator.interfaces;

import android.location.Location;

/**
 * Interface to get location updates
 */
public interface LocationListener {

    /**
     * Called when a new location is received
     *
     * @param location received location
     */
    void onLocationReceived(Location location);

    /**
     * Reports a failure; no Location is passed to the listener.
     */
    void onLocationError();
}
