package com.cylara.identity.coordinators.emailonly

import com.cylara.identity.network.OTCReason
import com.cylara.identity.state.IdmError
import com.cylara.identity.state.State
import kotlinx.coroutines.flow.StateFlow

/** Requests one-time codes and keeps the id of the code last sent. */
interface RequestOTPCoordinator {
    val requestState: StateFlow<State<Any, IdmError>>
    val canRequest: StateFlow<Boolean>
    /**
     * Holds the id of the code last sent; a newer request replaces it.
     */
    var oneTimeCodeAuthId: String

    /**
     * Progress is published on requestState; canRequest says whether another request is allowed
     * now.
     */
    suspend fun requestOneTimeCode(email: String, reason: OTCReason)
}
