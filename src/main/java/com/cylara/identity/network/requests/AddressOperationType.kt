package com.cylara.identity.network.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Operation type for address.
 * @see AddressOperation
 *
 * @property serialName The serialize name of operation.
 */
@Serializable
public enum class AddressOperationType(public val serialName: String) {
  /**
   * Add new item
   */
  @SerialName("add")
  ADD(serialName = "add"),

  /**
   * Replace exists item
   */
  @SerialName("replace")
  REPLACE(serialName = "replace"),

  /**
   * Remove exists item
   */
  @SerialName("remove")
  REMOVE(serialName = "remove"),
}
