package com.cylara.news.videoplayer.smil.downloader

import com.cylara.news.videoplayer.smil.SmilContent
import com.cylara.news.videoplayer.smil.parser.SmilXmlHandler
import javax.xml.parsers.SAXParserFactory
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

/**
 * Fetches SMIL documents and reads them into [SmilContent].
 */
object SmilDownloader {
    val client = OkHttpClient()

    fun parse(body: ResponseBody): SmilContent {
        val handler = SmilXmlHandler()
        body.byteStream().use { SAXParserFactory.newInstance().newSAXParser().parse(it, handler) }
        return handler.content
    }
}
