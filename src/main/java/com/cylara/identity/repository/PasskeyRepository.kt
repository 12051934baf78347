/*
 * Declares the passkey calls as suspending functions returning NetworkResult. initializePasskey
 * yields a PasskeyInitResponse, the type that PasskeyHandler takes to run the platform ceremony.
 */
package com.cylara.identity.repository

import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.PasskeyApi
import com.cylara.identity.network.api.model.PasskeyAuthMode
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.PasskeyInitResponse

/** Passkeys at the identity service: registration, the options to start with, and sign-in. */
interface PasskeyRepository {
    suspend fun createPasskey(token: String, data: PasskeyApi.PasskeyRegistrationData): NetworkResult<IdmServerOk<Unit>>

    suspend fun initializePasskey(authMode: PasskeyAuthMode): NetworkResult<IdmServerOk<PasskeyInitResponse>>

    /**
     * Unlike the other two calls, its result is untyped (NetworkResult<*>).
     */
    suspend fun authenticatePasskey(authID: String, data: PasskeyApi.PasskeyAuthenticationData, eventParams: EventParams): NetworkResult<*>
}
