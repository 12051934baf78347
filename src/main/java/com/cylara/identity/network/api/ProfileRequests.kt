/*
 * Holds the request bodies for the profile calls and the builder of the profile-update body. The
 * secondary constructor of CreateProfileRequestData normalizes registration data, so values that
 * mean "not given" become null. Each reset body carries the client id, brand id and API key
 * alongside its own fields.
 */
package com.cylara.identity.network.api

import com.cylara.identity.model.Gender
import com.cylara.identity.network.api.model.FirstPartyRegistrationData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Body of a password change: the current password, and the new one with its confirmation.
 */
@Serializable
internal class UpdatePasswordRequestData(
    val currentPassword: String,
    val password: String,
    val confirmPassword: String,
)

/**
 * Sign-up body: the email, an optional password and the registration data under the service's
 * profile field names.
 */
@Serializable
internal class CreateProfileRequestData(
    val mail: String,
    val userName: String,
    val password: String? = null,
    val accessToken: String? = null,
    val gender: String? = null,
    val birthYear: Int? = null,
    val birthMonth: Int? = null,
    val birthDay: Int? = null,
    val givenName: String? = null,
    val sn: String? = null,
    val telephoneNumber: String? = null,
    val serviceZip: String? = null,
    val stateProvince: String? = null,
) {
    /**
     * The email is trimmed and sent as both mail and userName. Gender.UNKNOWN, a zero birth part
     * and blank text all become null. Names, phone and zip are trimmed, while the state is only
     * checked for blankness. Example: firstName " Ann " gives givenName "Ann", lastName "  " gives
     * sn null, birthMonth 0 gives null, and state " NY " stays " NY ".
     */
    constructor(
        email: String,
        password: String? = null,
        firstPartyRegistrationData: FirstPartyRegistrationData,
        accessToken: String? = null,
    ) : this(
        mail = email.trim(),
        userName = email.trim(),
        password = password,
        accessToken = accessToken,
        gender = firstPartyRegistrationData.gender?.takeIf { it != Gender.UNKNOWN }?.genderSerialName,
        birthYear = firstPartyRegistrationData.birthYear?.takeIf { it != 0 },
        birthMonth = firstPartyRegistrationData.birthMonth?.takeIf { it != 0 },
        birthDay = firstPartyRegistrationData.birthDay?.takeIf { it != 0 },
        givenName = firstPartyRegistrationData.firstName?.trim()?.takeIf { it.isNotBlank() },
        sn = firstPartyRegistrationData.lastName?.trim()?.takeIf { it.isNotBlank() },
        telephoneNumber = firstPartyRegistrationData.telephoneNumber?.trim()?.takeIf { it.isNotBlank() },
        serviceZip = firstPartyRegistrationData.zipCode?.trim()?.takeIf { it.isNotBlank() },
        stateProvince = firstPartyRegistrationData.state?.takeIf { it.isNotBlank() },
    )
}

@Serializable
internal class PasswordResetRequestData(
    val email: String,
    val clientId: String,
    val brandId: String,
    val apiKey: String,
)

@Serializable
internal class GetPasswordResetTokenRequestData(
    val email: String,
    val resetCode: String,
    val clientId: String,
    val brandId: String,
    val apiKey: String,
)

@Serializable
internal class ResetPasswordRequestData(
    val password: String,
    val confirmPassword: String,
    val clientId: String,
    val brandId: String,
    val apiKey: String,
)

/**
 * The PATCH body for a profile update: each (field, value) pair as one JSON member.
 */
internal fun buildProfileUpdateBody(fields: ArrayList<Pair<String, Any?>>): JsonObject =
    JsonObject(
        fields.associate { (name, value) ->
            name to when (value) {
                // Null becomes JSON null, numbers and booleans keep their JSON type, and anything
                // else is sent as its toString text. For example, ("birthYear", 1990) gives 1990
                // and ("optIn", true) gives true. associate keeps the last of any repeated names.
                null -> JsonNull
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value.toString())
            }
        }
    )
