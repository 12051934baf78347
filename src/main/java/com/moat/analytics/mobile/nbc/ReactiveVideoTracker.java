/*
 * Contract for tracking a video ad against a View: trackVideoAd starts it with ad IDs, a duration
 * and the view, and returns a boolean. Events, volume changes and view switches are then passed in
 * until stopTracking.
 */
package com.moat.analytics.mobile.nbc;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface ReactiveVideoTracker {
    @Deprecated
    void setActivity(Activity activity);

    void setVideoListener(VideoTrackerListener listener);

    void removeVideoListener();

    void setListener(TrackerListener listener);

    void removeListener();

    void stopTracking();

    boolean trackVideoAd(Map<String, String> adIds, Integer duration, View view);

    void changeTargetView(View view);

    void dispatchEvent(MoatAdEvent event);

    void setPlayerVolume(Double volume);
}
