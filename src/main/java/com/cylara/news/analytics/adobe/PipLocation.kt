package com.cylara.news.analytics.adobe

/** Where picture-in-picture video was shown, as reported with a video click. */
enum class PipLocation(private val value: String) {
    INSIDE_APP("inside app"),
    OUTSIDE_APP("outside app");

    /**
     * Reported as the label text, so constant names can change freely.
     */
    override fun toString(): String = value
}
