/*
 * Deserializable passkey init response holding a server result, a transaction reference and an
 * auth context.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payload without authcontext gets a default-constructed PasskeyAuthContextData.
 */
@Serializable
class PasskeyInitResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref")
    override val idmTxRef: String,
    @SerialName("authcontext")
    override val authContext: PasskeyAuthContextData = PasskeyAuthContextData()
) : PasskeyInitResponse
