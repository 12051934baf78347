/*
 * Shows one feature flag as a labelled toggle with a helper description. The toggle reads the flag
 * state and writes each change back, so readers of that state recompose.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

internal class PrimaryButtonFeatureFlags(
    private val featureFlagState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        KitchenSinkToggle("Google Identity Updated", featureFlagState.value, { featureFlagState.value = it }, "If the feature flag is enabled or not")
    }
}
