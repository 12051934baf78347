/*
 * Checks whether a profile holds the values a form configuration asks for, and whether its core
 * contact fields are filled. The two configuration checks filter the config, read each kept field
 * through getFieldValue and pass only when no value comes back null. So getFieldValue's idea of a
 * missing value (empty text, year 0, a field it does not map) drives both of them.
 */
@file:JvmName("ProfileExtensions")

package com.cylara.identity.ext

import com.cylara.identity.InternalIdentityApi
import com.cylara.identity.model.DataInputFieldConfiguration
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.model.Gender
import com.cylara.identity.network.responses.ProfileModel
import com.cylara.identity.network.responses.SimpleDate

@InternalIdentityApi
fun ProfileModel.hasAllRequiredFields(config: Array<DataInputFieldConfiguration>): Boolean {
    // Keeps only visible fields whose serial name differs from UNKNOWN; an empty config, or one
    // with no visible known field, returns true.
    val fieldsToCheck = config.filter { fieldConfig ->
        fieldConfig.field.inputFieldSerialName != FirstPartyDataInputField.UNKNOWN.inputFieldSerialName &&
            fieldConfig.visible
    }

    val values = fieldsToCheck.map { fieldConfig ->
        getFieldValue(fieldConfig.field)
    }

    return values.isEmpty() || values.all { it != null }
}

@InternalIdentityApi
fun ProfileModel.hasAllCompletableFields(config: Array<DataInputFieldConfiguration>): Boolean {
    // Same check, but a field must be both visible and required, so a visible optional field left
    // empty still passes.
    val fieldsToCheck = config.filter { fieldConfig ->
        fieldConfig.field.inputFieldSerialName != FirstPartyDataInputField.UNKNOWN.inputFieldSerialName &&
            fieldConfig.visible &&
            fieldConfig.required

    }

    val values = fieldsToCheck.map { fieldConfig ->
        getFieldValue(fieldConfig.field)
    }

    return values.isEmpty() || !values.contains(null)
}

@InternalIdentityApi
fun ProfileModel.isProfileComplete(): Boolean {
    // All seven values must be non-null and not blank, so whitespace-only text counts as missing
    // here, while getFieldValue rejects only empty text.
    return listOf(
        fname,
        lname,
        phone,
        state,
        postalCode,
        email,
        handle
    ).all { !it.isNullOrBlank() }
}

internal fun ProfileModel.getFieldValue(field: FirstPartyDataInputField): Any? {
    // Check if field value is blank or the Gender is unknown
    return when (field) {
        FirstPartyDataInputField.FIRST_NAME -> fname?.takeIf { it.isNotEmpty() }
        FirstPartyDataInputField.LAST_NAME -> lname?.takeIf { it.isNotEmpty() }
        FirstPartyDataInputField.TELEPHONE_NUMBER -> phone?.takeIf { it.isNotEmpty() }
        // A stored birth year of 0 is treated as unset, so a visible BIRTH_YEAR field with year 0
        // makes the config checks return false.
        FirstPartyDataInputField.BIRTH_YEAR -> birthYear?.takeIf { it != 0 }
        FirstPartyDataInputField.ZIPCODE -> postalCode?.takeIf { it.isNotEmpty() }
        FirstPartyDataInputField.STATE -> state?.takeIf { it.isNotEmpty() }
        FirstPartyDataInputField.GENDER -> {
            gender?.takeIf { it.isNotEmpty() && it != Gender.UNKNOWN.genderSerialName }
                .let { Gender.fromSerialName(it) }
        }

        FirstPartyDataInputField.BIRTH_DATE -> SimpleDate.createOrNull(
            birthYear,
            birthMonth,
            birthDay
        )

        else -> null
    }
}

/** True when nothing but the account itself is stored: no name, phone, address, gender or birth year. */
internal fun ProfileModel.isProfileBlank(): Boolean =
    listOf(givenName, sn, telephoneNumber, postalAddress, address2, city, serviceZip, stateProvince, gender).all { it.isNullOrBlank() } &&
        birthYear == null
