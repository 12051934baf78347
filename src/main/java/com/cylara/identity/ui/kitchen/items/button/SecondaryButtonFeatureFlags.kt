/*
 * Shows one toggle that reads and writes the feature-flag state owned by the caller.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

@Composable
fun ColumnScope.SecondaryButtonFeatureFlags(
    isGoogleIdentityUpdatedEnabled: MutableState<Boolean>
) {

    // Reading the value here ties this composable to the state, so it recomposes when the toggle
    // or anything else changes it.
    val isGoogleIdentityUpdatedEnabledValue = isGoogleIdentityUpdatedEnabled.value

    KitchenSinkToggle(
        "Google Identity Updated",
        isGoogleIdentityUpdatedEnabledValue,
        { isGoogleIdentityUpdatedEnabled.value = it },
        "If the feature flag is enabled or not"
    )

}
