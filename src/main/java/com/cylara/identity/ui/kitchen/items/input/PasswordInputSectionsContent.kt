package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding

/**
 * Lays out Properties, then Theme, then trailing padding, in that order. Each section gets the
 * states passed here unchanged.
 */
fun PasswordInputSectionsContent() = @Composable { _: ColumnScope ->
    KitchenSinkSection(
        title = "Properties",
        content = PasswordInputRequiredContent(
            requiredState = null,
        )
    )

    KitchenSinkSection(
        title = "Theme",
        content = PasswordInputThemeContent(
            gradientState = null,
            colorState = null
        )
    )

    KitchenSinkElementPadding()
}
