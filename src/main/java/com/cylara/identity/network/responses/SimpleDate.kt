/*
 * Holds a calendar date as three plain integers, with a factory that builds one only when all
 * three parts are known.
 */
package com.cylara.identity.network.responses

/**
 * Contains year, month, and day information
 */
data class SimpleDate(
    val year: Int,
    val month: Int,
    val day: Int
) {
    companion object {
        /**
         * Returns null if any part is null, so (2020, 5, null) gives null rather than a partial
         * date.
         */
        fun createOrNull(year: Int?, month: Int?, day: Int?): SimpleDate? {
            return if (year != null && month != null && day != null) {
                SimpleDate(year, month, day)
            } else null
        }
    }
}
