/*
 * Builds the tertiary button's settings panel: a Properties section and a Theme section, then the
 * shared sizing and padding controls. Unlike the secondary panel it takes four states and has no
 * feature-flag section.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementSizing

@Composable
fun ColumnScope.TertiaryButtonContent(
    buttonText: MutableState<String>,
    isEnabled: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    isOnGradient: MutableState<Boolean>
) {

    KitchenSinkSection(
        title = "Properties"
    ) {

        TertiaryButtonProperties(
            isEnabled = isEnabled,
            isLoading = isLoading,
            buttonText = buttonText,
        )

    }

    KitchenSinkSection(
        title = "Theme"
    ) {

        // Only the gradient state is passed; there is no pill-button toggle for this button.
        TertiaryButtonTheme(
            isOnGradient = isOnGradient
        )

    }

    KitchenSinkElementSizing()

    KitchenSinkElementPadding()

}
