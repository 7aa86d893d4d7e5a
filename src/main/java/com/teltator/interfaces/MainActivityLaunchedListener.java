package com.teltator.interfaces;

/**
 * An interface API callback for all MainActivity specific actions.
 */
public interface MainActivityLaunchedListener {

    /**
     * Takes no arguments, so implementations receive no launch details.
     */
    void onLaunched();
}
