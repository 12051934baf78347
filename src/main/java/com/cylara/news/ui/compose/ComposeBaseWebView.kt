/*
 * Shows a WebView as the only item of a pull-to-refresh list. The WebView, the refresh and scroll
 * flags and the last loaded URL are kept as remembered states that the list builder and the
 * actions share. The effect is keyed on the refresh flag, so every change of the flag reruns it,
 * and it reloads only while the flag is true. Resuming the lifecycle runs a reload action over the
 * same WebView and scroll state.
 */
package com.cylara.news.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ComposeBaseWebView(
    url: String,
    modifier: Modifier,
    configurator: WebViewConfigurator,
) {
    // Keeps the configurator from the first composition, so a different one passed later is
    // ignored.
    val configurator = remember{configurator}
    val webView: MutableState<WebView?> = remember { mutableStateOf(null) }
    val isRefreshing = remember { mutableStateOf(false) }
    // Seeded from the first url only; later url arguments do not change it here.
    val lastLoadedUrl = remember { mutableStateOf(url) }
    val pullToRefreshState = rememberPullToRefreshState()
    val isScrolling = remember { mutableStateOf(true) }

    LaunchedEffect(isRefreshing.value) {
        ComposeBaseWebViewEffect(isRefreshing = isRefreshing, webViewRef = webView)
    }

    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME,
        onEvent = remember {
            WebViewReloadAction(0, webView, isScrolling) as () -> Unit
        }
    )

    PullToRefreshBox(
        isRefreshing = isRefreshing.value,
        onRefresh = remember { ToggleFlagAction(isRefreshing, 1) as () -> Unit },
        modifier = modifier,
        state = pullToRefreshState,
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                content = remember {
                    WebViewItemsBuilder(configurator, isRefreshing, isScrolling, webView, lastLoadedUrl)
                },
            )
        },
    )
}

/** A pull to refresh reloads the page; the page's end clears the flag again. */
private fun ComposeBaseWebViewEffect(isRefreshing: MutableState<Boolean>, webViewRef: MutableState<WebView?>) {
    // Does nothing while no WebView is stored, or when the flag has turned false.
    if (isRefreshing.value) webViewRef.value?.reload()
}
