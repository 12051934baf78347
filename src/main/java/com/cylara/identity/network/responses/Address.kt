/*
 * Holds one postal address decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * the AddressModel properties it overrides.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so under default Json settings every key, including name and
 * address2, must be present, although those two may be null.
 */
@Serializable
data class Address (
  val id: String,
  @SerialName("display_name") override val displayName: String,
  val name: String?,
  val address1: String,
  val address2: String?,
  val city: String,
  @SerialName("state_province") override val stateProvince: String,
  @SerialName("country_code") override val countryCode: String,
  @SerialName("postal_code") override val postalCode: String,
  @SerialName("is_preferred") override val isPreferred: Boolean
) : AddressModel
