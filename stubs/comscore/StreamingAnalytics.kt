// Stand-in for the Comscore streaming analytics class (com.comscore:android-analytics), which the
// registry does not serve. Nothing is sent anywhere: the session keeps its metadata, position and
// last reported state in memory.
package com.comscore.streaming

class StreamingAnalytics {
    var metadata: ContentMetadata? = null
        private set
    var position: Long = 0
        private set
    var state: String = "idle"
        private set

    fun createPlaybackSession() {
        metadata = null
        position = 0
        state = "idle"
    }

    fun setMetadata(contentMetadata: ContentMetadata) {
        metadata = contentMetadata
    }

    fun startFromPosition(position: Long) {
        this.position = position
    }

    fun notifyPlay() { state = "playing" }

    fun notifyPause() { state = "paused" }

    fun notifyEnd() { state = "ended" }

    fun notifySeekStart() { state = "seeking" }

    fun notifyBufferStart() { state = "buffering" }

    fun notifyBufferStop() { state = "playing" }
}

/** Content metadata of a streaming session: the media type and the custom labels. */
class ContentMetadata private constructor(val mediaType: Int, val customLabels: Map<String, String?>) {
    class Builder {
        private var mediaType = 0
        private var customLabels: Map<String, String?> = emptyMap()

        fun mediaType(mediaType: Int) = apply { this.mediaType = mediaType }

        fun customLabels(labels: Map<String, String?>) = apply { customLabels = labels }

        fun build() = ContentMetadata(mediaType, customLabels)
    }
}
