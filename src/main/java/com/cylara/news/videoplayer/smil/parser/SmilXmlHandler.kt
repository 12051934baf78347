/*
 * Builds a `SmilContent` while a SAX parser walks a SMIL document, one `startElement` call per
 * opening tag. Tags are matched case-insensitively. A `video` element sets the video only if none
 * exists yet. A `ref` creates the video if needed and fills only a blank `src` or `title`, so
 * earlier values win. Each `textstream` is appended in document order.
 */
package com.cylara.news.videoplayer.smil.parser

import com.cylara.news.videoplayer.smil.MediaReference
import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.TextStream
import com.cylara.news.videoplayer.smil.Video
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler
import java.util.Locale

class SmilXmlHandler : DefaultHandler() {

    val content = SmilContent()

    override fun startElement(uri: String, localName: String, qName: String, attrs: Attributes) {
        when (qName.lowercase(Locale.getDefault())) {
            "video" -> {
                // A later `video` element, including one after a `ref` has created the video, is
                // ignored.
                if (content.video == null) {
                    val video = Video()
                    readMediaAttributes(attrs, video)
                    video.title = attrs.getValue("title")
                    content.video = video
                }
            }
            "ref" -> {
                if (content.video == null) {
                    content.video = Video()
                }
                content.video?.apply {
                    if (src == null || src!!.isEmpty()) src = attrs.getValue("src")
                    if (title == null || title!!.isEmpty()) title = attrs.getValue("title")

                }
                // abstract is read but not supported
                attrs.getValue("abstract")
            }
            "textstream" -> {
                val textStream = TextStream()
                readMediaAttributes(attrs, textStream)
                attrs.getValue("closedCaptions")
                textStream.lang = attrs.getValue("lang")
                content.textStreams.add(textStream)
            }
        }

        if ("param".equals(qName, ignoreCase = true) &&
            "isException".equals(attrs.getValue("name"), ignoreCase = true)
        ) {
            // the isException parameter is recognised but not handled
        }
    }

    companion object {
        fun readMediaAttributes(attributes: Attributes, reference: MediaReference) {
            // A missing attribute sets the field to null. Spaces are escaped, so `"a b.mp4"`
            // becomes `"a%20b.mp4"`, and a `ttaf` type is renamed to `ttml`, so
            // `"application/ttaf+xml"` becomes `"application/ttml+xml"`.
            reference.src = attributes.getValue("src")?.replace(Regex(" "), "%20")
            reference.type = attributes.getValue("type")?.replace("ttaf", "ttml")
        }
    }
}
