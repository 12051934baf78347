// Stand-in for the Parse.ly Android SDK (com.parsely:parsely), which the registry does not serve:
// the tracker the app's ParselyAnalyticsKit drives. Events are logged, not sent.
package com.parsely.parselyandroid

import android.content.Context
import android.util.Log
import java.util.Calendar

class ParselyTracker {
    companion object {
        /** The process-wide tracker, set once by the app. */
        var a: ParselyTrackerInternal? = null
    }
}

class ParselyAlreadyInitializedException : Exception("Parse.ly tracker is already initialized")

open class ParselyMetadata(
    val authors: ArrayList<String>?,
    val link: String?,
    val section: String?,
    val tags: ArrayList<String>?,
    val thumbUrl: String?,
    val title: String?,
    val pubDate: Calendar?,
)

class ParselyVideoMetadata(
    authors: ArrayList<String>?,
    val videoId: String,
    section: String?,
    tags: ArrayList<String>?,
    thumbUrl: String?,
    title: String?,
    pubDate: Calendar?,
    val durationSeconds: Int,
) : ParselyMetadata(authors, null, section, tags, thumbUrl, title, pubDate)

sealed class SiteIdSource {
    object Default : SiteIdSource()
    data class Custom(val siteId: String) : SiteIdSource()
}

class ParselyTrackerInternal(val siteId: String, context: Context) {
    var engagedUrl: String? = null
        private set
    var playingUrl: String? = null
        private set

    /**
     * Only the URL is recorded, whereas the SDK also sends periodic engagement heartbeats.
     */
    fun startEngagement(url: String) {
        engagedUrl = url
        Log.d(TAG, "engagement $siteId $url")
    }

    fun stopEngagement() {
        engagedUrl = null
    }

    /**
     * The pageview is only logged, whereas the Parse.ly SDK sends it to its servers.
     */
    fun trackPageview(url: String, urlRef: String, metadata: ParselyMetadata?) {
        Log.d(TAG, "pageview $siteId $url ref=$urlRef title=${metadata?.title}")
    }

    fun trackPlay(url: String, urlRef: String, videoMetadata: ParselyVideoMetadata, siteIdSource: SiteIdSource) {
        playingUrl = url
        Log.d(TAG, "play $siteId $url video=${videoMetadata.videoId}")
    }

    fun trackPause() {
        playingUrl = null
    }

    fun resetVideo() {
        playingUrl = null
    }

    private companion object {
        const val TAG = "Parsely"
    }
}
