package com.cylara.identity.network.api

import kotlinx.serialization.Serializable

/**
 * Api return status when checking email
 *
 * @property status Status return from Email validation
 */
@Serializable
data class EmailValidationStatusSimple(
    val status: String,
    val address: String? = null,
)
