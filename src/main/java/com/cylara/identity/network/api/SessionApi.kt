/*
 * Declares the session calls. Each call requires RequestOverrides, unlike the profile calls, where
 * they may be left out. A one-time-code sign-in takes two calls: requestOneTimeCode, then
 * verifyOneTimeCode with the same identifier and reason plus the code.
 */
package com.cylara.identity.network.api

import com.cylara.identity.network.OTCReason
import com.cylara.identity.network.api.model.RequestOverrides
import com.cylara.identity.network.responses.OneTimeCodeInitResponse
import com.cylara.identity.network.responses.OneTimeCodeSessionResponse
import com.cylara.identity.network.responses.ServerResponse
import com.cylara.identity.network.responses.SessionResponse

/**
 * Sessions at the identity service: password, one-time-code and social sign-in, validation and
 * sign-out.
 */
interface SessionApi {
    /**
     * reason is sent as the "action" header by its name, "login" or "registration".
     */
    suspend fun requestOneTimeCode(identifier: String, reason: OTCReason, requestOverrides: RequestOverrides): NetworkResult<OneTimeCodeInitResponse>

    suspend fun getSessionWithApple(authorizationCode: String, requestOverrides: RequestOverrides): NetworkResult<SessionResponse>

    suspend fun logout(token: String, requestOverrides: RequestOverrides): NetworkResult<Unit>

    suspend fun getSession(username: String, password: String, requestOverrides: RequestOverrides): NetworkResult<SessionResponse>

    suspend fun validate(token: String, requestOverrides: RequestOverrides): NetworkResult<ServerResponse>

    /**
     * Unlike the Apple call, Google sign-in also takes a nonce.
     */
    suspend fun getSessionWithGoogle(authorizationCode: String, nonce: String, requestOverrides: RequestOverrides): NetworkResult<SessionResponse>

    suspend fun verifyOneTimeCode(identifier: String, code: String, reason: OTCReason, requestOverrides: RequestOverrides): NetworkResult<OneTimeCodeSessionResponse>
}
