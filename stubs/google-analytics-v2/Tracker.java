// Stand-in for Google Analytics v2 for Android (com.google.analytics.tracking.android), which the
// registry does not serve: a plain stand-in with the members the old app generation calls.
// Nothing is sent anywhere; hits are logged.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setSampleRate(double rate) {
    }

    public void setCustomDimension(int index, String value) {
    }

    public void sendView(String appScreen) {
        Log.d("GoogleAnalytics", trackingId + " view " + appScreen);
    }

    /**
     * The value goes unlogged; GA v2 sends it with the event.
     */
    public void sendEvent(String category, String action, String label, Long value) {
        Log.d("GoogleAnalytics", trackingId + " event " + category + "/" + action + "/" + label);
    }

    public void sendSocial(String network, String action, String target) {
        Log.d("GoogleAnalytics", trackingId + " social " + network + "/" + action + "/" + target);
    }
}
