/*
 * Lists gender choices with their serial names and maps strings back to them.
 */
package com.cylara.identity.model

import co.touchlab.skie.configuration.annotations.EnumInterop

@EnumInterop.Disabled
enum class Gender(
    val genderSerialName: String
) {
    MAN("man"),
    NONE_ABOVE("none-of-the-above"),
    PREFER_NOT_TO_SAY("prefer-not-to-say"),
    UNKNOWN("unknown"),
    WOMAN("woman");

    internal companion object {
        /**
         * Null stays null. Any other string is matched ignoring case: "WOMAN" gives WOMAN, and
         * "other" gives UNKNOWN.
         */
        fun fromSerialName(serialName: String?): Gender? {
            return serialName?.let { name ->
                entries.firstOrNull {
                    it.genderSerialName.equals(name, ignoreCase = true)
                } ?: UNKNOWN
            }
        }
    }
}
