/*
 * Decodes the internal one-time-code session reply, mapping the idm_tx_ref and authcontext JSON
 * keys onto OneTimeCodeSessionResponse.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OneTimeCodeSessionResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String,
    override val profile: Profile = Profile.empty(),
    override val session: ServerSessionData = ServerSessionData(""),
    @SerialName("authcontext") override val authContext: OneTimeCodeAuthContextData? = null
) : OneTimeCodeSessionResponse
