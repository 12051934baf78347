package com.cylara.news.analytics.adobe.pageviews

/** The media object and metadata of the video being tracked, sent with each media event. */
class MediaEvents {
    /**
     * Both stay null until set, so readers must handle either one missing.
     */
    var mediaObject: HashMap<String, Any>? = null
    var metadata: HashMap<String, String>? = null
}
