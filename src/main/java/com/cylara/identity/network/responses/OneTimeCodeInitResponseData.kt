/*
 * Decodes the one-time-code init reply, mapping the idm_tx_ref and authcontext JSON keys onto the
 * OneTimeCodeInitResponse properties.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OneTimeCodeInitResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String,
    @SerialName("authcontext") override val authContext: OneTimeCodeAuthContextData = OneTimeCodeAuthContextData()
) : OneTimeCodeInitResponse
