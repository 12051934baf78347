package com.cylara.news.videoplayer.ads

/**
 * The WebView user agent, read once for the ad requests that send it.
 */
object AdUtils {
    var userAgent: String? = null
}
