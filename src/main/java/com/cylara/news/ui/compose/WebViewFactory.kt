/*
 * Creates a configured web view and stores it in webViewRef before returning it. Its client
 * combines the configurator's delegate with a reload action tied to the loading and error states,
 * and a plain chrome client is set too.
 */
package com.cylara.news.ui.compose

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.cylara.news.browser.NbcWebView

class WebViewFactory(
	val configurator: WebViewConfigurator,
	val loadingState: MutableState<Boolean>,
	val errorState: MutableState<Boolean>,
	val webViewRef: MutableState<WebView?>
): (Context) -> NbcWebView {
	override fun invoke(
		context: Context
	):NbcWebView
	{
		return NbcWebView(context).apply {
			webViewClient = InternalWebViewClient(
				configurator.delegate(),
				WebViewReloadAction(
					1,
					loadingState,
					errorState
				)
			)
			webChromeClient = WebChromeClient()
			configureSettings()
		}.also { qualifier ->
			webViewRef.value = qualifier
		}
	}
}
