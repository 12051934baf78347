/*
 * Decodes an admin profile reply, exposing result and idm_tx_ref only through the
 * AdminProfileResponse getters.
 */
package com.cylara.identity.network.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminProfileResponseData (
  private val result: ServerResultData,
  @SerialName("idm_tx_ref") private val idmTxRef: String,
  val profile: AdminProfile = AdminProfile()
) : AdminProfileResponse {
  override fun getResult(): ServerResult {
    return this.result
  }

  override fun getIdmTxRef(): String {
    return this.idmTxRef
  }

}
