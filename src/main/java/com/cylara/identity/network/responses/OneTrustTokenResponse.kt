/*
 * Decodes the service's token answer with kotlinx.serialization: the usual outcome and transaction
 * reference plus a token, absent strings read as empty.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

interface OneTrustTokenResponse : ServerResponse {
    val token: String
}

@Serializable
data class OneTrustTokenResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String = "",
    override val token: String = "",
) : OneTrustTokenResponse
