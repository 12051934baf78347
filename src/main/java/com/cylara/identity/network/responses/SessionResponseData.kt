/*
 * Serializable server reply with a transaction reference from the JSON key idm_tx_ref, exposed
 * through the SessionResponse interface.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When profile or session is absent, decoding uses an empty placeholder.
 */
@Serializable
class SessionResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref")
    override val idmTxRef: String,
    override val profile: Profile = Profile.empty(),
    override val session: ServerSessionData = ServerSessionData("")
) : SessionResponse
