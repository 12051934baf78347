/*
 * Receives one VideoEvent per call and, as a fun interface, can be supplied as a lambda.
 */
package com.cylara.news.player

import com.cylara.news.analytics.adobe.VideoEvent

fun interface VideoAnalyticsListener {
    fun onVideoEvent(eventType: VideoEvent)
}
