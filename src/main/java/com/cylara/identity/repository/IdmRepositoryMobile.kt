package com.cylara.identity.repository

import com.cylara.identity.network.NetworkResult
import com.cylara.identity.network.responses.IdmServerOk
import com.cylara.identity.network.responses.SessionResponse

/** Password change of a user signed out, with the token of a password reset email. */
interface IdmRepositoryMobile {
    /**
     * Answers with a session, so the user ends up signed in.
     */
    suspend fun updatePasswordWithToken(password: String, identifier: String, token: String): NetworkResult<IdmServerOk<SessionResponse>>
}
