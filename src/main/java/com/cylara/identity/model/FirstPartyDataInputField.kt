/*
 * Lists the first-party data input fields, each with a serial name used to match configuration
 * strings.
 */
package com.cylara.identity.model

import co.touchlab.skie.configuration.annotations.EnumInterop

@EnumInterop.Disabled
public enum class FirstPartyDataInputField(
    val inputFieldSerialName: String,
) {
    BIRTH_DATE("birthDate"),
    BIRTH_YEAR("birthYear"),
    FIRST_NAME("firstName"),
    GENDER("gender"),
    LAST_NAME("lastName"),
    STATE("state"),
    TELEPHONE_NUMBER("telephoneNumber"),
    UNKNOWN("unknown"),
    ZIPCODE("zipcode"),
    ;

    internal companion object {
        /**
         * Matching is exact and case-sensitive, so "BirthYear" maps to UNKNOWN rather than
         * failing.
         */
        fun fromSerialName(serialName: String): FirstPartyDataInputField {
            return entries.firstOrNull { it.inputFieldSerialName == serialName } ?: UNKNOWN
        }
    }
}
