/*
 * Loads top-level page requests for selected hosts through OkHttp with HTTP Basic credentials
 * added, and hands the response stream back to the WebView. Other requests, or a load whose call
 * throws IOException, fall back to WebViewClient's default handling.
 */
package com.cylara.news.browser

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cylara.news.core.other.UrlHelper
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

open class NbcAuthWebViewClient(
    private val urlHelper: UrlHelper,
) : WebViewClient() {
    @Suppress("TooGenericExceptionCaught")
    final override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        try {
            if (request != null && request.isForMainFrame) {
                val host = request.url.host

                // Main frame requests to the configured hosts are loaded here with basic auth added
                if ((isHostOrSubdomain(host, urlHelper.secondUrl.value) || isHostOrSubdomain(host, "localnews.example")) &&
                    urlHelper.thirdUrl.value.isNotEmpty() && urlHelper.fourthUrl.value.isNotEmpty()
                ) {
                    val newRequest = Request.Builder()
                    newRequest.url(request.url.toString())
                    request.requestHeaders.forEach {
                        newRequest.addHeader(it.key, it.value)
                    }

                    // header() replaces any Authorization value copied from the WebView headers
                    // above, so only these credentials are sent.
                    newRequest.header(
                        "Authorization",
                        Credentials.basic(
                            urlHelper.thirdUrl.value,
                            urlHelper.fourthUrl.value,
                            StandardCharsets.ISO_8859_1
                        )
                    )

                    // The call is synchronous and blocks the thread WebView invoked this callback
                    // on until the response headers arrive.
                    val response: Response = okHttpClient.newCall(newRequest.build()).execute()
                    // The Content-Encoding value, or utf-8 when absent, is passed as the response
                    // encoding, and the MIME type is left null.
                    val contentEncoding = response.headers["content-encoding"] ?: "utf-8"

                    return WebResourceResponse(null, contentEncoding, response.body?.byteStream())
                }
            }
        } catch (e: IOException) {
            Timber.e(e, "Failed to intercept request to: ${request?.url}")
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * The leading dot stops lookalikes: with domain example.com, news.example.com matches but
     * badexample.com does not, and a null host never matches.
     */
    private fun isHostOrSubdomain(host: String?, domain: String): Boolean =
        host != null && (host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true))

    companion object {
        // One client is shared by every instance, so its connection pool is reused across pages.
        private val okHttpClient = OkHttpClient()
    }
}
