/*
 * Identifies which video player reported an event; toString returns labels such as "articleplayer
 * lead" rather than the constant names.
 */
package com.cylara.news.analytics.adobe

enum class VideoPlayerType(private val value: String) {
    ARTICLE_PLAYER("articleplayer lead"),
    FULL_PLAYER("fullplayer"),
    LIVE_PLAYER("liveplayer"),
    WEATHER_PLAYER("weatherplayer"),
    FAST_PLAYER("fastplayer");

    override fun toString(): String {
        return value
    }
}
