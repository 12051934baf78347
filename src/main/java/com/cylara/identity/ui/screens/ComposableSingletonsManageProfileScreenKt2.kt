/*
 * Lays out a column of two profile attributes, first name and last name, whose labels come from
 * the localized strings and whose values are the fixed texts "John" and "Doe".
 */
package com.cylara.identity.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.cylara.identity.ext.getFieldLabel
import com.cylara.identity.model.FirstPartyDataInputField
import com.cylara.identity.ui.providers.LocalStrings

object ComposableSingletonsManageProfileScreenKt2 {
    @Composable
    operator fun invoke() {
        // Labels are read from the composition-local strings, so they follow whatever LocalStrings
        // provides at this point in the tree.
        val strings = LocalStrings.current
        Column{
            profileAttribute(
                label = strings.getFieldLabel(FirstPartyDataInputField.FIRST_NAME, false),
                value = "John",
            )
            profileAttribute(
                label = strings.getFieldLabel(FirstPartyDataInputField.LAST_NAME, false),
                value = "Doe",
            )
        }
    }
}
