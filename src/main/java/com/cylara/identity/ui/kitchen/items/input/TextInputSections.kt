package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding

/**
 * Passes null for every state, so composing either section throws on the first non-null assertion.
 */
internal val TextInputSections: @Composable ColumnScope.() -> Unit = {
    KitchenSinkSection(
        title = "Properties",
        description = null,
        content = TextInputPropertiesSection(
            labelState = null,
            requiredState = null,
            errorState = null
        )
    )
    // theme
    KitchenSinkSection(
        title = "Theme",
        description = null,
        content = TextInputThemeSection(
            gradientState = null,
            primaryColorState = null
        )
    )
    KitchenSinkElementPadding(null)
}
