/*
 * Decodes a device-list server reply that carries result and "idm_tx_ref", with devices becoming
 * an empty list when the key is missing.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasskeyDevicesResponseData(
    override val result: ServerResultData,
    @SerialName("idm_tx_ref") override val idmTxRef: String,
    val devices: List<PasskeyDeviceData> = emptyList()
) : PasskeyDevicesResponse
