/*
 * Serializable body for creating a profile by email: mail and userName must be given, and every
 * other field is nullable with a null default.
 */
package com.cylara.identity.network.requests

import kotlinx.serialization.Serializable

/**
 * With no SerialName here, property names such as sn are the JSON keys.
 */
@Serializable
internal class CreateProfileWithEmailRequest(
    val mail: String,
    val password: String? = null,
    val userName: String,
    val gender: String? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val givenName: String? = null,
    val sn: String? = null,
    val telephoneNumber: String? = null,
    val serviceZip: String? = null,
    val stateProvince: String? = null
)
