/*
 * Adds one lazy-list item holding the base web view composable and passes on the configurator
 * together with the loading, error, web view and URL states, so the list and the view share that
 * state.
 */
package com.cylara.news.ui.compose

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class WebViewItemsBuilder(
	val configurator: WebViewConfigurator,
	val loadingState: MutableState<Boolean>,
	val errorState: MutableState<Boolean>,
	val webViewRef: MutableState<WebView?>,
	val urlState: MutableState<String>
):Function1<LazyListScope, Unit> {
	override fun invoke(
		lazyScope: LazyListScope
	) {
		with(lazyScope) {
			item {
				ComposeBaseWebViewItem(
					configurator,
					loadingState,
					errorState,
					webViewRef,
					urlState
				)
			}
		}
	}
}
