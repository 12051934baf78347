package com.moat.analytics.mobile.nbc;

/**
 * Callback receiving a MoatAdEventType for a reported video event.
 */
public interface VideoTrackerListener {
    void onVideoEventReported(MoatAdEventType eventType);
}
