/*
 * Implements AnalyticsKit by writing one Timber debug line per call and sending nothing anywhere.
 * isEnabled always returns false, and AnalyticsDispatcher.dispatch runs a task only when the kit
 * it gets is enabled, so no dispatched task runs while this is that kit. The engagement methods
 * log only the url, while the page-view and play methods log the whole object through its string
 * form.
 */
package com.cylara.news.analytics

import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config
import timber.log.Timber

class LoggableKit : AnalyticsKit {

    override fun isEnabled(): Boolean = false

    override fun init(config: Config) = Timber.d("LoggableKit %s", "Init")

    override fun startPostEngagement(post: Post?) {
        Timber.d("LoggableKit %s", "startEngagement ${post?.url}")
    }

    override fun trackPause() {
        Timber.d("LoggableKit %s", "trackPause")
    }

    override fun resetVideo() {
        Timber.d("LoggableKit %s", "resetVideo")
    }

    override fun stopEngagement() {
        Timber.d("LoggableKit %s", "stopEngagement")
    }

    override fun trackPostPageView(post: Post?, referrer: String) {
        Timber.d("LoggableKit %s", "trackPageView $post")
    }

    override fun trackMetaPageView(meta: Meta?, referrer: String) {
        Timber.d("LoggableKit %s", "trackPageView $meta")
    }

    override fun trackVideoPlay(video: Video?) {
        Timber.d("LoggableKit %s", "trackPlay $video")
    }

    override fun startMetaEngagement(meta: Meta?) {
        Timber.d("LoggableKit %s", "startEngagement ${meta?.url}")
    }
}
