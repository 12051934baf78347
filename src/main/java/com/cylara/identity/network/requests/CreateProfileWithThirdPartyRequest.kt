package com.cylara.identity.network.requests

import kotlinx.serialization.Serializable

/**
 * @param mail User's email
 * @param gender User's gender
 * @param birthYear User's Birth Year
 * @param givenName User's first name
 * @param sn User's last name
 * @param telephoneNumber User's phone number
 * @param serviceZip User's Zip Code
 * @param stateProvince User's State
 */
@Serializable
internal class CreateProfileWithThirdPartyRequest(
    val mail: String? = null,
    val gender: String? = null,
    val birthYear: Int? = null,
    val givenName: String? = null,
    val sn: String? = null,
    val telephoneNumber: String? = null,
    val serviceZip: String? = null,
    val stateProvince: String? = null
)
