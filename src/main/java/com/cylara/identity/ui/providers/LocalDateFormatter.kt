/*
 * Date format for identity screens. It falls back to ISO year-month-day when nothing provides one,
 * and IdentityContextProvider provides none.
 */
package com.cylara.identity.ui.providers

import androidx.compose.runtime.compositionLocalOf
import kotlinx.datetime.LocalDate
import kotlinx.datetime.format.DateTimeFormat

internal val LocalDateFormatter = compositionLocalOf<DateTimeFormat<LocalDate>> {
    LocalDate.Formats.ISO
}
