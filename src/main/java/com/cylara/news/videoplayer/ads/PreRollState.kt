package com.cylara.news.videoplayer.ads

/**
 * Where a FreeWheel pre-roll stands, as NbcPrerollAdView reports it to its listener.
 */
enum class PreRollState {
    REQUESTED,
    PLAYING,
    PAUSED,
    RESUMED,
    COMPLETED,
    FAILED,
}
