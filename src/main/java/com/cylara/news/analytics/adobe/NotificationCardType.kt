package com.cylara.news.analytics.adobe

/** The in-app message card a tap came from, as reported with the link it opens. */
enum class NotificationCardType(private val value: String) {
    BREAKING_CARD("breaking card"),
    EXCLUSIVE_CARD("exclusive card"),
    LIVE_BROADCAST_CARD("live broadcast card");

    /**
     * Reports the lower-case label, so constants can be renamed freely.
     */
    override fun toString(): String = value
}
