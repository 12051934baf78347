/*
 * Top-level address reply whose data falls back to an empty address map when absent.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.Serializable

@Serializable
data class AddressServerResponseData (
  override val status: Int,
  private val message: String,
  val data: AddressResponseData = AddressResponseData(emptyMap())
) : AddressServerResponse {
  /**
   * message is private, so callers read it through this override.
   */
  override fun getMessage(): String {
    return this.message
  }
}
