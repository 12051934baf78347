/*
 * Holds one address as a kotlinx.serialization payload; every field is nullable and defaults to
 * null, so any subset can be set.
 */
package com.cylara.identity.network.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four properties are mapped to snake_case JSON keys; the rest keep their own names.
 */
@Serializable
data class AddressOperationValue(
    @SerialName("display_name")
    val displayName: String? = null,
    val name: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    @SerialName("state_province")
    val stateProvince: String? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("postal_code")
    val postalCode: String? = null,
    @SerialName("is_preferred")
    val isPreferred: Boolean? = null
)
