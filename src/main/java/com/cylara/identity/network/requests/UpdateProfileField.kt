package com.cylara.identity.network.requests

import com.cylara.identity.network.responses.ProfileModel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A profile field that can be updated.
 *
 * @param serialName The JSON identifier of this field
 */
@Serializable
enum class UpdateProfileField(val serialName: String) {
    @SerialName("none")
    UNKNOWN("none"),

    @SerialName("address2")
    ADDRESS2("address2"),

    @SerialName("birthYear")
    BIRTH_YEAR("birthYear"),

    @SerialName("birthMonth")
    BIRTH_MONTH("birthMonth"),

    @SerialName("birthDay")
    BIRTH_DAY("birthDay"),

    @SerialName("city")
    CITY("city"),

    @SerialName("givenName")
    FIRST_NAME("givenName"),

    @SerialName("gender")
    GENDER("gender"),

    @SerialName("sn")
    LAST_NAME("sn"),

    @SerialName("mail")
    MAIL("mail"),

    @SerialName("userName")
    USER_NAME("userName"),

    @SerialName("password")
    PASSWORD("password"),

    @SerialName("postalAddress")
    POSTAL_ADDRESS("postalAddress"),

    @SerialName("stateProvince")
    STATE("stateProvince"),

    @SerialName("telephoneNumber")
    TELEPHONE_NUMBER("telephoneNumber"),

    @SerialName("serviceZip")
    ZIP_CODE("serviceZip")
    ;

    /**
     * Maps each field to its value in a profile, or null where no value is read.
     */
    private fun valueFor(model: ProfileModel): Any? {
        return when (this) {
            MAIL -> model.mail
            USER_NAME -> model.userName
            FIRST_NAME -> model.givenName
            LAST_NAME -> model.sn
            TELEPHONE_NUMBER -> model.telephoneNumber
            GENDER -> model.gender
            BIRTH_YEAR -> model.birthYear
            ZIP_CODE -> model.serviceZip
            STATE -> model.stateProvince
            POSTAL_ADDRESS -> model.postalAddress
            ADDRESS2 -> model.address2
            CITY -> model.city
            BIRTH_MONTH -> model.birthMonth
            BIRTH_DAY -> model.birthDay
            // These fields have no value in the model, so the old value is always null and any
            // non-blank new value becomes a REPLACE.
            UNKNOWN, PASSWORD -> null
        }
    }

    /**
     * Given an old and new profile, return the operation required to bring the server into sync with the new
     * version.
     *
     * If these values _are the same_, then a null will be returned, because no operation is necessary.
     */
    fun compare(oldProfile: ProfileModel, newProfile: ProfileModel): UpdateProfileOperation? {
        // Both sides go through valueFor, so the comparison is always between like-typed values of
        // the same field.
        return compare(oldProfile, valueFor(newProfile))
    }

    /**
     * Given an old profile and new value, return the operation required to bring the server into sync
     * with the new version.
     *
     * If these values _are the same_, then a null will be returned, because no operation is necessary.
     */
    fun compare(oldProfile: ProfileModel, o: Any?): UpdateProfileOperation? {
        val oldValue = valueFor(oldProfile)
        // Equality uses equals on the raw values, so an old value of "Bob" and a new value of "
        // Bob " differ and produce a REPLACE, even though the trimmed value sent is the same.
        if (oldValue == o) {
            return null
        }

        // A new value that is null, empty or only whitespace turns into a delete of the field
        // rather than a replace with an empty string.
        if (o.isNullOrBlank()) {
            return UpdateProfileOperation.DeleteOperation(this)
        }

        // Only Int values keep their type; any other non-blank value, such as a Long, is sent as
        // its trimmed toString().
        return when (o) {
            is Int -> UpdateProfileOperation.IntOperation(
                operation = UpdateProfileOperationType.REPLACE,
                field = this,
                value = o
            )

            else -> UpdateProfileOperation.StringOperation(
                operation = UpdateProfileOperationType.REPLACE,
                field = this,
                value = o.toString().trim()
            )
        }
    }

    /**
     * Non-String values count as blank only when they are null; an Int of 0 is kept as a value.
     */
    private fun Any?.isNullOrBlank(): Boolean {
        return if (this is String) {
            isBlank()
        } else {
            null == this
        }
    }
}
