package com.cylara.news.news.dashboard

import android.webkit.WebViewClient
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.ui.compose.WebViewConfigurator

/** Sets up the dashboard web view: its client handles the page's sign-out and manage-profile links. */
class AuthenticatedViewConfigurator(
    private val urlHelper: UrlHelper,
    private val onLoggedOut: () -> Unit,
    private val onManageProfile: () -> Unit,
) : WebViewConfigurator {
    /**
     * Builds a new client on every call; each holds the same helper and callbacks.
     */
    override fun delegate(): WebViewClient = AuthenticatedWebViewClient(urlHelper, onLoggedOut, onManageProfile)
}
