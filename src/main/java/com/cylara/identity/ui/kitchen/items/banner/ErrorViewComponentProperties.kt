/*
 * Binds one text field to the shared text state: the field shows the current string, and each edit
 * replaces that whole string.
 */
package com.cylara.identity.ui.kitchen.items.banner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cylara.identity.ui.kitchen.components.textInput

internal class ErrorViewComponentProperties(
    private val textState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        textInput("Text", textState.value, { textState.value = it })
    }
}
