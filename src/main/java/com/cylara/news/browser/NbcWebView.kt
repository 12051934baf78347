/*
 * A WebView that applies force-dark when constructed, can keep its parent from taking over touch
 * gestures, and passes every page load through CustomTabsHelper.addRefParameter. Other settings
 * are applied only when configureSettings is called. Because loadUrl is overridden,
 * loadUrlWithParams also gets the ref parameter, while loadCustomTabUrl calls super.loadUrl
 * directly so the parameter is not added a second time.
 */
package com.cylara.news.browser

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.cylara.news.browser.customtab.CustomTabsHelper
import com.cylara.news.core.extensions.isDarkModeActive

class NbcWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * While false, onInterceptTouchEvent leaves the parent's interception as it is.
     */
    var canIntercept = false

    init {
        applyForceDark()
    }

    fun setThirdPartyCookies(accept: Boolean) {
        // The cookie manager is shared across the process, but the third-party setting is applied
        // to this view only.
        val cookieManager = CookieManager.getInstance()

        cookieManager.setAcceptThirdPartyCookies(
            this,
            accept
        )
    }

    /**
     * No separator is inserted between url and params, and the joined string still goes through
     * the loadUrl override.
     */
    fun loadUrlWithParams(url: String, params: String) {
        loadUrl(url + params)
    }

    fun configureSettings() {
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A transparent background lets whatever is behind the view show through where the page
        // draws nothing.
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (canIntercept) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // keep the gesture inside the web view
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // gesture finished
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Always returns false, so this view never takes events from its children; only the
        // parent's interception is affected.
        return false
    }

    private fun applyForceDark() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // The mode is chosen once, at construction, from the context's dark-mode state, so a
            // later theme change does not update it.
            var newForceDarkMode = WebSettingsCompat.FORCE_DARK_OFF
            if (context.isDarkModeActive()) {
                newForceDarkMode = WebSettingsCompat.FORCE_DARK_ON
            }
            WebSettingsCompat.setForceDark(settings, newForceDarkMode)
            // When supported, darkening uses only the page's own dark theme, with no algorithmic
            // darkening of other pages.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    settings,
                    WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                )
            }
        }
    }

    /** Loads url with the ref parameter, letting buildUriFunction add more to it. */
    fun loadCustomTabUrl(url: String, buildUriFunction: (Uri.Builder) -> Unit?) {
        super.loadUrl(CustomTabsHelper.addRefParameter(url.toUri(), context, buildUriFunction).toString())
    }

    override fun loadUrl(url: String) {
        val parsedUrl = url.toUri()
        // Every load through this method, including from loadUrlWithParams, has the ref parameter
        // added.
        super.loadUrl(CustomTabsHelper.addRefParameter(parsedUrl, context).toString())
    }
}
