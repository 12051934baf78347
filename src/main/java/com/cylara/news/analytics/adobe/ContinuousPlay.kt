/*
 * Labels how a video play started; toString returns the lowercase label that is reported.
 */
package com.cylara.news.analytics.adobe

enum class ContinuousPlay(private val value: String) {
    FIRST_PLAY("first play"),
    CAROUSEL_CLICK("carousel click"),
    CONTINUOUS_PLAY("continuous play");

    override fun toString(): String {
        return value
    }
}
