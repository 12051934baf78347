/*
 * OkHttp interceptor that rewrites each request URL to carry os=android before passing it on;
 * buildClient adds it as an application interceptor.
 */
package com.cylara.news.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NbcApiInterceptor : Interceptor {
    @Throws(IOException::class)
    override
    fun intercept(chain: Interceptor.Chain): Response {
        // Tag every request with the client platform
        val originalHttpUrl = chain.request().url
        // setQueryParameter replaces any existing os values rather than adding a duplicate.
        val url = originalHttpUrl.newBuilder()
            .setQueryParameter("os", "android")
            .build()
        val requestBuilder: Request.Builder = chain.request().newBuilder().url(url)
        return chain.proceed(requestBuilder.build())
    }

    companion object {

    }
}
