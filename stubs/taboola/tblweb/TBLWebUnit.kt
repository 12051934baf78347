// Stand-in for the Taboola SDK's web-page integration (TBLWebPage, TBLWebUnit, TBLWebListener),
// which the registry does not serve: the unit is tied to the article's web view and fetches no
// recommendations.
package com.taboola.android.tblweb

import android.webkit.WebView
import com.taboola.android.listeners.TBLWebListener

class TBLWebPage {
    fun build(webView: WebView, listener: TBLWebListener) = TBLWebUnit(webView, listener)
}

class TBLWebUnit(private var webView: WebView?, private var listener: TBLWebListener?) {
    private val extraProperties = HashMap<String, String>()

    fun setUnitExtraProperties(properties: HashMap<String, String>) {
        // Kept but never read here; the SDK applies these properties to the unit.
        extraProperties.putAll(properties)
    }

    /** No recommendations are served here, so the listener hears that the render failed. */
    fun fetchContent() {
        listener?.onRenderFailed(webView?.url, "no recommendations")
    }

    fun clear() {
        webView = null
        listener = null
    }
}
