/*
 * Deserializable password reset response that maps the idm_tx_ref and passwordreset JSON keys onto
 * the PasswordResetResponse properties.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the passwordreset key is absent, the field gets a reset whose values are all empty strings.
 */
@Serializable
class PasswordResetResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref")
    override val idmTxRef: String,
    @SerialName("passwordreset")
    override val passwordReset: PasswordReset = PasswordReset(),
) : PasswordResetResponse
