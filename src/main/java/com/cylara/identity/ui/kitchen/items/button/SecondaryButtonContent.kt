/*
 * Builds the secondary button's settings panel as three titled sections, Properties, Theme and
 * Feature Flags, followed by the shared sizing and padding controls. The six states come from the
 * caller and are passed on unchanged, so any edit made inside a section writes straight back into
 * the caller's state.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkSection
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementPadding
import com.cylara.identity.ui.kitchen.reusable.KitchenSinkElementSizing

@Composable
fun ColumnScope.SecondaryButtonContent(
    buttonText: MutableState<String>,
    isEnabled: MutableState<Boolean>,
    isLoading: MutableState<Boolean>,
    isOnGradient: MutableState<Boolean>,
    isOnRoundButton: MutableState<Boolean>,
    isGoogleIdentityUpdatedEnabled: MutableState<Boolean>
) {

    KitchenSinkSection(
        title = "Properties"
    ) {

        // Only text, enabled and loading go here; the gradient, pill and flag states are routed to
        // the later sections.
        SecondaryButtonProperties(
            isEnabled = isEnabled,
            isLoading = isLoading,
            buttonText = buttonText,
        )

    }

    KitchenSinkSection(
        title = "Theme"
    ) {

        SecondaryButtonTheme(
            isOnGradient = isOnGradient,
            isOnRoundButton = isOnRoundButton
        )

    }

    KitchenSinkSection(
        title = "Feature Flags"
    ) {

        SecondaryButtonFeatureFlags(
            isGoogleIdentityUpdatedEnabled = isGoogleIdentityUpdatedEnabled
        )

    }

    KitchenSinkElementSizing()

    KitchenSinkElementPadding()

}
