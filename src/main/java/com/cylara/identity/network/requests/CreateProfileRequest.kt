package com.cylara.identity.network.requests

import com.cylara.identity.model.Gender
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import com.cylara.identity.network.parser.encodeToString

/**
 * Builds the JSON body for creating a profile from third-party registration data.
 * Blank values, an unknown gender and a zero birth year are sent as null.
 */
fun buildThirdPartyRequestJson( mail: String?, registrationData: FirstPartyRegistrationData): String {
    val data = registrationData

    // Mail and telephone are trimmed before the empty check, but first name, last name and state
    // are sent untrimmed when not blank.
    val request = CreateProfileWithThirdPartyRequest(
        mail = mail?.trim()?.takeIf { it.isNotEmpty() },
        gender = data.gender?.takeIf { it != Gender.UNKNOWN }?.genderSerialName,
        birthYear = data.birthYear?.takeIf { it != 0 },
        givenName = data.firstName?.takeIf { it.isNotBlank() },
        sn = data.lastName?.takeIf { it.isNotBlank() },
        telephoneNumber = data.telephoneNumber?.trim()?.takeIf { it.isNotBlank() },
        serviceZip = data.zipCode?.trim()?.takeIf { it.isNotBlank() },
        stateProvince = data.state?.takeIf { it.isNotBlank() }
    )

    // The third argument is passed as true to the shared encodeToString helper; the request type
    // itself is internal, so callers only see the JSON string.
    return encodeToString(CreateProfileWithThirdPartyRequest.serializer(), request, true)
}
