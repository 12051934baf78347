/*
 * Wraps a caller-supplied WebViewClient and forwards each overridden callback to it with the same
 * arguments, returning its result where the callback has one. The only added behaviour is in
 * onPageFinished, which first invokes pageFinishedCallback and then forwards. Callbacks not
 * overridden here, such as onLoadResource or onReceivedHttpAuthRequest, run the base WebViewClient
 * implementation and never reach main.
 */
package com.cylara.news.ui.compose

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Custom WebViewClient that passes through events received by the WebView
 *
 * @param main custom WebViewClient passed by clients to handle WebView events
 * @param pageFinishedCallback callback invoked when [onPageFinished] call is received
 */
internal class InternalWebViewClient(
    private val main: WebViewClient,
    private val pageFinishedCallback: WebViewReloadAction,
) : WebViewClient() {

    /**
     * Both onReceivedError overloads are forwarded separately, so main receives whichever form
     * WebView delivers.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        main.onReceivedError(view, errorCode, description, failingUrl)
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("shouldOverrideUrlLoading()"),
    )
    /**
     * The returned boolean decides whether WebView loads the URL itself; true means main has
     * handled it, and the value is passed through unchanged.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
        main.shouldOverrideUrlLoading(view, url)

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        main.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
        main.shouldOverrideUrlLoading(view, request)

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        main.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onFormResubmission(view: WebView?, message: Message?, resend: Message?) {
        main.onFormResubmission(view, message, resend)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // The callback runs before main is told, so anything it triggers happens before
        // main.onPageFinished sees the finished load.
        pageFinishedCallback.invoke()
        main.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        main.onPageStarted(view, url, favicon)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        main.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        main.onReceivedLoginRequest(view, realm, account, args)
    }

    /**
     * The handler is passed through untouched, so main alone decides how the SSL error is
     * resolved.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        main.onReceivedSslError(view, handler, error)
    }

    /**
     * Returning false here lets the system kill the app after the renderer is gone; main's answer
     * is returned as is.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean =
        main.onRenderProcessGone(view, detail)

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?,
    ) {
        // The SafeBrowsingResponse goes to main, which is left to answer it.
        main.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        main.onScaleChanged(view, oldScale, newScale)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        main.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        main.onUnhandledKeyEvent(view, event)
    }

    /**
     * A null result lets WebView load the resource normally; a non-null response from main
     * replaces it.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? =
        main.shouldInterceptRequest(view, request)
}
