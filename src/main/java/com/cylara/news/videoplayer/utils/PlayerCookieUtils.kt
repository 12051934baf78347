package com.cylara.news.videoplayer.utils

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * Stream servers hand out cookies with the playlist that the segment requests must send back; the
 * player's HTTP connections keep them once a cookie manager is installed.
 */
object PlayerCookieUtils {
    fun setCookies() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER))
        }
    }
}
