/*
 * One serializable address change: an operation, a target path and an optional value.
 */
package com.cylara.identity.network.requests

import kotlinx.serialization.Serializable

@Serializable
public class AddressOperation(
  public val op: AddressOperationType,
  public val path: String,
  public val value: AddressOperationValue? = null,
)
