/*
 * Holds a parsed SMIL result: an optional video and all text streams.
 */
package com.cylara.news.videoplayer.smil

class SmilContent {
    var video: Video? = null
    val textStreams = arrayListOf<TextStream>()

    val vttStreams: ArrayList<TextStream>
        get() {
            val list = ArrayList<TextStream>()
            if (textStreams.isNotEmpty()) {
                // The list holds at most one entry, the first `text/vtt` stream, and a new list is
                // built on each read.
                textStreams.firstOrNull { it.type == "text/vtt" }?.let { list.add(it) }
            }
            return list
        }
}
