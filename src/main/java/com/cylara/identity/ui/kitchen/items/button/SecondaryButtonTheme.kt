/*
 * Shows two theme toggles, one for the gradient flag and one for pill-shaped buttons, each bound
 * to state the caller owns.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle

@Composable
fun ColumnScope.SecondaryButtonTheme(
    isOnGradient: MutableState<Boolean>,
    isOnRoundButton: MutableState<Boolean>
) {

    val isOnGradientValue = isOnGradient.value
    val isOnRoundButtonValue = isOnRoundButton.value

    KitchenSinkToggle(
        "Is on gradient?",
        isOnGradientValue,
        { isOnGradient.value = it }
    )

    Divider()

    // The trailing text is an extra description argument that the gradient toggle above does not
    // pass.
    KitchenSinkToggle(
        "Pill buttons",
        isOnRoundButtonValue,
        { isOnRoundButton.value = it },
        "If buttons should be rounded or not"
    )

}
