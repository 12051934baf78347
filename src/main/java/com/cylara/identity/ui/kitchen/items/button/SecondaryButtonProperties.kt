/*
 * Lists the editable basic properties of the secondary button: a text field for its label and
 * toggles for enabled and loading, split by dividers.
 */
package com.cylara.identity.ui.kitchen.items.button

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.KitchenSinkToggle
import com.cylara.identity.ui.kitchen.components.textInput

@Composable
fun ColumnScope.SecondaryButtonProperties(
    buttonText: MutableState<String>,
    isEnabled: MutableState<Boolean>,
    isLoading: MutableState<Boolean>
) {

    // Values are read once per composition; each control shows them and its callback writes the
    // new value back into the caller's state, which triggers the next recomposition.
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
