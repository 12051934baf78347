/*
 * Single-method callback receiving the classified action paired with its original Uri.
 */
package com.cylara.news.deeplink

import android.net.Uri

fun interface AppDeepLinkListener {
    fun onDeepLink(deepLinkValue: Pair<AppDeepLinkAction, Uri>)
}
