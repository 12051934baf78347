/*
 * Reports a profile update built from a list of update operations. The properties map holds one
 * booleanToString flag per tracked field, found by the private hasFieldUpdate scan, plus the page
 * context and the current time. The userAttributes map pairs each operation that has a matching
 * mParticle attribute with its new value. Both are getters, so each read reruns the scans and
 * reads Clock.now again.
 */
package com.cylara.identity.mparticle.events

import com.cylara.identity.datetime.Clock
import com.cylara.identity.mparticle.EventType
import com.cylara.identity.mparticle.MParticleUserAttribute
import com.cylara.identity.mparticle.helpers.booleanToString
import com.cylara.identity.mparticle.params.EventParams
import com.cylara.identity.network.requests.UpdateProfileField
import com.cylara.identity.network.requests.UpdateProfileOperation

internal class ProfileUpdateEvent(
    val eventParams: EventParams,
    val operations: List<UpdateProfileOperation>
) : EventWithAttributeChange {
    override val type: EventType = EventType.USER_PREFERENCE

    /**
     * Only ten fields get a flag, and an empty operations list gives every flag from false; the
     * tracking attributes here are always built from true rather than from a constructor flag.
     */
    override val properties: Map<String, String?>
        get() = mapOf(
            "Page Name"
                to eventParams.pageName,
            "Page Type"
                to eventParams.pageType,
            "Profile Update Date"
                to Clock.now.toString(),
            "First Name Update"
                to operations.hasFieldUpdate(UpdateProfileField.FIRST_NAME).booleanToString(),
            "Last Name Update"
                to operations.hasFieldUpdate(UpdateProfileField.LAST_NAME).booleanToString(),
            "Gender Update"
                to operations.hasFieldUpdate(UpdateProfileField.GENDER).booleanToString(),
            "Birth Year Update"
                to operations.hasFieldUpdate(UpdateProfileField.BIRTH_YEAR).booleanToString(),
            "Phone Number Update"
                to operations.hasFieldUpdate(UpdateProfileField.TELEPHONE_NUMBER).booleanToString(),
            "Street Address Update"
                to operations.hasFieldUpdate(UpdateProfileField.POSTAL_ADDRESS).booleanToString(),
            "Street Address 2 Update"
                to operations.hasFieldUpdate(UpdateProfileField.ADDRESS2).booleanToString(),
            "State Update"
                to operations.hasFieldUpdate(UpdateProfileField.STATE).booleanToString(),
            "City Update"
                to operations.hasFieldUpdate(UpdateProfileField.CITY).booleanToString(),
            "Zip Code Update"
                to operations.hasFieldUpdate(UpdateProfileField.ZIP_CODE).booleanToString()
        ) + true.trackingAttributes

    /**
     * Keys are attribute names, so if several operations touch one field toMap keeps the last,
     * e.g. CITY set to "A" then "B" yields "B" for the city attribute.
     */
    override val userAttributes: Map<String, String>
        get() = operations.mapNotNull { operation: UpdateProfileOperation ->
            val attribute = when (operation.field) {
                UpdateProfileField.ADDRESS2 -> MParticleUserAttribute.UserStreetAddress2
                UpdateProfileField.BIRTH_YEAR -> MParticleUserAttribute.UserBirthYear
                // Birth month and day map to user attributes here, though properties has no flag
                // for them.
                UpdateProfileField.BIRTH_MONTH -> MParticleUserAttribute.UserBirthMonth
                UpdateProfileField.BIRTH_DAY -> MParticleUserAttribute.UserBirthDay
                UpdateProfileField.CITY -> MParticleUserAttribute.UserCity
                UpdateProfileField.FIRST_NAME -> MParticleUserAttribute.UserFirstName
                UpdateProfileField.GENDER -> MParticleUserAttribute.UserGender
                UpdateProfileField.LAST_NAME -> MParticleUserAttribute.UserLastName
                UpdateProfileField.POSTAL_ADDRESS -> MParticleUserAttribute.UserStreetAddress
                UpdateProfileField.STATE -> MParticleUserAttribute.UserState
                UpdateProfileField.TELEPHONE_NUMBER -> MParticleUserAttribute.UserPhoneNumber
                UpdateProfileField.ZIP_CODE -> MParticleUserAttribute.UserZipCode
                else -> null
            }
            // Fields without a user attribute are skipped
            attribute?.let {
                // The when is used as a value, so it must cover every UpdateProfileOperation
                // subtype; strings are trimmed, so "  Ann " becomes "Ann", and deletions send
                // "None".
                it.attributeName to when (operation) {
                    is UpdateProfileOperation.IntOperation -> operation.value.toString()
                    is UpdateProfileOperation.StringOperation -> operation.value.trim()
                    is UpdateProfileOperation.DeleteOperation -> "None"
                }
            }
        }.toMap()

    /**
     * Tracking name for the event type
     */
    override val name: String = "Profile Update"

    private companion object {
        /**
         * Returns true once any operation targets the field, whatever its kind, so a deletion
         * counts as an update; an empty list gives false.
         */
        fun List<UpdateProfileOperation>.hasFieldUpdate(updateProfileField: UpdateProfileField) =
            any { it.field == updateProfileField }
    }
}
