/*
 * Pairs a CustomHtml with an optional NbcWebView for list display and loads the content into that
 * view on request.
 */
package com.cylara.news.ui.model

import com.cylara.news.browser.NbcDeeplinkWebViewClient
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.browser.NbcWebView
import com.veldato.nbcots.nbcphiladelphia.android.R

data class CustomHtmlUiModel(
    val customHtml: CustomHtml,
    val nbcWebView: NbcWebView?
) : ListItemModel {
    override val layoutRes = R.layout.layout_webview

    override val viewType: Int = 5

    fun loadContent(
        urlHelper: UrlHelper,
        utils: ConfigUtils?
    ) {
        // nbcWebView must be non-null before this is called, or it throws a NullPointerException.
        nbcWebView!!.apply {
            webViewClient = NbcDeeplinkWebViewClient(urlHelper, utils, true)
            configureSettings()
            // Inline HTML wins over the url; when both are empty, nothing loads, but the client
            // and settings are still applied.
            if (customHtml.htmlContent.isNotEmpty()) {
                loadData(customHtml.htmlContent, "text/html", "UTF-8")
            } else if (customHtml.url.isNotEmpty()) {
                loadUrl(customHtml.url)
            }
        }
    }
}
