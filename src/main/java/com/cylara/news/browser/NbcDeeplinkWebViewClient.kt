package com.cylara.news.browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import timber.log.Timber

/**
 * Keeps the page's own loads in the web view, hands links of other schemes (the app's deep links,
 * tel, mailto, other apps) to the system, and, when interceptLinks is set, opens the web links the
 * user taps in the in-app browser instead of in this web view.
 */
open class NbcDeeplinkWebViewClient(
    urlHelper: UrlHelper,
    configUtils: ConfigUtils? = null,
    private val interceptLinks: Boolean = false,
) : NbcAuthWebViewClient(urlHelper) {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // Lowercased because schemes are case-insensitive; a URL with no scheme gives null and
        // goes to the system.
        val scheme = uri.scheme?.lowercase()
        val context = view.context
        if (scheme != "http" && scheme != "https") {
            try {
                // NEW_TASK lets this start from the web view's context even when it is not an
                // activity.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                Timber.d("No app handles %s", uri)
            }
            // True even when no app handles the link, so the web view never tries to load a
            // non-web scheme.
            return true
        }
        // Only user-tapped top-level navigations leave; redirects, iframes and script loads stay
        // in this web view.
        if (interceptLinks && request.isForMainFrame && request.hasGesture()) {
            context.startActivity(
                BrowserActivity.buildIntent(context, uri.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return true
        }
        return false
    }
}
