// Stand-in for com.adobe.marketing.mobile.Media (Adobe Media SDK, not served by the registry): builds
// the media, ad, chapter and QoE info maps and a tracker that keeps the session state and logs each
// call instead of sending it.
package com.adobe.marketing.mobile;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Media {
    public enum MediaType { Audio, Video }

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip, ChapterStart, ChapterComplete,
        ChapterSkip, SeekStart, SeekComplete, BufferStart, BufferComplete, BitrateChange, StateStart, StateEnd
    }

    private Media() {
    }

    public static MediaTracker createTracker() {
        return new Tracker();
    }

    public static HashMap<String, Object> createMediaObject(String name, String id, double length, String streamType,
                                                            MediaType mediaType) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("media.name", name);
        m.put("media.id", id);
        m.put("media.length", length);
        m.put("media.streamType", streamType);
        m.put("media.type", mediaType == MediaType.Video ? "video" : "audio");
        return m;
    }

    public static HashMap<String, Object> createAdBreakObject(String name, long position, double startTime) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("adbreak.name", name);
        m.put("adbreak.position", position);
        m.put("adbreak.starttime", startTime);
        return m;
    }

    public static HashMap<String, Object> createAdObject(String name, String id, long position, double length) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("ad.name", name);
        m.put("ad.id", id);
        m.put("ad.position", position);
        m.put("ad.length", length);
        return m;
    }

    public static HashMap<String, Object> createChapterObject(String name, long position, double length, double startTime) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("chapter.name", name);
        m.put("chapter.position", position);
        m.put("chapter.length", length);
        m.put("chapter.starttime", startTime);
        return m;
    }

    public static HashMap<String, Object> createQoEObject(long bitrate, double startupTime, double fps, long droppedFrames) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("qoe.bitrate", bitrate);
        m.put("qoe.startuptime", startupTime);
        m.put("qoe.fps", fps);
        m.put("qoe.droppedframes", droppedFrames);
        return m;
    }

    private static final class Tracker implements MediaTracker {
        private Map<String, Object> session;
        private double playhead;

        private void log(String what) {
            Log.d("AdobeMedia", what + " at " + playhead + " in " + session);
        }

        public synchronized void trackSessionStart(Map<String, Object> mediaInfo, Map<String, String> contextData) {
            session = mediaInfo;
            log("sessionStart " + contextData);
        }

        public synchronized void trackPlay() { log("play"); }

        public synchronized void trackPause() { log("pause"); }

        public synchronized void trackComplete() { log("complete"); }

        public synchronized void trackSessionEnd() {
            log("sessionEnd");
            session = null;
        }

        public synchronized void trackError(String errorId) { log("error " + errorId); }

        public synchronized void trackEvent(Event event, Map<String, Object> info, Map<String, String> data) {
            log(event + " " + info + " " + data);
        }

        /**
         * Only the time is stored here, and later log lines print it. The Adobe Media SDK also
         * uses the playhead to time the tracking pings it sends.
         */
        public synchronized void updatePlayhead(double time) { playhead = time; }

        public synchronized void updateQoEObject(Map<String, Object> qoeObject) { log("qoe " + qoeObject); }
    }
}
