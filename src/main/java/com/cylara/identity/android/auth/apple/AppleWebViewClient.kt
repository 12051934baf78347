/*
 * Runs an Apple sign-in page inside a WebView. After each page finishes loading, it sizes the view
 * to 90% of the visible window height. When navigation reaches the redirect prefix, it reads the
 * id_token query parameter and reports the token or an error, then completion, through the
 * supplied callbacks instead of loading that URL.
 */
package com.cylara.identity.android.auth.apple

import android.graphics.Rect
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity

internal class AppleWebViewClient(
    val activity: FragmentActivity,
    val redirectUrlPrefix: String,
    val onLoginComplete: () -> Unit,
    val onError: (message: String) -> Unit,
    val onIdTokenReceived: (idToken: String) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val frameRectangle = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(frameRectangle)
        view?.layoutParams = view
            ?.layoutParams
            ?.apply {
                // For example, a visible frame 2000 px tall gives a WebView height of (2000 ×
                // 0.9).toInt() = 1800 px.
                height = (frameRectangle.height() * 0.9f).toInt()
            }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        val requestedUrl = request.url.toString()
        // Only URLs starting with the redirect prefix are intercepted, and the match is an exact,
        // case-sensitive prefix match.
        if (requestedUrl.startsWith(redirectUrlPrefix)) {
            val fullUrl = request.url.toString()
            val uri = Uri.parse(fullUrl)
            val token = uri.getQueryParameter("id_token")

            if (token != null) {
                onIdTokenReceived(token)
            } else {
                onError("We couldn't get the id_token!")
            }

            val updatedUrl = request.url.toString()
            // Completion is signalled only when the URL text contains id_token=, so when the error
            // path runs, onLoginComplete normally does not follow.
            if (updatedUrl.contains("id_token=")) {
                onLoginComplete()
            }

            // Returning true keeps the WebView from loading the redirect URL, while false below
            // lets every other URL load normally.
            return true
        }

        return false
    }
}
