package com.cylara.news.network

/** The signed-in user's access token and id for calls to the user API. */
interface UserCredentialProvider {
    /**
     * Suspends, so an implementation may wait for a token before returning; the user id is read at
     * once.
     */
    suspend fun getAccessToken(): String
    fun getUserId(): String
}
