/*
 * Contract for tracking a web ad on the UI thread, with start and stop calls and a removable
 * TrackerListener for status messages.
 */
package com.moat.analytics.mobile.nbc;

import android.app.Activity;

import androidx.annotation.UiThread;

@UiThread
public interface WebAdTracker {
    @Deprecated
    void setActivity(Activity activity);

    void setListener(TrackerListener listener);

    void removeListener();

    void startTracking();

    void stopTracking();
}
