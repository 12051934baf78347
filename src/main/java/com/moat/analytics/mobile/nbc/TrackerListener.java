package com.moat.analytics.mobile.nbc;

/**
 * Callback receiving a text message when tracking starts, fails to start or stops.
 */
public interface TrackerListener {
    void onTrackingStarted(String message);

    void onTrackingFailedToStart(String message);

    void onTrackingStopped(String message);
}
