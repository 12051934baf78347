package com.cylara.news.analytics.adobe

/**
 * The action name reported for a swipe.
 */
enum class SwipeDirection(private val value: String) {
    SWIPE_LEFT("swipe left"),
    SWIPE_RIGHT("swipe right");

    /**
     * Analytics gets the label, such as "swipe left", never the name.
     */
    override fun toString(): String {
        return value
    }
}
