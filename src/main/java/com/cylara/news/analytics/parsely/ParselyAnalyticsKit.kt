/*
 * Sends page views, engagement, pause and video-play events to Parse.ly from the app's posts, meta
 * pages and videos. Each tracking call checks its input, then launches a coroutine on the IO
 * dispatcher that waits in trackerFlow.first() for the tracker. That tracker is created once in
 * init, which must run before any event can go out. The stripWww flag set in init decides whether
 * page views carry ParselyMetadata.
 */
package com.cylara.news.analytics.parsely

import com.cylara.news.NbcNews
import com.cylara.news.analytics.AnalyticsKit
import com.cylara.news.network.model.Meta
import com.cylara.news.network.model.Post
import com.cylara.news.network.model.Video
import com.cylara.news.network.model.config.Config
import com.parsely.parselyandroid.ParselyAlreadyInitializedException
import com.parsely.parselyandroid.ParselyMetadata
import com.parsely.parselyandroid.ParselyTracker
import com.parsely.parselyandroid.ParselyTrackerInternal
import com.parsely.parselyandroid.ParselyVideoMetadata
import com.parsely.parselyandroid.SiteIdSource

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ParselyAnalyticsKit(private val nbcNews: NbcNews) : AnalyticsKit {

  // Page metadata is only sent when the configured domain has no "www." prefix
  private var stripWww: Boolean = true
  // Hands the tracker to pending calls once it has been created in configure(); it is replayed to
  // calls made after that
  private val trackerFlow: MutableSharedFlow<ParselyTrackerInternal> = MutableSharedFlow(replay = 1)
  /**
   * Reads offsets only in "+hhmm" form, so post dates go through parseDate first.
   */
  private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

  // Rewrites an ISO offset ("Z" or "+hh:mm") into the "+hhmm" form that dateFormat reads.
  private fun parseDate(date: String) = dateFormat.parse(
    date.replace(Regex("Z$"), "+0000").replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
  )

  /**
   * Calls made before init suspend here instead of being dropped, and resume once the tracker is
   * emitted.
   */
  override fun trackPause() {
    scope.launch {
      trackerFlow.first().trackPause()
    }
  }

  override fun resetVideo() {
    scope.launch {
      trackerFlow.first().resetVideo()
    }
  }

  override fun stopEngagement() {
    scope.launch {
      trackerFlow.first().stopEngagement()
    }
  }

  override fun init(config: Config) {
    val site = config.configurations?.domain ?: ""
    var siteId = site

    if (siteId.startsWith("www.")) {
      stripWww = true
      siteId = siteId.replace("www.", "")
    } else {
      stripWww = false
    }

    // A second init, or any earlier setting of ParselyTracker.a, throws instead of replacing the
    // tracker.
    if (ParselyTracker.a != null) {
      throw ParselyAlreadyInitializedException()
    }
    // The replay buffer of one keeps tryEmit from failing, so waiting and later calls all get this
    // tracker.
    ParselyTracker.a = ParselyTrackerInternal(siteId, nbcNews).also(trackerFlow::tryEmit)
  }

  override fun startPostEngagement(post: Post?) {
    val url = post?.url
    // A missing post or a null or empty URL makes the call do nothing, so nothing waits for the
    // tracker.
    if (post == null || url.isNullOrEmpty()) return

    scope.launch {
      trackerFlow.first().startEngagement(url)
    }
  }

  override fun trackPostPageView(post: Post?, referrer: String) {
    val url = post?.url
    if (post == null || url.isNullOrEmpty()) return

    val metadata: ParselyMetadata? = if (stripWww) {
      null
    } else {
      // A byline or tag list that is not an ArrayList is passed as null, and so is a missing
      // published date.
      ParselyMetadata(
        post.bylines?.mapNotNull { it.displayName }.orEmpty() as? ArrayList<String>,
        post.url,
        post.path,
        post.tags as? ArrayList<String>,
        post.featuredImage?.large,
        post.title,
        post.publishedDate?.date?.let { parseDate(it) }?.let {
          // Builds a Calendar in the default time zone that holds the parsed instant.
          Calendar.getInstance().also { cal ->
            cal.time = it
          }
        }
      )
    }

    scope.launch {
      trackerFlow.first().trackPageview(url, referrer, metadata)
    }
  }

  override fun trackMetaPageView(meta: Meta?, referrer: String) {
    val metaUrl = meta?.url
    if (meta == null || metaUrl.isNullOrEmpty()) return

    val metadata: ParselyMetadata? = if (stripWww) {
      null
    } else {
      ParselyMetadata(
        null,
        meta.url,
        meta.path,
        null,
        null,
        meta.name,
        null
      )
    }

    scope.launch {
      trackerFlow.first().trackPageview(metaUrl, referrer, metadata)
    }
  }

  /**
   * Returns early without a video URL, yet missing uri and videoID are still sent as empty
   * strings.
   */
  override fun trackVideoPlay(video: Video?) {
    video ?: return
    val url = video.url
    if (url.isNullOrEmpty()) return

    scope.launch {
      val tracker = trackerFlow.first()
      // The video length is cut to an Int with toInt().
      tracker.trackPlay(
        video.url ?: "",
        video.uri ?: "",
        ParselyVideoMetadata(
          video.bylines?.mapNotNull { it.displayName } as? ArrayList<String>,
          video.videoID ?: "",
          video.path,
          video.tags as? ArrayList<String>,
          video.featuredImage?.large,
          video.title,
          video.publishedDate?.date?.let { dateFormat.parse(it) }?.let {
            Calendar.getInstance().also { cal ->
              cal.time = it
            }
          },
          video.length.toInt()
        ),
        SiteIdSource.Default
      )
    }
  }

  override fun startMetaEngagement(meta: Meta?) {
    val metaUrl = meta?.url
    if (meta == null || metaUrl.isNullOrEmpty()) return

    scope.launch {
      trackerFlow.first().startEngagement(metaUrl)
    }
  }

  /**
   * Reports enabled for every configuration, without checking init or the domain.
   */
  override fun isEnabled(): Boolean {
    return true
  }
}
