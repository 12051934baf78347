package com.cylara.news.ui.compose

import android.webkit.WebViewClient

/** Supplies the client that handles a Compose web view's page events. */
interface WebViewConfigurator {
    fun delegate(): WebViewClient
}
