// Stand-in for com.adobe.marketing.mobile.MediaTracker (Adobe Media SDK, not served by the registry).
package com.adobe.marketing.mobile;

import java.util.Map;

public interface MediaTracker {
    void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData);

    void trackPlay();

    void trackPause();

    void trackComplete();

    void trackSessionEnd();

    void trackError(String errorId);

    void trackEvent(Media.Event event, Map<String, Object> info, Map<String, String> data);

    void updatePlayhead(double time);

    void updateQoEObject(Map<String, Object> qoeObject);
}
