/*
 * Declares the session calls of each sign-in route as suspending functions. Every sign-in and
 * registration answers with NetworkResult<IdmServerOk<SessionResponse>>, so callers read the
 * profile and session token the same way whatever the route. logout and validateSession return no
 * NetworkResult: the first returns nothing and the second only a Boolean.
 */
package com.cylara.identity.repository

import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.mparticle.params.SignOutEventParams
import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.SessionResponse

/** Sign-in, sign-up, session validation and sign-out for every sign-in route. */
interface SessionRepository {
    suspend fun logout(params: SignOutEventParams)

    suspend fun validateSession(params: EventParams): Boolean

    suspend fun getSessionWithToken(token: String, params: EventParams): NetworkResult<IdmServerOk<SessionResponse>>

    suspend fun getSession(email: String, password: String, params: EventParams, sources: ArrayList<String>): NetworkResult<IdmServerOk<SessionResponse>>

    /**
     * createAccount and additionalData appear only on the register calls, never on the matching
     * getSession calls.
     */
    suspend fun registerWithEmail(email: String, password: String, params: EventParams, createAccount: Boolean, additionalData: FirstPartyRegistrationData, sources: ArrayList<String>): NetworkResult<IdmServerOk<SessionResponse>>

    /**
     * The Apple and Google sign-ins take sources as a List, while the email sign-in and every
     * register call take an ArrayList.
     */
    suspend fun getSessionWithApple(token: String, params: EventParams, sources: List<String>): NetworkResult<IdmServerOk<SessionResponse>>

    suspend fun registerWithApple(token: String, appleId: String, params: EventParams, createAccount: Boolean, additionalData: FirstPartyRegistrationData, sources: ArrayList<String>): NetworkResult<IdmServerOk<SessionResponse>>

    suspend fun getSessionWithGoogle(token: String, accessToken: String, params: EventParams, sources: List<String>): NetworkResult<IdmServerOk<SessionResponse>>

    suspend fun registerWithGoogle(token: String, accessToken: String, params: EventParams, createAccount: Boolean, additionalData: FirstPartyRegistrationData, sources: ArrayList<String>): NetworkResult<IdmServerOk<SessionResponse>>
}
