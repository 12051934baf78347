package com.cylara.identity.ui.kitchen.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Toggle switch with a title and optional subtitle.
 *
 * @param title Primary label.
 * @param checked Current state.
 * @param onChange Called with the new value when the user toggles.
 * @param subtitle Optional secondary label shown below [title].
 */
@Composable
fun KitchenSinkToggle(
    title: String?,
    checked: Boolean,
    onChange: (Boolean) -> Unit,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
) {
    // The whole row is clickable and flips the current value, so tapping anywhere calls
    // onChange(!checked); the trailing toggle reports through the same onChange, keeping both
    // paths in agreement.
    ComponentRow(
        title = title,
        subtitle = subtitle,
        modifier = modifier.clickable { onChange(!checked) },
        trailing = {
            toggleContent(checked = checked, onToggle = onChange)
        },
    )
}

/** The row's switch; it reports through the same callback as the row. */
@Composable
private fun toggleContent(checked: Boolean, onToggle: (Boolean) -> Unit) {
    Switch(checked = checked, onCheckedChange = onToggle)
}
