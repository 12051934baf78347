package com.cylara.news.player

import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.AnalyticsLoggingKit
import com.cylara.news.network.model.Video

/**
 * Analytics task for play: the logging kit records the video being played.
 */
class PlayClicked(private val video: Video) : (AnalyticsDispatcher) -> Unit {
    override fun invoke(dispatcher: AnalyticsDispatcher) {
        // Nothing is tracked when no logging kit is set.
        AnalyticsLoggingKit.getLoggingKit()?.trackVideoPlay(video)
    }
}

/**
 * Analytics task for pause.
 */
class PausePlaybackClicked : (AnalyticsDispatcher) -> Unit {
    override fun invoke(dispatcher: AnalyticsDispatcher) {
        // Nothing is tracked when no logging kit is set.
        AnalyticsLoggingKit.getLoggingKit()?.trackPause()
    }
}
