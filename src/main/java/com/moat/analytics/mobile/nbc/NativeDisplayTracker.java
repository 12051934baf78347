/*
 * Contract for tracking a native display ad on the UI thread: start and stop tracking, attach or
 * remove a TrackerListener for status messages, and report touch or click interactions.
 */
package com.moat.analytics.mobile.nbc;

import android.app.Activity;

import androidx.annotation.UiThread;

@UiThread
public interface NativeDisplayTracker {
    @Deprecated
    void setActivity(Activity activity);

    void setListener(TrackerListener listener);

    void removeListener();

    void startTracking();

    void stopTracking();

    enum MoatUserInteractionType {
        TOUCH,
        CLICK
    }

    void reportUserInteractionEvent(MoatUserInteractionType interactionType);
}
