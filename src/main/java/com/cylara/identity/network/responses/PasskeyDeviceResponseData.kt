/*
 * Decodes a single-device server reply in which result and the "idm_tx_ref" string are required,
 * while a missing device becomes an empty PasskeyDeviceData.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasskeyDeviceResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String,
    val device: PasskeyDeviceData = PasskeyDeviceData(),
) : PasskeyDeviceResponse
