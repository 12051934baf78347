/*
 * Maps a JSON device record, reading its id from the "_id" key into deviceId.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasskeyDeviceData(
    @SerialName("_id") val deviceId: String,
    val deviceName: String,
) : PasskeyDevice {
    /**
     * Empty-string instance, used as the device default below.
     */
    constructor() : this("", "")
}
