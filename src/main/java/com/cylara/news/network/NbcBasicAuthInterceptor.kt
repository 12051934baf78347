/*
 * OkHttp interceptor that adds a precomputed HTTP Basic Authorization header to every request
 * passing through it.
 */
package com.cylara.news.network

import java.io.IOException
import java.nio.charset.StandardCharsets

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class NbcBasicAuthInterceptor(user: String, password: String) :
    Interceptor {
    /**
     * Encoded once at construction using ISO-8859-1, so every request reuses the same header
     * value.
     */
    private val credentials: String = Credentials.basic(user, password, StandardCharsets.ISO_8859_1)

    companion object {

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val authenticatedRequest =
            request.newBuilder().header("Authorization", credentials).build()
        return chain.proceed(authenticatedRequest)
    }
}
