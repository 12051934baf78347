/*
 * Lists the tertiary button's editable basic properties: a label text field and toggles for
 * enabled and loading, separated by dividers.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle
import com.cylara.identity.ui.kitchen.components.textInput

@Composable
fun ColumnScope.TertiaryButtonProperties(
    buttonText: MutableState<String>,
    isEnabled: MutableState<Boolean>,
    isLoading: MutableState<Boolean>
) {

    // Each value is read during composition so the controls show the current state, and each
    // callback writes the new value back into the caller's MutableState, which triggers
    // recomposition.
    val isEnabledValue = isEnabled.value
    val buttonTextValue = buttonText.value
    val isLoadingValue = isLoading.value

    textInput(
        "Text",
        buttonTextValue,
        { buttonText.value = it }
    )

    Divider()

    KitchenSinkToggle(
        "Enabled",
        isEnabledValue,
        { isEnabled.value = it }
    )

    Divider()

    KitchenSinkToggle(
        "Is Loading?",
        isLoadingValue,
        { isLoading.value = it }
    )

}
