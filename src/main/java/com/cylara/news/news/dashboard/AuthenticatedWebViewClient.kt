/*
 * Turns two exact in-app action URLs from the dashboard page into the log-out and manage-profile
 * callbacks; every other URL goes to the parent client's handling.
 */
package com.cylara.news.news.dashboard

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.cylara.news.browser.NbcDeeplinkWebViewClient
import com.cylara.news.core.other.UrlHelper

class AuthenticatedWebViewClient(
    urlHelper: UrlHelper,
    private val onLogOut: () -> Unit,
    private val onManageProfile: () -> Unit
): NbcDeeplinkWebViewClient(urlHelper) {
    // The dashboard page signals in-app actions through "inapp://" URLs.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // Matching is exact string equality, so a query string, a trailing slash or a different
        // case falls through to the parent.
        if (url == "inapp://logOut") {
            onLogOut()
            return true
        } else if (url == "inapp://manageProfile") {
            onManageProfile()
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
