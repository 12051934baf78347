package com.cylara.identity.model

import kotlinx.serialization.Serializable

/** Remote setting: after which flows the add-shipping-address screen is offered. */
@Serializable
data class ShippingAddressVisibility(
    val showOnLogin: Boolean = false,
    val showOnRegistration: Boolean = false,
)
