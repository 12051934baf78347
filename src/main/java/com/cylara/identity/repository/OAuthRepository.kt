package com.cylara.identity.repository

import com.cylara.identity.network.api.NetworkResult

/** An OAuth access token for the given client, from the cache or a new authorization. */
interface OAuthRepository {
    /**
     * A failure comes back inside the result; the token is a bare string.
     */
    suspend fun getOrGenerateAccessToken(clientId: String): NetworkResult<String>
}
