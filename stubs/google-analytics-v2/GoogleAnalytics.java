// Stand-in for Google Analytics v2 for Android (com.google.analytics.tracking.android), which the
// registry does not serve: a plain stand-in with the members the old app generation calls.
// Nothing is sent anywhere; hits are logged.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public void setDebug(boolean debug) {
    }

    /**
     * A new tracker each call; GA v2 reuses one per ID.
     */
    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
