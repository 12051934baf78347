/*
 * Hosts the WebView as a list item through AndroidView. The factory gets the shared states, and
 * the reset, release and update callbacks are each built from one state plus an integer selector.
 */
package com.cylara.news.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LazyItemScope.ComposeBaseWebViewItem(
    configurator: WebViewConfigurator,
    isRefreshing: MutableState<Boolean>,
    isScrolling: MutableState<Boolean>,
    webView: MutableState<WebView?>,
    url: MutableState<String>
) {
    AndroidView(
        factory = remember {
            WebViewFactory(configurator, isRefreshing, isScrolling, webView)
        },
        modifier = Modifier.fillMaxSize(),
        onReset = remember { ComposeCallback(webView as MutableState<Any?>, 0) },
        onRelease = remember { ComposeCallback(webView as MutableState<Any?>, 1) },
        update = remember { ComposeCallback(url as MutableState<Any?>, 2) },
    )
}
