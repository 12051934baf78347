package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding

/**
 * Lays out Properties, then Theme, then trailing padding. The sections' states are remembered here,
 * so edits survive recomposition.
 */
internal val TextInputSections: @Composable ColumnScope.() -> Unit = {
    val labelState = remember { mutableStateOf("") }
    val requiredState = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val gradientState = remember { mutableStateOf(false) }
    val primaryColorState = remember { mutableStateOf(Color(0xFFE20000)) }
    KitchenSinkSection(
        title = "Properties",
        description = null,
        content = TextInputPropertiesSection(
            labelState = labelState,
            requiredState = requiredState,
            errorState = errorState
        )
    )
    // theme
    KitchenSinkSection(
        title = "Theme",
        description = null,
        content = TextInputThemeSection(
            gradientState = gradientState,
            primaryColorState = primaryColorState
        )
    )
    KitchenSinkElementPadding()
}
