package com.cylara.news.videoplayer.smil

/**
 * A media element of a SMIL document: its source address and MIME type.
 */
open class MediaReference {
    var src: String? = null
    var type: String? = null
}

class Video : MediaReference() {
    var title: String? = null
}

class TextStream : MediaReference() {
    var lang: String? = null
    val label: String? get() = lang
}
