/*
 * Wraps decoded addresses in a string-keyed map exposed through AddressResponse.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponseData (
  override val address: Map<String, Address>
) : AddressResponse
