package com.cylara.identity.repository

/** The access token for identity service calls, refreshed when it is about to expire. */
interface TokenRepository {
    /**
     * Null when no token can be had.
     */
    suspend fun getValidAccessToken(): String?

    suspend fun getAnyValidToken(): String?
}
