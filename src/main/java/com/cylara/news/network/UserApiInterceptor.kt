/*
 * OkHttp interceptor that adds the user's customerId query parameter and an x-auth-token header to
 * each request, both read from the credential provider, before passing the request down the chain.
 */
package com.cylara.news.network

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class UserApiInterceptor(private val userCredentials: UserCredentialProvider) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        // intercept is synchronous, so runBlocking holds the calling OkHttp thread until the
        // suspend token lookup finishes.
        val accessToken = runBlocking(EmptyCoroutineContext) { userCredentials.getAccessToken() }

        // addQueryParameter appends, so a URL that already has customerId ends up with two.
        val newUrl = chain.request().url.newBuilder()
            .addQueryParameter("customerId", userCredentials.getUserId())
            .build()

        val newRequest = chain.request()
            .newBuilder()
            .url(newUrl)
            .header("x-auth-token", accessToken)
            .build()

        return realChain.proceed(newRequest)
    }
}
