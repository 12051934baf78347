package com.cylara.news.ui.atom

/**
 * The types of lead media.
 *
 * @property value The value
 */
enum class LeadMediaType(val value: Int) {
    NONE(0),
    GALLERY(1),
    VIDEO(2);

    companion object {

        /**
         * Gets the corresponding enumeration based on the value.
         *
         * @param value The value
         * @return The matching enumeration or NONE if not found
         */
        fun fromValue(value: Int): LeadMediaType {
            // Unknown values map to NONE, so callers never receive null.
            return LeadMediaType.entries.find { it.value == value } ?: NONE
        }
    }
}
