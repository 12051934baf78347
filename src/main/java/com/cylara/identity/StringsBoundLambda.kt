package com.cylara.identity

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.cylara.identity.i18n.Strings
import kotlinx.datetime.format.DateTimeFormatBuilder

/**
 * Single-argument function bound to the resolved [Strings] table. Kind 0
 * builds a date format; other kinds set a semantics property.
 */
class StringsBoundLambda(
    val strings: Strings,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Dispatches to the branch selected by [kind].
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // The pattern is the day-names field, a space, a field from a, a comma and space, then
            // a field from b, in that order; reordering the calls changes the output format.
            0 -> {
                val date = p1 as DateTimeFormatBuilder.WithDate
                date.s(strings.common.dateNames)
                date.chars(" ")
                DateTimeFormatBuilder.WithDate.DefaultImpls.a(date)
                date.chars(", ")
                DateTimeFormatBuilder.WithDate.DefaultImpls.b(date)
            }

            else -> SemanticsPropertiesKt.m(
                p1 as SemanticsPropertyReceiver,
                strings.common.semantics.label
            )
        }
    }
}
