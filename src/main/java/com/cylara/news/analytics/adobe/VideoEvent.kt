package com.cylara.news.analytics.adobe

/**
 * Playback milestones of a video (start, quarters, end) and of its ad, reported to analytics.
 */
enum class VideoEvent {
    /**
     * These carry no label, so toString gives the constant name itself.
     */
    NONE,
    VIDEO_START,
    VIDEO_25_PERCENTILE,
    VIDEO_50_PERCENTILE,
    VIDEO_75_PERCENTILE,
    VIDEO_END,
    AD_START,
    AD_END,
}
