package com.cylara.news.analytics

import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config

/** One analytics backend the dispatcher forwards page views, engagement and video events to. */
interface AnalyticsKit {
    fun isEnabled(): Boolean
    fun init(config: Config)
    fun startPostEngagement(post: Post?)
    fun startMetaEngagement(meta: Meta?)
    fun stopEngagement()
    /**
     * Post and meta may be null, so every kit must accept a missing item. The referrer is always a
     * non-null string.
     */
    fun trackPostPageView(post: Post?, referrer: String)
    fun trackMetaPageView(meta: Meta?, referrer: String)
    fun trackVideoPlay(video: Video?)
    fun trackPause()
    fun resetVideo()
}
