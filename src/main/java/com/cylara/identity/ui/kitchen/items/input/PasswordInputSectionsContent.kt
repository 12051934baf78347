/*
 * Assembles a settings column from a Properties section holding the required toggle and a Theme
 * section holding the gradient toggle and color input, then adds element padding. The caller's
 * states are passed through unchanged, so edits in either section update them directly.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding

/**
 * Non-nullable parameters here keep the !! checks in PasswordInputRequiredContent and
 * PasswordInputThemeContent from throwing on this path.
 */
fun PasswordInputSectionsContent(
    requiredState: MutableState<Boolean>,
    gradientState: MutableState<Boolean>,
    colorState: MutableState<Color>
) = @Composable { _: ColumnScope ->
    KitchenSinkSection(
        title = "Properties",
        content = PasswordInputRequiredContent(
            requiredState = requiredState,
        )
    )

    KitchenSinkSection(
        title = "Theme",
        content = PasswordInputThemeContent(
            gradientState = gradientState,
            colorState = colorState
        )
    )

    KitchenSinkElementPadding()
}
