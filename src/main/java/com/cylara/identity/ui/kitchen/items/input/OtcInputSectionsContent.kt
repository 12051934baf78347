/*
 * Assembles a settings column from two titled sections, Properties and Theme, then adds element
 * padding at the end. Each section's content is the lambda built by OtcInputPropertiesContent or
 * OtcInputThemeContent. The caller's state objects pass straight through, so toggles and the color
 * input change the caller's states.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding

/**
 * These parameters are non-nullable, so the !! checks inside the nested content builders always
 * pass on this path.
 */
fun OtcInputSectionsContent(
    enabledState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    gradientState: MutableState<Boolean>,
    colorState: MutableState<Color>
) = @Composable { _: ColumnScope ->
    KitchenSinkSection(
        title = "Properties",
        content = OtcInputPropertiesContent(
            enabledState = enabledState,
            errorState = errorState
        )
    )

    KitchenSinkSection(
        title = "Theme",
        content = OtcInputThemeContent(
            gradientState = gradientState,
            colorState = colorState
        )
    )

    KitchenSinkElementPadding()
}
