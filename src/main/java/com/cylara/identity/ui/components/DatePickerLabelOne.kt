/*
 * Row-scoped composable label that shows the localized confirm text from the bottom-sheet picker
 * strings.
 */
package com.cylara.identity.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.cylara.identity.ui.providers.LocalStrings

val DatePickerLabelOne: @Composable RowScope.() -> Unit = {
    Text(LocalStrings.current.dataInput.bottomSheetPicker.confirm)
}
