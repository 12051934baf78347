/*
 * Lists the operation kinds used in profile updates; each constant's @SerialName and serialName
 * hold identical wire text.
 */
package com.cylara.identity.network.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UpdateProfileOperationType(val serialName: String) {

    @SerialName("none")
    UNKNOWN("none"),

    @SerialName("replace")
    REPLACE("replace"),

    @SerialName("remove")
    REMOVE("remove")
}
