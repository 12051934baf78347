/*
 * Turns a SimpleDate's year, month and day into a kotlinx LocalDate.
 */
package com.cylara.identity.ext

import com.cylara.identity.network.responses.SimpleDate

import kotlinx.datetime.LocalDate

internal fun SimpleDate.toLocalDate(): LocalDate {
    return LocalDate(year, month, day)
}
