/*
 * Box-scoped slot for the date picker scaffold layout whose body emits nothing.
 */
package com.cylara.identity.ui.kitchen.items.input

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.DatePickerScaffoldContent() {
}
