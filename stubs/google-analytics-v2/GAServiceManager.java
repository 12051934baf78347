// Stand-in for Google Analytics v2 for Android (com.google.analytics.tracking.android), which the
// registry does not serve: a plain stand-in with the members the old app generation calls.
// Nothing is sent anywhere; hits are logged.
package com.google.analytics.tracking.android;

public class GAServiceManager {
    private static final GAServiceManager instance = new GAServiceManager();

    public static GAServiceManager getInstance() {
        return instance;
    }

    public void setDispatchPeriod(int seconds) {
    }

    /**
     * Empty; GA v2 sends queued hits.
     */
    public void dispatch() {
    }
}
